/*
 * Drives the lesson screens on the database alone: the launcher's paged lesson list, its page
 * buttons and full-screen ad count, opening a lesson from a row, the background-loading
 * ListViewContentBackup, and the step viewer ScreenViewImage with its arrows and gallery.
 * lessons(n) from AppTestBase replaces the three seeded lessons wherever paging needs more rows.
 * The helpers at the end read the screen back after each action.
 */
package com.renrania.hideas.drawanimemanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.renrania.hideas.drawanimemanga.Initialize.ScreenData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest extends AppTestBase {
	@Test
	public void launcherShowsFirstPageOfLessonsAndGoesOnWithoutFilesServer() throws Exception {
		Activity screen = launch();
		assertTrue(screen instanceof ListViewContent);
		View root = screen.getWindow().getDecorView();
		// The three seeded lessons fit on one page.
		assertEquals("Page 1 of 1", text(root, R.id.displaying));
		assertEquals("First Prev Next Last", text(root, R.id.buttonfirst) + " " + text(root, R.id.buttonprev) + " "
				+ text(root, R.id.buttonnext) + " " + text(root, R.id.buttonlast));
		ListView list = screen.findViewById(R.id.list1);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Anime eyes", text(row, R.id.title));
		assertEquals("Shapes, lids and highlights", text(row, R.id.subtitle));
		// Rating 1 matches the first seeded lesson's Position of 1.
		assertEquals(1f, ((RatingBar) row.findViewById(R.id.ratinghard)).getRating(), 0);
		// 64 is the width of the asset lesson/1.png that the lesson's Image names.
		assertEquals(64, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());

		// no files server runs here: the house-ad tasks end without one and the dialog still shows
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void pageButtonsMoveAndStopAtEnds() throws Exception {
		lessons(15);
		ListViewContent screen = Robolectric.buildActivity(ListViewContent.class).setup().get();
		// 15 lessons at 7 a page give pages of 7, 7 and 1 rows, starting at Lesson 01, Lesson 08
		// and Lesson 15.
		assertPage(screen, "Page 1 of 3", "Lesson 01", 7);
		// Prev on page 1 keeps the page but still counts toward ishowads.
		screen.prev.performClick();
		assertPage(screen, "Page 1 of 3", "Lesson 01", 7);
		assertEquals("full-screen ad every third click", 1, screen.ishowads);
		screen.next.performClick();
		assertPage(screen, "Page 2 of 3", "Lesson 08", 7);
		screen.last.performClick();
		assertPage(screen, "Page 3 of 3", "Lesson 15", 1);
		// After the third click (prev, next, last) the counter is back at 0, so it counts clicks
		// modulo 3.
		assertEquals(0, screen.ishowads);
		screen.next.performClick();
		assertPage(screen, "Page 3 of 3", "Lesson 15", 1);
		screen.first.performClick();
		assertPage(screen, "Page 1 of 3", "Lesson 01", 7);

		lessons(14);
		screen = Robolectric.buildActivity(ListViewContent.class).setup().get();
		screen.last.performClick();
		// 14 lessons make exactly two full pages, so Last shows page 2 of 2 with 7 rows and no
		// empty third page.
		assertPage(screen, "Page 2 of 2", "Lesson 08", 7);
	}

	@Test
	public void tapOnRowOpensThatLesson() throws Exception {
		lessons(15);
		ListViewContent screen = Robolectric.buildActivity(ListViewContent.class).setup().get();
		screen.next.performClick();
		ListView list = screen.findViewById(R.id.list1);
		// Row 2 of page 2 is the tenth lesson; its stored title keeps the padding, and that is
		// what the opened screen receives.
		ScreenData shown = (ScreenData) list.getAdapter().getItem(2);
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertOpened(shown, " Lesson 10 ", screen);
	}

	@Test
	public void backgroundLoadingPagesAndOpensLesson() throws Exception {
		lessons(15);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ListViewContentBackup.class);
		ListViewContentBackup screen = Robolectric.buildActivity(ListViewContentBackup.class, start).setup().get();
		// The page label changes only once the background read has ended.
		waitUntil(() -> screen.textViewDisplaying.getText().toString().equals("Page 1 of 3"));
		screen.next.performClick();
		waitUntil(() -> screen.textViewDisplaying.getText().toString().equals("Page 2 of 3"));
		ListView list = screen.findViewById(R.id.list1);
		assertEquals("Lesson 08", text(list.getAdapter().getView(0, null, list), R.id.title));
		ScreenData shown = (ScreenData) list.getAdapter().getItem(0);
		// the next page is read in the background, and its adapter not yet attached: the shown
		// page stays whole and a tap opens the row on screen
		ArrayList<ScreenData> page2 = screen.arrData;
		screen.next.performClick();
		// Waits up to ten seconds for arrData to be replaced by the third page's list.
		for (int i = 0; screen.arrData == page2 && i < 500; i++) {
			Thread.sleep(20);
		}
		assertEquals(7, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertOpened(shown, " Lesson 08 ", screen);
	}

	@Test
	public void arrowsStepThroughLessonAndStopAtEnds() throws Exception {
		// ID1 1 is the first seeded lesson, whose steps are the assets step/1-1.png and
		// step/1-2.png.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ScreenViewImage.class).putExtra("ID1", 1).putExtra("Title", "Anime eyes");
		ScreenViewImage screen = Robolectric.buildActivity(ScreenViewImage.class, open).setup().get();
		View left = screen.findViewById(R.id.left_arrow_imageview);
		View right = screen.findViewById(R.id.right_arrow_imageview);
		// The title is two spaces, "Step :", then current/count. The left arrow is disabled at
		// step 1 and the right at the last step, and a click past either end changes nothing.
		assertStep(screen, "  Step :1/2", R.drawable.arrow_left_disabled, R.drawable.arrow_right_enabled);
		right.performClick();
		assertStep(screen, "  Step :2/2", R.drawable.arrow_left_enabled, R.drawable.arrow_right_disabled);
		right.performClick();
		assertStep(screen, "  Step :2/2", R.drawable.arrow_left_enabled, R.drawable.arrow_right_disabled);
		left.performClick();
		assertStep(screen, "  Step :1/2", R.drawable.arrow_left_disabled, R.drawable.arrow_right_enabled);
	}

	@Test
	public void lessonWithoutStepsKeepsLayout() throws Exception {
		// No lesson has IDS1 99, so there are no steps: the gallery gets no adapter, no picture
		// shows and the right arrow is disabled, yet the screen still comes up.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ScreenViewImage.class).putExtra("ID1", 99).putExtra("Title", "None");
		ScreenViewImage screen = Robolectric.buildActivity(ScreenViewImage.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((Gallery) screen.findViewById(R.id.gallery)).getAdapter());
		assertNull(((ImageView) screen.findViewById(R.id.selected_imageview)).getDrawable());
		assertEquals(R.drawable.arrow_right_disabled, resource(((ImageView) screen.findViewById(R.id.right_arrow_imageview)).getDrawable()));
	}

	/**
	 * Checks the page label, the row count and the first row's shown title, which is trimmed: "
	 * Lesson 01 " shows as Lesson 01.
	 */
	static void assertPage(ListViewContent screen, String display, String firstTitle, int rows) {
		assertEquals(display, screen.textViewDisplaying.getText().toString());
		ListView list = screen.findViewById(R.id.list1);
		assertEquals(rows, list.getAdapter().getCount());
		assertEquals(firstTitle, text(list.getAdapter().getView(0, null, list), R.id.title));
	}

	/**
	 * Checks that the next started activity is ScreenViewImage, with ID1 equal to the row's IDS1
	 * and Title equal to its untrimmed title.
	 */
	static void assertOpened(ScreenData shown, String title, Activity from) {
		assertEquals(title, shown.getTitle());
		Intent opened = shadowOf(from).getNextStartedActivity();
		assertEquals(ScreenViewImage.class.getName(), opened.getComponent().getClassName());
		assertEquals(shown.getIDS1(), opened.getIntExtra("ID1", -1));
		assertEquals(title, opened.getStringExtra("Title"));
	}

	static void assertStep(ScreenViewImage screen, String title, int leftArrow, int rightArrow) {
		// Idles first so that posted gallery work has run before anything is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(title, screen.getTitle().toString());
		assertEquals(leftArrow, resource(((ImageView) screen.findViewById(R.id.left_arrow_imageview)).getDrawable()));
		assertEquals(rightArrow, resource(((ImageView) screen.findViewById(R.id.right_arrow_imageview)).getDrawable()));
		Gallery gallery = screen.findViewById(R.id.gallery);
		// The selected gallery child has selected_image_border, and every other child has
		// image_border.
		assertEquals(R.drawable.selected_image_border, resource(gallery.getSelectedView().getBackground()));
		for (int i = 0; i < gallery.getChildCount(); i++) {
			if (gallery.getChildAt(i) != gallery.getSelectedView()) {
				assertEquals(R.drawable.image_border, resource(gallery.getChildAt(i).getBackground()));
			}
		}
		assertNotNull(((ImageView) screen.findViewById(R.id.selected_imageview)).getDrawable());
	}

	/**
	 * Robolectric records the resource each drawable was made from, which tells the arrow and
	 * border drawables apart.
	 */
	static int resource(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}
}
