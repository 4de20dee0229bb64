/*
 * A rate prompt without the MORE button, keyed on the host package name, so a single RATE tap
 * stops it from showing again.
 */
package com.brarilio;

import android.content.Context;

public class SimpleRateDialog extends RateDialogBase{

	@Override
	String getNeutralText() {
		return null;
	}

	public SimpleRateDialog(Context context) {
		super(context);
	}

	@Override
	String getPackageKey() {
		return appContext.getPackageName();
	}	
}
