/*
 * Runs the screens against the local files server to check remote content: the house-ad dialog
 * from ads.txt, the more-apps list from moreapp.txt, and how File reads short or malformed text.
 * Each test serves its own temporary folder, with the 48-pixel test icon at icon.png, so the
 * files.example/icon.png URLs in the served text resolve. The server is stopped after each test so
 * the next one can bind the port again.
 */
package com.renrania.hideas.drawanimemanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.renrania.hideas.drawanimemanga.File.File;
import com.renrania.hideas.drawanimemanga.Initialize.AdsItem;
import com.renrania.hideas.drawanimemanga.Initialize.MoreApp;
import com.sun.net.httpserver.HttpsServer;

import example.files.FilesServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FilesServerTest extends AppTestBase {
	/**
	 * The prefix TemplateActivity puts before an app id; every expected store intent is this plus
	 * the id.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=";
	static final String ADS = "svn/trunk/Advertisement/Android/ads.txt";
	/**
	 * One ads.txt record: name, package, store link and icon URL, split by ###.
	 */
	static final String DRAW_CARS_AD = "Draw Cars###com.example.drawcars###" + STORE + "com.example.drawcars###https://files.example/icon.png\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	HttpsServer server;

	@Before
	public void startServer() throws Exception {
		server = FilesServer.start(folder.getRoot().toPath());
		serve("icon.png", Files.readAllBytes(Paths.get("stubs/files/svn/trunk/icon.png")));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	void serve(String path, byte[] body) throws Exception {
		Path file = folder.getRoot().toPath().resolve(path);
		Files.createDirectories(file.getParent());
		Files.write(file, body);
	}

	@Test
	public void houseAdShowsServedIconOpensStorePageAndCloses() throws Exception {
		serve(ADS, DRAW_CARS_AD.getBytes());
		ListViewContent screen = (ListViewContent) launch();
		waitUntil(() -> screen.adsDialog.isShowing());
		ImageView image = screen.adsDialog.findViewById(R.id.imgAdsvertisement);
		// 48 is the width of the served icon.png, so the dialog shows the downloaded picture.
		assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		image.performClick();
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE + "com.example.drawcars", store.getDataString());
		screen.adsDialog.findViewById(R.id.btnCloseAds).performClick();
		assertFalse(screen.adsDialog.isShowing());
	}

	@Test
	public void houseAdIsNotShownOnceTheScreenIsLeft() throws Exception {
		serve(ADS, DRAW_CARS_AD.getBytes());
		ActivityController<ListViewContent> controller = Robolectric.buildActivity(ListViewContent.class).setup();
		ListViewContent screen = controller.get();
		// The screen is finished and destroyed while the ad tasks still run; once imageView has a
		// drawable, the dialog must still be hidden.
		screen.finish();
		controller.pause().stop().destroy();
		waitUntil(() -> screen.imageView.getDrawable() != null);
		assertFalse(screen.adsDialog.isShowing());
	}

	@Test
	public void houseAdForThisAppShowsAtOnceWithoutIcon() throws Exception {
		// The record's package is this app's own.
		serve(ADS, ("Self###com.renrania.hideas.drawanimemanga###" + STORE + "self###https://files.example/icon.png\n").getBytes());
		ListViewContent screen = (ListViewContent) launch();
		waitUntil(() -> screen.adsDialog.isShowing());
		ImageView image = screen.adsDialog.findViewById(R.id.imgAdsvertisement);
		// With its own package the dialog shows at once with no icon, and a tap opens
		// com.example.applicationprotector, not the record's link.
		assertNull(image.getDrawable());
		image.performClick();
		assertEquals(STORE + "com.example.applicationprotector", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreAppsFromMenuListsServedAppsAndOpensStorePage() throws Exception {
		// Fields are split by ## and each record ends with ###; the newline after the last ###
		// still gives two apps.
		serve("svn/trunk/moreapp.txt", ("Draw Cars##https://files.example/icon.png##1.2##com.example.drawcars###"
				+ "Draw Animals##https://files.example/icon.png##2.0##com.example.drawanimals###\n").getBytes());
		Activity lessons = launch();
		RoboMenu menu = new RoboMenu(lessons);
		assertTrue(lessons.onCreateOptionsMenu(menu));
		assertEquals("More apps", menu.getItem(0).getTitle().toString());
		lessons.onOptionsItemSelected(menu.getItem(0));
		MoreAppScreen screen = Robolectric.buildActivity(MoreAppScreen.class, shadowOf(lessons).getNextStartedActivity()).setup().get();
		// ProgressMoreapp going invisible marks the list as loaded.
		waitUntil(() -> screen.ProgressMoreapp.getVisibility() == View.INVISIBLE);
		ListView list = screen.findViewById(R.id.lvMoreapp);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Draw Animals", text(row, R.id.txt_moreapp_name));
		assertEquals("Version 2.0", text(row, R.id.txt_version_moreapp));
		ImageView icon = row.findViewById(R.id.img_moreapp_icon);
		// Icons load apart from the row text, so they need their own wait.
		waitUntil(() -> icon.getDrawable() != null);
		list.performItemClick(row, 1, 1);
		assertEquals(STORE + "com.example.drawanimals", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void remoteTextKeepsWhatWasReadBeforeShortOrMalformedPart() throws Exception {
		serve("short.txt", "Name###pkg".getBytes());
		serve("apps.txt", "A##a.png##1##a.id###B##b.png\n".getBytes());
		File file = new File();
		// A body without a newline comes back with one appended.
		assertEquals("Name###pkg\n", file.ReadTextFromURL("https://files.example/short.txt"));
		AdsItem item = file.getAppInfo("https://files.example/short.txt");
		assertEquals("Name", item.getAppName());
		// Only two ###-parts: the package keeps the appended newline, and the fields after it stay
		// null.
		assertEquals("pkg\n", item.getAppPackage());
		assertNull(item.getAppLinkStore());
		ArrayList<MoreApp> apps = file.splitInfo("https://files.example/apps.txt");
		// The second record has only two of its four fields, so only the first, complete record is
		// returned.
		assertEquals(1, apps.size());
		assertEquals("a.id", apps.get(0).getAppID());
	}
}
