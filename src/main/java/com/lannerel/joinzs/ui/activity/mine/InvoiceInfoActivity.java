/*
 * Collects invoice details for either a company or a personal invoice and posts them to the server
 * as a JSON body. The isCompanyInvoice flag steers everything. It decides which input rows are
 * visible, which option list and picker the type row uses, and which validation path the confirm
 * button runs. A picker callback stores the chosen type's code in invoiceType and its name in
 * tvPickType. submitInvoice later reads invoiceType, and the validation treats a non-empty
 * tvPickType as proof that a type was chosen. Switching between company and personal clears
 * tvPickType, so the user must pick a type again before submitting.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.FilterOptions;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.model.Parameter;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.OptionsPicker;
import com.lannerel.joinzs.utils.PhoneUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

/**
 * Description:发票详情
 */
public class InvoiceInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.ll_makeinvoice_type)
    LinearLayout llMakeinvoiceType;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_pick_type)
    TextView tvPickType;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;
    @BindView(R.id.tr_invoice_title)
    TableRow trInvoiceTitle;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.et_tax_registration_number)
    EditText etTaxRegistrationNumber;
    @BindView(R.id.tr_tax_registration_number)
    TableRow trTaxRegistrationNumber;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.et_deposit_bank)
    EditText etDepositBank;
    @BindView(R.id.tr_deposit_bank)
    TableRow trDepositBank;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.et_account_number)
    EditText etAccountNumber;
    @BindView(R.id.tr_account_number)
    TableRow trAccountNumber;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.tr_company_address)
    TableRow trCompanyAddress;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.et_fixedline_telephone)
    EditText etFixedlineTelephone;
    @BindView(R.id.tr_fixedline_telephone)
    TableRow trFixedlineTelephone;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Each picker is built on its first use and then reused. There is one picker per invoice kind,
     * so each keeps its own option list and listener.
     */
    private OptionsPicker companyTypePicker;
    private OptionsPicker personTypePicker;
    /**
     * This starts true, so the screen opens in company mode. A first tap on ll_company does
     * nothing, and a first tap on ll_person switches to personal mode.
     */
    private boolean isCompanyInvoice = true;
    private List<Parameter> companyInvoiceTypes;
    private List<Parameter> personInvoiceTypes;
    /**
     * This holds the code of the last picked type, and it stays 0 until a pick is made. Switching
     * kinds clears tvPickType but not this field. Because submit refuses an empty tvPickType, a
     * fresh pick always overwrites this value before any request is sent.
     */
    private int invoiceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_info;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor
                (R.color.color_WHITE).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Both option lists are loaded up front. Each picker reads element 0 of its list for a
     * constructor argument, so each list must be non-empty before its picker is first shown, or
     * get(0) will throw.
     */
    @Override
    protected void initWidget() {
        // invoice type options for company and personal invoices
        companyInvoiceTypes = FilterOptions.getParameters(1000);
        personInvoiceTypes = FilterOptions.getParameters(1001);
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.invoice_info);
    }

    /**
     * ll_company, ll_person, tv_pick_type and btn_sure all reach this one method through the
     * generated binding class, and it branches on the view id.
     */
    @OnClick({R.id.ll_company, R.id.ll_person, R.id.tv_pick_type, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_company:
                // This guard makes a tap on the kind that is already selected a no-op, so a chosen
                // type is not wiped by selecting the same kind again.
                if (!isCompanyInvoice) {
                    // The chosen name is cleared because the two kinds use different option lists.
                    // The empty text also makes the submit check ask for a new pick.
                    tvPickType.setText("");
                    setInvoiceFieldsVisible(true);
                    ivCompany.setImageDrawable(getResources().getDrawable(R.mipmap.ic_choose_s));
                    ivPerson.setImageDrawable(getResources().getDrawable(R.mipmap.ic_choose_n));
                    isCompanyInvoice = true;
                }
                break;
            case R.id.ll_person:
                if (isCompanyInvoice) {
                    tvPickType.setText("");
                    setInvoiceFieldsVisible(false);
                    ivCompany.setImageDrawable(getResources().getDrawable(R.mipmap.ic_choose_n));
                    ivPerson.setImageDrawable(getResources().getDrawable(R.mipmap.ic_choose_s));
                    isCompanyInvoice = false;
                }
                break;
            case R.id.tv_pick_type:
                if (isCompanyInvoice) {
                    // The listener uses option1 as an index into companyInvoiceTypes. For example,
                    // choosing the third entry gives option1 = 2, so the name and code come from
                    // companyInvoiceTypes.get(2). option2 and option3 are ignored.
                    if (companyTypePicker == null) {
                        // The first entry's name is passed as the second constructor argument,
                        // which needs companyInvoiceTypes to contain at least one element.
                        companyTypePicker = new OptionsPicker<Parameter>(this,
                                companyInvoiceTypes.get(0).getParameterName(),
                                companyInvoiceTypes, new OptionsPicker.OnOptionsSelectedListener() {
                            @Override
                            public void onOptionsSelect2(int option1, int option2, int option3, View v) {
                                String invoiceName = companyInvoiceTypes.get(option1).getParameterName();
                                invoiceType = companyInvoiceTypes.get(option1).getParameterCode();
                                tvPickType.setText(invoiceName);
                            }
                        });
                    }
                    companyTypePicker.showPicker();
                } else {
                    // This mirrors the company branch but indexes personInvoiceTypes, so a
                    // personal pick stores a code taken from the personal list.
                    if (personTypePicker == null) {
                        personTypePicker = new OptionsPicker<Parameter>(this,
                                personInvoiceTypes.get(0).getParameterName(),
                                personInvoiceTypes, new OptionsPicker.OnOptionsSelectedListener() {
                            @Override
                            public void onOptionsSelect2(int option1, int option2, int option3, View v) {
                                String invoiceName = personInvoiceTypes.get(option1).getParameterName();
                                invoiceType = personInvoiceTypes.get(option1).getParameterCode();
                                tvPickType.setText(invoiceName);
                            }
                        });
                    }
                    personTypePicker.showPicker();
                }
                break;
            case R.id.btn_sure:
                // The network check runs before any validation, so when offline the user sees only
                // the connectivity message and no field messages.
                if (NetworkUtils.isNetworkConnected(this)) {
                    if (isCompanyInvoice) {
                        // Every value is trimmed, so input made only of spaces counts as empty in
                        // the checks below.
                        String pickType = tvPickType.getText().toString().trim();
                        String invoiceTitle = etInvoiceTitle.getText().toString().trim();
                        String registrationNumber = etTaxRegistrationNumber.getText().toString().trim();
                        String depositBank = etDepositBank.getText().toString().trim();
                        String accountNumber = etAccountNumber.getText().toString().trim();
                        String companyAddress = etCompanyAddress.getText().toString().trim();
                        String phone = etFixedlineTelephone.getText().toString().trim();
                        // The checks run in a fixed order and stop at the first failure, so each
                        // tap shows at most one message and sends nothing until every check
                        // passes.
                        if (!StringUtils.isNotEmpty(pickType)) {
                            ToastUtils.showToast(this, "请选择发票类型");
                        } else if (!StringUtils.isNotEmpty(invoiceTitle)) {
                            ToastUtils.showToast(this, "请填写发票抬头");
                        } else if (!StringUtils.isNotEmpty(registrationNumber)) {
                            ToastUtils.showToast(this, "请填写税务登记号");
                        } else if (!StringUtils.isNotEmpty(depositBank)) {
                            ToastUtils.showToast(this, "请填写开户银行名称");
                        } else if (!StringUtils.isNotEmpty(accountNumber)) {
                            ToastUtils.showToast(this, "请填写开户账号");
                        } else if (accountNumber.length() < 16) {
                            ToastUtils.showToast(this, "请填写正确的开户账号");
                        } else if (!StringUtils.isNotEmpty(companyAddress)) {
                            ToastUtils.showToast(this, "请填写公司地址");
                        } else if (!StringUtils.isNotEmpty(phone)) {
                            ToastUtils.showToast(this, "请填写固定电话");
                        } else if (PhoneUtils.isInvalidTelephone(phone)) {
                            ToastUtils.showToast(this, "请填写正确的固定电话");
                        } else {
                            // The invoice title is passed in the companyName position, so it is
                            // sent to the server under the "companyName" key.
                            submitInvoice(isCompanyInvoice, invoiceTitle, registrationNumber, depositBank, accountNumber,
                                    companyAddress, phone);
                        }
                    } else {
                        // A personal invoice needs only a chosen type. The six company values are
                        // passed as empty strings, and submitInvoice's personal branch never reads
                        // them.
                        if (!StringUtils.isNotEmpty(tvPickType.getText().toString().trim())) {
                            ToastUtils.showToast(this, "请选择发票类型");
                        } else {
                            submitInvoice(isCompanyInvoice, "", "", "", "", "", "");
                        }
                    }
                } else {
                    ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                }
                break;
        }
    }

    /**
     * The six company input rows and their separators line1 to line6 are toggled together, while
     * the type row and its separator `line` stay visible. Only visibility changes, so text typed
     * into hidden fields is still there when the company rows are shown again.
     */
    private void setInvoiceFieldsVisible(boolean isVisible) {
        // GONE is used rather than INVISIBLE, so hidden rows take up no space in the layout.
        int visible = isVisible ? View.VISIBLE : View.GONE;
        trInvoiceTitle.setVisibility(visible);
        trTaxRegistrationNumber.setVisibility(visible);
        trDepositBank.setVisibility(visible);
        trAccountNumber.setVisibility(visible);
        trCompanyAddress.setVisibility(visible);
        trFixedlineTelephone.setVisibility(visible);

        line1.setVisibility(visible);
        line2.setVisibility(visible);
        line3.setVisibility(visible);
        line4.setVisibility(visible);
        line5.setVisibility(visible);
        line6.setVisibility(visible);
    }

    /**
     * 提交发票
     *
     * @param isCompanyInvoice 是否是企业发票
     */
    private void submitInvoice(boolean isCompanyInvoice, String companyName,
                               String registrationNumber, String depositBank,
                               String accountNumber, String companyAddress,
                               String phone) {
        String token = JsonParams.getAppToken(InvoiceInfoActivity.this);
        HashMap<String, Object> paramsMap = new HashMap<>();
        // A company request sends invoiceClass 0 plus the six company fields. A personal request
        // sends invoiceClass 1 with an empty companyName and no bank, address or phone keys.
        if (isCompanyInvoice) {
            paramsMap.put("invoiceClass", 0);
            paramsMap.put("companyName", companyName);
            paramsMap.put("taxpayerIdentifier", registrationNumber);
            paramsMap.put("bankName", depositBank);
            paramsMap.put("bankCard", accountNumber);
            paramsMap.put("address", companyAddress);
            paramsMap.put("mobile", phone);
        } else {
            paramsMap.put("invoiceClass", 1);
            paramsMap.put("companyName", "");
        }
        // invoiceType is added for both kinds and comes from the last picker selection, which the
        // validation above forces to match the current kind.
        paramsMap.put("invoiceType", invoiceType);
        String jsonParams = JsonParams.toJsonBody(paramsMap);
        // The token and the JSON body are passed through the builder's chained calls before
        // execute. The DialogCallback is constructed with this activity.
        OkGo.<LzyResponse<NullModel>>post("https://test.server.example/gemini-api/api/user/changeInvoice")
                .a("token", token)
                .a(jsonParams)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                    // This override is the only callback method overridden here. It shows a saved
                    // message and then finishes the activity, so the screen closes once this path
                    // runs.
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response) {
                        ToastUtils.showToast(InvoiceInfoActivity.this, "保存成功");
                        InvoiceInfoActivity.this.finish();
                    }
                });
    }
}
