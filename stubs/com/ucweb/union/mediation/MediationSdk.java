/*
 * Stand-in for the UC union mediation ad SDK, which can't be had here: it serves no ads, and
 * each call only writes to the log (tag Mediation) what it was asked for.
 */
package com.ucweb.union.mediation;

import android.content.Context;
import android.util.Log;

public class MediationSdk {

	static final String TAG = "Mediation";

	public static void start(Context context){
		Log.i(TAG, "start " + context.getPackageName());
	}
}
