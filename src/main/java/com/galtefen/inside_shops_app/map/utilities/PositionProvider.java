/*
 * Makes one position request for each getPosicionActual call: it picks the best enabled provider
 * and registers itself as the listener, and the first fix unregisters it and goes to the receiver.
 * requestLocationUpdates without a Looper argument needs the calling thread to have one, such as
 * the main thread, and the fix then arrives on that thread.
 */
package com.galtefen.inside_shops_app.map.utilities;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Asks the system for the current position and hands the first fix to the receiver. With no
 * provider enabled it hands on at once a Location at 0,0.
 */
public class PositionProvider implements LocationListener {
	
	private LocationManager locationManager;
	private XLocatorProviderInterface receiver;
	
	public PositionProvider(Context context, XLocatorProviderInterface receiver) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.receiver = receiver;
	}
	
	public void getPosicionActual() {
		// true limits the choice to enabled providers; an empty Criteria sets no accuracy or power
		// requirement.
		String provider = locationManager.getBestProvider(new Criteria(), true);
		if (provider == null) {
			// Only its empty provider name tells this fallback apart from a real fix.
			receiver.posicionActualCalculada(new Location(""));
		} else {
			locationManager.requestLocationUpdates(provider, 0, 0, this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Removed before the receiver runs, so later fixes no longer reach it.
		locationManager.removeUpdates(this);
		receiver.posicionActualCalculada(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
	
}
