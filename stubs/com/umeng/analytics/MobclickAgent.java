/*
 * Stand-in for the Umeng analytics SDK with its online configuration. The online parameters,
 * which the real SDK fetches from the Umeng dashboard, come from a JSON object file (key to string
 * value) named by the system property umeng.online.config; without it, or when the file can't be
 * read, no parameters arrive, as when offline. Events and session calls are written to the log
 * (tag MobclickAgent) instead of being sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MobclickAgent {

	private static final String CONFIG_PROPERTY = "umeng.online.config";
	private static final String TAG = "MobclickAgent";

	private static final Map<String, String> params = new HashMap<String, String>();
	private static UmengOnlineConfigureListener listener = null;

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener l){
		listener = l;
	}

	public static void updateOnlineConfig(Context context){
		String path = System.getProperty(CONFIG_PROPERTY);
		if(path == null){
			Log.w(TAG, "no online config: " + CONFIG_PROPERTY + " is not set");
			return;
		}
		JSONObject data;
		try{
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		}catch(Exception e){
			Log.w(TAG, "no online config: " + e);
			return;
		}
		for(Iterator<String> keys = data.keys(); keys.hasNext();){
			String key = keys.next();
			params.put(key, data.optString(key));
		}
		Log.i(TAG, "online config received from " + path);
		if(listener != null){
			listener.onDataReceived(data);
		}
	}

	public static String getConfigParams(Context context, String key){
		String value = params.get(key);
		return value == null ? "" : value;
	}

	public static void onEvent(Context context, String eventId){
		Log.i(TAG, "onEvent " + eventId);
	}

	public static void onResume(Context context){
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context){
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}
}
