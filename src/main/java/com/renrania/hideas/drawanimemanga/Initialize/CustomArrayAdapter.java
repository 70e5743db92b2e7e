/*
 * Binds a list of ScreenData to rows inflated from list_item_middle. Each row shows the item's
 * trimmed title and description, its Position as the rating and, when an image name is set, an
 * asset image scaled to a square of the itemImageSize dimension. Recycled rows keep a
 * ViewHolderCategory in their tag, so findViewById runs only when a row is first inflated. The
 * adapter keeps the caller's list itself, so later changes to that list show up in getCount and
 * getView.
 */
package com.renrania.hideas.drawanimemanga.Initialize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renrania.hideas.drawanimemanga.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CustomArrayAdapter extends BaseAdapter{

	
	public CustomArrayAdapter(Context context_, int textViewResourceId,ArrayList<ScreenData> objects){
		context = context_ ;
		arr = objects;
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
		// The id is just the position, so it does not follow an item if the list is reordered.
		return position;
	}
	
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		// The holder caches the row's child views so that a reused row does not have to look them
		// up again.
		ViewHolderCategory holder;
		ScreenData s = arr.get(position); 
		
		// A null convertView means no row is available for reuse. A fresh one is inflated without
		// a parent and given a new holder.
		if (convertView == null) {
	      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      holder = new ViewHolderCategory();
	      convertView = inflater.inflate(R.layout.list_item_middle, null);
 	      holder.Title = (TextView) convertView.findViewById(R.id.title);
	      holder.Disc = (TextView) convertView.findViewById(R.id.subtitle);
	      holder.image = (ImageView) convertView.findViewById(R.id.image);
	      holder.rating = (RatingBar) convertView.findViewById(R.id.ratinghard);
	      convertView.setTag(holder);
	    } else {
	      holder = (ViewHolderCategory) convertView.getTag();
	    }
		 
	      // getTitle and getDesciption must not be null, because both are trimmed here.
	      holder.Title.setText(s.getTitle().trim());
	      holder.Disc.setText(s.getDesciption().trim());
	      // The float Position is passed straight through as the number of stars shown.
	      holder.rating.setRating(s.getPosition());
	      InputStream ims;
		  if (s.getImage() != null){
		  	try {
			
		  		// itemImageSize in pixels for this screen's density: 64dp at density 2.0 gives a
		  		// 128-pixel image.
		  		int imageSize = (int) context.getResources().getDimension(R.dimen.itemImageSize);
			holder.image.getLayoutParams().width = imageSize;
			holder.image.getLayoutParams().height = imageSize;
			
			
			// The asset name is trimmed before it is opened. A missing asset throws IOException,
			// which is caught below, and the row's image is left unchanged.
			ims = context.getAssets().open(s.getImage().trim());			 
	        
	        if (photoBitMap != null){
	        	photoBitMap.recycle();
	        	photoBitMap = null;
	        }
	        // decodeStream decodes the whole image at full size before it is scaled on the next
	        // line.
	        Bitmap myBitmap_InPhoto = BitmapFactory.decodeStream(ims) ;
	        // The full-size decoded bitmap is scaled to a square imageSize by imageSize with filtering.
	        photoBitMap= Bitmap.createScaledBitmap(myBitmap_InPhoto, imageSize, imageSize, true);
	        holder.image.setImageBitmap(photoBitMap);
	        photoBitMap = null;
	        ims.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		  }
		 return convertView;
	 
	 
	 }
	 /**
	  * Holds the views of one row so they are looked up only once per inflated row.
	  */
	 class ViewHolderCategory {
		 TextView Title;
		 TextView Disc;
		 RatingBar rating;
		 ImageView image;
		 LinearLayout item;
	  }
	 Context context;
	 ArrayList<ScreenData> arr;
	 Bitmap photoBitMap;
}
