/*
 * Loads GeneralData.PRINCIPAL_URL into the layout's WebView once, when the activity is created;
 * nothing reloads it afterwards, so the page stays where the user left it for as long as the
 * activity lives.
 */
package com.galtefen.inside_shops_app.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtefen.inside_shops_app.GeneralData;

/**
 * The shop's website, behind the central button.
 */
public class WebViewActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		WebView webView = (WebView) findViewById(R.id.principal_webview);
		// Pages that the site links to open here too, not in the browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(GeneralData.PRINCIPAL_URL);
	}

}
