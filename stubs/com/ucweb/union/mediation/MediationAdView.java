/*
 * Stand-in for the UC union mediation ad SDK (see MediationSdk): a banner that logs the slot it is
 * asked to load and shows a plain bar, 50dp high, with the word "Ad".
 */
package com.ucweb.union.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class MediationAdView extends TextView {

	public MediationAdView(Activity activity){
		super(activity);
		setText("Ad");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x1a, 0x4f, 0x9c));
		setGravity(Gravity.CENTER);
		setHeight((int)(50 * activity.getResources().getDisplayMetrics().density + 0.5f));
	}

	public void loadAd(MediationAdRequest request){
		Log.i(MediationSdk.TAG, "banner loadAd " + request.slotId);
	}
}
