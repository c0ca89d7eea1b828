/*
 * Runs a three-step form for sharing a project: company details, needs, then contact details, each
 * an inflated page in a pager that cannot be swiped and moves only through Next buttons and the
 * step tabs. Text watchers and checkbox listeners on each page parse the input into activity
 * fields and enable that page's button only while the page is valid, and the step tabs check the
 * same flags before switching. Province, city and district data is read from an asset on a
 * background thread, and the two region pickers ignore taps until the handler marks it loaded. On
 * commit the stored fields go into a map that is posted as JSON with the app token header, and the
 * activity finishes when the request succeeds.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.Parameter;
import com.lannerel.joinzs.model.Project;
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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目分享页面对应的类
 */
public class ProjectShareActivity extends BaseActivity {
    /**
     * Reused for each launch from this screen; the company search is started with request code 1,
     * which onActivityResult handles.
     */
    private Intent intent;
    //步骤栏的视图组件
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager;
    @BindView(R.id.line_left)
    View lineLeft;
    @BindView(R.id.line_right)
    View lineRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    //三个步骤页面的视图
    private View companyView;
    private View needView;
    private View contactView;
    /**
     * Holds the three pages in pager order: company, need, contact. ViewsPagerAdapter indexes it
     * by position, so the 0, 1 and 2 passed to setCurrentItem refer to these entries in that
     * order.
     */
    private List<View> pageViews;
    private CompanyViewHolder companyHolder;
    private NeedViewHolder needHolder;
    private ContactViewHolder contactHolder;
    //弹窗
    private TipDialog agentDialog;
    /**
     * Warning popup opened by the company page's Next button when revenue or investment is 1000 or
     * less. A new instance is built each time it is opened while not already showing.
     */
    private ChoosePopupWindow confirmDialog;
    //选择器及其选项
    private OptionsPicker realizeAreaPicker;
    /**
     * Each of the five pickers is built on its first tap and then reused, so its option lists and
     * selection listener stay fixed for the life of the activity.
     */
    private OptionsPicker shieldingAreaPicker;
    private OptionsPicker financingPicker;
    private OptionsPicker plantPicker;
    private OptionsPicker validityPicker;
    /**
     * Filled in initWidget from FilterOptions. The pickers read item 0 of the financing and plant
     * lists and item 2 of the validity list when they are built, so these lists need at least that
     * many entries.
     */
    private List<Parameter> financingOptions;
    private List<Parameter> plantOptions;
    private List<Parameter> validityOptions;
    //省市区数据
    List<ProvinceCityDistrict> districts;
    /**
     * Index-aligned with districts: districtCities.get(i) is the city list of province i, and
     * districtAreas.get(i).get(j) is the district list of city j in that province. This is the
     * shape the three-level pickers read through options1, options2 and options3.
     */
    List<List<ProvinceCityDistrict.ChildrenBeanX>> districtCities = new ArrayList<>();
    List<List<List<ProvinceCityDistrict.ChildrenBeanX.ChildrenBean>>> districtAreas = new ArrayList<>();
    /**
     * Set as soon as loading starts, so a repeated message 1 does not start a second thread.
     */
    private Thread loadThread;
    private boolean areaLoaded = false;//省市区是否加载完成
    /*需求界面输入框数据*/
    private double financedAmount;//融资额度
    /**
     * Parameter code of the chosen financing option. 0 means no option was picked, and
     * submitProject then leaves the key out.
     */
    private int financedWay = 0;//融资方式
    /**
     * Tracks the seekbar progress directly and is sent only when financedWay equals 1.
     */
    private int equityRatio = 50;//股权比例，当用户选择股权投资时使用
    /**
     * Kept in mu. refreshNextState divides square-metre input by 666.66, so 1333.32 typed in
     * square metres is stored as 2.0.
     */
    private double landArea;//土地需求面积，亩
    /**
     * Code from the plant picker; reset to 0 when the plant checkbox is cleared.
     */
    private int factoryWay;//厂房需求方式
    /**
     * These three are parsed as double and then truncated to int, so "12.75" is stored as 12.
     */
    private int factoryDemand;//厂房需求面积
    private int deviceDemand;//设备需求
    private int officeDemand;//办公场地需求面积
    private String supplement;//其他需求信息
    /**
     * The five flags mirror the need-page checkboxes. Their listeners set them, and the flags
     * decide both whether the page is valid and which need keys are submitted.
     */
    private boolean landNeedChecked = false;
    private boolean plantNeedChecked = false;
    private boolean equipmentNeedChecked = false;
    private boolean workPlaceChecked = false;
    private boolean otherNeedChecked = false;
    /**
     * Result of the last refreshNextState call; the third step tab also checks it.
     */
    private boolean needValid = false;
    private boolean needButtonChanged = false;//保证刷新的时候只有下一步的状态改变时才会执行相关代码
    /**
     * The unit icon flips this before rewriting the land field, so the field's watcher parses the
     * new text in the new unit.
     */
    private boolean inMu = true;//是否是亩为单位，只对土地需求有用
    /**
     * Sent as is if the validity picker is never used; the picker overwrites it with the chosen
     * parameter code.
     */
    private int validity = 6;//项目信息有效期
    /*联系信息界面输入框数据*/
    private String linkmanRaw;//真实联系人
    /**
     * linkmanRaw and contactRaw hold the unmasked names while their fields show masked text.
     * Commit reads these instead of the fields whenever the matching mask box is checked.
     */
    private String contactRaw;//公开对象显示的联系人姓名
    private String userName;//项目联系人
    private String userMobile;//用户手机号码
    private String contactName;//公开对象联系人
    private String contactMobile;//公开对象联系人手机号码
    /**
     * 1 or 0, set by the agents switch and sent as proxy.
     */
    private int agentsEnabled = 0;//是否愿意平台代理服务
    /**
     * Parsed at commit from the visible-count field; empty text gives 0.
     */
    private int openQuantity;//向多少人公开项目信息
    /**
     * Code of the district-level entry of the chosen shield region; sent only when it is
     * non-empty.
     */
    private String shieldAreaCode;//屏蔽区域
    private String shieldAreaName;//屏蔽区域名称
    /*企业信息界面输入框数据*/
    private String companyName;//选中企业的名称
    /**
     * Stays null unless the search result carried a companyInfo extra. submitProject adds the
     * registration keys only when it is set.
     */
    private Company company;//用户选中的企业信息
    private double annualRevenue;//最新年度营业收入
    private double investmentScale;//投资规模
    /**
     * Set by CompanyInfoWatcher and checked by the second and third step tabs.
     */
    private boolean companyInfoValid = false;//首页信息是否填写完整
    /**
     * Taken from the district-level entry of the realize-area picker, even when the label shown is
     * only a province.
     */
    private String districtCode;//实现区域编码
    /**
     * Passed to the low-amount warning popup. It closes the popup and moves on to the need page,
     * so the user can continue with amounts of 1000 or less after confirming.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            confirmDialog.hideWithAnimation(ProjectShareActivity.this);
            customViewPager.setCurrentItem(1);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_share;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.color_WHITE) //状态栏颜色
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Inflates the three pages without a parent, because the pager adds them later, and binds a
     * holder to each. The order in which they are added to pageViews fixes the page indexes used
     * everywhere else. Message 1 is sent here so the districts start loading before any region
     * picker can be opened.
     */
    @Override
    protected void initWidget() {
        companyView = getLayoutInflater().inflate(R.layout.view_share_companyinfo, null);
        companyHolder = new CompanyViewHolder(companyView);
        needView = getLayoutInflater().inflate(R.layout.view_share_need, null);
        needHolder = new NeedViewHolder(needView);
        contactView = getLayoutInflater().inflate(R.layout.view_share_contact, null);
        contactHolder = new ContactViewHolder(contactView);
        pageViews = new ArrayList<>();
        pageViews.add(companyView);
        pageViews.add(needView);
        pageViews.add(contactView);
        //开始加载省市区
        handler.sendEmptyMessage(1);
        // The three option lists are fetched from FilterOptions by code; the pickers read them on
        // their first tap.
        financingOptions = FilterOptions.getParameters(1002);
        plantOptions = FilterOptions.getParameters(1003);
        validityOptions = FilterOptions.getParameters(1004);
    }

    /**
     * Reads the signed-in user's phone from preferences and shows it as the project contact
     * number; the same value is later sent as userMobile.
     */
    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.project_share);
        tvDo.setText(R.string.explain);
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        userMobile = SharePreferenceManager.getUserInfoPhone();
        contactHolder.tvContatcMunber.setText(userMobile);
    }

    /**
     * Registers the listeners for all three pages. The Next and commit buttons are made
     * unclickable only after their click listeners are set, because setting a click listener makes
     * a view clickable again; the watchers then enable each button when its page becomes valid.
     */
    @Override
    protected void initListener() {
        // With swiping off, pages change only through setCurrentItem calls from the buttons and
        // step tabs.
        customViewPager.setCanScroll(false);
        customViewPager.setAdapter(new ViewsPagerAdapter());
        customViewPager.addOnPageChangeListener(new PageChangeListener());
        customViewPager.setCurrentItem(0);
        /*企业信息页面的事件处理*/
        companyHolder.tvCompanyName.addTextChangedListener(new CompanyInfoWatcher());
        // One filter array is shared by the revenue and investment fields.
        InputFilter[] filters = new InputFilter[]{new DecimalInputFilter(999999999999999999L, 2)};
        companyHolder.etYearRevenues.setFilters(filters);
        // Each field gets its own CompanyInfoWatcher, but every instance rereads all three fields,
        // so any edit re-evaluates the whole page.
        companyHolder.etYearRevenues.addTextChangedListener(new CompanyInfoWatcher());
        companyHolder.etInvestmentScale.addTextChangedListener(new CompanyInfoWatcher());
        companyHolder.etInvestmentScale.setFilters(filters);
        // Tapping either the name or the search label opens the company search with request code
        // 1. The name is filled in only from that activity's result.
        companyHolder.tvCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(ProjectShareActivity.this,SearchCompanyResultActivity.class);
                startActivityForResult(intent,1);
            }
        });
        companyHolder.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(ProjectShareActivity.this,SearchCompanyResultActivity.class);
                startActivityForResult(intent,1);
            }
        });
        companyHolder.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amounts come from CompanyInfoWatcher. If either is 1000 or less, for example
                // a revenue of 800, a warning popup opens instead of advancing, and a tap while it
                // is showing closes it again.
                if (annualRevenue <= 1000 || investmentScale <= 1000) {
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.hideWithAnimation(ProjectShareActivity.this);
                    } else {
                        confirmDialog = new ChoosePopupWindow(ProjectShareActivity.this, 1, getString(R.string.hint),
                                getString(R.string.hint_money_not_enough), true, "取消", "确认", retryClickListener);
                        confirmDialog.setOutsideTouchable(false);
                        setLayoutInScreen(confirmDialog, true);
                        confirmDialog.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } else {
                    customViewPager.setCurrentItem(1);
                }
            }
        });
        // This must come after setOnClickListener, which turns clickable back on;
        // CompanyInfoWatcher enables the button once the page is valid.
        companyHolder.btnNext.setClickable(false);
        /*项目需求界面输入框的事件处理*/
        needHolder.etFinancing.setFilters(filters);
        // The financing picker is built on its first tap, with option 0's name passed as its
        // second argument.
        needHolder.tvFinancingType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ProjectShareActivity.this);
                if (financingPicker == null) {
                    financingPicker = new OptionsPicker<>(ProjectShareActivity.this, financingOptions.get(0).getParameterName(), financingOptions,
                            new OptionsPicker.OnOptionsSelectedListener() {
                                @Override
                                public void onOptionsSelect2(int options1, int options2, int options3, View v) {
                                    // Index 0 is the option that shows the equity seekbar, and
                                    // every other choice hides it. The value stored in financedWay
                                    // is the option's parameter code, not its index.
                                    if (options1 == 0) {
                                        needHolder.llSeekbar.setVisibility(View.VISIBLE);
                                    } else {
                                        needHolder.llSeekbar.setVisibility(View.GONE);
                                    }
                                    String det = financingOptions.get(options1).getParameterName();
                                    financedWay = financingOptions.get(options1).getParameterCode();
                                    needHolder.tvFinancingType.setText(det);
                                }
                            });
                }
                financingPicker.showPicker();
            }
        });
        // Progress is stored directly as the equity percentage; a progress of 35 shows "35%".
        needHolder.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
        // Switches the land field between mu and square metres. The icon and inMu change first and
        // the field is rewritten after, so the land watcher reparses the new text in the new unit.
        // For example, "3" in mu becomes the formatted 1999.98 (3 × 666.66), and converting back
        // gives 1999.98 / 666.66 = 3.0. Text ending in a dot, such as "3.", is cut at the dot
        // first.
        needHolder.ivUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String line = needHolder.etLandNeed.getText().toString().trim();
                if (inMu) {
                    needHolder.ivUnit.setImageResource(R.mipmap.ic_square);
                    inMu = false;
                    //亩换成平方米
                    if (line.length() > 0) {
                        if (line.endsWith(".")) {
                            String it = line.split("\\.")[0];
                            landArea = Double.valueOf(it);
                        } else {
                            landArea = Double.valueOf(line);
                        }
                    } else {
                        landArea = 0;
                    }
                    String newLand = NumberUtils.formatTwoDecimals(landArea * 666.66);
                    needHolder.etLandNeed.setText(newLand);
                } else {
                    needHolder.ivUnit.setImageResource(R.mipmap.ic_mu);
                    inMu = true;
                    //平方米换成亩
                    if (line.length() > 0) {
                        if (line.endsWith(".")) {
                            String it = line.split("\\.")[0];
                            landArea = Double.valueOf(it) / 666.66;
                        } else {
                            landArea = Double.valueOf(line) / 666.66;
                        }
                    } else {
                        landArea = 0;
                    }
                    String newLand = NumberUtils.formatTwoDecimals(landArea);
                    needHolder.etLandNeed.setText(newLand);
                }
            }
        });
        // The chosen name fills tvPlantNeed, and that label's watcher then checks the plant box
        // and shows the area row.
        needHolder.tvPlantNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ProjectShareActivity.this);
                if (plantPicker == null) {
                    plantPicker = new OptionsPicker<>(ProjectShareActivity.this, plantOptions.get(0).getParameterName(), plantOptions,
                            new OptionsPicker.OnOptionsSelectedListener() {
                                @Override
                                public void onOptionsSelect2(int options1, int options2, int options3, View v) {
                                    String det = plantOptions.get(options1).getParameterName();
                                    factoryWay = plantOptions.get(options1).getParameterCode();
                                    needHolder.tvPlantNeed.setText(det);
                                }
                            });
                }
                plantPicker.showPicker();
            }
        });
        // Does nothing until areaLoaded is set, so taps made before the district data has loaded
        // are ignored.
        needHolder.tvRealizeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ProjectShareActivity.this);
                if (areaLoaded) {
                    if (realizeAreaPicker == null) {
                        realizeAreaPicker = new OptionsPicker<>(ProjectShareActivity.this, 0, 0, 0, districts, districtCities, districtAreas,
                                new OptionsPicker.OnOptionsSelectedListener() {
                                    @Override
                                    public void onOptionsSelect2(int options1, int options2, int options3, View v) {
                                        String det;
                                        String province = districts.get(options1).getName();
                                        String city = districtCities.get(options1).get(options2).getName();
                                        String area = districtAreas.get(options1).get(options2).get(options3).getName();
                                        // The label stops at the first "不限" level: a "不限" province
                                        // gives "全部地区", a "不限" city gives the province alone, and
                                        // a "不限" district gives province-city. The stored
                                        // districtCode always comes from the district-level entry.
                                        if ("不限".equals(province)) {
                                            det = "全部地区";
                                        } else {
                                            if ("不限".equals(city)) {
                                                det = province;
                                            } else {
                                                if ("不限".equals(area)) {
                                                    det = province + "-" + city;
                                                } else {
                                                    det = province + "-" + city + "-" + area;
                                                }
                                            }
                                        }
                                        needHolder.tvRealizeArea.setText(det);
                                        districtCode = districtAreas.get(options1).get(options2).get(options3).getCode();
                                    }
                                });
                    }
                    realizeAreaPicker.showPicker();
                }
            }
        });
        // The validity picker passes validityOptions.get(2) as its second argument, so that list
        // needs at least three entries.
        needHolder.tvValidityTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ProjectShareActivity.this);
                if (validityPicker == null) {
                    validityPicker = new OptionsPicker<>(ProjectShareActivity.this, validityOptions.get(2).getParameterName(), validityOptions,
                            new OptionsPicker.OnOptionsSelectedListener() {
                                @Override
                                public void onOptionsSelect2(int options1, int options2, int options3, View v) {
                                    String det = validityOptions.get(options1).getParameterName();
                                    validity = validityOptions.get(options1).getParameterCode();
                                    needHolder.tvValidityTime.setText(det);
                                }
                            });
                }
                validityPicker.showPicker();
            }
        });
        // Both helpers route every field and checkbox change through refreshNextState, which keeps
        // the need page's Next button in step with the input.
        bindNeedWatchers();
        bindNeedCheckListeners();
        needHolder.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String landText = needHolder.etLandNeed.getText().toString().trim();
                String plantText = needHolder.tvPlantNeed.getText().toString().trim();
                String equipmentText = needHolder.etEquipmentNeed.getText().toString().trim();
                String placeText = needHolder.etWorkPlace.getText().toString().trim();
                String otherText = needHolder.etOtherNeed.getText().toString().trim();
                // Every checked need must have text. The first missing one is reported and
                // navigation stops. The plant need is judged by its picker label, not by the area
                // field.
                if (landNeedChecked && !StringUtils.isNotEmpty(landText)) {
                    ToastUtils.showToast(ProjectShareActivity.this, "请输入土地需求面积");
                } else if (plantNeedChecked && !StringUtils.isNotEmpty(plantText)) {
                    ToastUtils.showToast(ProjectShareActivity.this, "请选择厂房需求");
                } else if (equipmentNeedChecked && !StringUtils.isNotEmpty(equipmentText)) {
                    ToastUtils.showToast(ProjectShareActivity.this, "请填写设备需求");
                } else if (workPlaceChecked && !StringUtils.isNotEmpty(placeText)) {
                    ToastUtils.showToast(ProjectShareActivity.this, "请填写办公场地需求面积");
                } else if (otherNeedChecked && !StringUtils.isNotEmpty(otherText)) {
                    ToastUtils.showToast(ProjectShareActivity.this, "请填写其他需求");
                } else {
                    customViewPager.setCurrentItem(2);
                }
            }
        });
        // Set after the click listener for the same reason as the company page's button;
        // refreshNextState enables it.
        needHolder.btnNext.setClickable(false);
        /*联系信息页面输入框的事件处理*/
        contactHolder.tvShieldingArea.setClickable(false);
        contactHolder.tvShieldingArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ProjectShareActivity.this);
                // Uses the same three-level selection as the realize area, except that a "不限"
                // province is labelled "不限制"; the chosen code goes to shieldAreaCode.
                if (areaLoaded) {
                    if (shieldingAreaPicker == null) {
                        shieldingAreaPicker = new OptionsPicker<>(ProjectShareActivity.this, 0, 0, 0, districts, districtCities, districtAreas,
                                new OptionsPicker.OnOptionsSelectedListener() {
                                    @Override
                                    public void onOptionsSelect2(int options1, int options2, int options3, View v) {
                                        String det;
                                        String province = districts.get(options1).getName();
                                        String city = districtCities.get(options1).get(options2).getName();
                                        String area = districtAreas.get(options1).get(options2).get(options3).getName();
                                        if ("不限".equals(province)) {
                                            det = "不限制";
                                        } else {
                                            if ("不限".equals(city)) {
                                                det = province;
                                            } else {
                                                if ("不限".equals(area)) {
                                                    det = province + "-" + city;
                                                } else {
                                                    det = province + "-" + city + "-" + area;
                                                }
                                            }
                                        }
                                        contactHolder.tvShieldingArea.setText(det);
                                        shieldAreaCode = districtAreas.get(options1).get(options2).get(options3).getCode();
                                    }
                                });
                    }
                    shieldingAreaPicker.showPicker();
                }
            }
        });
        // Commit is clickable only while the primary contact name field has non-blank text.
        contactHolder.etLinkman.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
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
        // Checking the box hides the name: the trimmed text is saved in linkmanRaw, replaced by
        // StringUtils.maskText's result and locked against editing. Unchecking re-enables the
        // field, restores the saved text and puts the cursor at its end.
        contactHolder.cbLinkmanShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linkmanRaw = contactHolder.etLinkman.getText().toString().trim();
                    contactHolder.etLinkman.setText(StringUtils.maskText(linkmanRaw));
                    contactHolder.etLinkman.setEnabled(false);
                    contactHolder.cbLinkmanShow.setBackground(getResources().getDrawable(R.mipmap.ic_psw_show));
                } else {
                    contactHolder.etLinkman.setEnabled(true);
                    contactHolder.etLinkman.setText(linkmanRaw);
                    contactHolder.etLinkman.setSelection(linkmanRaw.length());
                    contactHolder.cbLinkmanShow.setBackground(getResources().getDrawable(R.mipmap.ic_psw_hide));
                }
            }
        });
        contactHolder.cbTheLinkmanShow.setChecked(false);
        // Same masking scheme for the public contact name, saved in contactRaw.
        contactHolder.cbTheLinkmanShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    contactRaw = contactHolder.etTheLinkman.getText().toString().trim();
                    contactHolder.etTheLinkman.setText(StringUtils.maskText(contactRaw));
                    contactHolder.etTheLinkman.setEnabled(false);
                    contactHolder.cbTheLinkmanShow.setBackground(getResources().getDrawable(R.mipmap.ic_psw_show));
                } else {
                    contactHolder.etTheLinkman.setEnabled(true);
                    contactHolder.etTheLinkman.setText(contactRaw);
                    contactHolder.etTheLinkman.setSelection(contactRaw.length());
                    contactHolder.cbTheLinkmanShow.setBackground(getResources().getDrawable(R.mipmap.ic_psw_hide));
                }
            }
        });
        // Switching on records 1 and opens a tip dialog, or closes it if it is already open.
        // Switching off only records 0.
        contactHolder.switchAgents.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    agentsEnabled = 1;
                    if (agentDialog != null && agentDialog.isShowing()) {
                        agentDialog.hideWithAnimation(ProjectShareActivity.this);
                    } else {
                        agentDialog = new TipDialog(ProjectShareActivity.this, getString(R.string.hint),
                                getString(R.string.tips_platform_agents), getString(R.string.ensure));
                        setLayoutInScreen(agentDialog, true);
                        agentDialog.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.CENTER, 0, 0);
                    }
                } else {
                    agentsEnabled = 0;
                }
            }
        });
        InputFilter[] filters1 = new InputFilter[]{new DecimalInputFilter(127L, 0)};
        contactHolder.etProjectVisible.setFilters(filters1);
        contactHolder.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is read or sent without a network connection. The public contact mobile
                // is optional, but if one is given it must pass PhoneUtils.isValidMobile before
                // submitProject runs.
                if (NetworkUtils.isNetworkConnected(ProjectShareActivity.this)) {
                    // A masked field holds display text, so the saved raw name is used whenever
                    // its mask box is checked.
                    userName = contactHolder.cbLinkmanShow.isChecked() ? linkmanRaw : contactHolder.etLinkman.getText().toString().trim();
                    contactName = contactHolder.cbTheLinkmanShow.isChecked() ? contactRaw : contactHolder.etTheLinkman.getText().toString().trim();
                    contactMobile = contactHolder.etTheContatcMunber.getText().toString().trim();
                    String util = contactHolder.etProjectVisible.getText().toString().trim();
                    if (util.length() > 0) {
                        openQuantity = Integer.valueOf(util);
                    } else {
                        openQuantity = 0;
                    }
                    shieldAreaName = contactHolder.tvShieldingArea.getText().toString().trim();
                    if (contactMobile.length() > 0 && !PhoneUtils.isValidMobile(contactMobile)) {
                        ToastUtils.showToast(ProjectShareActivity.this, "请输入正确的手机号码");
                    } else {
                        submitProject();
                    }
                } else {
                    ToastUtils.showToast(ProjectShareActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
        // Set after the listener, so commit starts disabled until the contact name watcher enables
        // it.
        contactHolder.btnCommit.setClickable(false);
    }

    /**
     * 给项目需求界面的所有输入框添加监听器
     */
    private void bindNeedWatchers(){
        //融资额度输入框，融资额度
        InputFilter[] filters = new InputFilter[]{new DecimalInputFilter(999999999999999999L, 2)};
        needHolder.etFinancing.setFilters(filters);
        // Changes to the financing amount and type only re-run the validity check; they do not
        // touch any checkbox.
        needHolder.etFinancing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNextState();
            }
        });
        needHolder.tvFinancingType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNextState();
            }
        });
        //土地需求面积输入框
        InputFilter[] filters1 = new InputFilter[]{new DecimalInputFilter(2000000000L, 2)};
        // The land, plant area, equipment and office fields share this second filter array.
        needHolder.etLandNeed.setFilters(filters1);
        needHolder.etLandNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing checks the land box and clearing the field unchecks it. setChecked with
                // the current state does not call the listener again, so the box and the field do
                // not trigger each other in a loop.
                if (s.length() > 0) {
                    needHolder.cbLandNeed.setChecked(true);
                } else {
                    needHolder.cbLandNeed.setChecked(false);
                }
                refreshNextState();
            }
        });
        //厂房面积输入框，这是一个隐藏组件，当厂房需求组件被选中时，才会显示
        needHolder.etAreaNeed.setFilters(filters1);
        // The plant area field has no checkbox of its own; its changes only refresh factoryDemand
        // through refreshNextState.
        needHolder.etAreaNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNextState();
            }
        });
        //厂房需求选择框
        needHolder.tvPlantNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A chosen plant option checks the plant box and shows the area row; an empty
                // label hides the row again.
                if (needHolder.tvPlantNeed.getText().toString().trim().length() > 0) {
                    needHolder.cbPlantNeed.setChecked(true);
                    needHolder.llAreaNeed.setVisibility(View.VISIBLE);
                } else {
                    needHolder.cbPlantNeed.setChecked(false);
                    needHolder.llAreaNeed.setVisibility(View.GONE);
                }
                refreshNextState();
            }
        });
        //设备需求输入框
        needHolder.etEquipmentNeed.setFilters(filters1);
        needHolder.etEquipmentNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    needHolder.cbEquipmentNeed.setChecked(true);
                } else {
                    needHolder.cbEquipmentNeed.setChecked(false);
                }
                refreshNextState();
            }
        });
        //办公场地需求输入框
        needHolder.etWorkPlace.setFilters(filters1);
        needHolder.etWorkPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    needHolder.cbWorkPlace.setChecked(true);
                } else {
                    needHolder.cbWorkPlace.setChecked(false);
                }
                refreshNextState();
            }
        });
        //其他需求输入框
        needHolder.etOtherNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    needHolder.cbOtherNeed.setChecked(true);
                } else {
                    needHolder.cbOtherNeed.setChecked(false);
                }
                refreshNextState();
            }
        });
    }

    /**
     * 给项目需求界面的所有复选框添加监听器
     */
    private void bindNeedCheckListeners(){
        //土地需求面积选择框
        needHolder.cbLandNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each box stores its flag before refreshNextState runs, because validity reads
                // the flags. Unchecking clears the field, which fires that field's watcher; the
                // watcher's setChecked(false) matches the current state and goes no further.
                landNeedChecked = isChecked;
                if (isChecked) {
                    KeyboardUtils.showKeyboard(needHolder.etLandNeed);
                } else {
                    needHolder.etLandNeed.setText("");
                    KeyboardUtils.hideKeyboardForView(needHolder.etLandNeed);
                }
                refreshNextState();
            }
        });
        //厂房需求选择框
        needHolder.cbPlantNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                plantNeedChecked = isChecked;
                // Unchecking plant clears the area field, the picker label and factoryWay, so no
                // stale plant data is sent.
                if (!isChecked) {
                    needHolder.llAreaNeed.setVisibility(View.GONE);
                    needHolder.etAreaNeed.setText("");
                    needHolder.tvPlantNeed.setText("");
                    factoryWay = 0;
                } else {
                    needHolder.llAreaNeed.setVisibility(View.VISIBLE);
                }
                refreshNextState();
            }
        });
        //设备需求选择框
        needHolder.cbEquipmentNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                equipmentNeedChecked = isChecked;
                if (isChecked) {
                    KeyboardUtils.showKeyboard(needHolder.etEquipmentNeed);
                } else {
                    needHolder.etEquipmentNeed.setText("");
                    KeyboardUtils.hideKeyboardForView(needHolder.etEquipmentNeed);
                }
                refreshNextState();
            }
        });
        //办公场地需求选择框
        needHolder.cbWorkPlace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                workPlaceChecked = isChecked;
                if (isChecked) {
                    KeyboardUtils.showKeyboard(needHolder.etWorkPlace);
                } else {
                    needHolder.etWorkPlace.setText("");
                    KeyboardUtils.hideKeyboardForView(needHolder.etWorkPlace);
                }
                refreshNextState();
            }
        });
        //其他需求选择框
        needHolder.cbOtherNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                otherNeedChecked = isChecked;
                if (isChecked) {
                    KeyboardUtils.showKeyboard(needHolder.etOtherNeed);
                } else {
                    needHolder.etOtherNeed.setText("");
                    KeyboardUtils.hideKeyboardForView(needHolder.etOtherNeed);
                }
                refreshNextState();
            }
        });
    }

    /**
     * 刷新下一步按钮状态
     */
    private void refreshNextState() {
        // Reparses every need field into its activity field on each call, so submitProject sends
        // the values last seen here. Text ending in a dot, such as "12.", is cut to "12" before
        // parsing.
        String financingText = needHolder.etFinancing.getText().toString().trim();
        if (financingText.length() > 0) {
            if (financingText.endsWith(".")) {
                String it = financingText.split("\\.")[0];
                financedAmount = Double.valueOf(it);
            } else {
                financedAmount = Double.valueOf(financingText);
            }
        } else {
            financedAmount = 0;
        }
        String landText = needHolder.etLandNeed.getText().toString().trim();
        if (landText.length() > 0) {
            // Square-metre input is converted back to mu here, so 666.66 typed in square metres is
            // stored as 1.0.
            if (inMu) {
                if (landText.endsWith(".")) {
                    String it = landText.split("\\.")[0];
                    landArea = Double.valueOf(it);
                } else {
                    landArea = Double.valueOf(landText);
                }
            } else {
                if (landText.endsWith(".")) {
                    String it = landText.split("\\.")[0];
                    landArea = Double.valueOf(it) / 666.66;
                } else {
                    landArea = Double.valueOf(landText) / 666.66;
                }

            }
        } else {
            landArea = 0;
        }
        String areaText = needHolder.etAreaNeed.getText().toString().trim();
        if (areaText.length() > 0) {
            // The cast truncates, so "99.9" gives 99.
            factoryDemand = (int) Double.parseDouble(areaText);
        } else {
            factoryDemand = 0;
        }
        String equipmentText = needHolder.etEquipmentNeed.getText().toString().trim();
        if (equipmentText.length() > 0) {
            deviceDemand = (int) Double.parseDouble(equipmentText);
        } else {
            deviceDemand = 0;
        }
        String placeText = needHolder.etWorkPlace.getText().toString().trim();
        if (placeText.length() > 0) {
            officeDemand = (int) Double.parseDouble(placeText);
        } else {
            officeDemand = 0;
        }
        supplement = needHolder.etOtherNeed.getText().toString().trim();
        // The page is valid when the financing amount is not negative and at least one need box is
        // checked.
        if (financedAmount >= 0
                && (landNeedChecked || plantNeedChecked || equipmentNeedChecked || workPlaceChecked || otherNeedChecked)) {
            // needButtonChanged is true only when needValid flips, so the button is restyled once
            // per change: the first valid call enables it, later valid calls leave it alone, and
            // the next invalid call disables it.
            if (needValid) {
                needButtonChanged = false;
            } else {
                needButtonChanged = true;
            }
            needValid = true;
        } else {
            if (needValid) {
                needButtonChanged = true;
            } else {
                needButtonChanged = false;
            }
            needValid = false;
        }
        if (needButtonChanged) {
            if (needValid) {
                needHolder.btnNext.setClickable(true);
                needHolder.btnNext.setBackgroundResource(R.drawable.btn_sure_bg);
            } else {
                needHolder.btnNext.setClickable(false);
                needHolder.btnNext.setBackgroundResource(R.drawable.btn_unclick_bg);
            }
        }
    }

    //控件点击事件
    @OnClick({R.id.tv_do, R.id.rl_one, R.id.rl_two,  R.id.rl_three})
    public void onViewClicked(View view) {
        // The step tabs move forward only when earlier pages are valid. The second tab needs
        // companyInfoValid; the third also needs needValid and repeats the per-need text checks of
        // the need page's Next button. The first tab always works.
        switch (view.getId()) {
            case R.id.tv_do:
                intent = new Intent(ProjectShareActivity.this, ProjectShareExplainActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_one:
                customViewPager.setCurrentItem(0);
                break;
            case R.id.rl_two:
                if (companyInfoValid) {
                    customViewPager.setCurrentItem(1);
                }
                break;
            case R.id.rl_three:
                if (companyInfoValid && needValid) {
                    String landText = needHolder.etLandNeed.getText().toString().trim();
                    String plantText = needHolder.tvPlantNeed.getText().toString().trim();
                    String equipmentText = needHolder.etEquipmentNeed.getText().toString().trim();
                    String placeText = needHolder.etWorkPlace.getText().toString().trim();
                    String otherText = needHolder.etOtherNeed.getText().toString().trim();
                    if (landNeedChecked && !StringUtils.isNotEmpty(landText)) {
                        ToastUtils.showToast(ProjectShareActivity.this, "请输入土地需求面积");
                    } else if (plantNeedChecked && !StringUtils.isNotEmpty(plantText)) {
                        ToastUtils.showToast(ProjectShareActivity.this, "请选择厂房需求");
                    } else if (equipmentNeedChecked && !StringUtils.isNotEmpty(equipmentText)) {
                        ToastUtils.showToast(ProjectShareActivity.this, "请填写设备需求");
                    } else if (workPlaceChecked && !StringUtils.isNotEmpty(placeText)) {
                        ToastUtils.showToast(ProjectShareActivity.this, "请填写办公场地需求面积");
                    } else if (otherNeedChecked && !StringUtils.isNotEmpty(otherText)) {
                        ToastUtils.showToast(ProjectShareActivity.this, "请填写其他需求");
                    } else {
                        customViewPager.setCurrentItem(2);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the company search (request 1) is handled. Setting the name fires
        // CompanyInfoWatcher. If reading companyInfo fails, the error is printed and company keeps
        // its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    companyName = data.getStringExtra("result");
                    companyHolder.tvCompanyName.setText(companyName);
                    try {
                        company=(Company)data.getExtras().getSerializable("companyInfo");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //=================界面滑动监听器，用于设置步骤条的显示状态================//
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int arg0) {
            // Every page selection, whether it comes from a button or a tab, restyles the step
            // bar.
            updateStepIndicator(arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * 更新步骤条的显示状态
     */
    private void updateStepIndicator(int position) {
        // Each step marks the lines and circles up to itself as done and darkens its own label.
        // Entering the need or contact page opens the keyboard on that page's first field only if
        // the field is empty, and otherwise hides the keyboard and clears focus.
        switch (position) {
            case 0:
                //步骤一
                lineLeft.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineRight.setBackgroundColor(getResources().getColor(R.color.color_line));
                tvOne.setBackgroundResource(R.drawable.round_step_s);
                tvCompany.setTextColor(getResources().getColor(R.color.color_text_black));
                tvTwo.setBackgroundResource(R.drawable.round_step_n);
                tvNeed.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvThree.setBackgroundResource(R.drawable.round_step_n);
                tvContact.setTextColor(getResources().getColor(R.color.color_text_gray));
                //隐藏软键盘
                KeyboardUtils.hideKeyboardForView(companyHolder.tvCompanyName);
                break;
            case 1:
                //步骤二
                lineLeft.setBackgroundColor(getResources().getColor(R.color.color_bg_blue));
                lineRight.setBackgroundColor(getResources().getColor(R.color.color_line));
                tvOne.setBackgroundResource(R.drawable.round_step_s);
                tvCompany.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvTwo.setBackgroundResource(R.drawable.round_step_s);
                tvNeed.setTextColor(getResources().getColor(R.color.color_text_black));
                tvThree.setBackgroundResource(R.drawable.round_step_n);
                tvContact.setTextColor(getResources().getColor(R.color.color_text_gray));
                if (needHolder.etFinancing.getText().toString().trim().length() == 0) {
                    KeyboardUtils.showKeyboard(needHolder.etFinancing);
                } else {
                    KeyboardUtils.hideKeyboardAndClearFocus(needHolder.etFinancing);
                }
                break;
            case 2:
                //步骤三
                lineLeft.setBackgroundColor(getResources().getColor(R.color.color_bg_blue));
                lineRight.setBackgroundColor(getResources().getColor(R.color.color_bg_blue));
                tvOne.setBackgroundResource(R.drawable.round_step_s);
                tvCompany.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvTwo.setBackgroundResource(R.drawable.round_step_s);
                tvNeed.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvThree.setBackgroundResource(R.drawable.round_step_s);
                tvContact.setTextColor(getResources().getColor(R.color.color_text_black));
                if (contactHolder.etLinkman.getText().toString().trim().length() == 0) {
                    KeyboardUtils.showKeyboard(contactHolder.etLinkman);
                } else {
                    KeyboardUtils.hideKeyboardAndClearFocus(contactHolder.etLinkman);
                }
                break;
            default:
                break;
        }
    }

    //================pagerview的适配器==================//
    class ViewsPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so an identity comparison matches the
            // view to its object.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same three views are reused. destroyItem removes them from the container, so
            // adding one again does not fail because it already has a parent.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    }

    //=============企业信息输入框的监听器================//
    class CompanyInfoWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Rereads all three fields on any change. The page is valid with a non-blank name and
            // both amounts above 0, so a revenue of "0" keeps Next disabled. Text with a trailing
            // dot, such as "500.", is read as 500.
            String name = companyHolder.tvCompanyName.getText().toString().trim();
            String revenues = companyHolder.etYearRevenues.getText().toString().trim();
            if (revenues.length() > 0) {
                if (revenues.endsWith(".")) {
                    String it = revenues.split("\\.")[0];
                    annualRevenue = Double.valueOf(it);
                } else {
                    annualRevenue = Double.valueOf(revenues);
                }
            } else {
                annualRevenue = 0;
            }
            String scale = companyHolder.etInvestmentScale.getText().toString().trim();
            if (scale.length() > 0) {
                if (scale.endsWith(".")) {
                    String it = scale.split("\\.")[0];
                    investmentScale = Double.valueOf(it);
                } else {
                    investmentScale = Double.valueOf(scale);
                }
            } else {
                investmentScale = 0;
            }
            if (name.length() > 0 && annualRevenue > 0 && investmentScale > 0) {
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
     * Created on the main thread, so handleMessage runs there. Message 1 starts the district load
     * once, and message 2, sent when loading ends, sets areaLoaded for the region pickers.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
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
                    //开放区域和屏蔽区域的地址信息加载完成
                    areaLoaded = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 加载地址信息，开放区域和屏蔽区域
     */
    private void loadDistricts() {
        // Runs on loadThread. Reads the asset JSON, then for each province appends its city list
        // to districtCities and the list of each city's districts to districtAreas, keeping the
        // indexes aligned with districts. The pickers read these lists only after message 2 sets
        // areaLoaded.
        String json = AssetUtils.readAssetText(this, "district_new.json");
        districts = JsonUtils.parseJsonList(json, ProvinceCityDistrict.class);
        for (ProvinceCityDistrict province : districts) {
            List<ProvinceCityDistrict.ChildrenBeanX> childrenBeans = province.getChildren();
            List<List<ProvinceCityDistrict.ChildrenBeanX.ChildrenBean>> arealist = new ArrayList<>();
            for (ProvinceCityDistrict.ChildrenBeanX bean : childrenBeans) {
                List<ProvinceCityDistrict.ChildrenBeanX.ChildrenBean> list = bean.getChildren();
                arealist.add(list);
            }
            districtAreas.add(arealist);
            districtCities.add(childrenBeans);
        }
        handler.sendEmptyMessage(2);
    }

    /**
     * 项目提交的网络请求
     */
    private void submitProject() {
        // Gathers the values parsed by the watchers and click handlers. Keys for optional parts
        // are added only when they apply.
        String access_token = JsonParams.getAppToken(ProjectShareActivity.this);
        Map<String, Object> map = new HashMap<>();
        map.put("projectType", 2);

        map.put("enterpriseName", companyName);
        map.put("annualValue", annualRevenue);
        map.put("investment", investmentScale);
        //工商信息
        if (company != null) {
            // Registration details exist only when the search result supplied companyInfo.
            map.put("creditCode", company.getCreditCode());
            map.put("keyNo", company.getKeyNo());
            map.put("no", company.getNo());
            map.put("frName", company.getOperName());
            map.put("startDate", company.getStartDate());
        }
        //融资信息
        if (financedAmount >= 0) {
            map.put("financed", financedAmount);
        }
        // A financedWay of 0 means no type was chosen. equityRatio is sent only with code 1.
        if (financedWay != 0) {
            map.put("financedWay", financedWay);
        }

        if (financedWay == 1) {
            map.put("equityRatio", equityRatio);
        }

        //需求信息
        if (landNeedChecked) {
            // The land area goes out in mu, whichever unit the field is showing.
            map.put("landDemand", landArea);
        }
        if (plantNeedChecked) {
            map.put("factoryWay", factoryWay);
            // A factoryDemand of 0, including an empty area field, is left out while factoryWay is
            // still sent.
            if (factoryDemand > 0) {
                map.put("factoryDemand", factoryDemand);
            }
        }
        if (equipmentNeedChecked) {
            map.put("deviceDemand", deviceDemand);
        }
        if (workPlaceChecked) {
            map.put("officeDemand", officeDemand);
        }
        if (otherNeedChecked) {
            map.put("supplement", supplement);
        }
        if (StringUtils.isNotEmpty(districtCode)) {
            map.put("districtCode", districtCode);
        }
        map.put("validity", validity);
        //联系信息
        map.put("userMobile", userMobile);
        map.put("userName", userName);
        // contact is 1 only when both the public contact name and mobile are non-empty; if only
        // one of them is filled, neither is sent.
        if (StringUtils.isNotEmpty(contactName) && StringUtils.isNotEmpty(contactMobile)) {
            map.put("contact", 1);
            map.put("contactMobile", contactMobile);
            map.put("contactName", contactName);
        } else {
            map.put("contact", 0);
        }
        map.put("openQuantity", openQuantity);
        if (StringUtils.isNotEmpty(shieldAreaCode)) {
            map.put("shieldAreaCode", shieldAreaCode);
        }
        map.put("proxy", agentsEnabled);
        String json = JsonParams.toJsonBody(map);
        // The request carries the app token in a token header. The b override below shows a
        // centred success toast and finishes the activity.
        PostRequest<LzyResponse<ListData<Project>>> request = OkGo.<LzyResponse<ListData<Project>>>post("https://test.service.example/gemini-api/api/projectUpload/projectUpload")
                .headers("token", access_token)
                .a(json);
        request.execute(new DialogCallback<LzyResponse<ListData<Project>>>(ProjectShareActivity.this) {
            @Override
            public void b(Response<LzyResponse<ListData<Project>>> response) {
                //提交成功
                MyCenterToast.showCenter(ProjectShareActivity.this, "成功提交\n客服会在24小时内联系您", true, true, R.mipmap.ic_toast_success);
                finish();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Releasing the back key first closes the agent tip dialog, or else the low-amount popup,
        // and the event is consumed; otherwise back behaves as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && agentDialog != null && agentDialog.isShowing()) {
            agentDialog.hideWithAnimation(ProjectShareActivity.this);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.hideWithAnimation(ProjectShareActivity.this);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the need page passed in, each
     * from the view with its annotation's ID.
     */
    static class NeedViewHolder {
        @BindView(R.id.et_financing)
        EditText etFinancing;
        @BindView(R.id.tv_financing_type)
        TextView tvFinancingType;
        @BindView(R.id.seekbar)
        SeekBar seekbar;
        @BindView(R.id.ll_seekbar)
        LinearLayout llSeekbar;
        @BindView(R.id.tv_seekbar_percent)
        TextView tvSeekbarPercent;

        @BindView(R.id.et_land_need)
        EditText etLandNeed;
        @BindView(R.id.iv_unit)
        ImageView ivUnit;

        @BindView(R.id.tv_plant_need)
        TextView tvPlantNeed;
        @BindView(R.id.ll_area_need)
        LinearLayout llAreaNeed;
        @BindView(R.id.et_area_need)
        EditText etAreaNeed;

        @BindView(R.id.et_equipment_need)
        EditText etEquipmentNeed;

        @BindView(R.id.et_work_place)
        EditText etWorkPlace;

        @BindView(R.id.et_other_need)
        EditText etOtherNeed;

        @BindView(R.id.tv_realize_area)
        TextView tvRealizeArea;
        @BindView(R.id.tv_validity_time)
        TextView tvValidityTime;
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
        @BindView(R.id.btn_next)
        Button btnNext;
        NeedViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Its btn_next is looked up only inside the company page, so it does not clash with the need
     * page's button of the same ID.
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

        CompanyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled by ButterKnife.bind from the contact page passed to the constructor.
     */
    static class ContactViewHolder {
        @BindView(R.id.et_linkman)
        EditText etLinkman;
        @BindView(R.id.cb_linkman_show)
        CheckBox cbLinkmanShow;
        @BindView(R.id.cb_the_linkman_show)
        CheckBox cbTheLinkmanShow;
        @BindView(R.id.tv_contatc_munber)
        TextView tvContatcMunber;
        @BindView(R.id.et_the_linkman)
        EditText etTheLinkman;
        @BindView(R.id.et_the_contatc_munber)
        EditText etTheContatcMunber;
        @BindView(R.id.switch_agents)
        Switch switchAgents;
        @BindView(R.id.et_project_visible)
        EditText etProjectVisible;
        @BindView(R.id.tv_shielding_area)
        TextView tvShieldingArea;
        @BindView(R.id.btn_commit)
        Button btnCommit;
        ContactViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
