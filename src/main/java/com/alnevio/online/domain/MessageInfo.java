package com.alnevio.online.domain;

/**
 * A message; subclasses read these fields from their own payloads.
 */
public abstract class MessageInfo extends Domain {
	private static final long serialVersionUID = 1L;

	protected String msgId;
	protected String content;
	protected String imageUrl;
	protected long pushTime;
}
