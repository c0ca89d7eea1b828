/*
 * Loads one previously submitted project by its id and shows it across three pre-inflated pages:
 * company information, project needs and contact details. Only the fields the server returned as
 * -128 can be edited, and the changes are posted back. When the pages are set up, a background
 * load of the district asset starts through messageHandler. initData then requests the project,
 * and fillProjectInfo fills the views and sets one editable flag per field. Text watchers,
 * checkbox listeners and pickers keep the numeric fields in step with the views. The commit button
 * gathers the contact values, and submitProject sends only the fields whose flag allows it. The
 * loading flag stays true until the fill ends, which keeps keyboards and the agents dialog from
 * popping up while values are set in code.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.FilterOptions;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.Company;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.Parameter;
import com.lannerel.joinzs.model.Project;
import com.lannerel.joinzs.model.ProjectUpload;
import com.lannerel.joinzs.model.ProvinceCityDistrict;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.view.ChoosePopupWindow;
import com.lannerel.joinzs.ui.view.CustomViewPager;
import com.lannerel.joinzs.ui.view.TipDialog;
import com.lannerel.joinzs.utils.AssetUtils;
import com.lannerel.joinzs.utils.DecimalInputFilter;
import com.lannerel.joinzs.utils.JsonUtils;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.MyCenterToast;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.NumberUtils;
import com.lannerel.joinzs.utils.OptionsPicker;
import com.lannerel.joinzs.utils.PhoneUtils;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectCheckFailedActivity extends BaseActivity {

    /**
     * Step-indicator header views: each step has a circle and a caption, and two connector lines
     * join them. updateStepIndicator recolours all of them for the current page.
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
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The pager holds the three pages; swiping is turned off in initListener, so pages change only
     * through the buttons and header taps.
     */
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager;
    /**
     * Page roots in pager order. Index 0 is company, 1 is needs and 2 is contact, and PagesAdapter
     * reuses these same View objects for every position.
     */
    private java.util.List<View> pageViews;
    private View companyView;
    private CompanyViewHolder companyHolder;
    private View needView;
    private NeedViewHolder needHolder;
    private View contactView;
    private ContactViewHolder contactHolder;
    /**
     * Shared by every place that launches another activity; it only holds the most recently built
     * Intent.
     */
    private Intent intent;
    /**
     * Sent as enterpriseName. It is set from the server in fillProjectInfo, cleared to empty when
     * the server marks it with -128, and replaced by the name returned from the search screen.
     */
    private String enterpriseName;
    /**
     * Set only by a search result in onActivityResult. When non-null, submitProject adds its
     * registry fields to the request.
     */
    private Company company;
    /**
     * Re-parsed from the revenue field by MoneyTextWatcher on each change. A value of 1000 or less
     * makes the company page's next button ask for confirmation.
     */
    private double annualValue;
    private double investmentAmount;
    /**
     * Parsed from the financing field by refreshNextButtons; a trailing dot is dropped, so "20."
     * becomes 20.0.
     */
    private double financedAmount = 0.0;
    /**
     * Parameter code of the chosen financing type. submitProject sends equityRatio only while this
     * equals 1.
     */
    private int financedWay = 0;
    /**
     * Starts at 50, which the seekbar shows when the server marks the ratio as -128. The seekbar
     * listener overwrites it on every progress change, including setProgress calls made in code.
     */
    private int equityRatio = 50;
    /**
     * Kept in mu whatever unit the field shows. When the field is in square metres, its text is
     * divided by 666.66 before being stored here.
     */
    private double landDemand;
    private int plantWay;
    private int factoryDemand;
    private int deviceDemand;
    private int officeDemand;
    /**
     * Trimmed text of the other-needs field, copied on every refreshNextButtons run.
     */
    private String supplement;
    /**
     * Code of the third-level entry last chosen in the realize-area picker; null until the picker
     * is used.
     */
    private String districtCode;
    private String userName;
    private String userPhone;
    /**
     * Plain linkman text saved when the mask checkbox is checked, so the masked text shown in the
     * field is never sent.
     */
    private String linkmanName;
    private String theLinkmanName;
    private String contactName;
    private String contactMobile;
    /**
     * Seeded from the server in fillProjectInfo and replaced by the shielding-area picker. It is
     * sent only when non-empty and editable.
     */
    private String shieldAreaCode;
    private String shieldAreaAddress;
    /**
     * 1 when the agents switch is on, 0 otherwise; it is sent with every submission.
     */
    private int proxy = 0;
    /**
     * Parsed from the visible-count field on commit; an empty field gives 0 and the field's filter
     * keeps it at 127 or less.
     */
    private int openQuantity;
    /**
     * Three parallel lists filled by loadDistricts. cities.get(i) holds the children of
     * districts.get(i), and streets.get(i).get(j) holds the children of that city, so picker
     * indices address all three.
     */
    List<ProvinceCityDistrict> districts;
    List<List<ProvinceCityDistrict.ChildrenBeanX>> cities = new ArrayList<>();
    List<List<List<ProvinceCityDistrict.ChildrenBeanX.ChildrenBean>>> streets = new ArrayList<>();
    private OptionsPicker<ProvinceCityDistrict> realizeAreaPicker;
    private OptionsPicker<ProvinceCityDistrict> shieldingAreaPicker;
    private OptionsPicker<Parameter> validityPicker;
    private TipDialog agentsDialog;
    /**
     * True while the land field shows mu, false while it shows square metres. The unit icon
     * listener flips it, and refreshNextButtons reads it to convert back to mu.
     */
    private boolean landUnitMu = true;
    /**
     * These five flags mirror the need checkboxes. Their listeners set them, and they decide which
     * fields the next button checks and which fields submitProject sends.
     */
    private boolean landNeedChecked = false;
    private boolean plantNeedChecked = false;
    private boolean equipmentNeedChecked = false;
    private boolean workPlaceNeedChecked = false;
    private boolean otherNeedChecked = false;

    /**
     * Set by MoneyTextWatcher when the company name and both amounts are present. A header tap on
     * step two or three requires it.
     */
    private boolean companyInfoValid = false;
    /**
     * True while at least one need checkbox is checked; the step-three header tap also requires
     * it.
     */
    private boolean needFormValid = false;
    /**
     * True only on the refresh in which needFormValid changed; refreshNextButtons restyles the
     * needs page's next button only then.
     */
    private boolean needNextEnabled = false;

    private OptionsPicker<Parameter> financingTypePicker;
    private OptionsPicker<Parameter> plantPicker;
    /**
     * Starts at 6 and is replaced by the validity picker's chosen code. When the validity is
     * editable and never picked, 6 is what submitProject sends.
     */
    private int validityValue = 6;
    private List<Parameter> financingTypes;
    private List<Parameter> plantTypes;
    private List<Parameter> validityOptions;
    /**
     * Non-null once the district load has started, so a second message 1 does not start another
     * thread.
     */
    private Thread loadThread;
    /**
     * Read from the launching intent's extras and sent in both the fetch and the change request.
     */
    private long projectId;
    /**
     * Each editable flag is true only when fillProjectInfo saw -128 for its field. submitProject
     * reads these to decide which optional fields to send.
     */
    private boolean companyNameEditable = false;
    private boolean annualValueEditable = false;
    private boolean investmentEditable = false;
    private boolean financedEditable = false;
    private boolean financedWayEditable = false;
    private boolean equityRatioEditable = false;
    private boolean landDemandEditable = false;
    private boolean plantWayEditable = false;
    private boolean factoryDemandEditable = false;
    private boolean deviceDemandEditable = false;
    private boolean officeDemandEditable = false;
    private boolean supplementEditable = false;
    private boolean districtEditable = false;
    private boolean validityEditable = false;
    private boolean userNameEditable = false;
    private boolean contactNameEditable = false;
    private boolean contactMobileEditable = false;
    private boolean proxyEditable = false;
    private boolean openQuantityEditable = false;
    private boolean shieldAreaEditable = false;
    /**
     * Stays true until fillProjectInfo finishes after a non-null response. While true, checkbox
     * and switch listeners skip showing the keyboard or the agents dialog, since setChecked calls
     * made during the fill fire them.
     */
    private boolean loading = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_check_failed;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarColor(R.color.color_WHITE).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initContent() {
        // Bundle.getLong returns 0 when the key is absent, so a bundle without projectId still
        // continues with id 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projectId = bundle.getLong("projectId");
            // super.initContent runs only when extras exist; with no extras the activity finishes
            // without it.
            super.initContent();
        } else {
            finish();
        }
    }

    @Override
    protected void initWidget() {
        // Pages are inflated with no parent, so they do not belong to any container until
        // PagesAdapter adds them to the pager.
        companyView = getLayoutInflater().inflate(R.layout.view_share_companyinfo_check, null);
        companyHolder = new CompanyViewHolder(companyView);
        needView = getLayoutInflater().inflate(R.layout.view_share_need_check, null);
        needHolder = new NeedViewHolder(needView);
        contactView = getLayoutInflater().inflate(R.layout.view_share_contact_check, null);
        contactHolder = new ContactViewHolder(contactView);
        pageViews = new ArrayList<>();
        pageViews.add(companyView);
        pageViews.add(needView);
        pageViews.add(contactView);
        // Message 1 makes messageHandler start the background thread that reads the district
        // asset. Until that thread posts message 2, the area pickers ignore taps.
        messageHandler.sendEmptyMessage(1);
        // These option lists are fetched once and shared by the financing-type, plant and validity
        // pickers, and by nothing else in this class.
        financingTypes = FilterOptions.getParameters(1002);
        plantTypes = FilterOptions.getParameters(1003);
        validityOptions = FilterOptions.getParameters(1004);
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.project_update);
        // The preference store must be initialised with this name before the stored phone number
        // can be read.
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        userPhone = SharePreferenceManager.getUserInfoPhone();
        contactHolder.tvContatcMunber.setText(userPhone);
        // Without a network only a toast is shown. The fields stay empty and loading stays true,
        // so the keyboard and agents dialog stay suppressed.
        if (NetworkUtils.isNetworkConnected(this)) {
            requestProjectInfo();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    @Override
    protected void initListener() {
        // Swiping is turned off so the checks in the next buttons and header taps cannot be
        // skipped.
        customViewPager.setCanScroll(false);
        customViewPager.setAdapter(new PagesAdapter());
        customViewPager.addOnPageChangeListener(new PageChangeListener());
        customViewPager.setCurrentItem(0);

        //第一步--企业信息
        companyHolder.tvCompanyName.addTextChangedListener(new MoneyTextWatcher());
        // The ceiling is 999999999999999999 with two decimals; the same filter array is reused by
        // the investment and financing fields.
        InputFilter[] filters = {new DecimalInputFilter(999999999999999999L, 2)};
        companyHolder.etYearRevenues.setFilters(filters);
        companyHolder.etYearRevenues.addTextChangedListener(new MoneyTextWatcher());
        companyHolder.etInvestmentScale.addTextChangedListener(new MoneyTextWatcher());
        companyHolder.etInvestmentScale.setFilters(filters);
        companyHolder.tvCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the only code onActivityResult handles.
                intent = new Intent(ProjectCheckFailedActivity.this, SearchCompanyResultActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        companyHolder.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(ProjectCheckFailedActivity.this, SearchCompanyResultActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        companyHolder.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either amount is 1000 or less, a confirmation popup appears instead of moving
                // on; for example, revenue 800 with investment 5000 shows it. Tapping again while
                // the popup shows closes it, and confirming through moneyConfirmListener moves to
                // the needs page.
                if (annualValue <= 1000 || investmentAmount <= 1000) {
                    if (moneyDialog != null && moneyDialog.isShowing()) {
                        moneyDialog.hideWithAnimation(ProjectCheckFailedActivity.this);
                    } else {
                        moneyDialog = new ChoosePopupWindow(ProjectCheckFailedActivity.this, 0,
                                getString(R.string.hint), getString(R.string.hint_money_not_enough), true,
                                "取消", "确认", moneyConfirmListener);
                        moneyDialog.setOutsideTouchable(false);
                        setLayoutInScreen(moneyDialog, true);
                        moneyDialog.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } else {
                    customViewPager.setCurrentItem(1);
                }
            }
        });
        // setOnClickListener makes a view clickable again, so the button is disabled after its
        // listener is set. MoneyTextWatcher re-enables it.
        companyHolder.btnNext.setClickable(false);
        //第二步--项目需求
        needHolder.etFinancing.setFilters(filters);
        needHolder.tvFinancingType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ProjectCheckFailedActivity.this);
                if (financingTypePicker == null) {
                    // The picker is built once on first tap with the first option's name as its
                    // default label; later taps reuse it.
                    financingTypePicker = new OptionsPicker<>(ProjectCheckFailedActivity.this, financingTypes.get(0).getParameterName(), financingTypes, new OptionsPicker.OnOptionsSelectedListener() {
                        @Override
                        public void onOptionsSelect2(int options1, int option2, int options3, View v) {
                            // Selecting the first financing option shows the equity-ratio seekbar
                            // row; any other option hides it.
                            if (options1 == 0) {
                                needHolder.llSeekbar.setVisibility(View.VISIBLE);
                            } else {
                                needHolder.llSeekbar.setVisibility(View.GONE);
                            }
                            String tx = financingTypes.get(options1).getParameterName();
                            // The stored value is the option's parameter code, not its position;
                            // the text view only shows the name.
                            financedWay = financingTypes.get(options1).getParameterCode();
                            needHolder.tvFinancingType.setText(tx);
                        }
                    });
                }
                financingTypePicker.showPicker();
            }
        });
        needHolder.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps directly to the percentage; progress 35 stores 35 and shows "35%".
                equityRatio = progress;
                needHolder.tvSeekbarPercent.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        needHolder.ivUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches take the current text, drop a trailing dot ("12." becomes 12),
                // convert it, and write it back in the new unit. An empty field converts as 0.
                String tx = needHolder.etLandNeed.getText().toString().trim();
                if (landUnitMu) {
                    needHolder.ivUnit.setImageResource(R.mipmap.ic_square);
                    // The flag flips before setText because setText runs the land watcher. That
                    // watcher's refreshNextButtons reads this flag to turn the new text back into
                    // mu.
                    landUnitMu = false;
                    if (tx.length() > 0) {
                        if (tx.endsWith(".")) {
                            String[] split = tx.split("\\.");
                            landDemand = Double.valueOf(split[0]);
                        } else {
                            landDemand = Double.valueOf(tx);
                        }
                    } else {
                        landDemand = 0;
                    }
                    // Mu to square metres: 3 mu becomes 3 × 666.66 and shows "1999.98", while
                    // landDemand keeps 3.
                    needHolder.etLandNeed.setText(NumberUtils.formatTwoDecimals(landDemand * 666.66));
                } else {
                    needHolder.ivUnit.setImageResource(R.mipmap.ic_mu);
                    landUnitMu = true;
                    if (tx.length() > 0) {
                        if (tx.endsWith(".")) {
                            String[] split = tx.split("\\.");
                            // Square metres to mu: 1999.98 / 666.66 gives 3.0, shown as "3.00".
                            landDemand = Double.valueOf(split[0]) / 666.66;
                        } else {
                            landDemand = Double.valueOf(tx) / 666.66;
                        }
                    } else {
                        landDemand = 0;
                    }
                    String s = NumberUtils.formatTwoDecimals(landDemand);
                    needHolder.etLandNeed.setText(s);
                }
            }
        });
        needHolder.tvPlantNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ProjectCheckFailedActivity.this);
                if (plantPicker == null) {
                    plantPicker = new OptionsPicker<>(ProjectCheckFailedActivity.this, plantTypes.get(0).getParameterName(), plantTypes, new OptionsPicker.OnOptionsSelectedListener() {
                        @Override
                        public void onOptionsSelect2(int options1, int option2, int options3, View v) {
                            String tx = plantTypes.get(options1).getParameterName();
                            plantWay = plantTypes.get(options1).getParameterCode();
                            needHolder.tvPlantNeed.setText(tx);
                        }
                    });
                }
                plantPicker.showPicker();
            }
        });
        needHolder.tvRealizeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ProjectCheckFailedActivity.this);
                // districtsLoaded turns true only after the background parse posts message 2; a
                // tap before then does nothing.
                if (districtsLoaded) {
                    if (realizeAreaPicker == null) {
                        // The picker opens at the first entry of each level and reads the three
                        // parallel lists by the same indices.
                        realizeAreaPicker = new OptionsPicker<>(ProjectCheckFailedActivity.this, 0, 0, 0, districts, cities, streets, new OptionsPicker.OnOptionsSelectedListener() {
                            @Override
                            public void onOptionsSelect2(int options1, int option2, int options3, View v) {
                                String province = districts.get(options1).getName();
                                String city = cities.get(options1).get(option2).getName();
                                String district = streets.get(options1).get(option2).get(options3).getName();
                                String tx;
                                // The first level named "不限" stops the label there; a province
                                // with city "不限" shows just the province name. The code stored is
                                // always that of the chosen third-level entry.
                                if ("不限".equals(province)) {
                                    tx = "全部地区";
                                } else if ("不限".equals(city)) {
                                    tx = province;
                                } else if ("不限".equals(district)) {
                                    tx = province + "-" + city;
                                } else {
                                    tx = province + "-" + city + "-" + district;
                                }
                                needHolder.tvRealizeArea.setText(tx);
                                districtCode = streets.get(options1).get(option2).get(options3).getCode();
                            }
                        });
                    }
                    realizeAreaPicker.showPicker();
                }
            }
        });
        needHolder.tvValidityTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ProjectCheckFailedActivity.this);
                if (validityPicker == null) {
                    // The validity picker's default label is the third option's name, at index 2.
                    validityPicker = new OptionsPicker<>(ProjectCheckFailedActivity.this, validityOptions.get(2).getParameterName(), validityOptions, new OptionsPicker.OnOptionsSelectedListener() {
                        @Override
                        public void onOptionsSelect2(int options1, int option2, int options3, View v) {
                            String tx = validityOptions.get(options1).getParameterName();
                            validityValue = validityOptions.get(options1).getParameterCode();
                            needHolder.tvValidityTime.setText(tx);
                        }
                    });
                }
                validityPicker.showPicker();
            }
        });
        // Text watchers are attached before checkbox listeners. Each checkbox change can clear its
        // field, and each field change can check or uncheck its box, and refreshNextButtons runs
        // in both paths.
        bindNeedTextWatchers();
        bindNeedCheckListeners();
        needHolder.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String landNeedText = needHolder.etLandNeed.getText().toString().trim();
                String plantNeedText = needHolder.tvPlantNeed.getText().toString().trim();
                String equipmentNeedText = needHolder.etEquipmentNeed.getText().toString().trim();
                String workPlaceText = needHolder.etWorkPlace.getText().toString().trim();
                String otherNeedText = needHolder.etOtherNeed.getText().toString().trim();
                // The first checked need whose value is empty stops the move with a toast. The
                // plant need is checked by the picker text, not by the area field.
                if (landNeedChecked && !StringUtils.isNotEmpty(landNeedText)) {
                    ToastUtils.showToast(ProjectCheckFailedActivity.this, "请输入土地需求面积");
                    return;
                } else if (plantNeedChecked && !StringUtils.isNotEmpty(plantNeedText)) {
                    ToastUtils.showToast(ProjectCheckFailedActivity.this, "请选择厂房需求");
                    return;
                } else if (equipmentNeedChecked && !StringUtils.isNotEmpty(equipmentNeedText)) {
                    ToastUtils.showToast(ProjectCheckFailedActivity.this, "请填写设备需求");
                    return;
                } else if (workPlaceNeedChecked && !StringUtils.isNotEmpty(workPlaceText)) {
                    ToastUtils.showToast(ProjectCheckFailedActivity.this, "请填写办公场地需求面积");
                    return;
                } else if (otherNeedChecked && !StringUtils.isNotEmpty(otherNeedText)) {
                    ToastUtils.showToast(ProjectCheckFailedActivity.this, "请填写其他需求");
                    return;
                }
                customViewPager.setCurrentItem(2);
            }
        });
        // As on the company page, clickability is removed after the click listener has set it.
        // refreshNextButtons restores it when a need becomes checked.
        needHolder.btnNext.setClickable(false);
        //第三步--联系人信息
        contactHolder.tvShieldingArea.setClickable(false);
        contactHolder.tvShieldingArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ProjectCheckFailedActivity.this);
                if (districtsLoaded) {
                    // Built like the realize-area picker, but the top-level "不限" shows "不限制" and
                    // the chosen code goes to shieldAreaCode.
                    if (shieldingAreaPicker == null) {
                        shieldingAreaPicker = new OptionsPicker<>(ProjectCheckFailedActivity.this, 0, 0, 0, districts, cities, streets, new OptionsPicker.OnOptionsSelectedListener() {
                            @Override
                            public void onOptionsSelect2(int options1, int option2, int options3, View v) {
                                String province = districts.get(options1).getName();
                                String city = cities.get(options1).get(option2).getName();
                                String district = streets.get(options1).get(option2).get(options3).getName();
                                String tx;
                                if ("不限".equals(province)) {
                                    tx = "不限制";
                                } else if ("不限".equals(city)) {
                                    tx = province;
                                } else if ("不限".equals(district)) {
                                    tx = province + "-" + city;
                                } else {
                                    tx = province + "-" + city + "-" + district;
                                }
                                contactHolder.tvShieldingArea.setText(tx);
                                shieldAreaCode = streets.get(options1).get(option2).get(options3).getCode();
                            }
                        });
                    }
                    shieldingAreaPicker.showPicker();
                }
            }
        });
        contactHolder.etLinkman.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The commit button follows the linkman field. Masked text is non-empty as well,
                // so checking the mask box keeps the button enabled.
                if (contactHolder.etLinkman.getText().toString().trim().length() > 0) {
                    contactHolder.btnCommit.setClickable(true);
                    contactHolder.btnCommit.setBackgroundResource(R.drawable.btn_sure_bg);
                } else {
                    contactHolder.btnCommit.setClickable(false);
                    contactHolder.btnCommit.setBackgroundResource(R.drawable.btn_unclick_bg);
                }
            }
        });
        contactHolder.cbLinkmanShow.setChecked(false);
        contactHolder.cbLinkmanShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking saves the plain name and shows a masked copy that cannot be edited.
                // Unchecking puts the saved name back and moves the cursor to its end.
                if (isChecked) {
                    linkmanName = contactHolder.etLinkman.getText().toString().trim();
                    contactHolder.etLinkman.setText(StringUtils.maskText(linkmanName));
                    contactHolder.etLinkman.setEnabled(false);
                    contactHolder.cbLinkmanShow.setBackground(getResources().getDrawable(R.mipmap.ic_psw_show));
                } else {
                    contactHolder.etLinkman.setEnabled(true);
                    contactHolder.etLinkman.setText(linkmanName);
                    contactHolder.etLinkman.setSelection(linkmanName.length());
                    contactHolder.cbLinkmanShow.setBackground(getResources().getDrawable(R.mipmap.ic_psw_hide));
                }
            }
        });
        contactHolder.cbTheLinkmanShow.setChecked(false);
        contactHolder.cbTheLinkmanShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Works the same way as the linkman mask, but for the second contact name and its
                // own saved field.
                if (isChecked) {
                    theLinkmanName = contactHolder.etTheLinkman.getText().toString().trim();
                    contactHolder.etTheLinkman.setText(StringUtils.maskText(theLinkmanName));
                    contactHolder.etTheLinkman.setEnabled(false);
                    contactHolder.cbTheLinkmanShow.setBackground(getResources().getDrawable(R.mipmap.ic_psw_show));
                } else {
                    contactHolder.etTheLinkman.setEnabled(true);
                    contactHolder.etTheLinkman.setText(theLinkmanName);
                    contactHolder.etTheLinkman.setSelection(theLinkmanName.length());
                    contactHolder.cbTheLinkmanShow.setBackground(getResources().getDrawable(R.mipmap.ic_psw_hide));
                }
            }
        });
        contactHolder.switchAgents.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The dialog appears only when loading is false, so the fill's setChecked(true)
                // for an agent-enabled project does not show it. Turning the switch on while the
                // dialog is open closes it instead.
                if (isChecked) {
                    proxy = 1;
                    if (!loading) {
                        if (agentsDialog != null && agentsDialog.isShowing()) {
                            agentsDialog.hideWithAnimation(ProjectCheckFailedActivity.this);
                        } else {
                            agentsDialog = new TipDialog(ProjectCheckFailedActivity.this, getString(R.string.hint),
                                    getString(R.string.tips_platform_agents), getString(R.string.ensure));
                            setLayoutInScreen(agentsDialog, true);
                            agentsDialog.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.CENTER, 0, 0);
                        }
                    }
                } else {
                    proxy = 0;
                }
            }
        });
        // This filter takes whole numbers up to 127, so Integer.valueOf on the visible-count text
        // stays in range.
        InputFilter[] filters1 = {new DecimalInputFilter(127L, 0)};
        contactHolder.etProjectVisible.setFilters(filters1);
        contactHolder.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(ProjectCheckFailedActivity.this)) {
                    // When a mask box is checked the field holds masked text, so the saved plain
                    // name is used instead.
                    userName = contactHolder.cbLinkmanShow.isChecked() ? linkmanName : contactHolder.etLinkman.getText().toString().trim();
                    contactName = contactHolder.cbTheLinkmanShow.isChecked() ? theLinkmanName : contactHolder.etTheLinkman.getText().toString().trim();
                    contactMobile = contactHolder.etTheContatcMunber.getText().toString().trim();
                    String openQuantityText = contactHolder.etProjectVisible.getText().toString().trim();
                    if (openQuantityText.length() > 0) {
                        openQuantity = Integer.valueOf(openQuantityText);
                    } else {
                        openQuantity = 0;
                    }
                    shieldAreaAddress = contactHolder.tvShieldingArea.getText().toString().trim();
                    // The phone format is checked only when the mobile is editable and non-empty.
                    // An empty editable mobile still submits, and submitProject then leaves
                    // contactMobile out.
                    if (contactMobileEditable) {
                        if (contactMobile.length() > 0 && !PhoneUtils.isValidPhone(contactMobile)) {
                            ToastUtils.showToast(ProjectCheckFailedActivity.this, "请输入正确的手机号码");
                        } else {
                            submitProject();
                        }
                    } else {
                        submitProject();
                    }
                } else {
                    ToastUtils.showToast(ProjectCheckFailedActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
        contactHolder.btnCommit.setClickable(false);
    }

    /**
     * 绑定项目需求字段文本监听器
     */
    private void bindNeedTextWatchers() {
        // Same 18-digit, two-decimal ceiling as the company amounts; the financing type's watcher
        // refreshes the state too, since picking a type sets that view's text.
        InputFilter[] filters = {new DecimalInputFilter(999999999999999999L, 2)};
        needHolder.etFinancing.setFilters(filters);
        needHolder.etFinancing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshNextButtons();
            }
        });
        needHolder.tvFinancingType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshNextButtons();
            }
        });
        // Factory area, equipment and work place accept whole numbers up to 2000000000, and land
        // also allows two decimal places. That ceiling stays below Integer.MAX_VALUE (2147483647),
        // so the Integer.valueOf calls in refreshNextButtons cannot overflow.
        InputFilter[] filters1 = {new DecimalInputFilter(2000000000L, 0)};
        needHolder.etLandNeed.setFilters(new InputFilter[]{new DecimalInputFilter(2000000000L, 2)});
        needHolder.etLandNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing into a need field checks its box and emptying it unchecks it. When the
                // box listener clears an unchecked field, this watcher sees empty text and calls
                // setChecked(false) again, but setChecked fires listeners only on a state change,
                // so the exchange stops.
                if (editable.length() > 0) {
                    needHolder.cbLandNeed.setChecked(true);
                } else {
                    needHolder.cbLandNeed.setChecked(false);
                }
                refreshNextButtons();
            }
        });
        needHolder.etAreaNeed.setFilters(filters1);
        needHolder.etAreaNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshNextButtons();
            }
        });
        needHolder.tvPlantNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Plant text comes from the picker or the server. Having any text checks the plant
                // box and shows the factory-area row, and empty text hides the row.
                if (needHolder.tvPlantNeed.getText().toString().trim().length() > 0) {
                    needHolder.cbPlantNeed.setChecked(true);
                    needHolder.llAreaNeed.setVisibility(View.VISIBLE);
                } else {
                    needHolder.cbPlantNeed.setChecked(false);
                    needHolder.llAreaNeed.setVisibility(View.GONE);
                }
                refreshNextButtons();
            }
        });
        needHolder.etEquipmentNeed.setFilters(filters1);
        needHolder.etEquipmentNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    needHolder.cbEquipmentNeed.setChecked(true);
                } else {
                    needHolder.cbEquipmentNeed.setChecked(false);
                }
                refreshNextButtons();
            }
        });
        needHolder.etWorkPlace.setFilters(filters1);
        needHolder.etWorkPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    needHolder.cbWorkPlace.setChecked(true);
                } else {
                    needHolder.cbWorkPlace.setChecked(false);
                }
                refreshNextButtons();
            }
        });
        needHolder.etOtherNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    needHolder.cbOtherNeed.setChecked(true);
                } else {
                    needHolder.cbOtherNeed.setChecked(false);
                }
                refreshNextButtons();
            }
        });
    }

    /**
     * 绑定项目需求字段选择器
     */
    private void bindNeedCheckListeners() {
        needHolder.cbLandNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener copies the state into its flag before refreshNextButtons reads the
                // flags.
                landNeedChecked = isChecked;
                if (isChecked) {
                    // The keyboard opens only for user actions, since during the fill the box is
                    // checked by the watcher after setText.
                    if (!loading) {
                        KeyboardUtils.showKeyboard(needHolder.etLandNeed);
                    }
                } else {
                    // Unchecking clears the field, so an unchecked need never keeps a stale value
                    // for refreshNextButtons to parse.
                    needHolder.etLandNeed.setText("");
                    KeyboardUtils.hideKeyboardForView(needHolder.etLandNeed);
                }
                refreshNextButtons();
            }
        });
        needHolder.cbPlantNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                plantNeedChecked = isChecked;
                // Unchecking the plant need also clears the factory area and the plant name, and
                // resets plantWay to 0. Clearing the name runs its watcher, which hides the area
                // row again.
                if (!isChecked) {
                    needHolder.llAreaNeed.setVisibility(View.GONE);
                    needHolder.etAreaNeed.setText("");
                    needHolder.tvPlantNeed.setText("");
                    plantWay = 0;
                } else {
                    needHolder.llAreaNeed.setVisibility(View.VISIBLE);
                }
                refreshNextButtons();
            }
        });
        needHolder.cbEquipmentNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                equipmentNeedChecked = isChecked;
                if (isChecked) {
                    if (!loading) {
                        KeyboardUtils.showKeyboard(needHolder.etEquipmentNeed);
                    }
                } else {
                    needHolder.etEquipmentNeed.setText("");
                    KeyboardUtils.hideKeyboardForView(needHolder.etEquipmentNeed);
                }
                refreshNextButtons();
            }
        });
        needHolder.cbWorkPlace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                workPlaceNeedChecked = isChecked;
                if (isChecked) {
                    if (!loading) {
                        KeyboardUtils.showKeyboard(needHolder.etWorkPlace);
                    }
                } else {
                    needHolder.etWorkPlace.setText("");
                    KeyboardUtils.hideKeyboardForView(needHolder.etWorkPlace);
                }
                refreshNextButtons();
            }
        });
        needHolder.cbOtherNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                otherNeedChecked = isChecked;
                if (isChecked) {
                    if (!loading) {
                        KeyboardUtils.showKeyboard(needHolder.etOtherNeed);
                    }
                } else {
                    needHolder.etOtherNeed.setText("");
                    KeyboardUtils.hideKeyboardForView(needHolder.etOtherNeed);
                }
                refreshNextButtons();
            }
        });
    }

    /**
     * Re-derives every need value from the current view text, then updates the form-valid state.
     * Each watcher and checkbox listener on the needs page calls it.
     */
    private void refreshNextButtons() {
        String financingText = needHolder.etFinancing.getText().toString().trim();
        if (financingText.length() > 0) {
            // A trailing dot is cut off before parsing: "250." becomes 250.0, and an empty field
            // gives 0.
            if (financingText.endsWith(".")) {
                String[] split = financingText.split("\\.");
                financedAmount = Double.valueOf(split[0]);
            } else {
                financedAmount = Double.valueOf(financingText);
            }
        } else {
            financedAmount = 0;
        }
        String landNeedText = needHolder.etLandNeed.getText().toString().trim();
        if (landNeedText.length() > 0) {
            // Land is stored in mu. With the square-metre unit showing, "1333.32" is divided by
            // 666.66 and gives 2.0.
            if (landUnitMu) {
                if (landNeedText.endsWith(".")) {
                    String[] split = landNeedText.split("\\.");
                    landDemand = Double.valueOf(split[0]);
                } else {
                    landDemand = Double.valueOf(landNeedText);
                }
            } else {
                if (landNeedText.endsWith(".")) {
                    String[] split = landNeedText.split("\\.");
                    landDemand = Double.valueOf(split[0]) / 666.66;
                } else {
                    landDemand = Double.valueOf(landNeedText) / 666.66;
                }
            }
        } else {
            landDemand = 0;
        }
        String areaNeedText = needHolder.etAreaNeed.getText().toString().trim();
        if (areaNeedText.length() > 0) {
            // These three fields use filters that allow whole numbers only, so Integer.valueOf
            // sees digit strings.
            factoryDemand = Integer.valueOf(areaNeedText);
        } else {
            factoryDemand = 0;
        }
        String equipmentText = needHolder.etEquipmentNeed.getText().toString().trim();
        if (equipmentText.length() > 0) {
            deviceDemand = Integer.valueOf(equipmentText);
        } else {
            deviceDemand = 0;
        }
        String workPlaceText = needHolder.etWorkPlace.getText().toString().trim();
        if (workPlaceText.length() > 0) {
            officeDemand = Integer.valueOf(workPlaceText);
        } else {
            officeDemand = 0;
        }
        supplement = needHolder.etOtherNeed.getText().toString().trim();
        // needNextEnabled 仅在表单有效状态发生变化时为 true，此时才刷新按钮
        if (financedAmount >= 0 && (landNeedChecked || plantNeedChecked || equipmentNeedChecked || workPlaceNeedChecked || otherNeedChecked)) {
            if (needFormValid) {
                needNextEnabled = false;
            } else {
                needNextEnabled = true;
            }
            needFormValid = true;
        } else {
            if (needFormValid) {
                needNextEnabled = true;
            } else {
                needNextEnabled = false;
            }
            needFormValid = false;
        }
        if (needNextEnabled) {
            if (needFormValid) {
                needHolder.btnNext.setClickable(true);
                needHolder.btnNext.setBackgroundResource(R.drawable.btn_sure_bg);
            } else {
                needHolder.btnNext.setClickable(false);
                needHolder.btnNext.setBackgroundResource(R.drawable.btn_unclick_bg);
            }
        }
    }

    /**
     * Header taps let the user jump between steps under the same rules as the next buttons. Step
     * one is always reachable, step two needs valid company info, and step three also needs a
     * checked need with its value filled in. The tv_do view opens the explanation screen.
     */
    @OnClick({R.id.tv_do, R.id.rl_one, R.id.rl_two, R.id.rl_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_one:
                customViewPager.setCurrentItem(0);
                break;
            case R.id.rl_two:
                if (companyInfoValid) {
                    customViewPager.setCurrentItem(1);
                }
                break;
            case R.id.rl_three:
                if (companyInfoValid && needFormValid) {
                    String landNeedText = needHolder.etLandNeed.getText().toString().trim();
                    String plantNeedText = needHolder.tvPlantNeed.getText().toString().trim();
                    String equipmentNeedText = needHolder.etEquipmentNeed.getText().toString().trim();
                    String workPlaceText = needHolder.etWorkPlace.getText().toString().trim();
                    String otherNeedText = needHolder.etOtherNeed.getText().toString().trim();
                    if (landNeedChecked && !StringUtils.isNotEmpty(landNeedText)) {
                        ToastUtils.showToast(ProjectCheckFailedActivity.this, "请输入土地需求面积");
                        return;
                    } else if (plantNeedChecked && !StringUtils.isNotEmpty(plantNeedText)) {
                        ToastUtils.showToast(ProjectCheckFailedActivity.this, "请选择厂房需求");
                        return;
                    } else if (equipmentNeedChecked && !StringUtils.isNotEmpty(equipmentNeedText)) {
                        ToastUtils.showToast(ProjectCheckFailedActivity.this, "请填写设备需求");
                        return;
                    } else if (workPlaceNeedChecked && !StringUtils.isNotEmpty(workPlaceText)) {
                        ToastUtils.showToast(ProjectCheckFailedActivity.this, "请填写办公场地需求面积");
                        return;
                    } else if (otherNeedChecked && !StringUtils.isNotEmpty(otherNeedText)) {
                        ToastUtils.showToast(ProjectCheckFailedActivity.this, "请填写其他需求");
                        return;
                    }
                    customViewPager.setCurrentItem(2);
                }
                break;
            case R.id.tv_do:
                intent = new Intent(this, ProjectShareExplainActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1 with RESULT_OK is handled. setText on the name runs
        // MoneyTextWatcher, so the company page's button state is re-checked.
        if (resultCode == RESULT_OK && requestCode == 1) {
            enterpriseName = data.getStringExtra("result");
            companyHolder.tvCompanyName.setText(enterpriseName);
            // If reading the company extra throws, the trace is printed and company keeps its
            // earlier value, while the new name stays shown.
            try {
                Bundle bundle = data.getExtras();
                company = (Company) bundle.getSerializable("companyInfo");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on each page change. It colours the connector lines and step circles up to the
     * current step and makes the current caption black. The keyboard opens on the page's first
     * empty field, or closes and clears focus when that field already has text.
     */
    private void updateStepIndicator(final int position) {
        switch (position) {
            case 0:
                lineLeft.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineRight.setBackgroundColor(getResources().getColor(R.color.color_line));
                tvOne.setBackgroundResource(R.drawable.round_step_s);
                tvCompany.setTextColor(getResources().getColor(R.color.color_text_black));
                tvTwo.setBackgroundResource(R.drawable.round_step_n);
                tvNeed.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvThree.setBackgroundResource(R.drawable.round_step_n);
                tvContact.setTextColor(getResources().getColor(R.color.color_text_gray));
                //隐藏键盘
                KeyboardUtils.hideKeyboardForView(companyHolder.tvCompanyName);
                break;
            case 1:
                lineLeft.setBackgroundColor(getResources().getColor(R.color.color_bg_blue));
                lineRight.setBackgroundColor(getResources().getColor(R.color.color_line));
                tvOne.setBackgroundResource(R.drawable.round_step_s);
                tvCompany.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvTwo.setBackgroundResource(R.drawable.round_step_s);
                tvNeed.setTextColor(getResources().getColor(R.color.color_text_black));
                tvThree.setBackgroundResource(R.drawable.round_step_n);
                tvContact.setTextColor(getResources().getColor(R.color.color_text_gray));
                //弹出键盘
                String tx = needHolder.etFinancing.getText().toString().trim();
                if (tx.length() == 0) {
                    KeyboardUtils.showKeyboard(needHolder.etFinancing);
                } else {
                    KeyboardUtils.hideKeyboardAndClearFocus(needHolder.etFinancing);
                }
                break;
            case 2:
                lineLeft.setBackgroundColor(getResources().getColor(R.color.color_bg_blue));
                lineRight.setBackgroundColor(getResources().getColor(R.color.color_bg_blue));
                tvOne.setBackgroundResource(R.drawable.round_step_s);
                tvCompany.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvTwo.setBackgroundResource(R.drawable.round_step_s);
                tvNeed.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvThree.setBackgroundResource(R.drawable.round_step_s);
                tvContact.setTextColor(getResources().getColor(R.color.color_text_black));
                //弹出键盘
                String contactText = contactHolder.etLinkman.getText().toString().trim();
                if (contactText.length() == 0) {
                    KeyboardUtils.showKeyboard(contactHolder.etLinkman);
                } else {
                    KeyboardUtils.hideKeyboardAndClearFocus(contactHolder.etLinkman);
                }
                break;
            default:
        }
    }

    /**
     * Each holder binds only within the page root it is given. This lets the company and needs
     * pages both use btn_next without binding each other's button.
     */
    static class CompanyViewHolder {
        @BindView(R.id.ll_name_search)
        LinearLayout llNameSearch;
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.tv_search)
        TextView tvSearch;
        @BindView(R.id.et_year_revenues)
        EditText etYearRevenues;
        @BindView(R.id.et_investment_scale)
        EditText etInvestmentScale;
        @BindView(R.id.btn_next)
        Button btnNext;
        @BindView(R.id.tv_company_name_title)
        TextView tvCompanyNameTitle;
        @BindView(R.id.tv_year_revenues_title)
        TextView tvYearRevenuesTitle;
        @BindView(R.id.tv_investment_scale_title)
        TextView tvInvestmentScaleTitle;

        CompanyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class NeedViewHolder {
        @BindView(R.id.et_financing)
        EditText etFinancing;
        @BindView(R.id.tv_financing_type)
        TextView tvFinancingType;
        @BindView(R.id.ll_seekbar)
        LinearLayout llSeekbar;
        @BindView(R.id.seekbar)
        SeekBar seekbar;
        @BindView(R.id.tv_seekbar_percent)
        TextView tvSeekbarPercent;
        @BindView(R.id.tv_realize_area)
        TextView tvRealizeArea;
        @BindView(R.id.et_land_need)
        EditText etLandNeed;
        @BindView(R.id.iv_unit)
        ImageView ivUnit;
        @BindView(R.id.tv_plant_need)
        TextView tvPlantNeed;
        @BindView(R.id.et_equipment_need)
        EditText etEquipmentNeed;
        @BindView(R.id.et_area_need)
        EditText etAreaNeed;
        @BindView(R.id.ll_area_need)
        LinearLayout llAreaNeed;
        @BindView(R.id.et_work_place)
        EditText etWorkPlace;
        @BindView(R.id.et_other_need)
        EditText etOtherNeed;
        @BindView(R.id.tv_validity_time)
        TextView tvValidityTime;
        @BindView(R.id.btn_next)
        Button btnNext;
        @BindView(R.id.cb_land_need)
        CheckBox cbLandNeed;
        @BindView(R.id.cb_plant_need)
        CheckBox cbPlantNeed;
        @BindView(R.id.cb_equipment_need)
        CheckBox cbEquipmentNeed;
        @BindView(R.id.cb_work_place)
        CheckBox cbWorkPlace;
        @BindView(R.id.cb_other_need)
        CheckBox cbOtherNeed;
        @BindView(R.id.tv_financing_title)
        TextView tvFinancingTitle;
        @BindView(R.id.tv_financing_type_title)
        TextView tvFinancingTypeTitle;
        @BindView(R.id.tv_seekbar_title)
        TextView tvSeekbarTitle;
        @BindView(R.id.tv_realize_area_title)
        TextView tvRealizeAreaTitle;
        @BindView(R.id.tv_land_need_title)
        TextView tvLandNeedTitle;
        @BindView(R.id.tv_plant_need_title)
        TextView tvPlantNeedTitle;
        @BindView(R.id.tv_equipment_need_title)
        TextView tvEquipmentNeedTitle;
        @BindView(R.id.tv_area_title)
        TextView tvAreaTitle;
        @BindView(R.id.tv_work_place_title)
        TextView tvWorkPlaceTitle;
        @BindView(R.id.tv_other_need_title)
        TextView tvOtherNeedTitle;
        @BindView(R.id.tv_validity_time_title)
        TextView tvValidityTimeTitle;

        NeedViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ContactViewHolder {
        @BindView(R.id.tv_linkman_title)
        TextView tvLinkmanTitle;
        @BindView(R.id.et_linkman)
        EditText etLinkman;
        @BindView(R.id.cb_linkman_show)
        CheckBox cbLinkmanShow;
        @BindView(R.id.tv_the_linkman_title)
        TextView tvTheLinkmanTitle;
        @BindView(R.id.et_the_linkman)
        EditText etTheLinkman;
        @BindView(R.id.cb_the_linkman_show)
        CheckBox cbTheLinkmanShow;
        @BindView(R.id.tv_contatc_munber)
        TextView tvContatcMunber;
        @BindView(R.id.tv_the_contact_number_title)
        TextView tvTheContactNumberTitle;
        @BindView(R.id.et_the_contatc_munber)
        EditText etTheContatcMunber;
        @BindView(R.id.tv_agents_title)
        TextView tvAgentsTitle;
        @BindView(R.id.switch_agents)
        Switch switchAgents;
        @BindView(R.id.tv_shielding_area_title)
        TextView tvShieldingAreaTitle;
        @BindView(R.id.tv_shielding_area)
        TextView tvShieldingArea;
        @BindView(R.id.tv_project_visible_title)
        TextView tvProjectVisibleTitle;
        @BindView(R.id.et_project_visible)
        EditText etProjectVisible;
        @BindView(R.id.btn_commit)
        Button btnCommit;

        ContactViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Written by messageHandler on the main thread once loadDistricts has filled the three lists;
     * both area pickers check it before opening.
     */
    private boolean districtsLoaded = false;

    /**
     * Runs on the background thread started by message 1. It parses the asset into provinces, then
     * adds each province's cities and each city's districts in the same order, so picker indices
     * match. Message 2 is sent last, after all three lists are complete.
     */
    private void loadDistricts() {
        districts = JsonUtils.parseJsonList(AssetUtils.readAssetText(ProjectCheckFailedActivity.this, "district_new.json"), ProvinceCityDistrict.class);
        for (ProvinceCityDistrict x : districts) {
            List<ProvinceCityDistrict.ChildrenBeanX> childrenBeanXList = x.getChildren();
            List<List<ProvinceCityDistrict.ChildrenBeanX.ChildrenBean>> threeList = new ArrayList<>();
            for (ProvinceCityDistrict.ChildrenBeanX childrenBeanX : childrenBeanXList) {
                List<ProvinceCityDistrict.ChildrenBeanX.ChildrenBean> childrenBeanList = childrenBeanX.getChildren();
                threeList.add(childrenBeanList);
            }
            streets.add(threeList);
            cities.add(childrenBeanXList);
        }
        messageHandler.sendEmptyMessage(2);
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The null check lets the district thread start only once, even if message 1
                    // arrives again.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadDistricts();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    districtsLoaded = true;
                    break;
                default:
            }
        }
    };

    /**
     * 请求项目信息
     */
    private void requestProjectInfo() {
        // Posts the project id with the app token as a header. The result is unwrapped from the
        // response wrapper, and a null result leaves the form empty and loading still true.
        String appToken = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        String jsonBody = JsonParams.toJsonBody(params);
        OkGo.<LzyResponse<ProjectUpload>>post("https://test.server.example/gemini-api/api/projectUpload/getProjectUploadInfo")
                .headers("token", appToken)
                .upJson(jsonBody)
                .execute(new DialogCallback<LzyResponse<ProjectUpload>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ProjectUpload>> response) {
                        ProjectUpload projectUpload = JsonParams.getResult(response.body());
                        if (projectUpload != null) {
                            fillProjectInfo(projectUpload);
                            // loading is cleared only after the fill, so the checkbox and switch
                            // changes made during it do not open keyboards or the agents dialog.
                            loading = false;
                        }
                    }
                });
    }

    /**
     * 填充项目信息，值为 -128 的字段需要重新填写，标题标红并允许编辑
     */
    private void fillProjectInfo(ProjectUpload upload) {
        // Every field follows one pattern. A -128 value marks the field editable, colours its
        // title red and enables its input. Any other value is shown and its picker or search view
        // is made unclickable. String markers are compared as text and numeric ones as numbers.
        enterpriseName = upload.getEnterpriseName();
        if (StringUtils.isNotEmpty(enterpriseName) && enterpriseName.equals("-128")) {
            companyNameEditable = true;
            // A marked name is cleared, so unless the user picks a company the request carries an
            // empty enterpriseName.
            enterpriseName = "";
            companyHolder.tvCompanyName.setClickable(true);
            companyHolder.tvSearch.setClickable(true);
            companyHolder.tvCompanyNameTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            companyNameEditable = false;
            companyHolder.tvCompanyName.setText(enterpriseName);
            companyHolder.tvCompanyName.setClickable(false);
            companyHolder.tvSearch.setClickable(false);
        }
        double upAnnualValue = upload.getAnnualValue();
        if (upAnnualValue == -128) {
            annualValueEditable = true;
            annualValue = 0;
            companyHolder.etYearRevenues.setEnabled(true);
            companyHolder.tvYearRevenuesTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            annualValueEditable = false;
            annualValue = upAnnualValue;
            // Server amounts are shown in plain number format. The text change runs
            // MoneyTextWatcher, which parses the value back into annualValue.
            companyHolder.etYearRevenues.setText(NumberUtils.formatPlain(upAnnualValue));
        }
        double upInvestment = upload.getInvestment();
        if (upInvestment == -128) {
            investmentEditable = true;
            investmentAmount = 0;
            companyHolder.etInvestmentScale.setEnabled(true);
            companyHolder.tvInvestmentScaleTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            investmentEditable = false;
            investmentAmount = upInvestment;
            companyHolder.etInvestmentScale.setText(NumberUtils.formatPlain(upInvestment));
        }
        double upFinanced = upload.getFinanced();
        if (upFinanced == -128) {
            financedEditable = true;
            financedAmount = 0;
            needHolder.etFinancing.setEnabled(true);
            needHolder.tvFinancingTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            financedEditable = false;
            financedAmount = upFinanced;
            // Setting this text runs the financing watcher, which re-derives financedAmount from
            // the text.
            needHolder.etFinancing.setText(NumberUtils.formatPlain(upFinanced));
        }
        int upFinancedWay = upload.getFinancedWay();
        if (upFinancedWay == -128) {
            financedWay = 0;
            financedWayEditable = true;
            needHolder.tvFinancingType.setClickable(true);
            needHolder.tvFinancingTypeTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            financedWayEditable = false;
            financedWay = upFinancedWay;
            needHolder.tvFinancingType.setClickable(false);
            needHolder.tvFinancingType.setText(FilterOptions.getConditionName(1002,upFinancedWay));
            // For a locked financing type the seekbar row appears only when the stored code is 1.
            if (upFinancedWay == 1) {
                needHolder.llSeekbar.setVisibility(View.VISIBLE);
            }
        }
        int upEquityRatio = upload.getEquityRatio();
        if (upEquityRatio == -128) {
            equityRatioEditable = true;
            needHolder.tvSeekbarTitle.setTextColor(getResources().getColor(R.color.color_text_red));
            // An editable ratio starts at the default 50. A locked ratio takes the server value
            // through setProgress, which also updates equityRatio through the seekbar listener.
            needHolder.seekbar.setProgress(equityRatio);
            needHolder.tvSeekbarPercent.setText(equityRatio + "%");
        } else {
            equityRatioEditable = false;
            needHolder.seekbar.setProgress(upEquityRatio);
            // Consuming every touch event keeps the user from dragging a locked ratio while it
            // stays visible.
            needHolder.seekbar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return true;
                }
            });
            needHolder.tvSeekbarPercent.setText(upEquityRatio + "%");
        }
        double upLandDemand = upload.getLandDemand();
        if (upLandDemand == -128) {
            landDemandEditable = true;
            landDemand = 0;
            // A marked land need starts unchecked with the field empty and the unit icon
            // clickable.
            needHolder.cbLandNeed.setChecked(false);
            needHolder.cbLandNeed.setEnabled(true);
            needHolder.etLandNeed.setEnabled(true);
            needHolder.ivUnit.setClickable(true);
            needHolder.tvLandNeedTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            landDemandEditable = false;
            needHolder.ivUnit.setClickable(false);
            // A zero value leaves the field empty, so its box stays unchecked. A non-zero value
            // fills the text, and the watcher then checks the box.
            if (upLandDemand != 0) {
                needHolder.etLandNeed.setText(NumberUtils.formatPlain(upLandDemand));
            }
        }
        int upFactoryWay = upload.getFactoryWay();
        if (upFactoryWay == -128) {
            plantWayEditable = true;
            plantWay = 0;
            needHolder.cbPlantNeed.setChecked(false);
            needHolder.cbPlantNeed.setEnabled(true);
            needHolder.tvPlantNeed.setClickable(true);
            needHolder.tvPlantNeedTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            plantWayEditable = false;
            needHolder.tvPlantNeed.setClickable(false);
            // The server code is shown by its option name. A non-zero code also opens the
            // factory-area row, since the name watcher shows the row whenever the name is
            // non-empty.
            needHolder.tvPlantNeed.setText(FilterOptions.getConditionName(1003,upFactoryWay));
            if (upFactoryWay != 0) {
                needHolder.llAreaNeed.setVisibility(View.VISIBLE);
            }
        }
        int upFactoryDemand = upload.getFactoryDemand();
        if (upFactoryDemand == -128) {
            // A marked factory area forces the area row visible even when no plant name is set.
            needHolder.llAreaNeed.setVisibility(View.VISIBLE);
            factoryDemandEditable = true;
            needHolder.etAreaNeed.setEnabled(true);
            needHolder.tvAreaTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            factoryDemandEditable = false;
            if (upFactoryDemand != 0) {
                needHolder.etAreaNeed.setText("" + upFactoryDemand);
            }
        }
        int upDeviceDemand = upload.getDeviceDemand();
        if (upDeviceDemand == -128) {
            deviceDemandEditable = true;
            deviceDemand = 0;
            needHolder.cbEquipmentNeed.setChecked(false);
            needHolder.cbEquipmentNeed.setEnabled(true);
            needHolder.etEquipmentNeed.setEnabled(true);
            needHolder.tvEquipmentNeedTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            deviceDemandEditable = false;
            deviceDemand = upDeviceDemand;
            if (upDeviceDemand != 0) {
                // A non-zero device value fills the field, which checks the equipment box through
                // its watcher; zero leaves the box unchecked.
                needHolder.etEquipmentNeed.setText(NumberUtils.formatPlain(upDeviceDemand));
            }
        }
        int upOfficeDemand = upload.getOfficeDemand();
        if (upOfficeDemand == -128) {
            officeDemandEditable = true;
            officeDemand = 0;
            needHolder.cbWorkPlace.setChecked(false);
            needHolder.cbWorkPlace.setEnabled(true);
            needHolder.etWorkPlace.setEnabled(true);
            needHolder.tvWorkPlaceTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            officeDemandEditable = false;
            if (upOfficeDemand != 0) {
                needHolder.etWorkPlace.setText(NumberUtils.formatPlain(upOfficeDemand));
            }
        }
        String upSupplement = upload.getSupplement();
        // A supplement that is not the marker is placed straight into the field, and its watcher
        // checks the other-needs box when the text is non-empty.
        if (StringUtils.isNotEmpty(upSupplement) && upSupplement.equals("-128")) {
            supplementEditable = true;
            needHolder.cbOtherNeed.setChecked(false);
            needHolder.cbOtherNeed.setEnabled(true);
            needHolder.etOtherNeed.setEnabled(true);
            needHolder.tvOtherNeedTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            supplementEditable = false;
            needHolder.etOtherNeed.setText(upSupplement);
        }
        String upDistrictCode = upload.getDistrictCode();
        String address = upload.getAddress();
        if (StringUtils.isNotEmpty(upDistrictCode) && upDistrictCode.equals("-128")) {
            districtEditable = true;
            needHolder.tvRealizeArea.setClickable(true);
            needHolder.tvRealizeAreaTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            districtEditable = false;
            needHolder.tvRealizeArea.setClickable(false);
            // A locked district shows the server's address text when a code exists, and "所有地区"
            // when the code is empty.
            if (StringUtils.isNotEmpty(upDistrictCode)) {
                needHolder.tvRealizeArea.setText(address);
            } else {
                needHolder.tvRealizeArea.setText("所有地区");
            }
        }
        int upValidity = upload.getValidity();
        if (upValidity == -128) {
            validityEditable = true;
            needHolder.tvValidityTime.setClickable(true);
            needHolder.tvValidityTimeTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            validityEditable = false;
            needHolder.tvValidityTime.setClickable(false);
            needHolder.tvValidityTime.setText(FilterOptions.getConditionName(1004,upValidity));
        }
        String upUserName = upload.getUserName();
        if (StringUtils.isNotEmpty(upUserName) && upUserName.equals("-128")) {
            // The mask checkbox is enabled only for an editable name; for a locked name it stays
            // disabled and the server value is shown as is.
            contactHolder.cbLinkmanShow.setEnabled(true);
            userNameEditable = true;
            contactHolder.etLinkman.setEnabled(true);
            contactHolder.tvLinkmanTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            contactHolder.cbLinkmanShow.setEnabled(false);
            userNameEditable = false;
            contactHolder.etLinkman.setText(upUserName);
        }
        String upContactName = upload.getContactName();
        if (StringUtils.isNotEmpty(upContactName) && upContactName.equals("-128")) {
            contactHolder.cbTheLinkmanShow.setEnabled(true);
            contactNameEditable = true;
            contactHolder.etTheLinkman.setEnabled(true);
            contactHolder.tvTheLinkmanTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            contactHolder.cbTheLinkmanShow.setEnabled(false);
            contactNameEditable = false;
            contactHolder.etTheLinkman.setText(upContactName);
        }
        String upContactMobile = upload.getContactMobile();
        if (StringUtils.isNotEmpty(upContactMobile) && upContactMobile.equals("-128")) {
            contactMobileEditable = true;
            contactHolder.etTheContatcMunber.setEnabled(true);
            contactHolder.tvTheContactNumberTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            contactMobileEditable = false;
            contactHolder.etTheContatcMunber.setText(upContactMobile);
        }
        // A locked proxy is shown by setChecked, which updates proxy through the switch listener.
        // Because loading is still true, no dialog appears.
        int upProxy = upload.getProxy();
        if (upProxy == -128) {
            proxyEditable = true;
            contactHolder.switchAgents.setClickable(true);
            contactHolder.tvAgentsTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            proxyEditable = false;
            contactHolder.switchAgents.setClickable(false);
            if (upProxy == 1) {
                proxy = 1;
                contactHolder.switchAgents.setChecked(true);
            } else {
                proxy = 0;
                contactHolder.switchAgents.setChecked(false);
            }
        }
        int upOpenQuantity = upload.getOpenQuantity();
        if (upOpenQuantity == -128) {
            openQuantityEditable = true;
            contactHolder.etProjectVisible.setEnabled(true);
            contactHolder.tvProjectVisibleTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            openQuantityEditable = false;
            // The server count is shown as text, and the commit button re-parses it.
            contactHolder.etProjectVisible.setText("" + upOpenQuantity);
        }
        String upShieldAreaAddress = upload.getShieldAreaAddress();
        String upShieldAreaCode = upload.getShieldAreaCode();
        // shieldAreaCode is seeded from the server value, and a -128 marker is cleared. Otherwise
        // it is replaced only when the shielding picker is used.
        shieldAreaCode = upload.getShieldAreaCode();
        if (StringUtils.isNotEmpty(upShieldAreaCode) && upShieldAreaCode.equals("-128")) {
            shieldAreaCode = "";
            shieldAreaEditable = true;
            contactHolder.tvShieldingArea.setClickable(true);
            contactHolder.tvShieldingAreaTitle.setTextColor(getResources().getColor(R.color.color_text_red));
        } else {
            shieldAreaEditable = false;
            contactHolder.tvShieldingArea.setClickable(false);
            if (StringUtils.isNotEmpty(upShieldAreaAddress)) {
                contactHolder.tvShieldingArea.setText(upShieldAreaAddress);
            } else {
                contactHolder.tvShieldingArea.setText("不限制");
            }
        }
    }

    /**
     * 提交项目信息
     */
    private void submitProject() {
        // projectId, projectType 2, enterpriseName, the three amounts, financedWay and proxy are
        // sent every time. Every other field is sent only when the server marked it and the user
        // supplied it. For example, an editable land need sends landDemand only while its box is
        // checked, and then in mu.
        String appToken = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("projectType", 2);
        params.put("enterpriseName", enterpriseName);
        // The registry fields are added only when a company was chosen through search in this
        // session.
        if (company != null) {
            params.put("creditCode", company.getCreditCode());
            params.put("keyNo", company.getKeyNo());
            params.put("no", company.getNo());
            params.put("frName", company.getOperName());
            params.put("startDate", company.getStartDate());
        }
        params.put("annualValue", annualValue);
        params.put("investment", investmentAmount);
        params.put("financed", financedAmount);
        params.put("financedWay", financedWay);
        // The ratio is sent only when it is editable and the financing type code is 1.
        if (equityRatioEditable && financedWay == 1) {
            params.put("equityRatio", equityRatio);
        }
        if (landDemandEditable && landNeedChecked) {
            params.put("landDemand", landDemand);
        }
        if (plantWayEditable && plantNeedChecked) {
            params.put("factoryWay", plantWay);
        }
        if (factoryDemandEditable && factoryDemand > 0) {
            params.put("factoryDemand", factoryDemand);
        }
        if (deviceDemandEditable && equipmentNeedChecked) {
            params.put("deviceDemand", deviceDemand);
        }
        if (officeDemandEditable && workPlaceNeedChecked) {
            params.put("officeDemand", officeDemand);
        }
        if (supplementEditable && otherNeedChecked) {
            params.put("supplement", supplement);
        }
        if (districtEditable && StringUtils.isNotEmpty(districtCode)) {
            params.put("districtCode", districtCode);
        }
        // An editable validity is sent even if the picker was never opened; in that case the
        // default 6 goes out.
        if (validityEditable) {
            params.put("validity", validityValue);
        }
        if (userNameEditable) {
            params.put("userName", userName);
        }
        if (contactNameEditable && StringUtils.isNotEmpty(contactName)) {
            params.put("contactName", contactName);
        }
        if (contactMobileEditable && StringUtils.isNotEmpty(contactMobile)) {
            params.put("contactMobile", contactMobile);
        }
        if (openQuantityEditable) {
            params.put("openQuantity", openQuantity);
        }
        if (shieldAreaEditable && StringUtils.isNotEmpty(shieldAreaCode)) {
            params.put("shieldAreaCode", shieldAreaCode);
        }
        params.put("proxy", proxy);
        String jsonBody = JsonParams.toJsonBody(params);
        OkGo.<LzyResponse<ListData<Project>>>post("https://test.server.example/gemini-api/api/projectUpload/changeProjecUploadInfo")
                .headers("token", appToken)
                .upJson(jsonBody)
                .execute(new DialogCallback<LzyResponse<ListData<Project>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ListData<Project>>> response) {
                        // After success an EventBusMessage with code 10 is posted for any
                        // subscribers, a success toast is shown, and the screen closes.
                        EventBus.getDefault().post(new EventBusMessage(10));
                        MyCenterToast.showCenter(ProjectCheckFailedActivity.this, "成功提交\n客服会在24小时内联系您",
                                true, true, R.mipmap.ic_toast_success);
                        finish();
                    }
                });
    }

    /**
     * 页面切换时更新步骤指示
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Only page selection matters here. Because swiping is off, selection comes from
         * setCurrentItem calls.
         */
        @Override
        public void onPageSelected(int position) {
            updateStepIndicator(position);
        }
    }

    /**
     * 自定义适配器
     */
    class PagesAdapter extends PagerAdapter {

        /**
         * The adapter serves the three fixed page views. Because the same views are added and
         * removed, text typed on one page survives moving to another.
         */
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    }

    /**
     * Shared by the company name and both amount fields. Any change re-parses both amounts from
     * their current text, dropping a trailing dot as in "1500." to 1500. The next button is
     * enabled only when the name is non-empty and both amounts are above zero.
     */
    class MoneyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String tvName = companyHolder.tvCompanyName.getText().toString().trim();
            String etYear = companyHolder.etYearRevenues.getText().toString().trim();
            if (etYear.length() > 0) {
                if (etYear.endsWith(".")) {
                    String[] split = etYear.split("\\.");
                    annualValue = Double.valueOf(split[0]);
                } else {
                    annualValue = Double.valueOf(etYear);
                }
            } else {
                annualValue = 0;
            }
            String etInvest = companyHolder.etInvestmentScale.getText().toString().trim();
            if (etInvest.length() > 0) {
                if (etInvest.endsWith(".")) {
                    String[] split = etInvest.split("\\.");
                    investmentAmount = Double.valueOf(split[0]);
                } else {
                    investmentAmount = Double.valueOf(etInvest);
                }
            } else {
                investmentAmount = 0;
            }
            if (tvName.length() > 0 && annualValue > 0 && investmentAmount > 0) {
                companyInfoValid = true;
                companyHolder.btnNext.setClickable(true);
                companyHolder.btnNext.setBackgroundResource(R.drawable.btn_sure_bg);
            } else {
                companyInfoValid = false;
                companyHolder.btnNext.setClickable(false);
                companyHolder.btnNext.setBackgroundResource(R.drawable.btn_unclick_bg);
            }
        }
    }

    /**
     * Created the first time a low amount is confirmed, and reused when it is shown again.
     */
    private ChoosePopupWindow moneyDialog;
    private View.OnClickListener moneyConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirming a low amount closes the popup and moves to the needs page, the same step
            // the next button takes for larger amounts.
            moneyDialog.hideWithAnimation(ProjectCheckFailedActivity.this);
            customViewPager.setCurrentItem(1);
        }
    };

    /**
     * On back-key release an open agents dialog is closed first and the event consumed, then an
     * open low-amount popup. With neither showing, the key goes to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (agentsDialog != null && agentsDialog.isShowing()) {
                this.agentsDialog.hideWithAnimation(this);
                return true;
            } else if (moneyDialog != null && moneyDialog.isShowing()) {
                this.moneyDialog.hideWithAnimation(this);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
