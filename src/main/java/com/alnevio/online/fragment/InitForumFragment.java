package com.alnevio.online.fragment;

import android.os.Bundle;
import android.view.View;

import com.alnevio.online.utils.StringPropertiesUtil;

/**
 * The forum screen: the title bar over an empty page, as there is no forum server here.
 */
public class InitForumFragment extends BaseViewFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitile(true);
	}

	@Override
	protected View createContentView() {
		setTitle(StringPropertiesUtil.getString("forum_title"));
		return null;
	}
}
