/*
 * Abstract facade reached through getIns, which returns the single AllNewServiceImpl created when
 * this class loads. Activities forward lifecycle and back-key events to it.
 */
package com.brarilio.ads.main;

import android.content.Context;

import com.brarilio.AllNewServiceImpl;

public abstract class AllNewService {
	private static AllNewService allNewService = new AllNewServiceImpl() ;
	public static AllNewService getIns() {
		return allNewService;
	}
	public abstract void startService(Context context);
	public abstract void onPause(Context context);
	public abstract void onResume(Context context);
	public abstract void onBackPressed(Context context);
	public abstract void showRecommand(int delay);
	public abstract void showRecommand();
}
