// Stand-in for StartApp's display callback, an ad service that is not rebuilt here.
package com.startapp.android.publish;

public interface AdDisplayListener {
	void adHidden(Ad ad);

	void adDisplayed(Ad ad);
}
