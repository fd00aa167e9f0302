/*
 * Models a reply message that extends MessageInfo with the id of the broadcast message it answers.
 * parseJson fills the inherited fields and that id from a JSON object. Each missing key falls back
 * to an empty string, or to 0 for the time.
 */
package com.alnevio.online.domain;

import com.alnevio.online.utils.JSONUtil;

import org.json.JSONObject;

public class ReplyMessageInfo extends MessageInfo {
	private static final long serialVersionUID = 1L;

	private String broadMsgId;
	
	public String getBroadMsgId() {
		return broadMsgId;
	}
	
	public void setBroadMsgId(String broadMsgId) {
		this.broadMsgId = broadMsgId;
	}

	@Override
	public JSONObject buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject object) throws Exception {
		this.msgId = JSONUtil.getString(object, "id", "");
		this.broadMsgId = JSONUtil.getString(object, "broadMsgid", "");
		this.content = JSONUtil.getString(object, "content", "");
		this.imageUrl = JSONUtil.getString(object, "icon", "");
		this.pushTime = JSONUtil.getLong(object, "commentTime", 0L);
	}
}
