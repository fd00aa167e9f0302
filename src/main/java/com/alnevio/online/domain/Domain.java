package com.alnevio.online.domain;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base of the SDK's models: each builds its JSON payload and reads itself from one.
 */
public abstract class Domain implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract JSONObject buildJson();

	public abstract void parseJson(JSONObject object) throws Exception;
}
