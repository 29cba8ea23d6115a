/*
 * Shows directions in a WebView from the position stored in MapaActivity.latitud and longitud to a
 * destination passed as integer microdegree extras. The coordinates go into a maps directions URL,
 * which is loaded with JavaScript enabled; volver_click closes the screen.
 */
package com.galtefen.inside_shops_app.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

@SuppressLint("SetJavaScriptEnabled")
public class RouteWebViewActivity extends Activity {
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routewebview);
		
		// The extras are read as ints in microdegrees and divided by 1E6 in the URL, so 40500000
		// becomes 40.5; a missing extra gives 0.
		double latDest = getIntent().getIntExtra("latDest", 0);
		double lonDest = getIntent().getIntExtra("lonDest", 0);
		
		String navigationUrl = "http://maps.google.com/maps?saddr="+MapaActivity.latitud+","+MapaActivity.longitud+"&daddr="+latDest/1E6+","+lonDest/1E6+"&hl=es&doflg=ptk&dirflg=w&t=m";
	
		Log.v("Control", navigationUrl);
		webView = (WebView) findViewById(R.id.route_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(navigationUrl);
	}
	
	public void volver_click(View view){
		this.finish();
	}

}
