/*
 * Generated ButterKnife binding for the info page holder. The constructor finds the people count,
 * leader name and leader duty fields and the Next button within the page view and assigns them to
 * the holder, failing on a missing or mistyped view; unbind() clears them and throws if called
 * twice.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class MakeAppointmentActivity$InfoViewHolder_ViewBinding implements Unbinder {
  private MakeAppointmentActivity.InfoViewHolder target;

  public MakeAppointmentActivity$InfoViewHolder_ViewBinding(
      MakeAppointmentActivity.InfoViewHolder target, View source) {
    this.target = target;

    target.etPeopleNum = Utils.findRequiredViewAsType(source, R.id.et_people_num, "field 'etPeopleNum'", EditText.class);
    target.etLeaderName = Utils.findRequiredViewAsType(source, R.id.et_leader_name, "field 'etLeaderName'", EditText.class);
    target.etLeaderDuty = Utils.findRequiredViewAsType(source, R.id.et_leader_duty, "field 'etLeaderDuty'", EditText.class);
    // tv_next is searched only inside this page's view, so it does not collide with the same ID on
    // the date page.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeAppointmentActivity.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPeopleNum = null;
    target.etLeaderName = null;
    target.etLeaderDuty = null;
    target.tvNext = null;
  }
}
