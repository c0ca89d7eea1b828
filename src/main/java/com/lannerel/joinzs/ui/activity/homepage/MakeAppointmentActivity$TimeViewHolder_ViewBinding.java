/*
 * Generated ButterKnife binding for the date page holder. The constructor finds the Next button,
 * the month picker row, the date label, the year and month labels and the calendar view within the
 * page view, failing on a missing or mistyped view; unbind() nulls all six so the holder no longer
 * references the page.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.haibin.calendarview.CalendarView;

public class MakeAppointmentActivity$TimeViewHolder_ViewBinding implements Unbinder {
  private MakeAppointmentActivity.TimeViewHolder target;

  public MakeAppointmentActivity$TimeViewHolder_ViewBinding(
      MakeAppointmentActivity.TimeViewHolder target, View source) {
    this.target = target;

    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llChooseMonth = Utils.findRequiredViewAsType(source, R.id.ll_choose_month, "field 'llChooseMonth'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCurMonth = Utils.findRequiredViewAsType(source, R.id.tv_cur_month, "field 'tvCurMonth'", TextView.class);
    target.tvCurYear = Utils.findRequiredViewAsType(source, R.id.tv_cur_year, "field 'tvCurYear'", TextView.class);
    // The calendar view comes from the haibin calendar library and is typed as such, so the layout
    // must declare that class for the cast check to pass.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    MakeAppointmentActivity.TimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After target is cleared, a repeated unbind() throws instead of nulling fields a second time.
    this.target = null;

    target.tvNext = null;
    target.llChooseMonth = null;
    target.tvDate = null;
    target.tvCurMonth = null;
    target.tvCurYear = null;
    target.calendarView = null;
  }
}
