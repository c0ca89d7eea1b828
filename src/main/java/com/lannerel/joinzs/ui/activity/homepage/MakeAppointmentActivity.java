/*
 * Runs a three-page appointment form for one project whose ID comes from the launching intent's
 * extras. The pages sit in a pager with swiping off, so the user moves forward only through the
 * Next buttons, the time slot popup's two actions and the gated step headers; updateStepIndicator
 * restyles the header and keyboard on every page change. Text watchers and the calendar callback
 * copy inputs into activity fields and enable each page's button once its input is complete.
 * Submitting checks the mobile number and shows a confirmation popup; confirming posts the
 * collected fields as JSON with the app token, and the request callback closes the activity.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.ViewListPagerAdapter;
import com.lannerel.joinzs.ui.view.AppointmentConfirmPopup;
import com.lannerel.joinzs.ui.view.CustomViewPager;
import com.lannerel.joinzs.ui.view.TimeSlotPopup;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.MyCenterToast;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.PhoneUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 项目预约活动
 */
public class MakeAppointmentActivity extends BaseActivity {

    /**
     * Step header: the numbered circles, the two connecting lines and the labels are restyled
     * together by updateStepIndicator.
     */
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.line_left)
    View lineLeft;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.line_right)
    View lineRight;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Hosts the three step pages; initListener turns swiping off.
     */
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager;

    /**
     * Each page view is paired with a holder bound to it when it is inflated in initData.
     */
    private View timeView;// view1
    private TimeViewHolder timeViewHolder;
    private View infoView;// view2
    private InfoViewHolder infoViewHolder;
    private View contactView;// view3
    private ContactViewHolder contactViewHolder;
    private List<View> pages;

    /**
     * Today's date, read in initListener to bound the selectable range; the range callback's
     * parameter of the calendar library's own Calendar type shadows this field.
     */
    private Calendar calendar;
    /**
     * Set true only when the end of a range is tapped and reset by each new start tap; gates the
     * second and third step headers.
     */
    private boolean dateRangeSelected = false;
    /**
     * True whenever the trimmed people count is non-empty and parses as an int.
     */
    private boolean peopleCountFilled = false;// 预约人数是否填写完成
    /**
     * Parts of the range start, held from the first tap until the end tap builds appointmentDate
     * from them.
     */
    private int startYear;// 开始年份
    private int startMonth;// 开始月份
    private int startDay;// 开始日
    private String appointmentDate;// 预约参观日期
    /**
     * Starts as the full-day slot and is overwritten through the time slot popup before the info
     * page opens.
     */
    private String appointmentTime = "9:00-18:00";// 预约参观时间: 9:00-18:00
    /**
     * Stays 0 until a people count parses; a later unparsable entry keeps the last parsed value
     * but disables Next.
     */
    private int headCount = 0;// 预约参观人数，目前只支持数字
    private String leaderName;// 领导姓名
    private String leaderDuty;// 领导职务
    /**
     * Both contact values are refreshed together by ContactInputWatcher on every edit of either
     * field.
     */
    private String contactName;// 联系人
    private String contactMobile;// 联系人电话号码
    /**
     * Read from the extras; Bundle.getLong yields 0 when the key is absent.
     */
    private long projectId;// 项目id

    /**
     * A new popup is created each time one opens, so a non-null reference may be an already
     * dismissed popup; callers therefore also check isShowing().
     */
    private AppointmentConfirmPopup confirmPopup;
    private TimeSlotPopup timeSlotPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_appointment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is drawn white with dark icons, and keyboardEnable(true) asks the bar
        // library to handle the soft keyboard over the form inputs.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initContent() {
        // Without extras the activity shows a toast and closes, and super.initContent() is not
        // called.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            projectId = bundle.getLong("projectId");
            super.initContent();
        } else {
            ToastUtils.showToast(this, "数据异常");
            finish();
        }
    }

    @Override
    protected void initWidget() {
        // Captured once here and read by initListener to set the calendar's bounds.
        calendar = Calendar.getInstance();
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.make_an_appointment);

        // view1
        timeView = getLayoutInflater().inflate(R.layout.view_appointment_time, null);
        // Binding right after inflation makes the holder fields usable before the pages are
        // attached to the pager.
        timeViewHolder = new TimeViewHolder(timeView);

        // view2
        infoView = getLayoutInflater().inflate(R.layout.view_appointment_info, null);
        infoViewHolder = new InfoViewHolder(infoView);

        // view3
        contactView = getLayoutInflater().inflate(R.layout.view_appointment_contact, null);
        contactViewHolder = new ContactViewHolder(contactView);

        // The list order sets the page indices: 0 is the date page, 1 the info page, 2 the contact
        // page, as used by setCurrentItem and updateStepIndicator.
        pages = new ArrayList<>();
        pages.add(timeView);
        pages.add(infoView);
        pages.add(contactView);
    }

    @Override
    protected void initListener() {
        // With swiping off, every page change goes through setCurrentItem calls that apply the
        // step gating.
        customViewPager.setCanScroll(false);// 禁掉ViewPager的滑动事件
        customViewPager.setAdapter(new ViewListPagerAdapter(pages, null));

        // The listener is added before the first setCurrentItem, so page changes from here on
        // restyle the step header.
        customViewPager.addOnPageChangeListener(new PageChangeListener());
        customViewPager.setCurrentItem(0);

        // 日历控件
        int year = calendar.get(Calendar.YEAR);
        // The range runs from today to the same month and day one year later.
        int endYear = calendar.get(Calendar.YEAR) + 1;
        // Calendar.MONTH is zero-based, so index 0 becomes month 1 for the calendar view and the
        // header label, and index 11 becomes 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int endDay = calendar.get(Calendar.DATE);
        timeViewHolder.calendarView.setRange(year, month, day, endYear, endMonth, endDay);
        // Concatenating with an empty string passes a String; an int argument to setText would be
        // taken as a string resource ID.
        timeViewHolder.tvCurYear.setText("" + year);
        timeViewHolder.tvCurMonth.setText(month + "月");

        timeViewHolder.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                timeViewHolder.tvCurYear.setText("" + year);
                timeViewHolder.tvCurMonth.setText(month + "月");
            }
        });

        // The two a overrides do nothing; only b reacts, treating a call with isEnd false as the
        // start of a new range and a call with isEnd true as its end.
        timeViewHolder.calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void a(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void a(com.haibin.calendarview.Calendar calendar, boolean isOutOfMinRange) {
            }

            @Override
            public void b(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
                // A new start tap drops any finished range: Next is disabled and the date label
                // reset until the end is chosen.
                if (!isEnd) {
                    dateRangeSelected = false;
                    timeViewHolder.tvNext.setClickable(false);
                    timeViewHolder.tvNext.setBackgroundColor(getResources().getColor(R.color.color_unclick));
                    startYear = calendar.a();
                    startMonth = calendar.b();
                    startDay = calendar.c();
                    timeViewHolder.tvDate.setText(R.string.please_choose_time);
                } else {
                    dateRangeSelected = true;
                    timeViewHolder.tvNext.setClickable(true);
                    timeViewHolder.tvNext.setBackgroundColor(getResources().getColor(R.color.color_BLUE));
                    // The label is the stored start parts joined by dots, a hyphen, then three
                    // dot-joined values read from the callback's calendar; the same string is
                    // later sent as appointmentDates.
                    appointmentDate = "" + startYear + "." + startMonth + "." + startDay + "-" + calendar.a() + "." + calendar.b() + "." + calendar.c();
                    timeViewHolder.tvDate.setText(appointmentDate);
                }
            }
        });

        timeViewHolder.llChooseMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the year captured when the listeners were set up, which is today's year,
                // not the year the header currently shows.
                timeViewHolder.calendarView.a(year);
            }
        });
        timeViewHolder.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while the popup is open closes it instead of stacking another.
                if (timeSlotPopup != null && timeSlotPopup.isShowing()) {
                    timeSlotPopup.dismissPopup(MakeAppointmentActivity.this);
                } else {
                    // Both popup listeners set appointmentTime and move to page 1, so the date
                    // page is left forward only through this popup.
                    timeSlotPopup = new TimeSlotPopup(MakeAppointmentActivity.this, defaultTimeListener, selectedTimeListener);
                    BaseActivity.setLayoutInScreen(timeSlotPopup, true);
                    timeSlotPopup.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.CENTER, 0, 0);
                }
            }
        });

        // setOnClickListener makes a view clickable, so disabling must come after the listener is
        // attached or Next would start enabled.
        timeViewHolder.tvNext.setClickable(false);
        timeViewHolder.tvNext.setBackgroundColor(getResources().getColor(R.color.color_unclick));

        infoViewHolder.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only after the people count watcher has enabled this button.
                customViewPager.setCurrentItem(2);
            }
        });
        // Disabled after attaching the listener, for the same reason as on the date page.
        infoViewHolder.tvNext.setClickable(false);
        infoViewHolder.tvNext.setBackgroundColor(getResources().getColor(R.color.color_unclick));
        infoViewHolder.etPeopleNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty.
                String peopleCount = infoViewHolder.etPeopleNum.getText().toString().trim();
                if (peopleCount.length() > 0) {
                    peopleCountFilled = true;
                    // Next is enabled before parsing and disabled again in the catch, so its final
                    // state matches the parse: "12" sets headCount to 12 and keeps Next enabled,
                    // while "12a" throws and disables it.
                    infoViewHolder.tvNext.setClickable(true);
                    infoViewHolder.tvNext.setBackgroundColor(getResources().getColor(R.color.color_BLUE));
                    try {
                        // A count that does not parse leaves the step unfilled.
                        headCount = Integer.valueOf(peopleCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                        peopleCountFilled = false;
                        infoViewHolder.tvNext.setClickable(false);
                        infoViewHolder.tvNext.setBackgroundColor(getResources().getColor(R.color.color_unclick));
                    }
                } else {
                    peopleCountFilled = false;
                    infoViewHolder.tvNext.setClickable(false);
                    infoViewHolder.tvNext.setBackgroundColor(getResources().getColor(R.color.color_unclick));
                }
            }
        });

        infoViewHolder.etLeaderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Optional field stored on every edit and sent only when non-empty.
                leaderName = infoViewHolder.etLeaderName.getText().toString().trim();
            }
        });

        infoViewHolder.etLeaderDuty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sent to the server under the key leaderPosition.
                leaderDuty = infoViewHolder.etLeaderDuty.getText().toString().trim();
            }
        });

        contactViewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile format is checked here on click rather than in the watcher, so a
                // filled but malformed number enables the button yet only produces this toast.
                if (!PhoneUtils.isMobile(contactMobile)) {
                    ToastUtils.showToast(MakeAppointmentActivity.this, "请输入正确的手机号码");
                } else {
                    if (confirmPopup != null && confirmPopup.isShowing()) {
                        confirmPopup.dismissPopup(MakeAppointmentActivity.this);
                    } else {
                        // Built fresh from the current values, so edits made after an earlier
                        // confirmation show up; headCount is passed as text.
                        confirmPopup = new AppointmentConfirmPopup(MakeAppointmentActivity.this, appointmentDate, appointmentTime, "" + headCount, contactName, contactMobile, submitListener);
                        BaseActivity.setLayoutInScreen(confirmPopup, true);
                        confirmPopup.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.CENTER, 0, 0);
                    }
                }
            }
        });
        // Disabled after the listener is attached; ContactInputWatcher enables it once both
        // contact fields are non-empty.
        contactViewHolder.tvSubmit.setClickable(false);
        contactViewHolder.tvSubmit.setBackgroundColor(getResources().getColor(R.color.color_unclick));
        // Each field gets its own watcher instance, but each instance reads both fields, so
        // editing either one refreshes contactName and contactMobile.
        contactViewHolder.etLinkman.addTextChangedListener(new ContactInputWatcher());
        contactViewHolder.etLinkmanPhone.addTextChangedListener(new ContactInputWatcher());
    }

    /**
     * Field initializers, so these exist before initListener hands them to the popup;
     * timeSlotPopup is assigned before the popup is shown, so it is set whenever they run.
     */
    private View.OnClickListener defaultTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Choosing the default restores the full-day slot, undoing any slot picked earlier.
            appointmentTime = "9:00-18:00";
            timeSlotPopup.dismissPopup(MakeAppointmentActivity.this);
            customViewPager.setCurrentItem(1);
        }
    };

    private View.OnClickListener selectedTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Takes whatever slot the popup currently reports as selected.
            appointmentTime = timeSlotPopup.getSelectedTime();
            timeSlotPopup.dismissPopup(MakeAppointmentActivity.this);
            customViewPager.setCurrentItem(1);
        }
    };

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When offline the confirmation popup stays open, so the user can retry without
            // re-entering anything.
            if (!NetworkUtils.isNetworkConnected(MakeAppointmentActivity.this)) {
                ToastUtils.showToast(MakeAppointmentActivity.this, getString(R.string.network_is_not_connected));
                return;
            }
            confirmPopup.dismissPopup(MakeAppointmentActivity.this);
            submitAppointment();
        }
    };

    /**
     * 提交预约信息
     */
    private void submitAppointment() {
        // Reads every form field at confirmation time; date, head count, contact fields and
        // project ID are always put, optional values only when non-empty.
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appointmentDates", appointmentDate);
        if (StringUtils.isNotEmpty(appointmentTime)) {
            params.put("appointmentTimes", appointmentTime);
        }
        params.put("headCount", headCount);
        if (StringUtils.isNotEmpty(leaderName)) {
            params.put("leaderName", leaderName);
        }
        if (StringUtils.isNotEmpty(leaderDuty)) {
            params.put("leaderPosition", leaderDuty);
        }
        params.put("contactName", contactName);
        params.put("contactMobile", contactMobile);
        params.put("projectId", projectId);
        // The map is serialised to a JSON body, and the app token travels as the token header.
        String json = JsonParams.toJsonBody(params);
        PostRequest request = OkGo.post("https://test.example/gemini-api/api/appointment/appointmentTime")
                .headers("token", token)
                .a(json);
        // DialogCallback is given the activity; the override below shows a centered success toast
        // and then closes the screen.
        request.execute(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void b(Response<LzyResponse<NullModel>> response) {
                MyCenterToast.showCenter(MakeAppointmentActivity.this, "预约成功", true, true, R.mipmap.ic_toast_success);
                finish();
            }
        });
    }

    /**
     * Holders bind through ButterKnife.bind, which uses the matching generated _ViewBinding class;
     * lookups stay within the page's own view, so the repeated tv_next ID resolves per page.
     */
    static class TimeViewHolder {
        @BindView(R.id.tv_next)
        TextView tvNext;
        @BindView(R.id.ll_choose_month)
        LinearLayout llChooseMonth;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_cur_month)
        TextView tvCurMonth;
        @BindView(R.id.tv_cur_year)
        TextView tvCurYear;
        @BindView(R.id.calendarView)
        CalendarView calendarView;

        TimeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class InfoViewHolder {
        @BindView(R.id.et_people_num)
        EditText etPeopleNum;
        @BindView(R.id.et_leader_name)
        EditText etLeaderName;
        @BindView(R.id.et_leader_duty)
        EditText etLeaderDuty;
        @BindView(R.id.tv_next)
        TextView tvNext;

        InfoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ContactViewHolder {
        @BindView(R.id.et_linkman)
        EditText etLinkman;
        @BindView(R.id.et_linkman_phone)
        EditText etLinkmanPhone;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;


        ContactViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 步骤图标切换效果
     */
    private void updateStepIndicator(int position) {
        // Position follows page order: 0 highlights only the first circle, 1 fills the left line
        // and the first two circles, 2 fills both lines and all circles; only the current step's
        // label is black.
        switch (position) {
            case 0:
                lineLeft.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineRight.setBackgroundColor(getResources().getColor(R.color.color_line));
                tvOne.setBackgroundResource(R.drawable.round_step_s);
                tvTime.setTextColor(getResources().getColor(R.color.color_text_black));
                tvTwo.setBackgroundResource(R.drawable.round_step_n);
                tvInfo.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvThree.setBackgroundResource(R.drawable.round_step_n);
                tvContact.setTextColor(getResources().getColor(R.color.color_text_gray));

                // Returning to the date page hides any keyboard opened for the people count.
                KeyboardUtils.hideKeyboardAndClearFocus(infoViewHolder.etPeopleNum);
                break;
            case 1:
                lineLeft.setBackgroundColor(getResources().getColor(R.color.color_bg_blue));
                lineRight.setBackgroundColor(getResources().getColor(R.color.color_line));
                tvOne.setBackgroundResource(R.drawable.round_step_s);
                tvTime.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvTwo.setBackgroundResource(R.drawable.round_step_s);
                tvInfo.setTextColor(getResources().getColor(R.color.color_text_black));
                tvThree.setBackgroundResource(R.drawable.round_step_n);
                tvContact.setTextColor(getResources().getColor(R.color.color_text_gray));

                // The keyboard opens on the people count only while it is empty; otherwise focus
                // is cleared so the filled form is not covered.
                if (infoViewHolder.etPeopleNum.getText().toString().trim().length() == 0) {
                    KeyboardUtils.showKeyboard(infoViewHolder.etPeopleNum);
                } else {
                    KeyboardUtils.hideKeyboardAndClearFocus(infoViewHolder.etPeopleNum);
                }
                break;
            case 2:
                lineLeft.setBackgroundColor(getResources().getColor(R.color.color_bg_blue));
                lineRight.setBackgroundColor(getResources().getColor(R.color.color_bg_blue));
                tvOne.setBackgroundResource(R.drawable.round_step_s);
                tvTime.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvTwo.setBackgroundResource(R.drawable.round_step_s);
                tvInfo.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvThree.setBackgroundResource(R.drawable.round_step_s);
                tvContact.setTextColor(getResources().getColor(R.color.color_text_black));

                // Same rule for the contact name field on the last page.
                if (contactViewHolder.etLinkman.getText().toString().trim().length() == 0) {
                    KeyboardUtils.showKeyboard(contactViewHolder.etLinkman);
                } else {
                    KeyboardUtils.hideKeyboardAndClearFocus(contactViewHolder.etLinkman);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rl_one, R.id.rl_two, R.id.rl_three})
    public void onViewClicked(View view) {
        // Step 1 is always reachable from the header; step 2 needs a finished date range, and step
        // 3 also needs a parsed people count.
        switch (view.getId()) {
            case R.id.rl_one:
                customViewPager.setCurrentItem(0);
                break;
            case R.id.rl_two:
                if (dateRangeSelected == true) {
                    customViewPager.setCurrentItem(1);
                }
                break;
            case R.id.rl_three:
                // For example, with a range chosen but the count empty, tapping step 3 leaves the
                // pager where it is.
                if (dateRangeSelected == true && peopleCountFilled == true) {
                    customViewPager.setCurrentItem(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only onPageSelected does anything, so the header and keyboard update for button and header
     * navigation alike.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            updateStepIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    class ContactInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            contactName = contactViewHolder.etLinkman.getText().toString().trim();
            contactMobile = contactViewHolder.etLinkmanPhone.getText().toString().trim();
            if (contactName.length() > 0 && contactMobile.length() > 0) {
                contactViewHolder.tvSubmit.setClickable(true);
                contactViewHolder.tvSubmit.setBackgroundColor(getResources().getColor(R.color.color_BLUE));
            } else {
                contactViewHolder.tvSubmit.setClickable(false);
                contactViewHolder.tvSubmit.setBackgroundColor(getResources().getColor(R.color.color_unclick));
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key release: a showing confirmation popup is closed first, otherwise
        // a showing time slot popup, and the event is consumed in either case.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP &&
                confirmPopup != null && confirmPopup.isShowing()) {
            confirmPopup.dismissPopup(this);
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP &&
                timeSlotPopup != null && timeSlotPopup.isShowing()) {
            timeSlotPopup.dismissPopup(this);
            return true;
        }
        // Other keys, the Back down event and Back with no popup showing all get the default
        // handling.
        return super.dispatchKeyEvent(event);
    }
}
