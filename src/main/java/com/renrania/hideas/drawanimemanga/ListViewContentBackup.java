/*
 * Pages the Screen1 table seven rows at a time, but loads each page in LoadNextPage off the UI
 * thread, with no ad dialog and no click-count ads. onCreate counts the rows for the page total,
 * and each button moves pageIndex and starts a new LoadNextPage. The loading flag, set in
 * onPreExecute and cleared in onPostExecute, makes the buttons ignore clicks while a page is in
 * flight, so only one load runs at a time. A row tap shows a StartApp interstitial and opens
 * ScreenViewImage with the row's ID and title.
 */
package com.renrania.hideas.drawanimemanga;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrania.hideas.drawanimemanga.Initialize.CustomArrayAdapter;
import com.renrania.hideas.drawanimemanga.Initialize.ScreenData;
import com.renrania.hideas.drawanimemanga.customcontrol.TemplateActivity;
import com.renrania.hideas.drawanimemanga.database.DataProvider;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

public class ListViewContentBackup extends TemplateActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ListView lvContent;
	CustomArrayAdapter customlv;
	int countItemonPages = 7;
	int pagenumber = 0;
	int pageIndex = 0;
	int itemCount = 0;
	ProgressBar progressBar;
	TextView textViewDisplaying;
	Button first;
	Button prev;
	Button next;
	Button last;
	ArrayList<ScreenData> arrData = new ArrayList<ScreenData>();
	DataProvider dataprovider;
	boolean loading = false;
	private StartAppAd startAppAd = new StartAppAd(this);

	protected void updateDisplayingTextView() {
		String text = getString(R.string.display);
		text = String.format(text, pageIndex + 1, pagenumber);
		textViewDisplaying.setText(text);
		progressBar.setVisibility(View.INVISIBLE);
	}

	ArrayList<ScreenData> getDatafromIndextoIndex(int fromIndex, int countItem) {
		String strQuery = "select * from Screen1 order by nameshort" + " limit " + fromIndex + "," + countItem;
		arrData.clear();

		arrData = dataprovider.getScreenData(strQuery, "Screen1");
		return arrData;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		textViewDisplaying = (TextView) findViewById(R.id.displaying);
		first = (Button) findViewById(R.id.buttonfirst);
		prev = (Button) findViewById(R.id.buttonprev);
		next = (Button) findViewById(R.id.buttonnext);
		last = (Button) findViewById(R.id.buttonlast);
		lvContent = (ListView) findViewById(R.id.list1);
		dataprovider = DataProvider.getInstance(this);
		ArrayList<ScreenData> allRows = dataprovider.getScreenData("select * from Screen1 order by nameshort", "Screen1");
		itemCount = arrData.size();
		// Ceiling of rows over seven: 8 rows give 2 pages, 7 rows give 1.
		pagenumber = (allRows.size() % countItemonPages) == 0 ? (allRows.size() / countItemonPages) : (allRows.size() / countItemonPages) + 1;
		// This synchronous load fills arrData before the first LoadNextPage reloads the same page.
		this.getDatafromIndextoIndex(pageIndex * countItemonPages, countItemonPages);
		// Placeholder adapter that is never attached to the list; LoadNextPage builds the one
		// shown.
		customlv = new CustomArrayAdapter(ListViewContentBackup.this, R.layout.listview, new ArrayList<ScreenData>());
		new LoadNextPage().execute();
		first.setOnClickListener(this);
		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		last.setOnClickListener(this);
		lvContent.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while loading is true, so pageIndex never changes under a running
		// load.
		switch (v.getId()) {
		case R.id.buttonfirst:
			// Go to first page
			if (!loading) {
				pageIndex = 0;
				new LoadNextPage().execute();
			}
			break;
		case R.id.buttonprev:
			// Go to previous page
			if (!loading && pageIndex > 0) {

				pageIndex--;
				new LoadNextPage().execute();

			}
			break;
		case R.id.buttonlast:
			// Go to last page
			if (!loading) {
				pageIndex = pagenumber - 1;
				new LoadNextPage().execute();
			}
			break;
		case R.id.buttonnext: {
			// Go to next page
			if (!loading && pageIndex < pagenumber - 1) {
				pageIndex++;
				new LoadNextPage().execute();
			}
		}
			break;
		}

	}

	private class LoadNextPage extends AsyncTask<String, Void, String> {

		/**
		 * Page returned by the background query; it is the same list object as arrData.
		 */
		private ArrayList<ScreenData> newData = null;

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			loading = true;
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				// Waits 300 ms before querying; an interrupt is only logged and the query still
				// runs.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				Log.e("PagingButtons", e.getMessage());
			}

			newData = getDatafromIndextoIndex(pageIndex * countItemonPages, countItemonPages);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// The adapter gets its own copy: the next load clears arrData in the background.
			customlv = new CustomArrayAdapter(ListViewContentBackup.this, R.layout.listview, new ArrayList<ScreenData>(newData));
			customlv.notifyDataSetChanged();
			lvContent.setAdapter(customlv);
			lvContent.setTextFilterEnabled(true);
			updateDisplayingTextView();
			// Cleared last, after the new page and label are in place, which re-enables the
			// buttons.
			loading = false;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startAppAd.showAd();
		startAppAd.loadAd();
		// The row on screen; arrData may already hold a page still loading.
		ScreenData s = (ScreenData) parent.getItemAtPosition(position);
		Intent i = new Intent(ListViewContentBackup.this, ScreenViewImage.class);
		Bundle send = new Bundle();
		send.putInt("ID1", s.getIDS1());
		send.putString("Title", s.getTitle());
		i.putExtras(send);
		startActivity(i);

	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

}
