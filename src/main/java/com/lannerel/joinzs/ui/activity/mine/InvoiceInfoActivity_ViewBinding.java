/*
 * Wires the InvoiceInfoActivity views from a root view into the activity's fields, and later
 * clears them again. Each field is looked up by id through ButterKnife's required-view helpers,
 * which throw if the view is missing or has the wrong type, naming the field in the message. Four
 * views, ll_company, ll_person, tv_pick_type and btn_sure, get a debouncing click listener that
 * forwards to onViewClicked. Those four views are also kept in fields of their own, so unbind can
 * detach their listeners after the activity's fields have been nulled.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this back to null, which is how a second unbind call is detected.
   */
  private InvoiceInfoActivity target;

  /**
   * These references are separate from the target's fields because unbind nulls the target's
   * fields first and still needs these views to remove their listeners.
   */
  private View llCompanyView;
  private View llPersonView;
  private View tvPickTypeView;
  private View btnSureView;

  public InvoiceInfoActivity_ViewBinding(final InvoiceInfoActivity target, View source) {
    this.target = target;

    // This is a scratch variable reused for each view that needs both a field and a click
    // listener. The view is found once as a plain View and then cast separately.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    // The description text names both the field and the method, so a missing view fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    llCompanyView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward the clicked view itself, so onViewClicked can tell them apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_person, "field 'llPerson' and method 'onViewClicked'");
    target.llPerson = Utils.castView(view, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    llPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMakeinvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_makeinvoice_type, "field 'llMakeinvoiceType'", LinearLayout.class);
    // Separator views are bound as plain View with no cast, because only their visibility is
    // changed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_pick_type, "field 'tvPickType' and method 'onViewClicked'");
    target.tvPickType = Utils.castView(view, R.id.tv_pick_type, "field 'tvPickType'", TextView.class);
    tvPickTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.etInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'etInvoiceTitle'", EditText.class);
    target.trInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tr_invoice_title, "field 'trInvoiceTitle'", TableRow.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.etTaxRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.et_tax_registration_number, "field 'etTaxRegistrationNumber'", EditText.class);
    target.trTaxRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tr_tax_registration_number, "field 'trTaxRegistrationNumber'", TableRow.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.etDepositBank = Utils.findRequiredViewAsType(source, R.id.et_deposit_bank, "field 'etDepositBank'", EditText.class);
    target.trDepositBank = Utils.findRequiredViewAsType(source, R.id.tr_deposit_bank, "field 'trDepositBank'", TableRow.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'etAccountNumber'", EditText.class);
    target.trAccountNumber = Utils.findRequiredViewAsType(source, R.id.tr_account_number, "field 'trAccountNumber'", TableRow.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.trCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tr_company_address, "field 'trCompanyAddress'", TableRow.class);
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.etFixedlineTelephone = Utils.findRequiredViewAsType(source, R.id.et_fixedline_telephone, "field 'etFixedlineTelephone'", EditText.class);
    target.trFixedlineTelephone = Utils.findRequiredViewAsType(source, R.id.tr_fixedline_telephone, "field 'trFixedlineTelephone'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first, then each bound field is nulled, and finally the click listeners
   * are detached and the stored view references dropped.
   */
  @Override
  public void unbind() {
    InvoiceInfoActivity target = this.target;
    // Calling unbind a second time throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivCompany = null;
    target.llCompany = null;
    target.ivPerson = null;
    target.llPerson = null;
    target.llMakeinvoiceType = null;
    target.line = null;
    target.tvPickType = null;
    target.line1 = null;
    target.etInvoiceTitle = null;
    target.trInvoiceTitle = null;
    target.line2 = null;
    target.etTaxRegistrationNumber = null;
    target.trTaxRegistrationNumber = null;
    target.line3 = null;
    target.etDepositBank = null;
    target.trDepositBank = null;
    target.line4 = null;
    target.etAccountNumber = null;
    target.trAccountNumber = null;
    target.line5 = null;
    target.etCompanyAddress = null;
    target.trCompanyAddress = null;
    target.line6 = null;
    target.etFixedlineTelephone = null;
    target.trFixedlineTelephone = null;
    target.btnSure = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, since
    // those listeners hold the activity.
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llPersonView.setOnClickListener(null);
    llPersonView = null;
    tvPickTypeView.setOnClickListener(null);
    tvPickTypeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
