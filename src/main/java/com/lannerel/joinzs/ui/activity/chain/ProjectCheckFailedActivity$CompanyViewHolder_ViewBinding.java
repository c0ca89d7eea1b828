/*
 * Binds the widgets of a ProjectCheckFailedActivity.CompanyViewHolder from its layout and later
 * releases them. The constructor finds nine views inside the given source view and stores each in
 * the matching holder field, cast to that field's widget class. unbind sets those same fields back
 * to null and drops the holder reference, so it has to come after construction and can run only
 * once.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class ProjectCheckFailedActivity$CompanyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null here is how a repeated unbind
   * is detected.
   */
  private ProjectCheckFailedActivity.CompanyViewHolder target;

  public ProjectCheckFailedActivity$CompanyViewHolder_ViewBinding(ProjectCheckFailedActivity.CompanyViewHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails at once if the id is missing under source or the view is
    // not of the given class, and the quoted field name goes into the error, so a layout change
    // shows up here rather than as a later null field.
    target.llNameSearch = Utils.findRequiredViewAsType(source, R.id.ll_name_search, "field 'llNameSearch'", LinearLayout.class);
    target.tvCompanyNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_name_title, "field 'tvCompanyNameTitle'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvYearRevenuesTitle = Utils.findRequiredViewAsType(source, R.id.tv_year_revenues_title, "field 'tvYearRevenuesTitle'", TextView.class);
    target.etYearRevenues = Utils.findRequiredViewAsType(source, R.id.et_year_revenues, "field 'etYearRevenues'", EditText.class);
    target.tvInvestmentScaleTitle = Utils.findRequiredViewAsType(source, R.id.tv_investment_scale_title, "field 'tvInvestmentScaleTitle'", TextView.class);
    target.etInvestmentScale = Utils.findRequiredViewAsType(source, R.id.et_investment_scale, "field 'etInvestmentScale'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    ProjectCheckFailedActivity.CompanyViewHolder target = this.target;
    // On a second call target is already null, so the call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNameSearch = null;
    target.tvCompanyNameTitle = null;
    target.tvCompanyName = null;
    target.tvSearch = null;
    target.tvYearRevenuesTitle = null;
    target.etYearRevenues = null;
    target.tvInvestmentScaleTitle = null;
    target.etInvestmentScale = null;
    target.btnNext = null;
  }
}
