/*
 * Shows the Screen1 table as a paged list of seven rows per page, with first, previous, next and
 * last buttons, and opens ScreenViewImage for a tapped row. onCreate counts all rows to get the
 * page count, then FillListView queries one page with a LIMIT clause and installs a fresh adapter;
 * the buttons only move pageIndex and call FillListView again. Ads come from three places: a
 * banner loaded in onCreate, a StartApp interstitial on every third button click and on each row
 * tap, and a custom dialog whose content LoadData fetches from a remote text file, after which
 * GetImageFromURLTask downloads its icon before the dialog is shown. The destroyed flag stops
 * those background callbacks from showing the dialog once the activity is gone.
 */
package com.renrania.hideas.drawanimemanga;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrania.hideas.drawanimemanga.File.File;
import com.renrania.hideas.drawanimemanga.Initialize.AdsItem;
import com.renrania.hideas.drawanimemanga.Initialize.CustomArrayAdapter;
import com.renrania.hideas.drawanimemanga.Initialize.ScreenData;
import com.renrania.hideas.drawanimemanga.customcontrol.TemplateActivity;
import com.renrania.hideas.drawanimemanga.database.DataProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ListViewContent extends TemplateActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ListView lvContent;
	CustomArrayAdapter customlv;
	/**
	 * Page size; both the page count and the LIMIT offset are computed from it.
	 */
	int countItemonPages = 7;
	/**
	 * Total page count, the ceiling of the row count over countItemonPages; set once in onCreate.
	 */
	int pagenumber = 0;
	/**
	 * Zero-based index of the page shown; the button handlers keep it within 0 to pagenumber-1
	 * when pagenumber is at least one.
	 */
	int pageIndex = 0;
	int itemCount = 0;
	int ads = 0;
	ProgressBar progressBar;
	TextView textViewDisplaying;
	Button first;
	Button prev;
	Button next;
	Button last;
	/**
	 * Rows of the current page; getDatafromIndextoIndex replaces it with the provider's result,
	 * and onItemClick indexes into it by list position.
	 */
	ArrayList<ScreenData> arrData = new ArrayList<ScreenData>();
	DataProvider dataprovider;
	boolean loading = false;
	ArrayList<ScreenData> newData = new ArrayList<ScreenData>();
	private StartAppAd startAppAd = new StartAppAd(this);
	String linkApp="https://play.google.com/store/apps/details?id=com.example.applicationprotector";
	Dialog adsDialog;
	/**
	 * Set in onDestroy so the async tasks below skip showing adsDialog once the activity is
	 * finishing.
	 */
	boolean destroyed = false;
	ImageView imageView;
	/**
	 * Screen size from detectScreenSize, used only to size adsDialog.
	 */
	int widthPixels;
	int heightPixels;
	/**
	 * Ad shown in the dialog; holds the defaults from showAdsDialog until LoadData copies fetched
	 * values over them.
	 */
	AdsItem adItem = new AdsItem();
	protected void updateDisplayingTextView() {
		String text = getString(R.string.display);
		// The page number is shown one-based: pageIndex 0 of 3 pages formats with 1 and 3.
		text = String.format(text, pageIndex + 1, pagenumber);
		textViewDisplaying.setText(text);
		progressBar.setVisibility(View.INVISIBLE);
	}

	ArrayList<ScreenData> getDatafromIndextoIndex(int fromIndex, int countItem) {
		// fromIndex is the row offset and countItem the row count, so page index 2 gives limit
		// 14,7, the 15th to 21st rows by nameshort.
		String strQuery = "select * from Screen1 order by nameshort" + " limit " + fromIndex + "," + countItem;
		arrData.clear();

		arrData = dataprovider.getScreenData(strQuery, "Screen1");
		return arrData;
	}
	void FillListView(){
		newData.clear();
		newData = getDatafromIndextoIndex(pageIndex * countItemonPages, countItemonPages);
		// A new adapter is built for each page rather than updating the old one.
		customlv = new CustomArrayAdapter(ListViewContent.this, R.layout.listview, newData);
		customlv.notifyDataSetChanged();
		lvContent.setAdapter(customlv);
		lvContent.setTextFilterEnabled(true);
		updateDisplayingTextView();

	}
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// StartApp must be initialised before the splash and before startAppAd shows anything.
		StartAppAd.init(ListViewContent.this, getString(R.string.startapp_developerid), getString(R.string.startapp_appid));
		StartAppAd.showSplash(ListViewContent.this, savedInstanceState);

		setContentView(R.layout.listview);
		// Must run before showAdsDialog, which sizes the dialog from widthPixels and heightPixels.
		detectScreenSize();
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);
		textViewDisplaying = (TextView) findViewById(R.id.displaying);
		first = (Button) findViewById(R.id.buttonfirst);
		prev = (Button) findViewById(R.id.buttonprev);
		next = (Button) findViewById(R.id.buttonnext);
		last = (Button) findViewById(R.id.buttonlast);
		lvContent = (ListView) findViewById(R.id.list1);
		dataprovider = DataProvider.getInstance(this);
		// All rows are fetched only to count them for the page total.
		ArrayList<ScreenData> allRows = dataprovider.getScreenData("select * from Screen1 order by nameshort", "Screen1");
		itemCount = arrData.size();
		// Ceiling division: 15 rows give 15/7 = 2 with remainder 1, so 3 pages; 14 rows give
		// exactly 2; an empty table gives 0.
		pagenumber = (allRows.size() % countItemonPages) == 0 ? (allRows.size() / countItemonPages) : (allRows.size() / countItemonPages) + 1;
		this.FillListView();		
		first.setOnClickListener(this);
		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		last.setOnClickListener(this);
		lvContent.setOnItemClickListener(this);
		AdView adView = (AdView) this.findViewById(R.id.adView_FusionScreen);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// This only sets up the dialog and starts LoadData; the dialog is shown later from the
		// async tasks.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				showAdsDialog();

			}
		});

	}
	int ishowads=0;
	@Override
	public void onClick(View v) {
		Log.v("ttt","click");
		// Every third click on any paging button shows an interstitial and resets the counter:
		// clicks 1 and 2 do nothing, click 3 shows the ad, click 6 shows it again.
		ishowads+=1;
		if(ishowads%3==0){
			ishowads=0;
			// start Ads
			startAppAd.showAd(new AdDisplayListener(){

				@Override
				public void adHidden(Ad ad) {
					
				}

				@Override
				public void adDisplayed(Ad ad) {
					
				}});
				
		}
		
		// In this class loading is never set to true, so the guards below come down to the page
		// bounds; paging runs synchronously on the UI thread.
		switch (v.getId()) {
		case R.id.buttonfirst:
			// Go to first page
			if (!loading) {
				pageIndex = 0;
				FillListView();
			}
			break;
		case R.id.buttonprev:
			// Go to previous page
			if (!loading && pageIndex > 0) {

				pageIndex--;
				FillListView();

			}
			break;
		case R.id.buttonlast:
			// Go to last page
			if (!loading) {
				// pagenumber minus one is the zero-based index of the last page.
				pageIndex = pagenumber - 1;
				FillListView();
			}
			break;
		case R.id.buttonnext: {
			// Go to next page
			if (!loading && pageIndex < pagenumber - 1) {
				pageIndex++;
				FillListView();
			}
		}
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row tap shows an interstitial, then loads the next one.
		startAppAd.showAd();
		startAppAd.loadAd();
		// arrData holds the page last filled, so position maps to the row on screen.
		ScreenData s = arrData.get(position);
		Intent i = new Intent(ListViewContent.this, ScreenViewImage.class);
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

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}
	protected void showAdsDialog() {
		adsDialog = new Dialog(ListViewContent.this);
		adsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		adsDialog.setCancelable(true);
		adsDialog.setContentView(R.layout.advertisement);
		imageView = (ImageView) adsDialog.findViewById(R.id.imgAdsvertisement);
		// Tapping the ad image passes adItem's current package to ratingthisAPPwithID, so it
		// follows whatever LoadData stored.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ratingthisAPPwithID(adItem.getAppPackage());
			}
		});
		Button btnClose = (Button) adsDialog.findViewById(R.id.btnCloseAds);
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				adsDialog.dismiss();

			}

		});
		// The dialog takes five sixths of the width and two thirds of the height: 1080 by 1920
		// gives 900 by 1280. Division comes first, so a width of 1000 gives 166*5 = 830.
		int width=(widthPixels/6)*5;
		int height=(heightPixels/3)*2;
		adsDialog.getWindow().setLayout(width,height);
		// Defaults kept when the fetched info names this app or names no package.
		adItem.setAppPackage("com.example.applicationprotector");
		adItem.setAppLinkStore("https://play.google.com/store/apps/details?id=com.example.applicationprotector");
		new LoadData().execute();

	}
	void detectScreenSize(){
		 WindowManager w = getWindowManager();
		 Display d = w.getDefaultDisplay();
		 DisplayMetrics metrics = new DisplayMetrics();
		 // Starts from the metrics size; each reflective call below overwrites it when the method
		 // exists, and a failed call keeps the earlier values.
		 d.getMetrics(metrics);
		 widthPixels = metrics.widthPixels;
		 heightPixels = metrics.heightPixels;
		 // includes window decorations (statusbar bar/menu bar)
		 try {
		 widthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
		 heightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
		 } catch (Exception ignored) {
		 }
		 // includes window decorations (statusbar bar/menu bar)
		 try {
		 Point realSize = new Point();
		 // getRealSize takes precedence when present, since it runs last.
		 Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
		 widthPixels = realSize.x;
		 heightPixels = realSize.y;
		 } catch (Exception ignored) {
		 }
	}
	/**
	 * Fetches the ad description into it off the UI thread, then onPostExecute decides how
	 * adsDialog is shown.
	 */
	private class LoadData extends AsyncTask<String, Void, String> {

		private AdsItem it = new AdsItem();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			File f = new File();

			// File.getAppInfo does the download and parsing; its result replaces the empty
			// AdsItem.
			it = f.getAppInfo("https://files.example/svn/trunk/Advertisement/Android/ads.txt");
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			Log.v("read ads info status", "OK");
			// For another app's package, the dialog is shown only after its icon downloads. For
			// this app's own package, or when the fetch gave none, it is shown at once with the
			// defaults.
			if (it.getAppPackage() != null && !getApplicationContext().getPackageName().equalsIgnoreCase(it.getAppPackage())) {
				adItem.setAppIcon(it.getAppIcon());
				adItem.setAppLinkStore(it.getAppLinkStore());
				adItem.setAppName(it.getAppName());
				adItem.setAppPackage(it.getAppPackage());
				GetImageFromURLTask task = new GetImageFromURLTask();
				linkApp=it.getAppLinkStore();
				// From here the dialog waits for the icon download.
				task.execute(it.getAppIcon());
			} else if (!destroyed) {
				adsDialog.show();
				Log.v("Message", "show ads client");
			}
		}

	}
	private class GetImageFromURLTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap map = null;
			// With several URLs only the last bitmap is kept; LoadData passes one.
			for (String url : urls) {
				map = downloadImage(url);
			}
			return map;
		}

		// Sets the Bitmap returned by doInBackground
		@Override
		protected void onPostExecute(Bitmap result) {
			Log.v("load image", "true");
			// result is null when the download fails, but the dialog is still shown, unless the
			// screen is gone.
			imageView.setImageBitmap(result);
			if (!destroyed) {
				adsDialog.show();
			}
		}

		// Creates Bitmap from InputStream and returns it
		private Bitmap downloadImage(String url) {
			Bitmap bitmap = null;
			InputStream stream = null;
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			// A sample size of 1 decodes at full resolution.
			bmOptions.inSampleSize = 1;

			try {
				// stream is null when the server does not answer 200 or the connection fails.
				stream = getHttpConnection(url);
				bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return bitmap;
		}

		// Makes HttpURLConnection and returns InputStream
		private InputStream getHttpConnection(String urlString) throws IOException {
			InputStream stream = null;
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();

			try {
				// A non-HTTP URL fails this cast; the catch below turns that, like a failed
				// connect, into a null stream.
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();

				// Only a 200 response yields a stream; redirects and errors give null.
				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					stream = httpConnection.getInputStream();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return stream;
		}

	}

}
