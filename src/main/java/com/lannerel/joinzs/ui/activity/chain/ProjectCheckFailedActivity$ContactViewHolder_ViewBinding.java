/*
 * Binds the sixteen widgets of a ProjectCheckFailedActivity.ContactViewHolder to its layout and
 * releases them on request. Text views, edit texts, check boxes, a Switch and a Button are each
 * looked up under the source view and cast to their field's class. unbind clears every one of
 * those fields and the stored holder, and throws if it is called again. The binding only works
 * while the holder's field names, field types and the layout ids below stay in step with each
 * other.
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

public class ProjectCheckFailedActivity$ContactViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; it is nulled there before the fields so that
   * a second unbind can be detected.
   */
  private ProjectCheckFailedActivity.ContactViewHolder target;

  public ProjectCheckFailedActivity$ContactViewHolder_ViewBinding(ProjectCheckFailedActivity.ContactViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is scoped to this holder's source view, so ids that appear in other holders'
    // layouts do not clash as long as each holder gets its own source.
    target.tvLinkmanTitle = Utils.findRequiredViewAsType(source, R.id.tv_linkman_title, "field 'tvLinkmanTitle'", TextView.class);
    target.tvTheLinkmanTitle = Utils.findRequiredViewAsType(source, R.id.tv_the_linkman_title, "field 'tvTheLinkmanTitle'", TextView.class);
    target.tvTheContactNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_the_contact_number_title, "field 'tvTheContactNumberTitle'", TextView.class);
    target.tvProjectVisibleTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_visible_title, "field 'tvProjectVisibleTitle'", TextView.class);
    target.tvShieldingAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_shielding_area_title, "field 'tvShieldingAreaTitle'", TextView.class);
    target.tvAgentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_agents_title, "field 'tvAgentsTitle'", TextView.class);
    target.etLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'etLinkman'", EditText.class);
    target.cbLinkmanShow = Utils.findRequiredViewAsType(source, R.id.cb_linkman_show, "field 'cbLinkmanShow'", CheckBox.class);
    target.cbTheLinkmanShow = Utils.findRequiredViewAsType(source, R.id.cb_the_linkman_show, "field 'cbTheLinkmanShow'", CheckBox.class);
    // The misspelled field and id names are used exactly as declared, so renaming only the field,
    // only the id or only the quoted text breaks the match.
    target.tvContatcMunber = Utils.findRequiredViewAsType(source, R.id.tv_contatc_munber, "field 'tvContatcMunber'", TextView.class);
    target.etTheLinkman = Utils.findRequiredViewAsType(source, R.id.et_the_linkman, "field 'etTheLinkman'", EditText.class);
    target.etTheContatcMunber = Utils.findRequiredViewAsType(source, R.id.et_the_contatc_munber, "field 'etTheContatcMunber'", EditText.class);
    // The cast target here is Switch; if the layout element at this id is a different class, the
    // required lookup rejects it during construction.
    target.switchAgents = Utils.findRequiredViewAsType(source, R.id.switch_agents, "field 'switchAgents'", Switch.class);
    target.etProjectVisible = Utils.findRequiredViewAsType(source, R.id.et_project_visible, "field 'etProjectVisible'", EditText.class);
    target.tvShieldingArea = Utils.findRequiredViewAsType(source, R.id.tv_shielding_area, "field 'tvShieldingArea'", TextView.class);
    // btnCommit is the last required view; if any lookup before it fails, construction stops with
    // an error and the holder is left only partly filled.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    ProjectCheckFailedActivity.ContactViewHolder target = this.target;
    // Throws on a second unbind because this.target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same sixteen fields that the constructor set, so a field added to the constructor
    // also has to be added here or the holder keeps its view.
    target.tvLinkmanTitle = null;
    target.tvTheLinkmanTitle = null;
    target.tvTheContactNumberTitle = null;
    target.tvProjectVisibleTitle = null;
    target.tvShieldingAreaTitle = null;
    target.tvAgentsTitle = null;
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
