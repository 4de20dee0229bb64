/*
 * Boolean flags kept in one private SharedPreferences file. The file is opened lazily through the
 * application context and cached for the life of the process. Writes use commit, so the value is
 * persisted before putBoolean returns.
 */
package com.brarilio;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	private static SharedPreferences prefs = null;
	
	private static SharedPreferences getPrefs(Context context){
		if(prefs == null){
			prefs = context.getApplicationContext().getSharedPreferences("allnewmodle", Context.MODE_PRIVATE);
		}
		return prefs;
	}
	
	public static Boolean getBoolean(Context context, String key, Boolean defaultValue){
		return getPrefs(context).getBoolean(key,defaultValue);
	}
	
	public static void putBoolean(Context context, String key, Boolean value){
		getPrefs(context).edit().putBoolean(key, value).commit();
	}
}
