/*
 * Supplies rows for an Android list view, one per ImageItem in the given list, each row being a
 * horizontal LinearLayout holding one square ImageView. The constructor converts fixed dp sizes to
 * pixels once. getView then builds every row from scratch and asks the shared Universal Image
 * Loader instance to fill the image asynchronously from the item's URL.
 */
package com.brarilio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

	/**
	 * These starting values are replaced in the constructor by 55 dp and 10 dp converted to pixels
	 * for the current display.
	 */
	private int imageSize = 40;
	private int imageMargin = 5;
	
	public static class ImageItem {
		public String title;
		public String link;
		public String imageUrl;
	}
	private Context context;
	private List<ImageItem> items;
	
	/**
	 * The list is held by reference, so later changes to it appear on the next getCount or getView
	 * call; it must not be null.
	 */
	public ImageListAdapter(Context context, List<ImageItem> items) {
		this.items = items;
		this.context = context;
		
		imageSize = AppUtils.dpToPx(context, 55.0F);
		imageMargin = AppUtils.dpToPx(context, 10.0F);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call builds a fresh row instead of recycling one.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView iv = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
		params.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);
		layout.addView(iv, params);

		ImageItem item = items.get(position);
		ImageLoader loader = ImageLoader.getInstance();
		// Loading is skipped when the URL is null or empty or the loader has not been initialised,
		// which leaves the ImageView blank instead of failing.
		if(!TextUtils.isEmpty(item.imageUrl) && loader.isInited()) {
			loader.displayImage(item.imageUrl, iv, AppUtils.getImageOptions(), null);
		}
		
		return layout;
	}

}
