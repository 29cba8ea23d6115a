/*
 * Shows the social icons; social_click maps the tapped icon's id to a GeneralData address and
 * starts a view intent for it, so the system picks the app that opens the page.
 */
package com.galtefen.inside_shops_app.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.galtefen.inside_shops_app.GeneralData;

/**
 * One icon for each of the shop's social pages; a tap opens that page in the browser.
 */
public class SocialActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social);
	}
	
	/**
	 * Public and taking a View, the form that a layout's onClick attribute needs.
	 */
	public void social_click(View view){
		String url;
		switch (view.getId()) {
		case R.id.twww: url = GeneralData.TWITTER_URL; break;
		case R.id.wppp: url = GeneralData.WORDPRESS_URL; break;
		case R.id.sppp: url = GeneralData.SPOTIFY_URL; break;
		case R.id.gppp: url = GeneralData.GOOGLE_PLUS_URL; break;
		case R.id.fbbb: url = GeneralData.FACEBOOK_URL; break;
		case R.id.inst: url = GeneralData.INSTAGRAM_URL; break;
		// Every other id lands here, so an unlisted icon opens the Pinterest page.
		default: url = GeneralData.PINTEREST_URL;
		}
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
