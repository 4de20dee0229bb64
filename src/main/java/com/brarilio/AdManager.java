/*
 * A singleton that turns the u_ad online-config JSON into switches and slot ids, then creates
 * mediation interstitial and banner ads on demand. loadAds parses the JSON once and reports the
 * result to the AdCallback. The show methods read the parsed values, so they only reflect the
 * config after loadAds has run. They also cast the stored context to Activity. The interstitial
 * and request built for the boot ad are kept and reused by the end interstitial.
 */
package com.brarilio;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ucweb.union.mediation.MediationAdRequest;
import com.ucweb.union.mediation.MediationAdView;
import com.ucweb.union.mediation.MediationInterstitial;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class AdManager {
	
	private static AdManager instance = new AdManager();
	
	/**
	 * Field defaults are all false until loadAds runs; loadAds then falls back to true for both
	 * interstitials when the config omits them.
	 */
	public static class ControlConfig{
		public boolean bootInterEnabled = false;
		public boolean bannerEnabled = false;
		public boolean endInterEnabled = false;
		public int bannerPos;	
	}
	
	public static class AdIds{
		public String bannerId = "";
		public String bootInterId = "";
		public String endInterId = "";
	}
	
	public interface AdCallback{
		public void onLoadSuccess();
		public void onLoadFailed();
	}
	
	private ControlConfig controlConfig = new ControlConfig();
	private AdIds adIds = new AdIds();
	private AdCallback listener = null;
	
	private Context context = null;
	private boolean loaded = false;
	
	private AdManager(){		
	}
	
	public static AdManager getInstance(){
		return instance;
	}
	
	public void setContext(Context context){
		this.context = context;
	}
	
	public void setListener(AdCallback listener){
		this.listener = listener;
	}
	
	public void loadAds(){
		String adJson = MobclickAgent.getConfigParams(context, "u_ad");
		AppUtils.log("loadAds "+adJson);
		// After one successful parse, later calls only log and return without invoking any
		// callback.
		if(loaded == true){
			AppUtils.log("have loaded");
		}else{
			try{
				// A null or malformed string, or a missing control or ad_id object, throws here or
				// on the following line and lands in the catch. Any fields assigned before the
				// throw keep their new values.
				JSONObject config = new JSONObject(adJson);
				JSONObject control = config.optJSONObject("control");
				controlConfig.bootInterEnabled = control.optBoolean("bootinter", true);
				controlConfig.bannerEnabled = control.optBoolean(Constants.bannerKey, false);
				controlConfig.endInterEnabled = control.optBoolean(Constants.endInterKey, true);
				// The value is passed to RelativeLayout.addRule as a rule verb, so the config must
				// supply a RelativeLayout rule constant. It defaults to ALIGN_PARENT_BOTTOM.
				controlConfig.bannerPos = control.optInt(Constants.bannerPosKey, RelativeLayout.ALIGN_PARENT_BOTTOM);
				JSONObject ids = config.optJSONObject(Constants.adIdKey);
				adIds.bannerId = ids.optString(Constants.bannerJsonKey);
				adIds.bootInterId = ids.optString(Constants.bootInterKey);
				adIds.endInterId = ids.optString(Constants.endInterJsonKey);
			}catch(Exception e){
				e.printStackTrace();
				AppUtils.log("loadAds"+e.toString());
				// With a listener set, the failure is reported and loading stops with loaded still
				// false. Without a listener, execution falls through to the success path.
				if(listener != null){
					listener.onLoadFailed();
					return;
				}
			}
			onConfigApplied();
			onAdsLoaded();
			loaded = true;
			if(listener != null){
				listener.onLoadSuccess();
			}
		}
	}
	
	private void onConfigApplied(){
		// Copies the position into the static bannerAnchor, which buildBannerParams reads.
		bannerAnchor = controlConfig.bannerPos;
	}
	
	MediationInterstitial interstitial;
	MediationAdRequest adRequest;
	MediationAdView bannerView;
	
	public void showBootInterstitial(){
		
		
		AppUtils.log("showBootInterstital ");
		if(controlConfig.bootInterEnabled == false){
			AppUtils.log("NO showBootInterstital ");
			return;
		}
		
		
		if(TextUtils.isEmpty(adIds.bootInterId)){
			adIds.bootInterId = "YOUR_BOOT_INTER_SLOT_ID";
		}
		
		// Requires that setContext was given an Activity; any other context fails this cast.
		interstitial = new MediationInterstitial((Activity)context);
		try{
			
			
			AppUtils.log("bootinterid " + adIds.bootInterId);
			adRequest = MediationAdRequest.build(adIds.bootInterId);
			adRequest.setTestDeviceId("68BFA77F65AEC5B9971D5259610D3A0A");
			interstitial.loadAd(adRequest);
		}catch(Exception e){
			e.printStackTrace();
			AppUtils.log(e.toString());
		}
		
	}
	
	public void showBanner(){
		addBanner((Activity) context);
	}
	
	
	public void showEndInterstitial(){
		if(controlConfig.endInterEnabled == false){
			AppUtils.log("NO showEndInterstitial ");
			return;
		}
		
		try{
			AppUtils.log("newnewnewnen");
			// Reuses the boot interstitial object, so nothing loads unless showBootInterstitial
			// created it earlier. An empty end id reuses the boot request.
			if(interstitial != null && adRequest != null){
				interstitial.loadAd(TextUtils.isEmpty(adIds.endInterId) ? adRequest : MediationAdRequest.build(adIds.endInterId));
			}
		}catch(Exception e){
			e.printStackTrace();
			AppUtils.log(e.toString());
		}
	}
	
	private void onAdsLoaded(){
		
	}
	
	public static int bannerAnchor = RelativeLayout.ALIGN_PARENT_BOTTOM;
	
	private RelativeLayout.LayoutParams buildBannerParams(){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(bannerAnchor);
		return params;
	}
	
	private void addBanner(Activity activity){
		// An empty banner id returns before the enabled check, so nothing is logged about the
		// switch.
		if(TextUtils.isEmpty(adIds.bannerId)){
			return;
		}
		AppUtils.log("bannerid " + adIds.bannerId);
		if(controlConfig.bannerEnabled == false){
			AppUtils.log("banner is close");
		}else{
			ViewGroup container = attachBannerContainer(activity);
			try {
				MediationAdRequest bannerRequest = MediationAdRequest.build(adIds.bannerId);
				bannerRequest.setTestDeviceId("AAFD83988CDBD5D076C1D8E453D81FA9");
				bannerView = new MediationAdView(activity);
				bannerView.loadAd(bannerRequest);
			} catch (Exception e) {
				e.printStackTrace();
				AppUtils.log("addBanner " + e.toString());
			}

			// When the content view had no child, the container is null. The banner is then
			// created and loaded but never attached. Otherwise setContentView replaces the content
			// with the wrapper holding the old root plus the banner.
			if (container != null) {
				if (bannerView != null) {
					container.addView(bannerView, buildBannerParams());
				}
				activity.setContentView(container);
			}
			AppUtils.log("addbanner ");
		}
	}
	
	/**
	 * Detaches the first child of android.R.id.content and re-parents it into a new full-size
	 * RelativeLayout. The caller must install the returned container as the content view, or the
	 * original view stays detached. This assumes the content view is a FrameLayout.
	 */
	private ViewGroup attachBannerContainer(Activity activity){
		FrameLayout content = (FrameLayout)activity.findViewById(android.R.id.content);
		View v = content.getChildAt(0);
		RelativeLayout container = null;
		if(v == null){
			
		}else{
			content.removeViewAt(0);
			container = new RelativeLayout(activity);
			container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					  ViewGroup.LayoutParams.MATCH_PARENT));
			container.addView(v);
		}
		return container;
	}
}
