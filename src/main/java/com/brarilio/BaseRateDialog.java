/*
 * A template for AlertDialogs whose content comes from abstract getters, which are read again each
 * time show runs. show builds the title, icon, body and buttons, then displays the dialog. One
 * click listener, registered by the subclass, serves all three buttons.
 */
package com.brarilio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

public abstract class BaseRateDialog extends AlertDialog {
	
	private static BitmapDrawable defaultIcon = null;
	private DialogInterface.OnClickListener clickListener = null;

	public BaseRateDialog(Context context){
		super(context);
	}
	
	public void setButtonListener(DialogInterface.OnClickListener listener){
		clickListener = listener;
	}
	
	protected void applyTitleAndIcon(){
		String title = getTitle();
		// A null or empty title is replaced by a single space rather than passed through.
		setTitle(TextUtils.isEmpty(title) ? " " : title);
		BitmapDrawable icon = getIcon();
		if(icon == null){
			icon = defaultIcon;
		}
		if(icon != null){
			setIcon(icon);
		}
	}
	
	@Override
	public void show(){
		applyTitleAndIcon();
		View view = getCustomView();
		// A custom view takes precedence, and the message is set only when there is none.
		if(view != null){
			setView(view);
		}else{
			setMessage(getMessage());
		}
		// Null or empty text omits the button. Each getter is called twice, so its result must
		// stay stable between the two calls.
		if(!TextUtils.isEmpty(getPositiveText())){
			setButton(BUTTON_POSITIVE, getPositiveText(), clickListener);
		}
		if(!TextUtils.isEmpty(getNeutralText())){
			setButton(BUTTON_NEUTRAL, getNeutralText(), clickListener);
		}
		if(!TextUtils.isEmpty(getNegativeText())){
			setButton(BUTTON_NEGATIVE, getNegativeText(), clickListener);
		}
		super.show();
	}
	
	abstract String getTitle();
	abstract BitmapDrawable getIcon();
	abstract String getMessage();
	abstract String getPositiveText();
	abstract String getNeutralText();
	abstract String getNegativeText();
	abstract View getCustomView();
}
