// Stand-in for Google Maps v1 (com.google.android.maps), which can't be had here: a layer on the map.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** Called by the map for a tap at p; true when this layer took it. */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
