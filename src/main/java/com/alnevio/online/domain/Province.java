/*
 * Holds one province as an id and a name, and its constants name the backing table and its
 * columns. toString returns only the name, so any view that shows the object by its string form
 * shows the province name, which is null until setProvinceName runs.
 */
package com.alnevio.online.domain;

import org.json.JSONObject;

public class Province extends Domain {
	private static final long serialVersionUID = 1L;
	
	public static final String TABLE_NAME = "t_province";
	public static final String M_ID="t_id";
	public static final String M_PROVINCE_ID="t_province_id";
	public static final String M_PROVINCE_NAME="t_province_name";
	
	private String provinceId;
	private String provinceName;
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	 
	@Override
	public String toString() { 
		return provinceName;  
	}
	
	@Override
	public JSONObject buildJson() {
		return null;
	}
	@Override
	public void parseJson(JSONObject object) {
		
	}
	 
	
}
