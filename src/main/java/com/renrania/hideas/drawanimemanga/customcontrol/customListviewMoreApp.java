/*
 * Backs a list of MoreApp entries, one row each, showing the app name, "Version " plus its
 * version, and an icon downloaded from the entry's image path. getView reuses row views through a
 * ViewHolderCategory stored as the view tag and starts a background task on each bind. That task
 * calls ImageOperations, which opens the address through fetch and decodes the stream into a
 * Drawable. A malformed address or I/O failure gives null, which is then set as the row's image.
 */
package com.renrania.hideas.drawanimemanga.customcontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrania.hideas.drawanimemanga.Initialize.MoreApp;
import com.renrania.hideas.drawanimemanga.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class customListviewMoreApp extends BaseAdapter{
	Context context;
	ArrayList<MoreApp> arr;
	Bitmap photoBitMap;
	/**
	 * The list is kept by reference, so later changes to it change getCount and getItem.
	 */
	public customListviewMoreApp(Context c, ArrayList<MoreApp> coms) {
		this.context = c;
		this.arr= coms;
	}
	@Override
	public int getCount() {
		return arr.size();
	}
	@Override
	public Object getItem(int position) {
		return arr.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is just the row index, so it is not stable if the list is reordered.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final	MoreApp s = arr.get(position);
		final ViewHolderCategory holder; 
		if (convertView == null) { 
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			holder = new ViewHolderCategory(); 

			convertView = vi.inflate(R.layout.more_app_item, null); 

			holder.Title = (TextView) convertView.findViewById(R.id.txt_moreapp_name); 
			holder.image = (ImageView) convertView.findViewById(R.id.img_moreapp_icon);
			holder.Version = (TextView)convertView.findViewById(R.id.txt_version_moreapp);
			// Storing the holder as the tag lets the else branch skip the findViewById lookups
			// when Android hands back a recycled row.
			convertView.setTag(holder); 
		}

		else { 
			holder = (ViewHolderCategory) convertView.getTag(); 
		}  
		holder.Title.setText(s.getAppName());
		holder.Version.setText("Version " + s.getAppversion());
		// The icon is fetched off the UI thread again on every bind, including for recycled rows.
		// AsyncTasks run one at a time, so a recycled row ends up with its latest icon.
		new AsyncTask<Void, Void, Drawable>() {
			@Override
			protected Drawable doInBackground(Void... params) {
				return ImageOperations(context, s.getImgPath(),"image"+position+".png");
			}

			@Override
			protected void onPostExecute(Drawable d) {
				// Runs on the UI thread, and writes into the holder captured at bind time, which
				// belongs to whichever row the view now shows.
				holder.image.setImageDrawable(d);
			}
		}.execute();
		return convertView;
	}
	private Drawable ImageOperations(Context ctx, String url, String saveFilename) {
		Drawable d = null;
		try {
			InputStream is = (InputStream) this.fetch(url);
			d = Drawable.createFromStream(is, "src");
			is.close();

		} catch (MalformedURLException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		return d;
	}
	/**
	 * Returns whatever URL.getContent yields; ImageOperations casts it to InputStream.
	 */
	public Object fetch(String address) throws MalformedURLException,IOException {
		URL url = new URL(address);
		return url.getContent();
	}

	class  ViewHolderCategory {   
		ImageView image;
		TextView Title;
		TextView Version;
	}
}
