/*
 * Runs BlogActivity and the article reader under Robolectric against a local HttpServer. The JVM's
 * http.proxyHost and http.proxyPort send every plain HTTP request to that server, which answers
 * from the pages map by path, so feed() and png() decide every response. AsyncTasks run inline and
 * openBlog idles the main looper, so each test sees the fully loaded state. GeneralData's parser
 * and articles are static and are cleared before each test, or one test's feed would carry into
 * the next.
 */
package com.galtefen.inside_shops_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtefen.inside_shops_app.activities.BlogActivity;
import com.galtefen.inside_shops_app.activities.NavigableWebViewActivity;
import com.galtefen.inside_shops_app.activities.R;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The Blog tab and reading an article. A local server, reached as the proxy of GeneralData.URL's
 * host, serves the feed and its images.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {
	/**
	 * Host of every link and image in the fake feed. Because requests go through the proxy, this
	 * name is only sent to the server and never looked up.
	 */
	private static final String SITE = "http://blog.shop.example/";
	private HttpServer server;
	private final Map<String, byte[]> pages = new HashMap<String, byte[]>();
	/**
	 * Counts requests for the feed path, so a test can show that the activity skipped fetching.
	 */
	private final AtomicInteger feedRequests = new AtomicInteger();

	@Before
	public void serve() throws Exception {
		GeneralData.setRssParser(null);
		GeneralData.setArticles(null);
		// doInBackground now runs on the calling thread; onPostExecute is still posted to the main
		// looper, which openBlog idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Sides of 2, 60 and 300 pixels: imageRules shows the first skipped as too small, the
		// second taken whole and the third downsampled.
		pages.put("tiny.png", png(2));
		pages.put("medium.png", png(60));
		pages.put("big.png", png(300));
		// Port 0 lets the system choose a free port, which is read back for the proxy setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Strips the leading slash to match the keys in pages; the feed is stored under
			// "feed/".
			String path = exchange.getRequestURI().getPath().substring(1);
			if (path.equals("feed/")) feedRequests.incrementAndGet();
			byte[] body = pages.get(path);
			// Enclosures are read with URL.getContent(): an image type would give an ImageProducer on the JDK.
			exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "application/octet-stream" : "application/rss+xml; charset=UTF-8");
			// Unknown paths get a 404 with length -1, meaning no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// With these properties, HttpURLConnection sends plain HTTP through the server, whatever
		// the host in the URL.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stop() {
		server.stop(0);
		// Cleared so later tests in the same JVM connect directly.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** A PNG of noise, so that its size in bytes grows with its side. */
	private static byte[] png(int side) throws Exception {
		BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
		// Seeded by the side, so each size gives the same bytes on every run; random noise barely
		// compresses, so the byte size tracks the pixel count.
		Random random = new Random(side);
		for (int x = 0; x < side; x++) for (int y = 0; y < side; y++) image.setRGB(x, y, random.nextInt());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static String img(String name) {
		// Written as entities, so the tag is text inside the XML element and the parser hands the
		// content literal img markup.
		return "&lt;img src=\"" + SITE + name + "\"/&gt;";
	}

	/** Each item: title, enclosure (or null), content:encoded (or null). */
	private void feed(String... items) {
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\""
				+ " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>Blog</title>");
		// Items come in threes, and a count not divisible by three overruns the array. Each link
		// ends in the item's offset, 0, 3, 6 and so on, not its index.
		for (int i = 0; i < items.length; i += 3) {
			rss.append("<item><title>").append(items[i]).append("</title><link>").append(SITE).append(i).append("</link>");
			// Only the enclosure's url varies; its type and length are fixed.
			if (items[i + 1] != null) rss.append("<enclosure url=\"" + SITE + items[i + 1] + "\" type=\"image/png\" length=\"1\"/>");
			if (items[i + 2] != null) rss.append("<content:encoded>").append(items[i + 2]).append("</content:encoded>");
			rss.append("</item>");
		}
		pages.put("feed/", rss.append("</channel></rss>").toString().getBytes());
	}

	private BlogActivity openBlog() {
		// setup runs create, start and resume, so the fetch happens in here.
		BlogActivity blog = Robolectric.buildActivity(BlogActivity.class).setup().get();
		// Delivers what the tasks posted, so the list and the loading dialog show their final
		// state.
		ShadowLooper.idleMainLooper();
		return blog;
	}

	private static int imageWidth(int article) {
		// Throws if the article has no image or its image is not a BitmapDrawable.
		return ((BitmapDrawable) GeneralData.getArticles().get(article).getImage()).getBitmap().getWidth();
	}

	@Test
	public void listsTheFeedAndShowsItsImages() {
		// Four cases: an enclosure; two img tags in the content; content with no image; no content
		// at all.
		feed("Uno", "medium.png", "&lt;p&gt;Uno&lt;/p&gt;",
				"Dos", null, img("tiny.png") + img("medium.png"),
				"Tres", null, "&lt;p&gt;Tres&lt;/p&gt;",
				"Cuatro", null, null);
		BlogActivity blog = openBlog();
		Menu menu = new RoboMenu(blog);
		blog.onCreateOptionsMenu(menu);
		// The activity inflates a menu that has a settings item.
		assertNotNull(menu.findItem(R.id.menu_settings));
		ListView list = (ListView) blog.findViewById(R.id.list_view_articles);

		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cargando...", ((TextView) shadowOf(loading).getView().findViewById(R.id.dialog_text)).getText());
		// Already dismissed, because the fetch finished inside openBlog.
		assertFalse(loading.isShowing());
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(Arrays.asList("Uno", "Dos", "Tres", "Cuatro").get(i), ((TextView) row.findViewById(R.id.item_title)).getText());
			// Only the first two rows get an image: Uno from its enclosure, Dos from its content.
			// Tres has no img tag and Cuatro has no content.
			assertEquals(i < 2, ((ImageView) row.findViewById(R.id.item_logo)).getDrawable() != null);
		}
	}

	@Test
	public void imageRules() {
		feed("Enclosure first", "medium.png", img("big.png"),
				"Small skipped, then whole", null, img("tiny.png") + img("medium.png") + img("big.png"),
				"Large sampled", null, img("big.png"));
		openBlog();
		// Width 60: the enclosure's medium.png wins over the larger big.png in the content.
		assertEquals(60, imageWidth(0));
		// tiny.png is passed over, and medium.png, the first acceptable image, wins over big.png
		// after it.
		assertEquals(60, imageWidth(1));
		// 300x300 is over IMAGE_MAX_SIZE bytes: decoded with inSampleSize 2.
		assertEquals(150, imageWidth(2));
	}

	@Test
	public void fetchesNothingOfflineOrOnceFetched() {
		feed("Uno", null, "&lt;p&gt;Uno&lt;/p&gt;");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's default network, saved so the second half can go back online.
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the activity must not request the feed at all, and its list stays
		// empty.
		shadowOf(cm).setActiveNetworkInfo(null);
		ListView offline = (ListView) openBlog().findViewById(R.id.list_view_articles);
		assertEquals(0, feedRequests.get());
		assertEquals(0, offline.getAdapter().getCount());

		shadowOf(cm).setActiveNetworkInfo(online);
		// The first online open fetches the feed and stores it in GeneralData; the second reuses
		// it, so there is one request in all.
		openBlog();
		ListView cached = (ListView) openBlog().findViewById(R.id.list_view_articles);
		assertEquals(1, feedRequests.get());
		assertEquals(1, cached.getAdapter().getCount());
	}

	@Test
	public void tappedRowOpensItsArticle() {
		// The '%' and '#' in Dos's content are what the base64 check below depends on.
		feed("Uno", null, "&lt;p&gt;Uno&lt;/p&gt;", "Dos", null, "&lt;p&gt;Dos 100% #2&lt;/p&gt;");
		BlogActivity blog = openBlog();
		((ListView) blog.findViewById(R.id.list_view_articles)).performItemClick(null, 1, 1);
		Intent intent = shadowOf(blog).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("articleIndex", -1));

		// The reader is built from that intent, as the system would start it.
		NavigableWebViewActivity reader = Robolectric.buildActivity(NavigableWebViewActivity.class, intent).setup().get();
		assertEquals("Dos", ((TextView) reader.findViewById(R.id.article_title)).getText());
		WebView web = (WebView) reader.findViewById(R.id.article_webview);
		// Sent as base64: as plain data, '%' and '#' would be read as URL syntax.
		assertEquals("base64", shadowOf(web).getLastLoadData().encoding);
		// The decoded page ends with the content unchanged; the parser has already turned the
		// entities back into tags.
		assertTrue(new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8).endsWith("<p>Dos 100% #2</p>"));

		WebViewClient client = shadowOf(web).getWebViewClient();
		// onPageStarted shows the reader's loading dialog.
		client.onPageStarted(web, "about:blank", null);
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(loading.isShowing());
		// Two history entries, the current one last: back is possible and forward is not.
		shadowOf(web).pushEntryToHistory(SITE + "1");
		shadowOf(web).pushEntryToHistory(SITE + "2");
		client.onPageFinished(web, SITE + "2");
		// A redirect or a frame finishes once more after the dialog is gone.
		client.onPageFinished(web, SITE + "2");
		assertFalse(loading.isShowing());
		ImageView back = (ImageView) reader.findViewById(R.id.webviewactivity_back_button);
		ImageView forward = (ImageView) reader.findViewById(R.id.webviewactivity_forward_button);
		// Checked after onPageFinished: each button shows its selector when the WebView can move
		// that way, and its _disabled drawable when it cannot.
		assertEquals(R.drawable.back_icon_selector, shadowOf(back.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.forward_disabled, shadowOf(forward.getDrawable()).getCreatedFromResId());

		// The shadow moves back to the first entry, so once that page finishes, back is disabled
		// and forward is enabled.
		back.performClick();
		client.onPageStarted(web, SITE + "1", null);
		client.onPageFinished(web, SITE + "1");
		assertEquals(R.drawable.back_disabled, shadowOf(back.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.forward_icon_selector, shadowOf(forward.getDrawable()).getCreatedFromResId());
		forward.performClick();
		// Each button made exactly one call to the WebView.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		((ViewGroup) ((ViewGroup) back.getParent().getParent()).getChildAt(2)).getChildAt(0).performClick();
		assertTrue(reader.isFinishing());
	}

	@Test
	public void articleWithoutContentOpensItsLink() {
		// Put into GeneralData by hand, with no server, to take the reader's null-content path.
		BlogArticle article = new BlogArticle();
		article.setTitle("Uno");
		article.setLink(SITE + "uno");
		GeneralData.setArticles(Arrays.asList(article));
		NavigableWebViewActivity reader = Robolectric.buildActivity(NavigableWebViewActivity.class,
				new Intent().putExtra("articleIndex", 0)).setup().get();
		// With no content, the reader loads the link as a URL instead of loading data.
		assertEquals(SITE + "uno", shadowOf((WebView) reader.findViewById(R.id.article_webview)).getLastLoadedUrl());
	}
}
