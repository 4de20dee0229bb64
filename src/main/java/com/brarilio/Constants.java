/*
 * Shared string tables: online-config keys and JSON field names read by the ad and recommendation
 * code, dialog texts and button labels, and analytics event names and suffixes. All fields except
 * preloaderFrames are non-final statics, so assigning one at runtime changes it for every later
 * reader.
 */
package com.brarilio;

public class Constants {

	public static final String[] preloaderFrames = {
		    "preloader_0001.png",
		    "preloader_0002.png",
		    "preloader_0003.png",
		    "preloader_0004.png",
		    "preloader_0005.png",
		    "preloader_0006.png",
		    "preloader_0007.png",
		    "preloader_0008.png",
		    "preloader_0009.png",
		    "preloader_0010.png",
		    "preloader_0011.png",
		    "preloader_0012.png"};
	
	public static String rateMessage = "If you like this App, please +1!";
	
	/**
	 * Keys inside the u_ad JSON. bannerKey, endInterKey and bannerPosKey are looked up in its
	 * control object; bannerJsonKey, bootInterKey and endInterJsonKey are looked up in its ad_id
	 * object.
	 */
	public static String bannerKey = "banner";
	public static String endInterKey = "endinter";
	public static String stickKey = "stick";
	public static String stickPosKey = "stick_pos";
	public static String timeoutKey1 = "timout1";
	public static String timeoutKey2 = "timeout2";

	public static String startAppKey = "startapp_p";
	public static String mobileCoreKey= "mobilecore_p";
	
	public static String adIdKey = "ad_id";
	public static String bannerJsonKey = "banner";
	public static String bootInterKey = "bootinter";
	public static String endInterJsonKey = "endinter";
	public static String timeoutJsonKey = "timeout";
	public static String bannerPosKey = "bannerpos";
	
	/**
	 * A non-empty value under this online-config key routes the recommendation to
	 * RatePromptDialog; an empty value routes it to SimpleRateDialog.
	 */
	public static String recommendKey = "u_recommand";
	public static String recTitleKey = "rectitile";
	public static String recContentKey= "reccontent";
	public static String recIconKey = "recicon";
	public static String recPkgKey = "recpkg";
	public static String recPosKey = "recpos";
	public static String recNegKey = "recneg";
	
	public static String recommendPlusKey = "recommand_plus";
	
	public static String appStoreKey = "appstore";
	
	/**
	 * RateDialogBase uses this as its negative button label.
	 */
	public static String noValue = "no";

	public static String yesValue = "YES";
	public static String rateBody = "If you like this App, please rate 5 stars!";
	public static String rateLabel = "RATE";
	public static String moreLabel = "MORE";
	public static String exitLabel = "exit";
	
	/**
	 * Field names read from each entry of the app-list arrays stored under applistKey and
	 * applist2Key.
	 */
	public static String urlKey = "url";
	public static String iconUrlKey = "iconUrl";
	public static String titleKey = "title";
	
	public static String appListKey = "applist";
	public static String appList2Key = "applist2";
	public static String moreKey = "more";
	
	/**
	 * This suffix is appended to the dot-stripped more link for the MORE button event.
	 */
	public static String moreYesSuffix = "_more_yes";
	public static String exitEvent  = "exit";
	public static String plusSuffix = "_plus";
}
