/*
 * Connects the contact-page views of a ProjectShareActivity.ContactViewHolder to its fields and
 * releases them again. The constructor, reached through ButterKnife.bind in the holder's
 * constructor, looks up ten views by ID under source and assigns them. unbind drops the target,
 * nulls the same ten fields, and can run only once.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class ProjectShareActivity$ContactViewHolder_ViewBinding implements Unbinder {
  private ProjectShareActivity.ContactViewHolder target;

  public ProjectShareActivity$ContactViewHolder_ViewBinding(ProjectShareActivity.ContactViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another class makes
    // findRequiredViewAsType throw, with the quoted field name in the message, so the contact
    // layout must contain all ten IDs.
    target.etLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'etLinkman'", EditText.class);
    target.cbLinkmanShow = Utils.findRequiredViewAsType(source, R.id.cb_linkman_show, "field 'cbLinkmanShow'", CheckBox.class);
    target.cbTheLinkmanShow = Utils.findRequiredViewAsType(source, R.id.cb_the_linkman_show, "field 'cbTheLinkmanShow'", CheckBox.class);
    target.tvContatcMunber = Utils.findRequiredViewAsType(source, R.id.tv_contatc_munber, "field 'tvContatcMunber'", TextView.class);
    target.etTheLinkman = Utils.findRequiredViewAsType(source, R.id.et_the_linkman, "field 'etTheLinkman'", EditText.class);
    target.etTheContatcMunber = Utils.findRequiredViewAsType(source, R.id.et_the_contatc_munber, "field 'etTheContatcMunber'", EditText.class);
    target.switchAgents = Utils.findRequiredViewAsType(source, R.id.switch_agents, "field 'switchAgents'", Switch.class);
    target.etProjectVisible = Utils.findRequiredViewAsType(source, R.id.et_project_visible, "field 'etProjectVisible'", EditText.class);
    target.tvShieldingArea = Utils.findRequiredViewAsType(source, R.id.tv_shielding_area, "field 'tvShieldingArea'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    ProjectShareActivity.ContactViewHolder target = this.target;
    // Once target is null the bindings are gone, and a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the page's views after unbinding.
    target.etLinkman = null;
    target.cbLinkmanShow = null;
    target.cbTheLinkmanShow = null;
    target.tvContatcMunber = null;
    target.etTheLinkman = null;
    target.etTheContatcMunber = null;
    target.switchAgents = null;
    target.etProjectVisible = null;
    target.tvShieldingArea = null;
    target.btnCommit = null;
  }
}
