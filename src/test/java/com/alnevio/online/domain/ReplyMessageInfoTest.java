/*
 * Checks that parseJson maps the keys id, broadMsgid, content, icon and commentTime onto the
 * fields, and that parsing again over the same object resets a field to an empty string or 0 when
 * its key is null or absent.
 */
package com.alnevio.online.domain;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReplyMessageInfoTest {

	@Test
	public void parseJsonReadsPayloadKeysWithDefaults() throws Exception {
		ReplyMessageInfo info = new ReplyMessageInfo();
		info.parseJson(new JSONObject(
				"{\"id\":\"r1\",\"broadMsgid\":\"b9\",\"content\":\"hi\",\"icon\":\"http://x/i.png\",\"commentTime\":1700000000123}"));
		assertEquals("r1", info.msgId);
		assertEquals("b9", info.getBroadMsgId());
		assertEquals("hi", info.content);
		assertEquals("http://x/i.png", info.imageUrl);
		assertEquals(1700000000123L, info.pushTime);

		// Absent and null keys take the defaults.
		info.parseJson(new JSONObject("{\"id\":null,\"broadMsgId\":\"wrong case\"}"));
		assertEquals("", info.msgId);
		// Keys match case-sensitively, so broadMsgId does not fill broadMsgid.
		assertEquals("", info.getBroadMsgId());
		assertEquals("", info.content);
		assertEquals(0L, info.pushTime);
	}
}
