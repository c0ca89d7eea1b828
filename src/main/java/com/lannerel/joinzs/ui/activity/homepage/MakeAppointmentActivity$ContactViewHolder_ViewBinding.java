/*
 * Generated ButterKnife binding for the contact page holder. The constructor looks up the name
 * field, the phone field and the submit button inside the inflated page and stores them in the
 * holder, failing if any view is absent or has the wrong type; unbind() nulls all three fields.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class MakeAppointmentActivity$ContactViewHolder_ViewBinding implements Unbinder {
  private MakeAppointmentActivity.ContactViewHolder target;

  public MakeAppointmentActivity$ContactViewHolder_ViewBinding(
      MakeAppointmentActivity.ContactViewHolder target, View source) {
    this.target = target;

    target.etLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'etLinkman'", EditText.class);
    target.etLinkmanPhone = Utils.findRequiredViewAsType(source, R.id.et_linkman_phone, "field 'etLinkmanPhone'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeAppointmentActivity.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any second unbind() call fails at the null check above.
    this.target = null;

    target.etLinkman = null;
    target.etLinkmanPhone = null;
    target.tvSubmit = null;
  }
}
