/*
 * Gives every screen two ways out to the store. The options menu and ratingthisAPPwithID both end
 * in startActivity: one with MoreAppScreen, the other with an ACTION_VIEW intent on the store URL.
 */
package com.renrania.hideas.drawanimemanga.customcontrol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.renrania.hideas.drawanimemanga.MoreAppScreen;

/**
 * Base of every screen: opens store pages, and gives an options menu whose one item, "More apps",
 * starts MoreAppScreen.
 */
public class TemplateActivity extends Activity {
	/**
	 * Opens the store page of the app with this id.
	 */
	public void ratingthisAPPwithID(String appID) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appID)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("More apps");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The chosen item is not checked, so any item starts MoreAppScreen.
		startActivity(new Intent(this, MoreAppScreen.class));
		return true;
	}
}
