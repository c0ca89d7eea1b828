/*
 * Lists industry reports with a title and a release-date line, and opens a report when its row is
 * tapped. The viewer is chosen from the file URL: a non-empty URL ending in .pdf opens the PDF
 * screen and anything else opens the document screen. Both screens receive the URL, the report id
 * and the fixed type 12.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.IndustryPaper;
import com.lannerel.joinzs.ui.activity.mine.DocActivity;
import com.lannerel.joinzs.ui.activity.mine.PdfActivity;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndustryPaperAdapter extends BaseQuickAdapter<IndustryPaper,BaseViewHolder> {
    private Context context;
    public IndustryPaperAdapter(Context context, int layoutResId, List<IndustryPaper> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryPaper item) {
        bindPaper(helper,item);
    }

    protected void bindPaper(BaseViewHolder helper, final IndustryPaper paper){
        String title = paper.getReportName();
        String date = paper.getCreateTime();

        // The date string is shown as received after the release-date prefix, without any parsing.
        helper.setText(R.id.tv_title,title)
                .setText(R.id.tv_date,"发布日期："+date);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = paper.getUrl();  //地址
                long id = paper.getId();   //资料id
                Intent intent;
                // The check is case-sensitive, so a URL ending in .PDF, or a null or empty URL,
                // goes to the document screen.
                if(StringUtils.isNotEmpty(url) && url.endsWith(".pdf")){  //pdf界面
                    intent = new Intent(context,PdfActivity.class);
                }else {  //doc界面
                    intent = new Intent(context,DocActivity.class);

                }
                //资料类型
                intent.putExtra("type", 12);
                intent.putExtra("fileURI",url);
                intent.putExtra("paperId",id);
                context.startActivity(intent);
            }
        });

    }
}
