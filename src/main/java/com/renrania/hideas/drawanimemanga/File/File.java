/*
 * Fetches a text resource over HTTP GET and parses it into app records. ReadTextFromURL reads the
 * body line by line and joins the lines with '\n'. splitInfo splits that text on "###" into
 * records and each record on "##" into four MoreApp fields. getAppInfo splits on "###" only and
 * fills a single AdsItem. Both parsers catch every exception, print it and return whatever they
 * built so far.
 */
package com.renrania.hideas.drawanimemanga.File;

import com.renrania.hideas.drawanimemanga.Initialize.AdsItem;
import com.renrania.hideas.drawanimemanga.Initialize.MoreApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class File {
	 public String ReadTextFromURL(String url) throws Exception {
			BufferedReader in = null;
			try {
				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet();
				request.setURI(new URI(url));
				HttpResponse response = client.execute(request);
				in = new BufferedReader(new InputStreamReader(response.getEntity()
						.getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				// readLine strips line terminators, so each line gets a '\n' added back. A
				// non-empty body therefore always ends in a newline, which stays on the last field
				// parsed, and an empty body gives "".
				while ((line = in.readLine()) != null) {
					sb.append(line);
					sb.append('\n');
				}
				in.close();
				return sb.toString();
			} finally {
				// The reader is null when the request or response fails before it is created, so
				// nothing is closed in that case.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		public ArrayList<MoreApp> splitInfo(String url) {
			ArrayList<MoreApp> arrMoreapp = new ArrayList<MoreApp>();
			try {
				// Splitting on the triple marker first keeps the double markers inside each
				// record. For example, "a##b##c##d###e##f##g##h" gives two MoreApp items.
				String[] fullinfo = ReadTextFromURL(url).split("###");
				for (int i = 0; i < fullinfo.length; i++) {
					String[] iteminfo = fullinfo[i].split("##");
					MoreApp f = new MoreApp();
					f.setAppName(iteminfo[0]);
					f.setImgPath(iteminfo[1]);
					f.setAppversion(iteminfo[2]);
					f.setAppID(iteminfo[3]);
					arrMoreapp.add(f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return arrMoreapp;
		}
		
		/**
		 * If an exception occurs, the fields set before it keep their values and the rest stay
		 * unset.
		 */
		public AdsItem getAppInfo(String urlTXTFile) {
			AdsItem it = new AdsItem();
			try {
				String[] content = ReadTextFromURL(urlTXTFile).split("###");
				it.setAppName(content[0]);
				it.setAppPackage(content[1]);
				it.setAppLinkStore(content[2]);
				it.setAppIcon(content[3]);
	
			} catch (Exception e) {
				e.printStackTrace();
			}
			return it;
		}
}
