/*
 * Gives ItemizedOverlay its markers through size and createItem. A tap starts RouteWebViewActivity
 * from the MapView's context, with the point's microdegrees as the int extras latDest and lonDest.
 */
package com.galtefen.inside_shops_app.map.utilities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.galtefen.inside_shops_app.activities.RouteWebViewActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks points on the map; a tap on one opens the walking route to it.
 */
public class TiendaItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	
	private List<OverlayItem> items = new ArrayList<OverlayItem>();
	private Context context;
	
	public TiendaItemizedOverlay(Drawable marker, MapView mapView) {
		// Sets the marker's bounds so its bottom centre sits on the point, like a pin.
		super(boundCenterBottom(marker));
		this.context = mapView.getContext();
	}
	
	public void addOverlay(OverlayItem item) {
		items.add(item);
		// ItemizedOverlay reads the items only in populate, so every add must be followed by it,
		// or the new item is neither drawn nor tappable.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	public int size() {
		return items.size();
	}
	
	@Override
	protected boolean onTap(int index) {
		GeoPoint point = items.get(index).getPoint();
		Intent intent = new Intent(context, RouteWebViewActivity.class);
		intent.putExtra("latDest", point.getLatitudeE6());
		intent.putExtra("lonDest", point.getLongitudeE6());
		context.startActivity(intent);
		return true;
	}
	
}
