/*
 * Runs the ad start-up sequence as a small state machine fed by message ids. onStart moves it from
 * the start state to the boot-ad state. The online-config callback then triggers
 * AdManager.loadAds, whose success or failure callback decides whether the boot interstitial and
 * banner are shown. That decision makes a round trip through AdEventDispatcher as
 * EVENT_BOOT_INTER. Once in the showing state, the controller handles the recommendation and
 * more-apps dialogs. sendMessage handles each message at once on the calling thread; only the
 * config message is first posted to the main looper.
 */
package com.brarilio;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

public class AdFlowController implements AdManager.AdCallback,AdEventDispatcher.EventListener,UmengOnlineConfigureListener{
	
	/**
	 * Message ids come from this static counter as instance fields, in declaration order. The
	 * first controller gets msgStart 2 through msgNoNeedShowInter 10; a second instance would get
	 * 11 through 19. Ids are only compared within one instance.
	 */
	private static int idSeed = 1;
	private static int nextMessageId(){
		return ++idSeed;
	}

	/**
	 * These values serve as case labels in handleMessage, which the compiler accepts because they
	 * are final ints initialized with constants.
	 */
	private final int stateStart = 1;
	private final int stateBootAd = 2;
	private final int stateWaitInter = 3;
	private final int stateShowing = 4;
	private int state = stateStart;
	private void setState(int state){
		this.state = state;
	}
	
	private Context context = null;
	private Handler handler = new Handler(Looper.getMainLooper());
	
	private final int msgStart = nextMessageId();
	private final int msgConfigLoaded = nextMessageId();
	private final int msgLoadAppLists = nextMessageId();
	private final int msgLoadAdDone = nextMessageId();
	private final int msgLoadAdFailed = nextMessageId();
	private final int msgShowMore = nextMessageId();
	private final int msgRecommend = nextMessageId();
	private final int msgShowBootAds = nextMessageId();
	private final int msgNoNeedShowInter = nextMessageId();
	private boolean configReceived = false;
	
	public AdFlowController(Context context){
		this.context = context;
		AdManager.getInstance().setContext(context);
		AdManager.getInstance().setListener(this);
		MobclickAgent.setOnlineConfigureListener(this);
		MobclickAgent.updateOnlineConfig(context);
		AdEventDispatcher.getInstance().registerListener(this, AdEventDispatcher.EVENT_BOOT_INTER);
		AdEventDispatcher.getInstance().registerListener(this, AdEventDispatcher.EVENT_END_INTER);
		
		AppUtils.initImageLoader(context);
	}
	
	/**
	 * A message that does not match the current state is dropped without effect. For example, a
	 * config message that arrives before onStart finds the start state and is ignored.
	 */
	private void handleMessage(int what,Object data){
		switch(state){
		case stateStart:
			if(what == msgStart){
				// The follow-up message is handled recursively while the state is still start, so
				// onStart leaves the controller in the boot-ad state.
				sendMessage(msgLoadAppLists);
			}else if(what == msgLoadAppLists){
				setState(stateBootAd);
			}
			break;
		case stateBootAd:
			if(what == msgConfigLoaded){
				// The state must change before loadAds, because loadAds calls onLoadSuccess or
				// onLoadFailed synchronously, and that callback re-enters here expecting the wait
				// state.
				setState(stateWaitInter);
				AdManager.getInstance().loadAds();
				startPostBootTasks();
			}
			break;
		case stateWaitInter:
			//部分情况不需要显示插屏
			if(what == msgLoadAdDone){
				
				// This event comes back through onEvent as msgShowBootAds, which still finds the
				// wait state and shows the boot ads.
				AdEventDispatcher.getInstance().notifyListeners(AdEventDispatcher.EVENT_BOOT_INTER);
				AppUtils.log("通知关闭boot CMD_LOAD_AD_DONE ");
			}else if(what == msgLoadAdFailed){
				
				AdEventDispatcher.getInstance().notifyListeners(AdEventDispatcher.EVENT_BOOT_INTER);
				AppUtils.log("通知关闭boot CMD_LOAD_AD_FAILED ");
			}else if(what == msgShowBootAds){
				setState(stateShowing);
				AdManager.getInstance().showBootInterstitial();
				AdManager.getInstance().showBanner();
			}else if(what == msgNoNeedShowInter){
				AdEventDispatcher.getInstance().notifyListeners(AdEventDispatcher.EVENT_BOOT_INTER);
				
				AppUtils.log("通知关闭boot CMD_NONEED_SHOW_INTER ");
				// The state moves to showing right away, so the echoed EVENT_BOOT_INTER arrives as
				// msgShowBootAds in the showing state and is ignored. No boot interstitial or
				// banner is shown.
				setState(stateShowing);
			}
			break;
		case stateShowing:
			if(what == msgShowMore){
				showMoreDialog();
			}else if(what == msgRecommend){
				// data is the Integer boxed by showRecommend.
				scheduleRecommend((Integer)data);
			}
			break;
		}
	}
	
	private void startPostBootTasks(){
		preloadPromptIcon();
		preloadAppLists();
	}
	
	private void preloadAppLists(){
		String appListStr = MobclickAgent.getConfigParams(context, Constants.appListKey);
		String appListStr2 = MobclickAgent.getConfigParams(context, Constants.appList2Key);
		AppUtils.preloadImages(context, appListStr);
		AppUtils.preloadImages(context, appListStr2);
	}
	
	/**
	 * On success, the loaded bitmap is stored in the static RatePromptDialog.iconBitmap. Failure
	 * or cancellation leaves that field unchanged.
	 */
	private void preloadPromptIcon(){
		RatePromptDialog dlg = new RatePromptDialog(context);
		ImageLoader.getInstance().loadImage(dlg.getIconUrl(), new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				RatePromptDialog.iconBitmap = loadedImage;
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				
			}
		});
	}
	
	public void showMoreDialog(){
		new AppRecommendDialog(context).show();
	}
	
	private void sendMessage(int message){
		handleMessage(message, null);
	}
	
	public void showRecommend(int delay){
		handleMessage(msgRecommend, delay);
	}
	
	private Runnable showRecommendTask = new Runnable() {
		
		@Override
		public void run() {
			// Without a recommendation config, or when isAppInstalled() holds, show the plain rate dialog
			String json = MobclickAgent.getConfigParams(context, Constants.recommendKey);
			if(TextUtils.isEmpty(json)){
				new SimpleRateDialog(context).show();
			}else{
				RatePromptDialog dlg = new RatePromptDialog(context);
				if(dlg.isAppInstalled()){
					new SimpleRateDialog(context).show();
				}else{
					dlg.show();
				}
			}
		}
	};
	
	/**
	 * A positive delay cancels any pending recommendation first, so only the latest request
	 * survives. For example, two calls with 3000 ms made one second apart show the dialog once,
	 * about four seconds after the first. A delay of zero or less shows the dialog immediately on
	 * the calling thread.
	 */
	private void scheduleRecommend(int delay){
		
		if(delay>0){
			handler.removeCallbacks(showRecommendTask);
			handler.postDelayed(showRecommendTask, delay);
		}else{
			showRecommendTask.run();
		}
	}

	@Override
	public void onLoadSuccess() {
		sendMessage(msgLoadAdDone);
	}

	@Override
	public void onLoadFailed() {
		AppUtils.log(" onNoShowBootInter state "+state);
		// A load failure maps to msgNoNeedShowInter rather than msgLoadAdFailed, which skips the
		// boot ads and goes straight to the showing state.
		sendMessage(msgNoNeedShowInter);
	}

	@Override
	public void onEvent(int eid, Object params) {
		if(eid == AdEventDispatcher.EVENT_BOOT_INTER){
			sendMessage(msgShowBootAds);
		}else if(eid == AdEventDispatcher.EVENT_END_INTER){
			// msgLoadAppLists only has an effect in the start state, so this event does nothing
			// once start-up has progressed.
			sendMessage(msgLoadAppLists);
		}
	}
	
	public void onStart(){
		sendMessage(msgStart);
	}
	@Override
	public void onDataReceived(JSONObject data) {
		AppUtils.log("onDataReceived "+data);
		configReceived = true;
		// Posting defers the state change to the main looper, so the handleMessage call and the ad
		// work it triggers run on the UI thread.
		handler.post(new Runnable() {		
			@Override
			public void run() {
				sendMessage(msgConfigLoaded);
			}
		});
	}
	
	public void onResume(){
		MobclickAgent.onResume(context);
	}
	
	public void onPause(){
		MobclickAgent.onPause(context);
	}
	
	/**
	 * Both the rate dialog and the end interstitial are attempted on each back press. The dialog
	 * is flagged to finish on close.
	 */
	public void onBackPressed(){
		RatePromptDialog dlg = new RatePromptDialog(context);
		dlg.finishOnClose = true;
		dlg.show();
		
		AdManager.getInstance().showEndInterstitial();
	}
}
