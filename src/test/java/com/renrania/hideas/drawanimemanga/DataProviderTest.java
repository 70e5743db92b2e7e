/*
 * Checks DataProvider against the helper's real tables. Inserted rows read back field by field,
 * updatedata touches only the rows its where clause names, and a failing query gives an empty list
 * rather than an exception.
 */
package com.renrania.hideas.drawanimemanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrania.hideas.drawanimemanga.Initialize.ScreenData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest extends AppTestBase {
	@Test
	public void insertedRowsReadBackWithOwnAndParentIds() {
		ScreenData lesson = row("Lesson", 0);
		lesson.setPosition(4.5f);
		data.insertdata("Screen1", new ArrayList<ScreenData>(Arrays.asList(lesson)));
		// IDS1 4, because the three seeded lessons hold ids 1 to 3.
		ScreenData read = data.getScreenData("select * from Screen1 where IDS1 = 4", "Screen1").get(0);
		assertEquals("Lesson", read.getTitle());
		// The description comes back with its padding, so neither insertdata nor getScreenData
		// trims it.
		assertEquals(" about Lesson ", read.getDesciption());
		assertEquals(4.5f, read.getPosition(), 0);

		ScreenData deep = row("Detail", 4);
		deep.setIDS2(7);
		deep.setIDS3(99);
		deep.setContent("text");
		deep.setFilePath("files/detail");
		// The same row twice gives two rows. IDS3 99 is not written: the table's own id numbers
		// them 1 and 2, while the parent ids 4 and 7 are kept.
		data.insertdata("Screen3", new ArrayList<ScreenData>(Arrays.asList(deep, deep)));
		ArrayList<ScreenData> rows = data.getScreenData("select * from Screen3", "Screen3");
		assertEquals(2, rows.size());
		assertEquals(4, rows.get(1).getIDS1());
		assertEquals(7, rows.get(1).getIDS2());
		assertEquals(2, rows.get(1).getIDS3());
		assertEquals("text", rows.get(1).getContent());
		assertEquals("files/detail", rows.get(1).getFilePath());
	}

	@Test
	public void updatedataChangesOnlyRowsOfWhereClause() {
		ScreenData step = row("Redrawn", 1);
		// The seeded steps have IDS2 1 to 6, two per lesson, so IDS2 3 is lesson 2's first step.
		// After the update it has IDS1 1 and the title Redrawn, while IDS2 4 keeps IDS1 2 and no
		// title.
		data.updatedata("Screen2", new ArrayList<ScreenData>(Arrays.asList(step)), "IDS2 = 3");
		ArrayList<ScreenData> steps = data.getScreenData("select * from Screen2 order by IDS2", "Screen2");
		assertEquals(6, steps.size());
		assertEquals("Redrawn", steps.get(2).getTitle());
		assertEquals(1, steps.get(2).getIDS1());
		assertEquals(null, steps.get(3).getTitle());
		assertEquals(2, steps.get(3).getIDS1());
	}

	@Test
	public void failingQueryReturnsNoRows() {
		assertTrue(data.getScreenData("select * from NoSuchTable", "Screen1").isEmpty());
		// Selecting only IDS1 leaves out the other columns read for Screen1, and this too ends in
		// an empty list rather than a partial row.
		assertTrue(data.getScreenData("select IDS1 from Screen1", "Screen1").isEmpty());
	}
}
