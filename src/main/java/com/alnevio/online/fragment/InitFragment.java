package com.alnevio.online.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnevio.online.domain.UserGame;
import com.alnevio.online.global.Global;
import com.alnevio.online.utils.StringPropertiesUtil;

/**
 * The user's social screen: shows the user's id and game nick name. Started with the argument
 * "userId".
 */
public class InitFragment extends BaseViewFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitile(true);
	}

	@Override
	protected View createContentView() {
		setTitle(StringPropertiesUtil.getString("social_title"));
		loadUserInfo(getArguments().getInt("userId"));
		UserGame userInfo = Global.getInstance().getUserInfo();

		TextView txtUser = new TextView(mActivity);
		txtUser.setId(android.R.id.text2);
		txtUser.setTextColor(Color.BLACK);
		txtUser.setText(StringPropertiesUtil.getString("user_id") + ": " + userInfo.getUserId() + "\n"
				+ StringPropertiesUtil.getString("nick_name") + ": " + userInfo.getGameNickName());
		return txtUser;
	}

	/**
	 * Puts the user's info into Global. With no social server here, that is what the SDK holds
	 * for the user: its id and the game nick name.
	 */
	public static void loadUserInfo(int userId) {
		Global global = Global.getInstance();
		UserGame userInfo = new UserGame();
		userInfo.setUserId(userId);
		userInfo.setGameNickName(global.getGameNickName());
		global.setUserInfo(userInfo);
	}
}
