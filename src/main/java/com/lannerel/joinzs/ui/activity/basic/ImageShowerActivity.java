/*
 * Full-screen image viewer. It reads a string list and a start index from the intent extras, shows
 * one ImageShowerPager per entry in a swipeable pager, and keeps a row of dots in step with the
 * selected page. It finishes when the extras are missing or the list is empty, and when an
 * EventBus message of type 2 names it.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.ui.view.HackyViewPager;
import com.lannerel.joinzs.ui.view.ImageShowerPager;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageShowerActivity extends BaseActivity {

	@BindView(R.id.image_pager)
	HackyViewPager imagePager;
	@BindView(R.id.layout_points)
	LinearLayout layoutPoints;

	/**
	 * Start page from the intent, 0 when the extra is absent; it also picks the dot that starts
	 * focused.
	 */
	private int currentIndex;
	private ImageView[] pointViews;
	private ImageView pointView;
	private ArrayList<String> imageList;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_image_shower;
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();

		// With a navigation bar present, the bar is also made transparent; otherwise the same
		// settings apply without it.
		if (ImmersionBar.hasNavigationBar(ImageShowerActivity.this)) {
			ImmersionBar.with(this)
				.fullScreen(true)
				.transparentNavigationBar()
				.statusBarColor(R.color.colorTransparent)
				.statusBarDarkFont(true, 0.2f)
				.init();
		} else {
			ImmersionBar.with(this)
				.fullScreen(true)
				.statusBarColor(R.color.colorTransparent)
				.statusBarDarkFont(true, 0.2f)
				.init();
		}
	}

	@Override
	protected void initContent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			currentIndex = bundle.getInt("index");
			imageList = bundle.getStringArrayList("imgList");
			// Only a non-empty list reaches super.initContent. initWidget and the adapter use
			// imageList without null checks.
			if (imageList != null && imageList.size() > 0) {
				super.initContent();
			} else {
				ToastUtils.showToast(this, "数据异常");
				finish();
			}
		} else {
			ToastUtils.showToast(this, "数据异常");
			finish();
		}
	}

	@Override
	protected void initWidget() {
		// 动态添加对应数目的点
		pointViews = new ImageView[imageList.size()];
		for (int i = 0; i < imageList.size(); i++) {
			// 动态创建点View
			pointView = new ImageView(this);
			// Sizes are raw pixels: each dot is 20 by 20 with 5 px padding on left and right.
			pointView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));// 设置点的高宽
			pointView.setPadding(5, 0, 5, 0);
			// 将创建的点赋给View[]
			pointViews[i] = pointView;
			// 设置点的初始状态
			if (i == currentIndex) {
				pointViews[i].setImageDrawable(getResources().getDrawable(R.mipmap.image_shower_focused));
			} else {
				pointViews[i].setImageDrawable(getResources().getDrawable(R.mipmap.image_shower_unfocused));
			}
			// layoutPoints中添加控件
			layoutPoints.addView(pointViews[i]);
		}

		// A single image needs no indicator, so the dot row is hidden.
		if (imageList.size() == 1) {
			layoutPoints.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		imagePager.setAdapter(new ImagePagerAdapter());
		imagePager.setCurrentItem(currentIndex);
		imagePager.setPageMargin(20);
	}

	@Override
	protected void initListener() {
		imagePager.addOnPageChangeListener(new ImagePageChangeListener());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void finishActivity(EventBusMessage eventBusMessage) {
		if (eventBusMessage.getType() == 2 && "ImageShowerActivity".equals(eventBusMessage.getMsg())) {
			finish();
		}
	}

	class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageShowerPager imagePager = new ImageShowerPager(ImageShowerActivity.this);
			imagePager.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtils.showToast(ImageShowerActivity.this, "点击了我0：" + position);
				}
			});
			imagePager.setData(imageList.get(position));
			// A View holds one click listener, so this replaces the one set above; only this
			// position toast can fire from the page.
			imagePager.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtils.showToast(ImageShowerActivity.this, "点击了我1：" + position);
				}
			});
			container.addView(imagePager);
			// The container's listener is reset on each instantiation, so it carries the position
			// of the most recently created page.
			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtils.showToast(ImageShowerActivity.this, "点击了我2：" + position);
				}
			});
			return imagePager;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((ImageShowerPager) object);
		}
	}

	class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// All dots are reset and then the selected one is refocused, so one dot stays focused
			// after each change.
			for (int i = 0; i < pointViews.length; i++) {
				pointViews[i].setImageDrawable(getResources().getDrawable(R.mipmap.image_shower_unfocused));
				if (position == i) {
					pointViews[i].setImageDrawable(getResources().getDrawable(R.mipmap.image_shower_focused));
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}
}
