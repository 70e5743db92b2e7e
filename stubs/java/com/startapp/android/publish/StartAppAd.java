// Stand-in for StartApp's SDK, an ad service that is not rebuilt here: it initialises nothing and
// shows no splash and no ad, so no display callback is ever made.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void showAd() {
	}

	public void showAd(AdDisplayListener listener) {
	}

	public void loadAd() {
	}

	public void onResume() {
	}
}
