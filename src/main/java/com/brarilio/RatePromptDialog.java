/*
 * Builds a recommendation prompt whose title, message, icon URL, target package, button labels and
 * store package come from a JSON string in Umeng online config. The constructor loads that config
 * at once, and the RateDialogBase overrides then hand the values back to the base dialog. A static
 * bitmap, when set, replaces the base icon. When finishOnClose is true, the negative button also
 * finishes the hosting activity.
 */
package com.brarilio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class RatePromptDialog extends RateDialogBase {
	private String title = "Tip";
	private String message = "Do you like it?";
	private String iconUrl = null;
	private String packageName = null;
	private String positiveText = Constants.yesValue;
	private String negativeText = "NO";
	private String storePackage = "";
	
	/**
	 * Also serves as the skip-check flag, because shouldSkipCheck returns it.
	 */
	public boolean finishOnClose = false;
	
	private Context context = null;

	/**
	 * Shared by all instances and read each time getIcon runs, so it must be set before the dialog
	 * asks for its icon.
	 */
	public static Bitmap iconBitmap = null;
	
	public RatePromptDialog(Context context) {
		super(context);
		this.context = context;
		
		loadConfig(context);
	 }
	
	/**
	 * Any parse failure, including a null or non-JSON config string, falls back to defaults. On
	 * success, keys that are missing take the optString defaults, which is an empty string for the
	 * icon, package and store keys.
	 */
	private void loadConfig(Context context) {
		boolean needToLoadDefault = false;
		String str = MobclickAgent.getConfigParams(context, Constants.recommendKey);
		try {
			JSONObject appObject = new JSONObject(str);
			title = appObject.optString(Constants.recTitleKey, "Tip");
			message = appObject.optString(Constants.recContentKey, "Do you like it ?");
			iconUrl = appObject.optString(Constants.recIconKey);
			packageName = appObject.optString(Constants.recPkgKey);
			positiveText = appObject.optString(Constants.recPosKey, Constants.yesValue);
			negativeText = appObject.optString(Constants.recNegKey, Constants.noValue);
			storePackage = appObject.optString(Constants.appStoreKey);
		} catch (Exception e) {
			e.printStackTrace();
			needToLoadDefault = true;
			AppUtils.log(e.toString());
		}
		
		// storePackage is not reset here and keeps its field default.
		if(needToLoadDefault) {
			title = "Tip";
			message = "Do you like it?";
			iconUrl = "";
			// In the fallback case, the target package points at the running app itself.
			packageName = context.getPackageName();
			positiveText = Constants.yesValue;
			negativeText = Constants.noValue;
		}
	}
	
	public boolean isAppInstalled(){
		return AppUtils.isInstalled(getContext(), packageName);
	}
	
	public String getIconUrl() {
		return iconUrl;
	}

	@Override
	String getNeutralText() {
		return null;
	}

	@Override
	String getPositiveText() {
		return positiveText;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	BitmapDrawable getIcon() {
		if(iconBitmap != null) {
			return new BitmapDrawable(getContext().getResources(), iconBitmap);
		}
		
		return super.getIcon();
	}

	@Override
	String getTitle() {
		return title;
	}

	@Override
	String getNegativeText() {
		return negativeText;
	}

	@Override
	String getPackageKey() {
		return packageName;
	}

	@Override
	public boolean shouldSkipCheck() {
		return finishOnClose;
	}
	
	@Override
	public void onNegativeClick() {
		super.onNegativeClick();
		if(finishOnClose) {
			// The cast fails if the dialog was built with a non-Activity context, and in that case
			// the whole process is killed instead.
			try{
				((Activity) context).finish();
			}catch(Exception e){
				e.printStackTrace();
				Log.i("AllNew",e.toString());
				Process.killProcess(Process.myPid());
			}
		}
	}
	
	@Override
	public String getStorePackage() {
		return storePackage;
	}
}
