/*
 * Checks MainActivity's tabs through Robolectric's TabHost and TabSpec shadows. The website and
 * social activities are built from the content intents of their tabs, since the shadow starts no
 * activity for a tab.
 */
package com.galtefen.inside_shops_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.galtefen.inside_shops_app.activities.BlogActivity;
import com.galtefen.inside_shops_app.activities.MainActivity;
import com.galtefen.inside_shops_app.activities.R;
import com.galtefen.inside_shops_app.activities.SocialActivity;
import com.galtefen.inside_shops_app.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main window, and the two tabs that open pages: the shop's website and the social pages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final TabHost tabHost = main.getTabHost();

	/**
	 * The intent that a tab was given as its content.
	 */
	private Intent tabContent(String tag) {
		return shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getContentAsIntent();
	}

	private static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startsOnTheWebsiteTabWithItsButtonPressed() {
		for (String tag : new String[] { "Blog", "Tiendas", "Fake", "Contacto", "Social" }) {
			View indicator = shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorAsView();
			// Each tab's indicator shows its tag as its title.
			assertEquals(tag, ((TextView) indicator.findViewById(R.id.title)).getText());
		}
		// The Blog tab's content intent names BlogActivity.
		assertEquals(BlogActivity.class.getName(), tabContent("Blog").getComponent().getClassName());
		ImageView central = (ImageView) main.findViewById(R.id.button_tab_central);
		// Tab 2 is current at start, and the central button's image follows whether tab 2 is
		// current.
		assertEquals(2, tabHost.getCurrentTab());
		assertEquals(R.drawable.button_inside_pressed, imageOf(central));

		tabHost.setCurrentTab(3);
		// Leaving tab 2 switches the central button to its normal image.
		assertEquals(R.drawable.button_inside, imageOf(central));

		// Tapping the central button goes back to tab 2 and its pressed image.
		central.performClick();
		assertEquals(2, tabHost.getCurrentTab());
		assertEquals(R.drawable.button_inside_pressed, imageOf(central));
	}

	@Test
	public void websiteTabShowsTheShop() {
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, tabContent("Fake")).setup().get();
		// The website tab's activity loads PRINCIPAL_URL.
		assertEquals(GeneralData.PRINCIPAL_URL, shadowOf((WebView) web.findViewById(R.id.principal_webview)).getLastLoadedUrl());
	}

	@Test
	public void socialIconsOpenTheirPages() {
		SocialActivity social = Robolectric.buildActivity(SocialActivity.class, tabContent("Social")).setup().get();
		// Two of the seven listed ids are sampled; each tap must start ACTION_VIEW with its own
		// URL.
		int[] icons = { R.id.twww, R.id.fbbb };
		String[] urls = { GeneralData.TWITTER_URL, GeneralData.FACEBOOK_URL };
		for (int i = 0; i < icons.length; i++) {
			social.findViewById(icons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each turn of the loop sees
			// only its own tap.
			Intent opened = shadowOf(social).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(urls[i], opened.getDataString());
		}
	}
}
