package com.dataeye;

import com.dataeye.cache.CacheCenter;
import com.dataeye.cache.DataStore;
import com.dataeye.model.SessionInfo;

/**
 * 监控类，累计某项操作的耗时与成功、失败次数
 */
public class DCMonitor {

	private DCMonitor() {
	}

	/**
	 * Adds one call to the monitor row of the current account: the cost to costTime and a
	 * success or a failure to the matching count.
	 */
	public static void addMonitor(String name, String desc, boolean success, long costMillis) {
		SessionInfo info = new SessionInfo();
		info.setName(name);
		info.setDesc(desc);
		info.setCostTime(costMillis);
		info.setSuccTimes(success ? 1 : 0);
		info.setFailTimes(success ? 0 : 1);
		DataStore.getInstance().upsertOssRecord(CacheCenter.getInstance().getAccountId(), info);
	}
}
