/*
 * Starts the files server on stubs/files first, because the house-ad tasks fetch from it. It then
 * launches the app and waits up to ten seconds for the ad dialog. After that it prints the page
 * label, the four page buttons, each lesson row's title, subtitle and rating, and the ad's app
 * name and icon. The server is stopped in finally, so port 443 is free again even when a step
 * fails.
 */
package com.renrania.hideas.drawanimemanga;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.sun.net.httpserver.HttpsServer;

import example.files.FilesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

/**
 * The README's start command: runs the app in Robolectric, its host here, from the manifest's
 * launcher entry, with the files-server stand-in serving stubs/files, and prints what the screen
 * shows. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		HttpsServer server = FilesServer.start(Paths.get("stubs/files"));
		try {
			ListViewContent screen = (ListViewContent) AppTestBase.launch();
			AppTestBase.waitUntil(() -> screen.adsDialog.isShowing());
			View root = screen.getWindow().getDecorView();
			System.out.println(screen.getTitle() + ": " + AppTestBase.text(root, R.id.displaying));
			System.out.println("[" + AppTestBase.text(root, R.id.buttonfirst) + "] [" + AppTestBase.text(root, R.id.buttonprev) + "] ["
					+ AppTestBase.text(root, R.id.buttonnext) + "] [" + AppTestBase.text(root, R.id.buttonlast) + "]");
			ListView list = screen.findViewById(R.id.list1);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Rows are built straight from the adapter, so every lesson prints, not only those
				// laid out on screen.
				View row = list.getAdapter().getView(i, null, list);
				System.out.println("  " + AppTestBase.text(row, R.id.title) + " - " + AppTestBase.text(row, R.id.subtitle) + " - "
						+ ((RatingBar) row.findViewById(R.id.ratinghard)).getRating() + " stars");
			}
			ImageView ad = screen.adsDialog.findViewById(R.id.imgAdsvertisement);
			System.out.println("House-ad dialog for " + screen.adItem.getAppName() + ", icon: " + ad.getDrawable());
		} finally {
			server.stop(0);
		}
	}
}
