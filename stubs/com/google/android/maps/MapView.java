// Stand-in for Google Maps v1 (com.google.android.maps), which can't be had here. It renders no
// map: it keeps the centre and the zoom, draws the overlays' markers, and hands a tap to the
// overlays as the real map does. Its projection is a plain linear one.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	static final int MAX_ZOOM = 21;
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/**
	 * Empty here, so no zoom buttons appear, unlike Google Maps v1, which shows them when passed
	 * true.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	/** The world's 360 degrees are 256 pixels wide at zoom 0. */
	static double degreesE6PerPixel(int zoom) {
		return 360e6 / 256 / Math.pow(2, zoom);
	}

	public Point toPixels(GeoPoint p) {
		double d = degreesE6PerPixel(zoom);
		return new Point(getWidth() / 2 + (int) Math.round((p.getLongitudeE6() - center.getLongitudeE6()) / d),
				getHeight() / 2 - (int) Math.round((p.getLatitudeE6() - center.getLatitudeE6()) / d));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays) overlay.draw(canvas, this, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			double d = degreesE6PerPixel(zoom);
			GeoPoint p = new GeoPoint(center.getLatitudeE6() + (int) Math.round((getHeight() / 2 - event.getY()) * d),
					center.getLongitudeE6() + (int) Math.round((event.getX() - getWidth() / 2) * d));
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(p, this)) break;
			}
		}
		return true;
	}
}
