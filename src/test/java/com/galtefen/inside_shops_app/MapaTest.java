/*
 * Opens MapaActivity under Robolectric, with AsyncTasks run inline, and either feeds it a fix
 * through the shadow LocationManager or turns location off. The checks read the map's overlays by
 * index: 0 holds the position marker and 1 the shops. Degrees become GeoPoint microdegrees by
 * multiplying by 1E6, and are divided back for the route URL.
 */
package com.galtefen.inside_shops_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galtefen.inside_shops_app.activities.MapaActivity;
import com.galtefen.inside_shops_app.activities.R;
import com.galtefen.inside_shops_app.activities.RouteWebViewActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Tiendas tab: the position and the shops on the map, and the route to a tapped shop. */
@RunWith(RobolectricTestRunner.class)
public class MapaTest {
	/**
	 * The application's LocationManager, whose shadow delivers the simulated fix to the activity.
	 */
	private final LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);

	@Before
	public void runTasksAtOnce() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * The fix is sent after setup, once the activity has asked for updates; idling the looper then
	 * delivers what the tasks and the fix posted.
	 */
	private MapView openMap(Location fix) {
		MapaActivity mapa = Robolectric.buildActivity(MapaActivity.class).setup().get();
		// A null fix sends nothing, for tests where the fallback is taken at once.
		if (fix != null) shadowOf(locationManager).simulateLocation(fix);
		ShadowLooper.idleMainLooper();
		return (MapView) mapa.findViewById(R.id.map);
	}

	@SuppressWarnings("unchecked")
	private static ItemizedOverlay<OverlayItem> overlay(MapView map, int index) {
		return (ItemizedOverlay<OverlayItem>) map.getOverlays().get(index);
	}

	@Test
	public void marksThePositionAndEveryShop() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(38.5);
		fix.setLongitude(-1.25);
		MapView map = openMap(fix);

		// MapaActivity keeps the position as static strings, which can be read after the activity
		// is built.
		assertEquals("38.5", MapaActivity.latitud);
		assertEquals("-1.25", MapaActivity.longitud);
		GeoPoint position = overlay(map, 0).getItem(0).getPoint();
		// 38.5 times 1E6 gives 38500000 microdegrees, and -1.25 gives -1250000.
		assertEquals(38500000, position.getLatitudeE6());
		assertEquals(-1250000, position.getLongitudeE6());
		// The map is centred on the position at zoom 15.
		assertEquals(position.getLatitudeE6(), map.getMapCenter().getLatitudeE6());
		assertEquals(position.getLongitudeE6(), map.getMapCenter().getLongitudeE6());
		assertEquals(15, map.getZoomLevel());

		ProgressDialog syncing = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Sincronizando tiendas...", shadowOf(syncing).getMessage());
		// The sync dialog is already dismissed once the shops are on the map.
		assertFalse(syncing.isShowing());
		// The shops in the order they were added, with the address as the snippet.
		String[][] shops = { { "Inside Murcia", "Gran Vía Escultor Salzillo, 10" },
				{ "Inside Cartagena", "Calle Mayor, 25" }, { "Inside Alicante", "Avenida Maisonnave, 33" } };
		ItemizedOverlay<OverlayItem> shopOverlay = overlay(map, 1);
		assertEquals(shops.length, shopOverlay.size());
		for (int i = 0; i < shops.length; i++) {
			assertEquals(shops[i][0], shopOverlay.getItem(i).getTitle());
			assertEquals(shops[i][1], shopOverlay.getItem(i).getSnippet());
		}
	}

	@Test
	public void withNoProviderUsesTheFixedPoint() {
		// With location off, getBestProvider finds no enabled provider, so the 0,0 fallback
		// arrives at once and the activity uses its fixed point instead.
		shadowOf(locationManager).setLocationEnabled(false);
		MapView map = openMap(null);
		assertEquals("37.99354", MapaActivity.latitud);
		assertEquals("-1.130142", MapaActivity.longitud);
		// 37.99354 times 1E6 gives 37993540.
		assertEquals(37993540, map.getMapCenter().getLatitudeE6());
	}

	@Test
	public void tappedShopOpensTheWalkingRoute() {
		shadowOf(locationManager).setLocationEnabled(false);
		MapView map = openMap(null);
		for (int shop : new int[] { 0, 2 }) {
			GeoPoint point = overlay(map, 1).getItem(shop).getPoint();
			// Centring on the shop puts its pixel position on screen for the tap.
			map.getController().animateTo(point);
			Point at = map.toPixels(point);
			// The tap is 5 pixels above the point: the marker is bound centre-bottom, so it sits
			// above the point, and the tap lands on it.
			map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y - 5, 0));
			map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y - 5, 0));
			Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(point.getLatitudeE6(), route.getIntExtra("latDest", 0));
			assertEquals(point.getLongitudeE6(), route.getIntExtra("lonDest", 0));

			RouteWebViewActivity routeView = Robolectric.buildActivity(RouteWebViewActivity.class, route).setup().get();
			// The start is the fixed point, because no provider is enabled; the destination is the
			// shop's microdegrees divided by 1E6, and dirflg=w asks for walking directions.
			assertEquals("http://maps.google.com/maps?saddr=37.99354,-1.130142&daddr=" + point.getLatitudeE6() / 1E6 + ","
					+ point.getLongitudeE6() / 1E6 + "&hl=es&doflg=ptk&dirflg=w&t=m",
					shadowOf((WebView) routeView.findViewById(R.id.route_webview)).getLastLoadedUrl());
			((LinearLayout) routeView.findViewById(R.id.route_webview).getParent()).getChildAt(0).performClick();
			assertTrue(routeView.isFinishing());
		}
	}
}
