/*
 * Gives the Robolectric tests shared setup. newDatabase runs before each test. lessons and row
 * build lesson data, launch opens the app as the launcher would, text reads a TextView, and
 * waitUntil lets background work finish.
 */
package com.renrania.hideas.drawanimemanga;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renrania.hideas.drawanimemanga.Initialize.ScreenData;
import com.renrania.hideas.drawanimemanga.database.DataBaseHelper;
import com.renrania.hideas.drawanimemanga.database.DataProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Each test gets a new database: the app keeps its DataProvider and DataBaseHelper in statics.
 */
public abstract class AppTestBase {
	DataProvider data;

	@Before
	public void newDatabase() {
		// Both statics are cleared so that the getInstance calls that follow build new objects
		// instead of handing back the previous test's.
		DataProvider.instance = null;
		DataBaseHelper.instance = null;
		data = DataProvider.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Replaces the placeholder lessons with " Lesson nn " down to " Lesson 01 ", inserted through
	 * DataProvider, each with its title as NameShort, which insertdata does not write.
	 */
	void lessons(int count) throws Exception {
		// Only Screen1 is emptied, so the seeded steps in Screen2 remain.
		DataBaseHelper.getInstance(RuntimeEnvironment.getApplication()).openDataBase().execSQL("delete from Screen1");
		ArrayList<ScreenData> rows = new ArrayList<ScreenData>();
		// Rows go in from count down, and autoincrement does not reuse ids 1 to 3. With 15
		// lessons, " Lesson 15 " gets IDS1 4 and " Lesson 01 " gets IDS1 18; LessonsTest still
		// sees Lesson 01 first on page 1.
		for (int i = count; i >= 1; i--) {
			rows.add(row(String.format(" Lesson %02d ", i), 0));
		}
		data.insertdata("Screen1", rows);
		// NameShort becomes the padded title, spaces included.
		DataBaseHelper.getInstance(RuntimeEnvironment.getApplication()).openDataBase().execSQL("update Screen1 set NameShort = Title");
	}

	/**
	 * Desciption and Image are padded with spaces so that reads show whether the app trims them;
	 * IDS1 is the parent lesson for step rows and 0 for lessons.
	 */
	static ScreenData row(String title, int ids1) {
		ScreenData row = new ScreenData();
		row.setTitle(title);
		row.setDesciption(" about " + title.trim() + " ");
		row.setImage(" lesson/1.png ");
		row.setIDS1(ids1);
		return row;
	}

	/** Starts the manifest's launcher activity as Android does. */
	@SuppressWarnings("unchecked")
	static Activity launch() throws Exception {
		// The class name comes from the manifest's launcher entry, so changing the launcher
		// activity changes what this returns; setup runs the activity through create, start and
		// resume and makes it visible.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.renrania.hideas.drawanimemanga");
		return Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until done holds, while AsyncTask work goes on in its own threads. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Fails with "timed out" after ten seconds instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// idle runs what has been posted to the main looper, such as finished background
			// results; without it they would not be delivered while this loop waits.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
