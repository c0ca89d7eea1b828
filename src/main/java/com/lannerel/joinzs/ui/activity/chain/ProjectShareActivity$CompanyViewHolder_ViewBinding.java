/*
 * Connects the company-page views of a ProjectShareActivity.CompanyViewHolder to its fields and
 * later releases them. ButterKnife.bind in the holder's constructor uses this class: the
 * constructor finds each view by ID under source and stores it in the holder, and unbind nulls
 * those fields.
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

public class ProjectShareActivity$CompanyViewHolder_ViewBinding implements Unbinder {
  private ProjectShareActivity.CompanyViewHolder target;

  public ProjectShareActivity$CompanyViewHolder_ViewBinding(ProjectShareActivity.CompanyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.llNameSearch = Utils.findRequiredViewAsType(source, R.id.ll_name_search, "field 'llNameSearch'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etYearRevenues = Utils.findRequiredViewAsType(source, R.id.et_year_revenues, "field 'etYearRevenues'", EditText.class);
    target.etInvestmentScale = Utils.findRequiredViewAsType(source, R.id.et_investment_scale, "field 'etInvestmentScale'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    ProjectShareActivity.CompanyViewHolder target = this.target;
    // The stored target is cleared before the fields, so a second unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNameSearch = null;
    target.tvCompanyName = null;
    target.tvSearch = null;
    target.etYearRevenues = null;
    target.etInvestmentScale = null;
    target.btnNext = null;
  }
}
