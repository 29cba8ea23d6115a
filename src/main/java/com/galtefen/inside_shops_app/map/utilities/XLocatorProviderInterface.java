/*
 * PositionProvider calls this once per request, with either the first fix or its 0,0 fallback.
 */
package com.galtefen.inside_shops_app.map.utilities;

import android.location.Location;

/**
 * Receives the position that PositionProvider finds.
 */
public interface XLocatorProviderInterface {
	
	void posicionActualCalculada(Location posicion);
	
}
