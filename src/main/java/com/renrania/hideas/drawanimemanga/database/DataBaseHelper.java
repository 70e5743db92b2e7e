/*
 * Creates and seeds the SQLite lesson database through SQLiteOpenHelper. getInstance keeps one
 * shared helper in the static instance, and openDataBase hands out its writable database. onCreate
 * runs only when drawanimemanga.db does not yet exist: it builds the five tables and inserts
 * LESSONS, each lesson with two steps. onUpgrade is empty.
 */
package com.renrania.hideas.drawanimemanga.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.SQLException;

/**
 * The lesson database: tables Screen1 to Screen5, where ScreenN holds its own id IDSN and the
 * parent ids IDS1 to IDS(N-1). A new database gets a few placeholder lessons with their steps.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	/**
	 * Public so tests can set it back to null; getInstance keeps the first context it was given.
	 */
	public static DataBaseHelper instance = null;
	/**
	 * Title, Desciption, NameShort, Position and Image of each placeholder lesson; its steps are
	 * the assets step/n-1.png and step/n-2.png, n being its IDS1.
	 */
	private static final Object[][] LESSONS = {
			{ "Anime eyes", "Shapes, lids and highlights", "a", 1, "lesson/1.png" },
			{ "Manga face", "Head, jaw and features", "b", 3, "lesson/2.png" },
			{ "Chibi body", "Big head, short limbs", "c", 5, "lesson/3.png" } };

	public static DataBaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DataBaseHelper(context);
		}
		return instance;
	}

	public DataBaseHelper(Context context) {
		super(context, "drawanimemanga.db", null, 1);
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (int n = 1; n <= 5; n++) {
			// For n = 3 the statement becomes create table Screen3 (IDS3 integer primary key
			// autoincrement, IDS1 integer, IDS2 integer, Title text, Desciption text, Image text,
			// Content text, FilePath text, Position real); only Screen1 also gets NameShort.
			String sql = "create table Screen" + n + " (IDS" + n + " integer primary key autoincrement";
			for (int parent = 1; parent < n; parent++) {
				sql += ", IDS" + parent + " integer";
			}
			sql += ", Title text, Desciption text, Image text, Content text, FilePath text, Position real";
			db.execSQL(sql + (n == 1 ? ", NameShort text)" : ")"));
		}
		for (int i = 0; i < LESSONS.length; i++) {
			// The lessons get autoincrement ids 1, 2 and 3 in LESSONS order, so i + 1 is the IDS1
			// their steps point to. Screen2 then holds IDS2 1 to 6, two per lesson: IDS2 3 and 4
			// are lesson 2's steps.
			db.execSQL("insert into Screen1 (Title, Desciption, NameShort, Position, Image) values (?, ?, ?, ?, ?)", LESSONS[i]);
			for (int step = 1; step <= 2; step++) {
				db.execSQL("insert into Screen2 (IDS1, Image) values (?, ?)", new Object[] { i + 1, "step/" + (i + 1) + "-" + step + ".png" });
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
