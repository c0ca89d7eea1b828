/*
 * Connects the views in CompanyActivity's layout to its annotated fields and routes clicks on
 * iv_more and the five ll_ rows to its onViewClicked method. The constructor looks up each id in
 * source and throws if a required view is missing or has the wrong type. unbind undoes every
 * assignment and detaches the listeners, and it can run only once per binding.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CompanyActivity_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; a second unbind sees null and throws.
     */
    private CompanyActivity target;

    /**
     * These views are kept only so that unbind can detach the click listeners set in the
     * constructor.
     */
    private View ivMoreView;
    private View llBusinessView;
    private View llBeginningView;
    private View llBestView;
    private View llProjectView;
    private View llAddressView;

    public CompanyActivity_ViewBinding(CompanyActivity target, View source)
    {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
        target.ivLogoBg = Utils.findRequiredViewAsType(source, R.id.iv_logo_bg, "field 'ivLogoBg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // Clickable views are fetched untyped first, so that the same reference can be cast into
        // the field and also given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run once more
        // after a click, so a rapid double tap cannot, for example, start two file requests.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_business, "field 'llBusiness' and method 'onViewClicked'");
        target.llBusiness = Utils.castView(view, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
        llBusinessView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_beginning, "field 'llBeginning' and method 'onViewClicked'");
        target.llBeginning = Utils.castView(view, R.id.ll_beginning, "field 'llBeginning'", LinearLayout.class);
        llBeginningView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_best, "field 'llBest' and method 'onViewClicked'");
        target.llBest = Utils.castView(view, R.id.ll_best, "field 'llBest'", LinearLayout.class);
        llBestView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_project, "field 'llProject' and method 'onViewClicked'");
        target.llProject = Utils.castView(view, R.id.ll_project, "field 'llProject'", LinearLayout.class);
        llProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind()
    {
        // Copies target locally and nulls the field first, so a repeated call fails fast.
        CompanyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.ivLogoBg = null;
        target.tvName = null;
        target.tvProperty = null;
        target.tvIndustry = null;
        target.tvScale = null;
        target.tvInfo = null;
        target.ivMore = null;
        target.llBusiness = null;
        target.llBeginning = null;
        target.llBest = null;
        target.tvProjectName = null;
        target.llProject = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.flowlayout = null;

        // Removing the listeners drops the anonymous classes' references to the activity passed to
        // the constructor.
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        llBusinessView.setOnClickListener(null);
        llBusinessView = null;
        llBeginningView.setOnClickListener(null);
        llBeginningView = null;
        llBestView.setOnClickListener(null);
        llBestView = null;
        llProjectView.setOnClickListener(null);
        llProjectView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
    }
}
