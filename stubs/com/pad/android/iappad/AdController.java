// Stand-in for LeadBolt's ad controller: no ad is ever loaded, so none is ever shown or destroyed.
package com.pad.android.iappad;

import android.content.Context;

public class AdController {

	public AdController(Context pContext, String pSectionId) {
	}

	public void loadAd() {
	}

	public boolean getAdLoaded() {
		return false;
	}

	public void destroyAd() {
	}
}
