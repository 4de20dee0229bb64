/*
 * Static helpers shared by the dialogs and the ad flow: logging under one tag, store launching,
 * installed-package checks, one-time image loader setup, and parsing of the app-list JSON into
 * ImageItems that skip apps already installed.
 */
package com.brarilio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUtils {
	
	public static boolean forceShow = false;

	public static void log(String message){
		Log.i("AllNew", message);
	}
	
	public static int dpToPx(Context context, float dp){
		final float scale = context.getResources()
				.getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds half up. For example, 3 dp at density 1.5 gives 4.5
		// + 0.5, which becomes 5 px.
		return (int) (dp * scale + 0.5f);
	}
	
	public static String stripDots(String pkg){
		return pkg.replace(".", "");
	}
	
	public static boolean isInstalled(Context context, String pkg){
		try{
			if(pkg.startsWith("market")){
				pkg = pkg.replaceAll(".*id=", "");
			}
			// getPackageInfo throws when the package is missing. The catch turns that, and any
			// other exception, into false.
			PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA);
			if(info != null){
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public static void openStore(Context context, String pkg){
		openMarket(context, pkg, null);
	}
	
	public static void openMarket(Context context, String pkg, String targetPkg){
		if(pkg.startsWith("market") == false){
			// A bare package name becomes a market details URL; strings already starting with
			// "market" pass through unchanged.
			pkg = "market://details?id="+pkg;
			
		}
		
		log(pkg+"  "+targetPkg);
		Uri uri = Uri.parse(pkg);
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(uri);
    	// NEW_TASK is required because callers such as RateDialogBase pass an application context,
    	// not an Activity.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	// The target package is applied only if it is installed; otherwise any handler for the URI
    	// may open it.
    	if(!TextUtils.isEmpty(targetPkg) && isInstalled(context, targetPkg)){
    		intent.setPackage(targetPkg);
    	}
    	try{
    		context.startActivity(intent);
    	}catch(Exception e){
    		e.printStackTrace();
    		log("open faild "+pkg+"  "+e.toString());
    	}
	}

	private static DisplayImageOptions imageOptions = null;
	public static DisplayImageOptions getImageOptions(){
		return imageOptions;
	}
	public static void initImageLoader(Context context){
		// imageOptions doubles as the done flag, and it is set only when this call initialized the
		// loader. If ImageLoader had already been initialized elsewhere, imageOptions stays null.
		if(imageOptions != null){
			return;
		}
		if(ImageLoader.getInstance().isInited() == false){
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.diskCacheFileCount(200)
			.build();
			
			ImageLoader.getInstance().init(config);
			
			imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory()
            .cacheOnDisc()
            .build();
		}
	}	
	public static boolean shouldShowApp(Context context, String url){
		boolean show = false;
		// forceShow lists every app, even installed ones or those with an empty link.
		if(forceShow){
			show = true;
		}else{
			// An empty link is never shown.
			if(!TextUtils.isEmpty(url)){
				String pkg = url.replaceAll(".*id=", "");
				if(!isInstalled(context, pkg)){
					show = true;		
				}
			}
		}
		return show;
	}
	public static void preloadImages(Context context,String json){
		List<ImageListAdapter.ImageItem> apps = parseAppList(context, json);
		if(apps.size()>0 && ImageLoader.getInstance().isInited()){
			for(ImageListAdapter.ImageItem item:apps){
				// A null listener means the result is discarded; the call only triggers loading
				// through the loader.
				ImageLoader.getInstance().loadImage(item.imageUrl, null);
				log("proloadimage"+"  - "+item.imageUrl);
			}
		}
	}
	
	public static List<ImageListAdapter.ImageItem> parseAppList(Context context, String json){
		List<ImageListAdapter.ImageItem> apps = new ArrayList<ImageListAdapter.ImageItem>();
		try{
			// The whole loop shares one try. Null or malformed input yields an empty list, and a
			// bad entry stops parsing while keeping the items added before it.
			JSONArray jsonArray = new JSONArray(json);
			for(int i=0;i<jsonArray.length();i++){
				ImageListAdapter.ImageItem item = new ImageListAdapter.ImageItem();
				JSONObject app = jsonArray.getJSONObject(i);
				item.link = app.optString(Constants.urlKey);
				item.imageUrl = app.optString(Constants.iconUrlKey);
				item.title = app.optString(Constants.titleKey);
				if(shouldShowApp(context, item.link)){
					apps.add(item);
				}else{
					log("installed = "+item.link);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return apps;
	}

}
