/*
 * Binds the views of a project detail screen to fields of ProjectDetailActivity and sends taps on
 * twelve of them to its one onViewClicked method. The constructor looks up each id under the
 * source view, casts it and stores it in the activity field. For each clickable id it also keeps
 * the view in a private field and attaches a debouncing listener that passes the tapped view on.
 * unbind undoes this: it clears every activity field, detaches the listeners through the kept
 * views and drops its reference to the activity, so it can run only once per binding.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One instance serves one activity binding; the constructor does all the work, and unbind is the
 * only other entry point.
 */
public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ProjectDetailActivity target;

  /**
   * Views that carry click listeners. Each is the same object stored in the matching activity
   * field, and is kept here only so unbind can detach its listener after those fields are nulled.
   */
  private View moreView;
  private View businessPlanView;
  private View askLockView;
  private View attentionsView;
  private View companyDetailView;
  private View browseView;
  private View commentsView;
  private View collectionView;
  private View orderView;
  private View linkView;
  private View lockView;
  private View exchangeView;

  /**
   * source is the root that every id is searched under. Each id must be present and of the stated
   * type, or the lookup throws and binding stops partway, leaving the earlier fields already
   * assigned. The quoted strings only describe the field in that error.
   */
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View, then cast into the
    // typed activity field and kept for unbind.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivNeedtype = Utils.findRequiredViewAsType(source, R.id.iv_needtype, "field 'ivNeedtype'", ImageView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    // The element for this id must be a RoundedImageView or a subclass, or the typed lookup fails
    // when the screen is created.
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.iv_com_logo, "field 'ivComLogo'", RoundedImageView.class);
    target.ivGoverment = Utils.findRequiredViewAsType(source, R.id.iv_goverment, "field 'ivGoverment'", ImageView.class);
    target.ivFinancing = Utils.findRequiredViewAsType(source, R.id.iv_financing, "field 'ivFinancing'", ImageView.class);
    target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'tvComName'", TextView.class);
    target.tvComXingzhi = Utils.findRequiredViewAsType(source, R.id.tv_com_xingzhi, "field 'tvComXingzhi'", TextView.class);
    target.tvComTag = Utils.findRequiredViewAsType(source, R.id.tv_com_tag, "field 'tvComTag'", TextView.class);
    target.tvComRenshu = Utils.findRequiredViewAsType(source, R.id.tv_com_renshu, "field 'tvComRenshu'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvFinance = Utils.findRequiredViewAsType(source, R.id.tv_finance, "field 'tvFinance'", TextView.class);
    target.tvAllNeed = Utils.findRequiredViewAsType(source, R.id.tv_all_need, "field 'tvAllNeed'", TextView.class);
    // ivMore is both a field and a click source, so it is found untyped first. The listener goes
    // on the raw view; castView only narrows it for the field.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click is released
    // on the next main-thread frame, so a quick double tap reaches onViewClicked once. The same
    // handler gets all twelve clickable views and has to tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups like this one bind the field but get no click handling.
    target.llProPhoto = Utils.findRequiredViewAsType(source, R.id.ll_pro_photo, "field 'llProPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_business_plan, "field 'llBusinessPlan' and method 'onViewClicked'");
    target.llBusinessPlan = Utils.castView(view, R.id.ll_business_plan, "field 'llBusinessPlan'", LinearLayout.class);
    businessPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ask_lock, "field 'llAskLock' and method 'onViewClicked'");
    target.llAskLock = Utils.castView(view, R.id.ll_ask_lock, "field 'llAskLock'", LinearLayout.class);
    askLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvAttentions = Utils.findRequiredViewAsType(source, R.id.tv_attentions, "field 'tvAttentions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attentions, "field 'llAttentions' and method 'onViewClicked'");
    target.llAttentions = Utils.castView(view, R.id.ll_attentions, "field 'llAttentions'", LinearLayout.class);
    attentionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a FrameLayout despite its prefix. The element in the layout must be a FrameLayout
    // or a subclass, or the cast fails.
    target.rlCompanyDetail = Utils.findRequiredViewAsType(source, R.id.rl_company_detail, "field 'rlCompanyDetail'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_company_detail, "field 'llCompanyDetail' and method 'onViewClicked'");
    target.llCompanyDetail = Utils.castView(view, R.id.ll_company_detail, "field 'llCompanyDetail'", LinearLayout.class);
    companyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_browse, "field 'llBrowse' and method 'onViewClicked'");
    target.llBrowse = Utils.castView(view, R.id.ll_browse, "field 'llBrowse'", LinearLayout.class);
    browseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comments, "field 'llComments' and method 'onViewClicked'");
    target.llComments = Utils.castView(view, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A TextView can be a click source too; only the cast type differs from the LinearLayout rows
    // above.
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tvLock' and method 'onViewClicked'");
    target.tvLock = Utils.castView(view, R.id.tv_lock, "field 'tvLock'", TextView.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields are display-only, so their order relative to the clickable bindings has
    // no effect.
    target.tvLockStatus = Utils.findRequiredViewAsType(source, R.id.tv_lock_status, "field 'tvLockStatus'", TextView.class);
    target.recyclerviewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo, "field 'recyclerviewPhoto'", RecyclerView.class);
    target.ivBlurCompany = Utils.findRequiredViewAsType(source, R.id.iv_blur_company, "field 'ivBlurCompany'", ImageView.class);
    target.ivBlurInfo = Utils.findRequiredViewAsType(source, R.id.iv_blur_info, "field 'ivBlurInfo'", ImageView.class);
    target.ivBlurLock = Utils.findRequiredViewAsType(source, R.id.iv_blur_lock, "field 'ivBlurLock'", ImageView.class);
  }

  /**
   * Throws if bindings were already cleared, because the first call nulls this.target. The local
   * copy lets the fields be cleared after the field reference is released.
   */
  @Override
  public void unbind() {
    ProjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields lets the bound views be collected even if the activity instance
    // outlives them. Any later use of these fields fails with a NullPointerException instead of
    // reaching detached views.
    target.refreshLayout = null;
    target.toolbarTitle = null;
    target.recyclerview = null;
    target.tvProName = null;
    target.tvMoney = null;
    target.ivNeedtype = null;
    target.tvNeed = null;
    target.ivComLogo = null;
    target.ivGoverment = null;
    target.ivFinancing = null;
    target.tvComName = null;
    target.tvComXingzhi = null;
    target.tvComTag = null;
    target.tvComRenshu = null;
    target.tvIntro = null;
    target.tvFinance = null;
    target.tvAllNeed = null;
    target.ivMore = null;
    target.llProPhoto = null;
    target.llBusinessPlan = null;
    target.llAskLock = null;
    target.tvComments = null;
    target.tvAttentions = null;
    target.llAttentions = null;
    target.rlCompanyDetail = null;
    target.llCompanyDetail = null;
    target.tvBrowse = null;
    target.llBrowse = null;
    target.llComments = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.llCollection = null;
    target.llOrder = null;
    target.tvLink = null;
    target.tvLock = null;
    target.tvExchange = null;
    target.tvLockStatus = null;
    target.recyclerviewPhoto = null;
    target.ivBlurCompany = null;
    target.ivBlurInfo = null;
    target.ivBlurLock = null;

    // Listeners are removed through the kept views, because the activity fields that point at the
    // same views were cleared above. Removing them also drops each anonymous listener's reference
    // back to the activity.
    moreView.setOnClickListener(null);
    moreView = null;
    businessPlanView.setOnClickListener(null);
    businessPlanView = null;
    askLockView.setOnClickListener(null);
    askLockView = null;
    attentionsView.setOnClickListener(null);
    attentionsView = null;
    companyDetailView.setOnClickListener(null);
    companyDetailView = null;
    browseView.setOnClickListener(null);
    browseView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
