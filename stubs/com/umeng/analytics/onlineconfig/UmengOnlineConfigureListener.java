/*
 * Stand-in for the Umeng analytics SDK's online configuration listener (see MobclickAgent in
 * this folder): called with the online parameters once they have been read.
 */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	public void onDataReceived(JSONObject data);
}
