/*
 * Shows either an about link or a blog article in a WebView with back, forward and quit controls.
 * With an aboutKey extra, it looks the key up in every group of GeneralData.getAbouts() and loads
 * each matching link, sending PDFs through an embedded document viewer. Otherwise it shows the
 * article at articleIndex, as inline HTML when present or from its link. MyWebViewClient opens a
 * loading dialog when a page starts and closes it when the page finishes, then sets the arrow
 * icons from the WebView's history.
 */
package com.galtefen.inside_shops_app.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.inside_shops_app.BlogArticle;
import com.galtefen.inside_shops_app.GeneralData;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

public class NavigableWebViewActivity extends Activity {
	private BlogArticle article;
	private WebView webView;
	private TextView textview;
	private ImageView backButton;
	private ImageView forwardButton;
	private AlertDialog.Builder builder;
	private AlertDialog dialog;
	private Context context;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigablewebview);
		this.context = this;
		
		backButton = (ImageView) findViewById(R.id.webviewactivity_back_button);
		forwardButton = (ImageView) findViewById(R.id.webviewactivity_forward_button);
		
		String about = getIntent().getStringExtra("aboutKey");
		
		// Título del artículo
		textview = (TextView)findViewById(R.id.article_title);
		textview.setTextSize(16);
		// Contenido del artículo
		webView = (WebView) findViewById(R.id.article_webview);
		
		MyWebViewClient cli = new MyWebViewClient();
		webView.setWebViewClient(cli);
		
		// The about path returns early, so the article code below runs only when no aboutKey was
		// passed.
		if(about!=null){
			textview.setText(about);
			Iterator<Map.Entry<String, Map<String, String>>> iterator = GeneralData.getAbouts().entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<String, Map<String, String>> e = iterator.next();
					// Every group that contains the key triggers a load.
					if(e.getValue().containsKey(about)){
						String link = e.getValue().get(about);

						// Links ending in .pdf open through an online viewer page that needs
						// JavaScript; other links load directly.
						if (link.endsWith(".pdf")) {
							WebSettings webSettings = webView.getSettings();
							webSettings.setJavaScriptEnabled(true);
							webView.loadUrl("http://docs.google.com/gview?embedded=true&url="+link);
						}else{
							webView.loadUrl(link);
						}
					}
			}
			return;
		}
			
			
		// Without the extra, the index defaults to 0, the first article.
		int index = getIntent().getIntExtra("articleIndex", 0);
		
		article = GeneralData.getArticles().get(index);
		textview.setText(article.getTitle());
		if (article.getContent()!=null){
			   // The XML declaration and charset make the inline HTML be read as UTF-8. The
			   // article's link is used only when there is no inline content. Base64 keeps '%' and
			   // '#' in the HTML from being read as URL syntax.
			   String header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
			   webView.loadData(Base64.encodeToString((header+article.getContent()).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
			
			    WebSettings webSettings = webView.getSettings();
			    // Single-column layout fits the inline HTML to the view's width.
			    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
		else webView.loadUrl(article.getLink());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	public void quit_click(View view){
		this.finish();
	}
	
	public void back_click(View view){
		// onPageFinished keeps the arrow icons in step with what the history allows after this
		// move.
		webView.goBack();
	}
	
	public void forward_click(View view){
		webView.goForward();
	}
	
	private class MyWebViewClient extends WebViewClient{
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			// Eliminamos el mensaje
			if (dialog != null) dialog.cancel();
			dialog = null;
			Log.v("Dialog", "Cancel");
			
			// Each arrow shows its active selector only when the history allows that move,
			// otherwise its disabled image.
			if (view.canGoBack()) backButton.setImageResource(R.drawable.back_icon_selector);
			else backButton.setImageResource(R.drawable.back_disabled);
			
			if (view.canGoForward()) forwardButton.setImageResource(R.drawable.forward_icon_selector);
			else forwardButton.setImageResource(R.drawable.forward_disabled);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Only one dialog exists at a time; a second page start before a finish reuses the
			// open one.
			if(dialog ==null){
				LayoutInflater inflater = LayoutInflater.from(context);
				View messageView = inflater.inflate(R.layout.dialog_view, null, false);
				// Anim
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_animation);
				// Infinite repeat keeps the loading animation running until the dialog is
				// cancelled.
				animation.setRepeatCount(Animation.INFINITE);
				messageView.startAnimation(animation);
				// Text
				((TextView)messageView.findViewById(R.id.dialog_text)).setText("Cargando...");
				builder = new AlertDialog.Builder(context);
				builder.setView(messageView);
				dialog = builder.create();
				dialog.setCancelable(true);
				dialog.show();
				
			}
			super.onPageStarted(view, url, favicon);
		}
		
	}

}
