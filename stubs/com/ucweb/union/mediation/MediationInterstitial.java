/*
 * Stand-in for the UC union mediation ad SDK (see MediationSdk): an interstitial that logs the
 * slot it is asked to load and shows nothing.
 */
package com.ucweb.union.mediation;

import android.app.Activity;
import android.util.Log;

public class MediationInterstitial {

	public MediationInterstitial(Activity activity){
	}

	public void loadAd(MediationAdRequest request){
		Log.i(MediationSdk.TAG, "interstitial loadAd " + request.slotId);
	}
}
