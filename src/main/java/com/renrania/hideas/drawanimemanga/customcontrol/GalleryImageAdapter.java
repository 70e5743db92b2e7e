/*
 * Feeds a Gallery from a list of ScreenData steps. Count and item come straight from the list and
 * the item id is the position. Each view is a new square ImageView, sized by the itemImageSize
 * dimension and stretched with FIT_XY, whose picture is decoded from the asset named by the step's
 * Image.
 */
package com.renrania.hideas.drawanimemanga.customcontrol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.renrania.hideas.drawanimemanga.Initialize.ScreenData;
import com.renrania.hideas.drawanimemanga.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Thumbnails of a lesson's steps for the Gallery; every view is an ImageView showing the step's
 * asset Image.
 */
public class GalleryImageAdapter extends BaseAdapter {
	Context context;
	ArrayList<ScreenData> arr;

	public GalleryImageAdapter(Context context, ArrayList<ScreenData> arr) {
		this.context = context;
		this.arr = arr;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No convertView reuse: every call builds a new view and decodes the asset again.
		ImageView imageView = new ImageView(context);
		int size = context.getResources().getDimensionPixelSize(R.dimen.itemImageSize);
		imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		try {
			// Image is trimmed because stored paths may carry spaces, as " lesson/1.png " does in
			// the tests; a missing asset throws IOException, which is only printed, so the view
			// stays blank.
			InputStream is = context.getAssets().open(arr.get(position).getImage().trim());
			imageView.setImageDrawable(Drawable.createFromStream(is, null));
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return imageView;
	}
}
