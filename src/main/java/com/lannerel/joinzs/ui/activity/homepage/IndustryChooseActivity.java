/*
 * Lets the user pick up to three industries from a list fetched from the server and returns them
 * to the caller. initWidget prepares the two lists. initData builds a RecyclerView of industry
 * types and a TagFlowLayout of chosen industries, then requests the types, which replace the
 * adapter data when they arrive. Picking an industry in the list adds it to selectedIndustries,
 * and tapping a tag removes it. Each change goes through refreshSelection, which redraws the tags,
 * the counter and the save button's state.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.Industry;
import com.lannerel.joinzs.model.IndustryType;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.IndustryAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业选择
 */
public class IndustryChooseActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Shared by the adapter listener, the tag adapter and the result intent; it holds at most
     * three entries, with no duplicates.
     */
    private List<Industry> selectedIndustries;          //选择的行业
    private List<IndustryType> industryTypes;   //行业类型列表
    private IndustryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry_choose;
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
        // Created only if not yet set, so an existing list survives a repeated call.
        if (selectedIndustries == null) {
            selectedIndustries = new ArrayList<>();
        }
        industryTypes = new ArrayList<>();
    }

    /**
     * 请求行业列表
     */
    private void requestIndustries() {
        OkGo.<LzyResponse<List<IndustryType>>>b("https://test.example/gemini-api/api/community/getIndustry")
                .a(new DialogCallback<LzyResponse<List<IndustryType>>>(this) {
                    @Override
                    public void b(Response<LzyResponse<List<IndustryType>>> response) {
                        // The response list replaces industryTypes, but the adapter gets it only
                        // when it is non-null and non-empty, so an empty reply leaves the current
                        // rows on screen.
                        industryTypes = JsonParams.getResult(response.a());
                        if (industryTypes != null && industryTypes.size() > 0) {
                            adapter.setNewData(industryTypes);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.choose_industry);
        tvDo.setText(R.string.save);
        // The save button starts enabled only if industryTypes already has entries; with the empty
        // list from initWidget it starts grey and unclickable until a selection exists.
        if (industryTypes.size() > 0) {
            tvDo.setClickable(true);
            tvDo.setTextColor(getResources().getColor(R.color.color_BLUE));
        } else {
            tvDo.setClickable(false);
            tvDo.setTextColor(getResources().getColor(R.color.color_text_gray));
        }

        //初始化数据
        //行业选择列表
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(llm);
        // The adapter starts with the current industryTypes list and is moved to the fetched list
        // by setNewData.
        adapter = new IndustryAdapter(this, R.layout.item_industry, industryTypes);
        recyclerview.setAdapter(adapter);

        adapter.setListener(new IndustryAdapter.OnIndustrySelectListener() {
            @Override
            public void onIndustrySelected(Industry industry) {
                // A pick already in the list is ignored, judged by contains, and a fourth pick is
                // ignored once three are chosen; only an accepted pick triggers a refresh.
                if (!selectedIndustries.contains(industry)
                        && selectedIndustries.size() < 3) {
                    selectedIndustries.add(industry);
                    refreshSelection();
                }
            }
        });

        //先去请求行业列表
        requestIndustries();

        final LayoutInflater mInflater = LayoutInflater.from(this);
        // The tag adapter is built over selectedIndustries itself, and refreshSelection runs after
        // every change so the tags follow the list.
        flowlayout.setAdapter(new TagAdapter<Industry>(selectedIndustries) {
            @Override
            public View getView(FlowLayout parent, int position, Industry industry) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_industry_selected, flowlayout, false);
                // For a name "IT" the text becomes "IT ×"; the span below covers indexes 0 to 2,
                // shrinking the name to 80% while the cross keeps full size.
                String text = industry.getName() + " ×";
                Spannable spannable = new SpannableString(text);
                spannable.setSpan(new RelativeSizeSpan(0.8f), 0, industry.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv.setText(spannable);
                return tv;
            }
        });
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position matches the list index because the tags are drawn from
                // selectedIndustries in order; the item at that index is removed and the views are
                // refreshed.
                Industry industry = selectedIndustries.get(position);
                selectedIndustries.remove(industry);
                refreshSelection();
                return true;
            }
        });
    }

    //刷新已选择的行业
    private void refreshSelection() {
        flowlayout.a(); //刷新布局
        int size = selectedIndustries.size();
        if (size > 0) {
            tvDo.setClickable(true);
            tvDo.setTextColor(getResources().getColor(R.color.color_BLUE));
            // With two picks the tip reads "2/3", and the colour span over indexes 0 to 1 turns
            // only the count blue; the count is at most 3, so it is always one digit.
            Spannable spannable = new SpannableString(size + "/3");
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_BLUE)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTips.setText(spannable);
            flowlayout.setVisibility(View.VISIBLE);
        } else {
            // With nothing chosen, saving is disabled, the hint text comes back and the tag area
            // is taken out of the layout.
            tvDo.setClickable(false);
            tvDo.setTextColor(getResources().getColor(R.color.color_text_gray));
            tvTips.setText(R.string.hint_choose_industry);
            flowlayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_do)
    public void onViewClicked() {
        //确定 可以返回该界面
        Intent intent = new Intent();
        //这里一定要注意的就是put的是parcelable
        intent.putParcelableArrayListExtra("result", (ArrayList<? extends Parcelable>) selectedIndustries);
        // The cast above holds because initWidget creates selectedIndustries as an ArrayList; the
        // list goes back under the "result" key with RESULT_OK, and the screen closes.
        setResult(RESULT_OK, intent);
        finish();
    }
}
