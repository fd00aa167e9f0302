/*
 * Marks a recommended game as a UserGame subtype that adds no fields of its own.
 */
package com.alnevio.online.domain;

import org.json.JSONObject;

/**
 * 推荐游戏
 *
 */
public class RecommendGame extends UserGame {
	private static final long serialVersionUID = 1L;

	@Override
	public JSONObject buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject object) {
	}
}
