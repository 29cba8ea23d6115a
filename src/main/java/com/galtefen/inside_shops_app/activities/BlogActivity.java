/*
 * Lists the blog articles kept in GeneralData and opens a web view for the one tapped, passing its
 * list position. On creation, if no parser exists yet and the device is online, it shows a loading
 * dialog and starts ParseFeedTask. That task builds the parser and the article list off the UI
 * thread. It then gives the list to the adapter and starts one ImageLoadTask per article. Each of
 * those tasks fills in its article's image through the shared parser and then refreshes the list.
 */
package com.galtefen.inside_shops_app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtefen.inside_shops_app.ArticleListViewAdapter;
import com.galtefen.inside_shops_app.BlogArticle;
import com.galtefen.inside_shops_app.GeneralData;
import com.galtefen.inside_shops_app.RssParser;

import java.io.IOException;

public class BlogActivity extends Activity implements AdapterView.OnItemClickListener{
	
	
	private ListView listView;
	private Context context;
	private AlertDialog.Builder builder;
	private AlertDialog dialog;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blog);
		context = this;
		listView = (ListView) findViewById(R.id.list_view_articles);
		
		// The adapter is built with whatever list GeneralData holds, which is null on a first
		// launch before parsing.
		ArticleListViewAdapter adapter = new ArticleListViewAdapter(this, R.layout.list_view_content_rss, GeneralData.getArticles());
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
		
		
		
		
		

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isOnLine = GeneralData.isOnLine(cm);
		
		// The parser is stored statically, so creating this screen again later skips the download.
		// Offline with no parser, the list stays as it is.
		if((GeneralData.getRssParser() == null)&&(isOnLine)){ 
			
			LayoutInflater inflater = LayoutInflater.from(this);
			
			
			View view = inflater.inflate(R.layout.dialog_view, null, false);
			TextView dialogText = (TextView) view.findViewById(R.id.dialog_text);
			
			dialogText.setText("Cargando...");
			
			builder = new AlertDialog.Builder(context);
			
			builder.setView(view);
			
			dialog = builder.create();
			dialog.setCancelable(true);
			dialog.show();
			
			ParseFeedTask task = new ParseFeedTask();
			
			// doInBackground ignores its argument.
			task.execute("");
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positionArg, long id) {
		Intent intent = new Intent(this, NavigableWebViewActivity.class);
		
		// The receiving screen gets a position that indexes the shared article list.
		intent.putExtra("articleIndex", positionArg);
		
		startActivity(intent);
		
	}
	private class ParseFeedTask extends AsyncTask<String, Void, String>{
		
		@Override
		protected String doInBackground(String... s) {
			
			try{
				// A failure is only printed, so the article list can stay null. onPostExecute
				// checks for that.
				GeneralData.setRssParser(new RssParser(GeneralData.URL));
				GeneralData.setArticles(GeneralData.getRssParser().initArticles());
			} catch (Exception e) {
	        	 e.printStackTrace();
	        }
			
			return "";
		}
		
		@Override
		protected void onPostExecute(String feed) {
			dialog.cancel();
			
			ArticleListViewAdapter alva = (ArticleListViewAdapter)listView.getAdapter();
			
			
			if(GeneralData.getArticles()!=null){
				
				alva.setArticles(GeneralData.getArticles());
				listView.setAdapter(alva);
				
				
				// One task per article. Because setItemFirsImage is synchronized, the downloads
				// run one after another.
				for(BlogArticle article : GeneralData.getArticles()){
					
					ImageLoadTask imageLoader = new ImageLoadTask();
					imageLoader.execute(article);
				}
				
			}
			
		}
	}
	private class ImageLoadTask extends AsyncTask<BlogArticle, Void, BlogArticle>{

		
		@Override
		protected BlogArticle doInBackground(BlogArticle... params) {
			
			try {
				
				GeneralData.getRssParser().setItemFirsImage(params[0]);
			} catch (IOException e) {
	        	 e.printStackTrace();
	        }
			
			return params[0];
		}

		@Override
		protected void onPostExecute(BlogArticle article){
			
			ArticleListViewAdapter alva = (ArticleListViewAdapter)listView.getAdapter();
			
			 
			// Redraws the rows, so an image set in the background appears.
			alva.notifyDataSetChanged();
			
		}
		
	}

	
	
	
}
