/*
 * Reads and writes rows of the Screen tables, mapping columns to ScreenData fields. Each method
 * gets the DataBaseHelper singleton, opens the database into the shared sqLiteDatabase field, does
 * its work, then closes both. The table name decides which IDS columns are touched. Reads take
 * IDS1 plus one more column per level: Screen3 reads IDS1 to IDS3. Writes take the IDS columns one
 * level below the table: Screen3 writes IDS1 and IDS2.
 */
package com.renrania.hideas.drawanimemanga.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrania.hideas.drawanimemanga.Initialize.ScreenData;

import java.sql.SQLException;
import java.util.ArrayList;

public class DataProvider {
	public static DataProvider instance = null;
	private Context context;
	private SQLiteDatabase sqLiteDatabase;
	
	/**
	 * The instance is created lazily, and the application context of the first caller is kept for
	 * every later call.
	 */
	public static DataProvider getInstance(Context context){
		if(instance ==null){
			instance = new DataProvider(context.getApplicationContext());
		}
		return instance;
	}	

	/**
	 * Public, so callers can build an instance with any context instead of going through
	 * getInstance.
	 */
	public DataProvider(Context context) {
		this.context = context;
	}
	/**
	 * The query is run as raw SQL with no bind arguments, so any values must already be in its
	 * text; tablename only chooses which IDS columns to read and must describe the table the query
	 * selects from.
	 */
	public ArrayList<ScreenData> getScreenData(String query,String tablename){
		ArrayList<ScreenData> arr = new ArrayList<ScreenData>();
		DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(context);
		try {
			sqLiteDatabase = dataBaseHelper.openDataBase();
			Cursor cs = sqLiteDatabase.rawQuery(query, null);
			// A query with no rows skips the loop and returns an empty list.
			if(cs != null && cs.moveToFirst()){
				do{
					ScreenData items = new ScreenData();
					// getColumnIndex gives -1 for a column the result lacks, and reading it
					// throws, which the catch below turns into a list cut short at that row.
					items.setIDS1(cs.getInt(cs.getColumnIndex("IDS1")));
					items.setTitle(cs.getString(cs.getColumnIndex("Title")));
					items.setDesciption(cs.getString(cs.getColumnIndex("Desciption")));
					items.setImage(cs.getString(cs.getColumnIndex("Image")));
					items.setContent(cs.getString(cs.getColumnIndex("Content")));
					items.setFilePath(cs.getString(cs.getColumnIndex("FilePath")));
					items.setPosition(cs.getFloat(cs.getColumnIndex("Position")));
					// The match ignores case, so "screen3" acts like "Screen3"; any other name,
					// such as "Screen1", reads IDS1 only.
					if(tablename.equalsIgnoreCase("Screen2")){
						items.setIDS2(cs.getInt(cs.getColumnIndex("IDS2")));
					}else if(tablename.equalsIgnoreCase("Screen3")){
						items.setIDS2(cs.getInt(cs.getColumnIndex("IDS2")));
						items.setIDS3(cs.getInt(cs.getColumnIndex("IDS3")));
					}else if(tablename.equalsIgnoreCase("Screen4")){
						items.setIDS2(cs.getInt(cs.getColumnIndex("IDS2")));
						items.setIDS3(cs.getInt(cs.getColumnIndex("IDS3")));
						items.setIDS4(cs.getInt(cs.getColumnIndex("IDS4")));
					}else if(tablename.equalsIgnoreCase("Screen5")){
						items.setIDS2(cs.getInt(cs.getColumnIndex("IDS2")));
						items.setIDS3(cs.getInt(cs.getColumnIndex("IDS3")));
						items.setIDS4(cs.getInt(cs.getColumnIndex("IDS4")));
						items.setIDS5(cs.getInt(cs.getColumnIndex("IDS5")));
					}																			
					arr.add(items);
				}while(cs.moveToNext());
			}
			cs.close();
			dataBaseHelper.close();
			sqLiteDatabase.close();
		} catch (Exception e) {
		}
		return arr;		
	}
	/**
	 * Each element becomes one inserted row; the table's own IDS column is never put, so a Screen4
	 * row gets IDS1 to IDS3 but no IDS4.
	 */
	public void insertdata(String tablename,ArrayList<ScreenData> arr){
		DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(context);
		try {
			sqLiteDatabase = dataBaseHelper.openDataBase();
			for(int i=0;i<arr.size();i++){
				ContentValues contentValues = new ContentValues();
				contentValues.put("Title", arr.get(i).getTitle());
				contentValues.put("Desciption", arr.get(i).getDesciption());
				contentValues.put("Image", arr.get(i).getImage());
				contentValues.put("Content", arr.get(i).getContent());
				contentValues.put("FilePath", arr.get(i).getFilePath());
				contentValues.put("Position", arr.get(i).getPosition());
				if(tablename.equalsIgnoreCase("Screen2")){
					contentValues.put("IDS1", arr.get(i).getIDS1());
				}else if(tablename.equalsIgnoreCase("Screen3")){
					contentValues.put("IDS1", arr.get(i).getIDS1());
					contentValues.put("IDS2", arr.get(i).getIDS2());
				}else if(tablename.equalsIgnoreCase("Screen4")){
					contentValues.put("IDS1", arr.get(i).getIDS1());
					contentValues.put("IDS2", arr.get(i).getIDS2());
					contentValues.put("IDS3", arr.get(i).getIDS3());
				}else if(tablename.equalsIgnoreCase("Screen5")){
					contentValues.put("IDS1", arr.get(i).getIDS1());
					contentValues.put("IDS2", arr.get(i).getIDS2());
					contentValues.put("IDS3", arr.get(i).getIDS3());
					contentValues.put("IDS4", arr.get(i).getIDS4());
				}
				sqLiteDatabase.insert(tablename, null, contentValues);			
			}
			dataBaseHelper.close();
			sqLiteDatabase.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The same whereclause is applied once per element, so with two elements the rows it matches
	 * are written twice and end up holding the second element's values. The whereclause has no
	 * arguments, so its values must be written into the text.
	 */
	public void updatedata(String tablename,ArrayList<ScreenData> arr,String whereclause){
		DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(context);
		try {
			sqLiteDatabase = dataBaseHelper.openDataBase();
			for(int i=0;i<arr.size();i++){
				ContentValues contentValues = new ContentValues();
				contentValues.put("Title", arr.get(i).getTitle());
				contentValues.put("Desciption", arr.get(i).getDesciption());
				contentValues.put("Image", arr.get(i).getImage());
				contentValues.put("Content", arr.get(i).getContent());
				contentValues.put("FilePath", arr.get(i).getFilePath());
				contentValues.put("Position", arr.get(i).getPosition());
				if(tablename.equalsIgnoreCase("Screen2")){
					contentValues.put("IDS1", arr.get(i).getIDS1());
				}else if(tablename.equalsIgnoreCase("Screen3")){
					contentValues.put("IDS1", arr.get(i).getIDS1());
					contentValues.put("IDS2", arr.get(i).getIDS2());
				}else if(tablename.equalsIgnoreCase("Screen4")){
					contentValues.put("IDS1", arr.get(i).getIDS1());
					contentValues.put("IDS2", arr.get(i).getIDS2());
					contentValues.put("IDS3", arr.get(i).getIDS3());
				}else if(tablename.equalsIgnoreCase("Screen5")){
					contentValues.put("IDS1", arr.get(i).getIDS1());
					contentValues.put("IDS2", arr.get(i).getIDS2());
					contentValues.put("IDS3", arr.get(i).getIDS3());
					contentValues.put("IDS4", arr.get(i).getIDS4());
				}
				sqLiteDatabase.update(tablename, contentValues, whereclause, null);
				}
			dataBaseHelper.close();
			sqLiteDatabase.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
