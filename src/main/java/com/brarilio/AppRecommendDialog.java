/*
 * An exit dialog that lists recommended apps from the applist and applist2 online-config entries
 * in a four-column grid. When no listed app qualifies, it falls back to the rate message. Its
 * buttons rate this app, open the configured more link, or end the process, each logging an
 * analytics event.
 */
package com.brarilio;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AppRecommendDialog extends BaseRateDialog 
implements DialogInterface.OnClickListener{
	

	public AppRecommendDialog(Context context) {
		super(context);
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
		// The rated flag is stored under the host package name, the same key SimpleRateDialog
		// uses. Once the flag is set, the RATE button is left out.
		boolean rated = PrefsHelper.getBoolean(getContext(), getContext().getPackageName(), false);
		return rated?null:Constants.rateLabel;
	}

	@Override
	String getNeutralText() {
		String more = MobclickAgent.getConfigParams(getContext(), Constants.moreKey);
		AppUtils.log("more "+more);
		// Returning null makes BaseRateDialog omit the neutral button when no more link is
		// configured.
		return  TextUtils.isEmpty(more) ? null:Constants.moreLabel;
	}

	@Override
	String getNegativeText() {
		return Constants.exitLabel;
	}

	@Override
	View getCustomView() {
		return buildAppGrid();
	}
	
	private GridView buildAppGrid(){
		String appList = MobclickAgent.getConfigParams(getContext(), Constants.appListKey);
		AppUtils.log("app string "+appList);
		String appList2 = MobclickAgent.getConfigParams(getContext(), Constants.appList2Key);
		
		
		// parseAppList drops installed apps and returns an empty list on bad JSON. Entries from
		// applist come first, followed by those from applist2.
		List<ImageListAdapter.ImageItem> apps = AppUtils.parseAppList(getContext(), appList);
		apps.addAll(AppUtils.parseAppList(getContext(), appList2));
		if(apps.size() == 0){
			return null;
		}else{
			GridView grid = new GridView(getContext());
			grid.setNumColumns(4);
			grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			grid.setAdapter(new ImageListAdapter(getContext(), apps));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ImageListAdapter.ImageItem item = apps.get(position);
					AppUtils.openStore(getContext(), item.link);
					String key = item.link.replaceAll(".*id=", "").replace(".", "");
					AppUtils.log("key "+key);
					MobclickAgent.onEvent(getContext(), key);
				}
			});
			return grid;
		}	
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == BUTTON_POSITIVE){
			PrefsHelper.putBoolean(getContext(), getContext().getPackageName(), true);
			MobclickAgent.onEvent(getContext(), AppUtils.stripDots(getContext().getPackageName())+"_yes");
			AppUtils.openStore(getContext(), getContext().getPackageName());
		}else{
			if(which == BUTTON_NEUTRAL){
				String more = MobclickAgent.getConfigParams(getContext(), Constants.moreKey);
				// The event name is the more link with its dots removed plus "_more_yes".
				MobclickAgent.onEvent(getContext(), AppUtils.stripDots(more)+ Constants.moreYesSuffix);
				AppUtils.openStore(getContext(), more);
			}else if(which == BUTTON_NEGATIVE){
				MobclickAgent.onEvent(getContext(), Constants.exitEvent);
				// The exit event is logged first, then the whole process is killed rather than the
				// activity finished.
				Process.killProcess(Process.myPid());
			}
		}
	}
}
