/*
 * Stand-in for the UC union mediation ad SDK (see MediationSdk): a request for one ad slot.
 */
package com.ucweb.union.mediation;

public class MediationAdRequest {

	final String slotId;

	private MediationAdRequest(String slotId){
		this.slotId = slotId;
	}

	public static MediationAdRequest build(String slotId){
		return new MediationAdRequest(slotId);
	}

	public void setTestDeviceId(String deviceId){
		// Test devices only matter to the real ad server.
	}
}
