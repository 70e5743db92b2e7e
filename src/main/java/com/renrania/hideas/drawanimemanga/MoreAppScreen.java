/*
 * Lists other apps read from a remote text file and sends a tapped app's ID to
 * ratingthisAPPwithID. onCreate attaches an empty adapter so the list exists at once, then
 * LoadData fetches and parses the file with File.splitInfo in the background. onPostExecute, on
 * the UI thread, builds a new adapter over the parsed list, attaches it and hides the progress
 * text. arrMoreapp is shared: the background step replaces it and onItemClick indexes into it by
 * position.
 */
package com.renrania.hideas.drawanimemanga;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrania.hideas.drawanimemanga.File.File;
import com.renrania.hideas.drawanimemanga.Initialize.MoreApp;
import com.renrania.hideas.drawanimemanga.customcontrol.TemplateActivity;
import com.renrania.hideas.drawanimemanga.customcontrol.customListviewMoreApp;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MoreAppScreen extends TemplateActivity implements AdapterView.OnItemClickListener  {

    private ListView lvMoreApp;
    TextView ProgressMoreapp;
    customListviewMoreApp datamoreapp;
    ArrayList< MoreApp> arrMoreapp;
    File file;
    boolean loading = false;
  

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_app_content);

        ProgressMoreapp = (TextView) findViewById(R.id.progress_Moreapp);
        lvMoreApp = (ListView) findViewById(R.id.lvMoreapp);
        file = new File();
        // Starts empty; LoadData replaces this list rather than filling it.
        arrMoreapp = new ArrayList<>();
        datamoreapp = new customListviewMoreApp(this, arrMoreapp);
        datamoreapp.notifyDataSetChanged();
        datamoreapp.notifyDataSetInvalidated();
        lvMoreApp.setAdapter(datamoreapp);
        lvMoreApp.setOnItemClickListener(this);
        new LoadData().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
         // Returning false keeps the options menu from being shown.
         return false;
    }

  
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps into arrMoreapp because the attached adapter was built from that same
        // list.
        String appID = arrMoreapp.get(position).getAppID();
        ratingthisAPPwithID(appID);
    }

    private class LoadData extends AsyncTask<String, Void, String> { 

        @Override
        protected void onPreExecute() {
            ProgressMoreapp.setVisibility(View.VISIBLE);
            loading = true;
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread; the list reaches an adapter only in onPostExecute.
            arrMoreapp = file.splitInfo("https://files.example/svn/trunk/moreapp.txt");
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A new adapter is needed because arrMoreapp now refers to a different list from the
            // one the first adapter got.
            datamoreapp = new customListviewMoreApp(MoreAppScreen.this, arrMoreapp);
            datamoreapp.notifyDataSetChanged();
            datamoreapp.notifyDataSetInvalidated();
            lvMoreApp.setAdapter(datamoreapp);
            loading = false;
            ProgressMoreapp.setVisibility(View.INVISIBLE);
        }

    }
}
