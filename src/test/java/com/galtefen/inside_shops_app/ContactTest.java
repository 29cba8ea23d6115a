/*
 * Checks that ContactActivity's sectioned list matches the activity's own loadAbouts and
 * GeneralData.getAbouts maps. Each tapped page's intent is then handed to the reader, which must
 * load the page's address. The ListView is found as the first child of the activity's
 * LinearLayout.
 */
package com.galtefen.inside_shops_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtefen.inside_shops_app.activities.ContactActivity;
import com.galtefen.inside_shops_app.activities.NavigableWebViewActivity;
import com.galtefen.inside_shops_app.activities.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Contacto tab: the shop's information pages in sections, each opening in the reader. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	/**
	 * JUnit creates a new instance for each test method, so every test gets a fresh activity.
	 */
	private final ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
	private final ListView list = (ListView) ((LinearLayout) contact.findViewById(R.id.about_activity_linearlayout)).getChildAt(0);

	@Test
	public void listsEachSectionUnderItsHeader() {
		ListAdapter adapter = list.getAdapter();
		// Walked in the map's own iteration order, which the adapter must follow: each header, not
		// enabled, then its pages, enabled.
		Map<String, Map<String, String>> abouts = contact.loadAbouts();
		int position = 0;
		for (Map.Entry<String, Map<String, String>> section : abouts.entrySet()) {
			assertEquals(section.getKey(), ((TextView) adapter.getView(position, null, list)).getText());
			assertFalse(adapter.isEnabled(position++));
			for (String page : section.getValue().keySet()) {
				assertEquals(page, ((TextView) adapter.getView(position, null, list)).getText());
				assertTrue(adapter.isEnabled(position++));
			}
		}
		// 4 section headers plus 10 pages give 14 rows.
		assertEquals(4 + 10, position);
		assertEquals(position, adapter.getCount());
	}

	@Test
	public void tappedPageOpensItsAddress() {
		// By the check below, a page whose address ends in .pdf goes through the Google Docs
		// viewer with JavaScript on; any other page is loaded directly with JavaScript off.
		for (String page : new String[] { "Guía de tallas", "Pagos" }) {
			Map<String, String> section = null;
			int position = 0;
			while (!page.equals(list.getAdapter().getItem(position))) position++;
			// If a title appears in more than one section, the last section holding it wins.
			for (Map<String, String> pages : GeneralData.getAbouts().values()) if (pages.containsKey(page)) section = pages;
			list.performItemClick(null, position, position);
			Intent intent = shadowOf(contact).getNextStartedActivity();
			// Only the title travels; the reader looks up the address itself.
			assertEquals(page, intent.getStringExtra("aboutKey"));

			NavigableWebViewActivity reader = Robolectric.buildActivity(NavigableWebViewActivity.class, intent).setup().get();
			assertEquals(page, ((TextView) reader.findViewById(R.id.article_title)).getText());
			WebView web = (WebView) reader.findViewById(R.id.article_webview);
			String url = section.get(page);
			boolean pdf = url.endsWith(".pdf");
			assertEquals(pdf ? "http://docs.google.com/gview?embedded=true&url=" + url : url, shadowOf(web).getLastLoadedUrl());
			assertEquals(pdf, web.getSettings().getJavaScriptEnabled());
		}
	}
}
