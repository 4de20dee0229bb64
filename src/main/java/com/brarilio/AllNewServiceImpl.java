/*
 * Entry point that forwards host lifecycle calls to a single AdFlowController. It starts the
 * mediation SDK with the application context, then builds the controller and starts its flow.
 * Every other callback does nothing until startService has run with a non-null context.
 */
package com.brarilio;

import android.content.Context;

import com.brarilio.ads.main.AllNewService;
import com.ucweb.union.mediation.MediationSdk;

public class AllNewServiceImpl extends AllNewService{
	private AdFlowController flowController = null;
	
	@Override
	public void startService(Context context) {
		if(context == null){
			AppUtils.log("context is null");
			return;
		}
		MediationSdk.start(context.getApplicationContext());
		flowController = new AdFlowController(context);
		flowController.onStart();
	}

	@Override
	public void onResume(Context context) {
		if(flowController != null){
			flowController.onResume();
		}
	}

	@Override
	public void onPause(Context context) {
		if(flowController != null){
			flowController.onPause();
		}
	}

	@Override
	public void onBackPressed(Context context) {
		if(flowController != null){
			flowController.onBackPressed();
		}
	}

	@Override
	public void showRecommand() {
		if(flowController != null){
			// A zero delay shows the recommendation at once on the calling thread. It has an
			// effect only after the controller has reached its showing state.
			flowController.showRecommend(0);
		}
	}
	
	@Override
	public void showRecommand(int delay){
		if(flowController != null){
			flowController.showRecommend(delay);
		}
	}
}
