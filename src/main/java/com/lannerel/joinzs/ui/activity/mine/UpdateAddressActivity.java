/*
 * Lets the user pick a province, city and district and type a detail address, then sends both to
 * the server and caches them in the user preferences. initWidget posts message 1 to the handler,
 * which starts one background thread that parses the district_new.json asset into three parallel
 * lists and then posts message 2 to set areaLoaded. Until that happens, taps on the picker text
 * only hide the keyboard. A pick sets addressCode and addressChanged. The sure button then needs a
 * connection and non-blank detail text before submitAddress posts. When the callback's b runs,
 * saveAddressToPrefs writes the string that loadSavedAddress reads on the next open.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.model.ProvinceCityDistrict;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.utils.AssetUtils;
import com.lannerel.joinzs.utils.JsonUtils;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.OptionsPicker;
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

public class UpdateAddressActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_pick)
    TextView tvPick;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initWidget() {
        // Message 1 starts the parse thread only while loadThread is null, so a repeated message
        // never starts a second parse.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.set_address);
        loadSavedAddress();
    }

    /**
     * Restores the picked region and the detail text from the stored string. For "c#P-C-D No.5",
     * splitting on "#" gives "P-C-D No.5", and splitting on the first space only (limit 2) gives
     * "P-C-D" and "No.5", so spaces inside the detail survive. A value with no "#" or no space
     * throws at the split, and the catch leaves both views unchanged. Restoring does not set
     * addressCode or addressChanged, so saving still needs a fresh pick.
     */
    private void loadSavedAddress() {
        // init is called with the same preference name before every read and write in this class.
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        String userInfoAddress = SharePreferenceManager.getUserInfoAddress();
        if (StringUtils.isNotEmpty(userInfoAddress)) {
            try {
                String[] split = userInfoAddress.split("#");
                String address = split[1];
                String currentPick = address.split(" ", 2)[0];
                String detailAddress = address.split(" ", 2)[1];
                tvPick.setText(currentPick);
                if (StringUtils.isNotEmpty(detailAddress)) {
                    etAddress.setText(detailAddress);
                    etAddress.setSelection(detailAddress.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set on the handler's thread by message 2 once the parse has finished; onViewClicked opens
     * the picker only after this is true.
     */
    private boolean areaLoaded = false;
    /**
     * Top-level entries parsed from the asset. cityList.get(i) holds the children of
     * districts.get(i), and streetList.get(i).get(j) holds the children of cityList.get(i).get(j),
     * so all three lists must stay aligned index for index.
     */
    List<ProvinceCityDistrict> districts;
    List<List<ProvinceCityDistrict.ChildrenBeanX>> cityList = new ArrayList<>();//市列表
    List<List<List<ProvinceCityDistrict.ChildrenBeanX.ChildrenBean>>> streetList = new ArrayList<>();//区列表
    /**
     * Becomes non-null on the first message 1, which limits the parse to a single run.
     */
    private Thread loadThread;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (null == loadThread) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadAddressData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    areaLoaded = true;
                    break;
            }
        }
    };

    /*加载地址json数据*/
    private void loadAddressData() {
        String district = AssetUtils.readAssetText(this, "district_new.json");
        districts = JsonUtils.parseJsonList(district, ProvinceCityDistrict.class);
        for (ProvinceCityDistrict cityEntity : districts) {
            List<ProvinceCityDistrict.ChildrenBeanX> children = cityEntity.getChildren();
            List<List<ProvinceCityDistrict.ChildrenBeanX.ChildrenBean>> street = new ArrayList<>();
            for (ProvinceCityDistrict.ChildrenBeanX cb : children) {
                street.add(cb.getChildren());
            }
            streetList.add(street);
            cityList.add(children);
        }
        handler.sendEmptyMessage(2);
    }

    /**
     * Built lazily on the first tap after the load finishes, then reused for later taps.
     */
    private OptionsPicker pickerView;
    /**
     * Trimmed detail text read when sure is tapped; saveAddressToPrefs reuses it after the request
     * completes.
     */
    private String detailAddress;
    /**
     * Code of the last picked third-level entry; it stays null until the user makes a pick.
     */
    private String addressCode;

    @OnClick({R.id.tv_pick, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pick:
                KeyboardUtils.hideKeyboard(this);
                if (areaLoaded) {
                    if (pickerView == null) {
                        // The listener's three indexes go back into the same lists. For example,
                        // options 0, 1, 2 give districts[0], cityList[0][1] and
                        // streetList[0][1][2]; their names are shown joined with "-", and the last
                        // entry's code is kept.
                        pickerView = new OptionsPicker<>(this, 0, 0, 0, districts, cityList, streetList, new OptionsPicker.OnOptionsSelectedListener() {
                            @Override
                            public void onOptionsSelect2(int options1, int options2, int options3, View v) {
                                addressChanged = true;
                                String provinceName = districts.get(options1).getName();
                                String cityName = cityList.get(options1).get(options2).getName();
                                String districtName = streetList.get(options1).get(options2).get(options3).getName();
                                tvPick.setText(provinceName + "-" + cityName + "-" + districtName);
                                addressCode = streetList.get(options1).get(options2).get(options3).getCode();
                            }
                        });
                    }
                    pickerView.showPicker();
                }
                break;
            case R.id.btn_sure:
                // Checks run in this order: a pick made on this screen, network available, detail
                // not blank. Each failure shows a toast and sends nothing.
                if (addressChanged) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        detailAddress = etAddress.getText().toString().trim();
                        if (detailAddress.length() > 0) {
                            submitAddress(detailAddress);
                        } else {
                            ToastUtils.showToast(this, getString(R.string.hint_enter_detail_address));
                        }
                    } else {
                        ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                    }
                } else {
                    ToastUtils.showToast(this, "数据未改变");
                }
                break;
        }
    }

    /**
     * Only the picker listener sets this, and nothing resets it.
     */
    private boolean addressChanged = false;

    /*提交新地址*/
    private void submitAddress(String address) {
        String appToken = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", address);
        params.put("code", addressCode);
        String jsonParams = JsonParams.toJsonBody(params);
        String url = "https://test.backend.example/gemini-api/api/user/changeAddress";
        PostRequest<LzyResponse<NullModel>> postRequest = OkGo.<LzyResponse<NullModel>>post(url)
                .a("token", appToken);
        postRequest.a(jsonParams)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response) {
                        saveAddressToPrefs();
                        ToastUtils.showToast(UpdateAddressActivity.this, "保存成功");
                        finish();
                    }
                });
    }

    /**
     * Takes the region from tvPick's current text rather than from the lists, so the cached text
     * matches what the user saw.
     */
    private void saveAddressToPrefs() {
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        String pick = tvPick.getText().toString().trim();
        // Produces "code#pick detail", for example "c#P-C-D No.5". loadSavedAddress splits this
        // back on "#" and on the first space.
        String allAddress = String.format("%s#%s %s", addressCode, pick, detailAddress);
        SharePreferenceManager.setUserInfoAddress(allAddress);
    }
}
