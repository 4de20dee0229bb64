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
			PackageInfo pf = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA);
			if(pf != null){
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
			pkg = "market://details?id="+pkg;
			
		}
		
		String msg = pkg+"  "+targetPkg;
		log(msg);
		Uri uri = Uri.parse(pkg);
    	Intent it = new Intent(Intent.ACTION_VIEW);
    	it.setData(uri);
    	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	if(!TextUtils.isEmpty(targetPkg) && isInstalled(context, targetPkg)){
    		it.setPackage(targetPkg);
    	}
    	try{
    		context.startActivity(it);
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
		if(forceShow){
			show = true;
		}else{
			if(!TextUtils.isEmpty(url)){
				String pkg = url.replaceAll(".*id=", "");
				if(!isInstalled(context, pkg)){
					show = true;		
				}
			}
		}
		return show;
	}
	public static void preloadImages(Context context,String url){
		List<ImageListAdapter.ImageItem> appls = parseAppList(context, url);
		if(appls.size()>0 && ImageLoader.getInstance().isInited()){
			for(ImageListAdapter.ImageItem item:appls){
				ImageLoader.getInstance().loadImage(item.imageUrl, null);
				log("proloadimage"+"  - "+item.imageUrl);
			}
		}
	}
	
	public static List<ImageListAdapter.ImageItem> parseAppList(Context context, String url){
		List<ImageListAdapter.ImageItem> dp = new ArrayList<ImageListAdapter.ImageItem>();
		try{
			JSONArray jsonArray = new JSONArray(url);
			for(int i=0;i<jsonArray.length();i++){
				ImageListAdapter.ImageItem item = new ImageListAdapter.ImageItem();
				JSONObject jo2 = jsonArray.getJSONObject(i);
				item.link = jo2.optString(Constants.urlKey);
				item.imageUrl = jo2.optString(Constants.iconUrlKey);
				item.title = jo2.optString(Constants.titleKey);
				if(shouldShowApp(context, item.link)){
					dp.add(item);
				}else{
					log("installed = "+item.link);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return dp;
	}

}
