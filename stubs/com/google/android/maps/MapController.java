// Stand-in for Google Maps v1 (com.google.android.maps), which can't be had here: moves the map
// at once, with no animation.
package com.google.android.maps;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.invalidate();
	}

	public int setZoom(int zoomLevel) {
		mapView.zoom = Math.max(1, Math.min(MapView.MAX_ZOOM, zoomLevel));
		mapView.invalidate();
		return mapView.zoom;
	}

	/** The closest zoom whose view still holds the span. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		double span = Math.max(Math.abs(latSpanE6), Math.abs(lonSpanE6));
		int pixels = Math.max(mapView.getWidth(), mapView.getHeight());
		int zoom = MapView.MAX_ZOOM;
		while (zoom > 1 && span / MapView.degreesE6PerPixel(zoom) > pixels) zoom--;
		setZoom(zoom);
	}
}
