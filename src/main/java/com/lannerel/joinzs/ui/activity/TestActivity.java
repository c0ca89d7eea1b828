/*
 * Keeps a keyword history in shared preferences. loadHistory opens the preference file and reads
 * the stored list; save appends new input, show re-reads storage and prints it, and clear wipes
 * both storage and the in-memory list. The in-memory historyList and the stored list stay in step
 * because the whole list is written after every change.
 */
package com.lannerel.joinzs.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_show)
    TextView tvShow;

    private List<String> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);


        loadHistory();
    }


    private void loadHistory() {
        historyList = new ArrayList<>();
        // init is given the history file name before the read below, which replaces the empty list
        // created above with whatever the getter returns.
        SharePreferenceManager.init(TestActivity.this, "com.lannerel.joinzs.history");
        historyList = SharePreferenceManager.getSearchHistoryProject(String.class);

    }


    @OnClick({R.id.save, R.id.show, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                String input = etInput.getText().toString().trim();
                if (StringUtils.isNotEmpty(input)) {
                    // Duplicates are checked by exact match after trimming, so " abc " and "abc"
                    // count as the same entry.
                    if (!historyList.contains(input)) {
                        historyList.add(input);
                        // The whole list is written back each time, not just the new entry.
                        SharePreferenceManager.setSearchHistoryProject(historyList);
                        etInput.setText("");
                        ToastUtils.showToast(this, "存入成功");
                    } else {
                        ToastUtils.showToast(this, "存入失败，该内容已存在");
                    }
                } else {
                    ToastUtils.showToast(this, "请输入关键字");
                }


                break;
            case R.id.show:
                List<String> temp = SharePreferenceManager.getSearchHistoryProject(String.class);
                if (temp != null && temp.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    // Entries are joined with no separator, so ["ab", "cd"] shows as "abcd"; an
                    // empty or missing history leaves the text view as it was.
                    for (int i = 0; i < temp.size(); i++) {
                        builder.append(temp.get(i));
                    }
                    tvShow.setText(builder.toString());
                }

                break;
            case R.id.clear:
                // Stores null and then resets the in-memory list, so later saves start from an
                // empty history.
                SharePreferenceManager.setSearchHistoryProject(null);
                historyList = new ArrayList<>();
                ToastUtils.showToast(this, "已清空");
                break;
        }
    }
}
