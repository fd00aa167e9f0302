package com.alnevio.online.domain;

import org.json.JSONObject;

/**
 * A user in a game: the user's id and the nick name the game gave it.
 */
public class UserGame extends Domain {
	private static final long serialVersionUID = 1L;

	private int userId;
	private String gameNickName;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getGameNickName() {
		return gameNickName;
	}

	public void setGameNickName(String gameNickName) {
		this.gameNickName = gameNickName;
	}

	@Override
	public JSONObject buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject object) {
	}
}
