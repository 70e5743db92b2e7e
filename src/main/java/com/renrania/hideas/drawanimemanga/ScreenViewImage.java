/*
 * Shows the steps of one record as a gallery with a large preview image. onCreate reads the ID1
 * extra, loads matching Screen2 rows through DataProvider, requests a banner ad, and builds the UI
 * only when at least one row comes back. selectedImagePosition is the shared state. The arrow
 * clicks clamp it to the list bounds and call gallery.setSelection, and the gallery's
 * item-selected callback stores the position, swaps the arrow drawables, redraws the borders, and
 * loads that step's image with a "Step n/total" title.
 */
package com.renrania.hideas.drawanimemanga;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrania.hideas.drawanimemanga.Initialize.ScreenData;
import com.renrania.hideas.drawanimemanga.customcontrol.GalleryImageAdapter;
import com.renrania.hideas.drawanimemanga.customcontrol.TemplateActivity;
import com.renrania.hideas.drawanimemanga.database.DataProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ScreenViewImage extends TemplateActivity {
    
    private ImageView selectedImageView;
    private ImageView leftArrowImageView;
    private ImageView rightArrowImageView;
    private Gallery gallery;
    /**
     * Taken from the ID1 extra and used to select Screen2 rows whose IDS1 equals it.
     */
    int ID;
    String Title;
    ArrayList<ScreenData> arrdata =new ArrayList<ScreenData>(); 
    private GalleryImageAdapter galImageAdapter;
    /**
     * Index into arrdata. The arrow handlers keep it between 0 and size-1.
     */
    private int selectedImagePosition = 0;
    private TextView tvtitle;
    /**
     * Must run after setContentView, since it looks up the ad view in the inflated layout.
     */
    void Advertisement() {

        AdView adView = (AdView) findViewById(R.id.adView_FusionScreen);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    protected void onDestroy() {
       
        galImageAdapter = null;
        
        super.onDestroy();
    }
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.screenviewimage);
        
        tvtitle= (TextView) findViewById(R.id.txttitle);
        // The launching intent must carry extras. getInt gives 0 when ID1 is absent from them.
        Bundle receiveBundle = this.getIntent().getExtras();
        ID = receiveBundle.getInt("ID1");
    	Title = receiveBundle.getString("Title");
    	// Title is cleared here, so every title set below shows only the counter, for example "
    	// Step :2/5".
    	Title="";
    	Advertisement();
    	 DataProvider dataprovider=DataProvider.getInstance(this);
    	// With ID 7, for example, the query becomes select * from Screen2 where IDS1=7.
    	arrdata=dataprovider.getScreenData("select * from Screen2 where IDS1="+ID, "Screen2");
    	 
    	
    	// When there are no rows, setupUI is skipped and the gallery and arrows get no adapter or
    	// listeners.
    	if (arrdata.size()>0)   setupUI();
        
    }

    private void setupUI() {
        selectedImageView = (ImageView) findViewById(R.id.selected_imageview);
        leftArrowImageView = (ImageView) findViewById(R.id.left_arrow_imageview);
        rightArrowImageView = (ImageView) findViewById(R.id.right_arrow_imageview);
        gallery = (Gallery) findViewById(R.id.gallery);

        leftArrowImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // On the first step the position stays at 0, and that step is selected again.
                if (selectedImagePosition > 0)
                    selectedImagePosition--;
                gallery.setSelection(selectedImagePosition, false);
                
            }
        });
        rightArrowImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With 5 steps the last index is 4, so a click there leaves the position at 4.
                if (selectedImagePosition < arrdata.size()- 1)
                	selectedImagePosition++;
                gallery.setSelection(selectedImagePosition, false);
                
            }
        });

        // When a gallery item is selected, show the corresponding image
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Storing the swiped position here lets the next arrow click continue from the
                // step the user swiped to.
                selectedImagePosition = pos;
                // disable left and right arrow if required
                leftArrowImageView.setImageDrawable(getResources().getDrawable(selectedImagePosition > 0
                        ? R.drawable.arrow_left_enabled : R.drawable.arrow_left_disabled));
                rightArrowImageView.setImageDrawable(getResources().getDrawable(selectedImagePosition < arrdata.size() - 1
                        ? R.drawable.arrow_right_enabled : R.drawable.arrow_right_disabled));

                // Borders are redrawn before the new preview image is loaded.
                changeBorderForSelectedImage(selectedImagePosition);
                // change selected image
                setSelectedImage(selectedImagePosition);
                
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        
        
        galImageAdapter = new GalleryImageAdapter(this,arrdata);
        gallery.setAdapter(galImageAdapter);
        if (arrdata.size()>0){
        	// On first display this selects step 0, and the title becomes "  Step :1/n".
        	gallery.setSelection(selectedImagePosition, false);	
        	setTitle(Title+"  Step :" +(selectedImagePosition+1)+"/"+arrdata.size());
        }
         // A single step is both first and last, so the right arrow is disabled too.
         if (arrdata.size()==1) {
        	 // This variant has no space before the colon, so it reads "  Step:1/1".
        	 setTitle(Title+"  Step:1/"+arrdata.size());
        	 rightArrowImageView.setImageDrawable(getResources().getDrawable(
                     R.drawable.arrow_right_disabled));
         }
        

    }
    private void changeBorderForSelectedImage(int selectedItemPos){
        // getChildCount covers only the gallery views currently laid out, not every item in
        // arrdata. Each child is cast to ImageView.
        int c = gallery.getChildCount();
        ImageView iv;
        for (int i = 0; i < c ; i++){
          iv = (ImageView)gallery.getChildAt(i); 
          iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_border));
          // The 3-pixel padding on each side leaves room for the border drawable to show around
          // the image.
          iv.setPadding(3, 3, 3, 3);
        }
          // The selected view is then given the highlighted border, over the plain one set in the
          // loop.
          iv = (ImageView)gallery.getSelectedView(); 
        iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_image_border));
        iv.setPadding(3, 3, 3, 3);
      }
    


    private void setSelectedImage(int selectedImagePosition) {
       
        Drawable d;
		
        try {
			// If the asset cannot be opened, the IOException is caught and the previous preview
			// and title stay in place.
			InputStream is = getAssets().open(arrdata.get(selectedImagePosition).getImage().trim());
			d=Drawable.createFromStream(is, null);
			is.close();
			selectedImageView.setImageDrawable(d);
	    	// The title changes only after the image has loaded.
	    	setTitle(Title+"  Step :" +(selectedImagePosition+1)+"/"+arrdata.size());
		} catch (IOException e) {
			e.printStackTrace();
		}
        
       
        // FIT_XY stretches the image to fill the view regardless of its aspect ratio. It is
        // applied on every call, even when loading fails.
        selectedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
