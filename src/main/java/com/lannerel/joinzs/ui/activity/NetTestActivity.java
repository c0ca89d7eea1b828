/*
 * Screen that sets a white status bar with dark icons and binds a list of strings into a
 * RecyclerView through a small adapter. BaseActivity calls initData after inflating the layout and
 * binding views, and that is when the list is wired up. The list handed to the adapter starts
 * empty, so no rows exist until entries are added to it.
 */
package com.lannerel.joinzs.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class NetTestActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_nettest;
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
    protected void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        List<String> list = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        TabAdapter tabAdapter = new TabAdapter();
        recyclerView.setAdapter(tabAdapter);
        tabAdapter.setNewData(list);
    }


    public class TabAdapter extends BaseQuickAdapter {
        public TabAdapter() {
            super(R.layout.item_aaatest);

        }

        protected void bindItem(BaseViewHolder helper, final String item) {
            helper.setText(R.id.tv_info, item);
        }

        /**
         * Items arrive untyped because the adapter extends the raw BaseQuickAdapter; the cast
         * throws if anything other than a String is put in the data list.
         */
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (String) item);
        }
    }


}
