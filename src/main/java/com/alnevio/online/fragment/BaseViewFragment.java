/*
 * Builds the whole view tree in code: a vertical root with an optional title bar, then a frame
 * that stacks the subclass's content view under an optional dimming progress overlay. Subclasses
 * supply content through createContentView. They must call showTitile and setHasProgress before
 * onCreateView runs, because both flags are read only there. setTitle, showProgress and
 * hideProgress do nothing if their views were not built. When a page name is set, onResume and
 * onPause report page start and end to StatisticsUtils.
 */
package com.alnevio.online.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnevio.activity.BaseActivity;
import com.alnevio.online.constant.PublicConstant;
import com.alnevio.online.utils.DisplayUtil;
import com.alnevio.online.utils.StatisticsUtils;
import com.alnevio.online.utils.StringUtil;

import org.cocos2dx.lib.R;

public abstract class BaseViewFragment extends BaseFragment {
	/**
	 * Read only inside onCreateView, so changing it after the view exists has no effect on the
	 * current layout.
	 */
	private boolean isShowTitle = false;
	protected final static int content_id = 0x8080;
	private LinearLayout layoutProgress;
	protected LinearLayout layoutCenter, layoutRight;
	protected LinearLayout layoutBack;
	protected ImageView imgBack, imgGameBack;
	protected ImageView imgRight;
	protected TextView txtRight;
	private TextView txtTitle;

	/** 标题栏 */
	private LinearLayout layoutTitle;

	/** 根View **/
	protected LinearLayout layoutRoot;
	private boolean isProgress = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private String mTitle = "";
	private String mPageName;

	public String getTitle() {
		return mTitle;
	}

	@Override
	public ViewGroup onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No layout XML is inflated; every view is built in code with mActivity as its context.
		layoutRoot = new LinearLayout(mActivity);
		layoutRoot.setBackgroundColor(PublicConstant.DEFAULT_BACKGROUD_COLOR);
		layoutRoot.setOrientation(LinearLayout.VERTICAL);
		layoutRoot
				.setLayoutParams(new ViewGroup.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		// Title bar layout: layoutCenter takes all spare width (weight 1) and holds the back
		// button together with the title text. layoutRight wraps its content at the end and holds
		// the game-back icon and the two hidden right-hand slots.
		if (isShowTitle) {
			layoutTitle = new LinearLayout(mActivity);
            layoutTitle.setBackgroundDrawable(imageCacheUtil.loadResDrawable(mActivity, "home_title_bg.png"));
			layoutRoot.addView(layoutTitle, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			layoutCenter = new LinearLayout(mActivity);
			layoutTitle.addView(layoutCenter, new LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1));

			layoutBack = new LinearLayout(mActivity);
			// layoutBack and imgGameBack share one listener, which tells them apart by object
			// identity.
			layoutBack.setOnClickListener(titleBtnClick);
			layoutBack.setBackgroundDrawable(imageCacheUtil
					.getStateListDrawable(mActivity, "",
							"home_title_btn_pressed.png"));
			// The keyed tag uses a resource id as its key, as View.setTag(int, Object) requires,
			// and stores a label string for this button.
			layoutBack.setTag(R.style.Theme_UPPay, "Back");
			layoutBack.setGravity(Gravity.CENTER_VERTICAL);
			layoutCenter.addView(layoutBack, ViewGroup.LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			ImageView imgBack = new ImageView(mActivity);
			imgBack.setImageDrawable(imageCacheUtil.loadResDrawable(mActivity,
					"home_title_back.png"));
			layoutBack.addView(imgBack);

			txtTitle = new TextView(mActivity);
			txtTitle.setId(android.R.id.text1);
			// Caps the title at about 10 ems on one line with a middle ellipsis, so a long title
			// keeps both its start and its end visible.
			txtTitle.setMaxEms(10);
			txtTitle.setTextColor(Color.WHITE);
			txtTitle.setEllipsize(TruncateAt.MIDDLE);
			txtTitle.setSingleLine();
			txtTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
			txtTitle.setGravity(Gravity.CENTER);
			txtTitle.setPadding(0, 0, DisplayUtil.dip2px(mActivity, 8), 0);
			layoutBack.addView(txtTitle);

			layoutRight = new LinearLayout(mActivity);
			layoutRight.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams rightParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			rightParams.rightMargin = DisplayUtil.dip2px(mActivity, 10);
			layoutTitle.addView(layoutRight, rightParams);
			rightParams.setMargins(0, 0, DisplayUtil.dip2px(mActivity, 3), 0);

			imgGameBack = new ImageView(mActivity);
			imgGameBack.setTag(R.style.Theme_UPPay, "Game Back");
			imgGameBack.setBackgroundDrawable(imageCacheUtil
					.getStateListDrawable(mActivity, "",
							"home_title_btn_pressed.png"));
			imgGameBack.setImageDrawable(imageCacheUtil.loadResDrawable(
					mActivity, "title_back_game.png"));
			imgGameBack.setOnClickListener(titleBtnClick);
			layoutRight.addView(imgGameBack, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

			imgRight = new ImageView(mActivity);
			// Starts hidden; the field is protected so a subclass can fill it and make it visible.
			imgRight.setVisibility(View.GONE);
			imgRight.setTag(R.style.Theme_UPPay, "right");
			imgRight.setBackgroundDrawable(imageCacheUtil.getStateListDrawable(
					mActivity, "", "home_title_btn_pressed.png"));
			layoutRight.addView(imgRight, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

			txtRight = new TextView(mActivity);
			txtRight.setVisibility(View.GONE);
			txtRight.setTextColor(Color.WHITE);
			txtRight.setGravity(Gravity.CENTER_VERTICAL);
			txtRight.setTag(R.style.Theme_UPPay, "rightTxt");
			txtRight.setBackgroundDrawable(imageCacheUtil.getStateListDrawable(
					mActivity, "", "home_title_btn_pressed.png"));
			txtRight.setPadding(DisplayUtil.dip2px(mActivity, 10),
					DisplayUtil.dip2px(mActivity, 5),
					DisplayUtil.dip2px(mActivity, 10),
					DisplayUtil.dip2px(mActivity, 5));
			layoutRight.addView(txtRight, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}

		// The FrameLayout stacks its children, so the progress overlay added after the content
		// draws on top of it.
		FrameLayout frameLayout = new FrameLayout(mActivity);
		layoutRoot.addView(frameLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		View contentView = createContentView();
		// A null content view leaves the frame empty without failing. Content without layout
		// params is stretched to fill the frame, and params set by the subclass are kept.
		if (contentView != null) {
			if (contentView.getLayoutParams() == null) {
				frameLayout.addView(contentView, LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
			} else {
				frameLayout.addView(contentView);
			}
		}

		// 进度条
		if (isProgress) {
			layoutProgress = new LinearLayout(mActivity);
			// Alpha 100 of 255 gives a semi-transparent black dim. Being clickable makes the
			// overlay consume taps, so the content underneath can't be used while it shows.
			layoutProgress.setBackgroundColor(Color.argb(100, 0, 0, 0));
			layoutProgress.setClickable(true);
			layoutProgress.setGravity(Gravity.CENTER);
			layoutProgress.setVisibility(View.GONE);
			ProgressBar progressView = new ProgressBar(mActivity);
			layoutProgress.addView(progressView);
			frameLayout.addView(layoutProgress, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}
		return layoutRoot;
	}

	public void setTitle(String title) {
		// Before onCreateView, or when the title bar was not built, the call is ignored and mTitle
		// is not stored, so getTitle keeps its old value.
		if (txtTitle != null) {
			mTitle = title;
			txtTitle.setVisibility(View.VISIBLE);
			txtTitle.setText(mTitle);
		}
	}

	/**
	 * ContenView
	 */
	protected abstract View createContentView();

	private OnClickListener titleBtnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Back finishes only the hosting activity, while game back calls
			// BaseActivity.exitAllAcitivty instead.
			if (v == layoutBack)
				mActivity.finish();
			else if (v == imgGameBack)
				BaseActivity.exitAllAcitivty();
		}
	};

	/**
	 * 是否显示title
	 * 
	 * @param isShowTitile
	 */
	public void showTitile(boolean isShowTitile) {
		this.isShowTitle = isShowTitile;
	}

	public void showProgress() {
		// layoutProgress is non-null only if setHasProgress(true) was called before onCreateView;
		// otherwise this call is ignored.
		if (layoutProgress != null) {
			post(new Runnable() {
				@Override
				public void run() {
					layoutProgress.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	public void hideProgress() {
		if (layoutProgress != null) {
			post(new Runnable() {
				@Override
				public void run() {
					layoutProgress.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Takes effect only when called before onCreateView, since the overlay is created only there.
	 */
	public void setHasProgress(boolean isProgress) {
		this.isProgress = isProgress;
	}
	
	/**
	 * A name that StringUtil.isBlank rejects turns off the page reporting in onResume and onPause.
	 */
	protected void setPageName(String name) {
		mPageName = name;
	}

	@Override
	public void onPause() {
		super.onPause();

		// This page end pairs with the page start in onResume, so each period the fragment is
		// resumed is reported once.
		if (!StringUtil.isBlank(mPageName)) {
			StatisticsUtils.onPageEnd(mPageName);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (!StringUtil.isBlank(mPageName)) {
			StatisticsUtils.onPageStart(mPageName);
		}
	}
}
