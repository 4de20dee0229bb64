/*
 * Base for rate prompts with RATE, MORE and a negative button over the rate message. Unless
 * shouldSkipCheck is overridden to return true, it shows at most once per instance and never once
 * the getPackageKey key is flagged as rated. RATE sets that flag, logs an event and opens the
 * store page for the key.
 */
package com.brarilio;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public abstract class RateDialogBase extends BaseRateDialog
implements DialogInterface.OnClickListener {
	
	protected boolean shownOnce = false;
	/**
	 * The application context is used for preferences, analytics and store launches; openMarket
	 * adds NEW_TASK for this case.
	 */
	protected Context appContext = null;
	
	public RateDialogBase(Context context){
		super(context);
		appContext = context.getApplicationContext();
		setButtonListener(this);
	}
	
	@Override
	String getTitle() {
		return null;
	}

	@Override
	BitmapDrawable getIcon() {
		return null;
	}

	@Override
	String getMessage() {
		return Constants.rateBody;
	}

	@Override
	String getPositiveText() {
		return Constants.rateLabel;
	}

	@Override
	String getNeutralText() {
		return Constants.moreLabel;
	}

	@Override
	String getNegativeText() {
		return Constants.noValue;
	}

	@Override
	View getCustomView() {
		return null;
	}
	
	public boolean shouldSkipCheck(){
		return false;
	}
	
	abstract String getPackageKey();
	
	@Override
	public void show(){
		
		if(!shouldSkipCheck()){
			if(shownOnce){
				return;
			}else{
				boolean rated = PrefsHelper.getBoolean(appContext,getPackageKey() , false);
				if(rated){
					return;
				}
				// Only the checked path makes the dialog non-cancelable, so back and outside taps
				// cannot dismiss it there.
				setCancelable(false);
			}
		}
		super.show();
		shownOnce = true;
	}
	
	public String getStorePackage(){
		return null;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == BUTTON_POSITIVE){
			PrefsHelper.putBoolean(appContext, getPackageKey(), true);
			// For example, the key com.example.app logs comexampleapp_yes.
			MobclickAgent.onEvent(appContext, AppUtils.stripDots(getPackageKey())+"_yes");
			AppUtils.openMarket(appContext, getPackageKey(), getStorePackage());
		}else{
			if(which == BUTTON_NEGATIVE){
				MobclickAgent.onEvent(appContext, AppUtils.stripDots(getPackageKey())+"_no");
				onNegativeClick();
			}
		}
	}
	
	public void onNegativeClick(){
		
	}
}
