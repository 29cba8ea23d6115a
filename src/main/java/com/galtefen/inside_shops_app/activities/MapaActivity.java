/*
 * Shows a map centred on the device's position and marks shops read from a bundled JSON resource.
 * onCreate asks PositionProvider for the position. Its callback, posicionActualCalculada, stores
 * that position, or fixed coordinates when latitude comes back as zero. It then draws a position
 * marker and only afterwards starts LoadPuntosAsyncTask, so the reference Location is set before
 * shops are filtered. The task shows a progress dialog, parses shops off the UI thread into the
 * values array, then builds the shop overlay and recentres the map. The static latitud and
 * longitud strings keep the last position as text, which RouteWebViewActivity reads.
 */
package com.galtefen.inside_shops_app.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.galtefen.inside_shops_app.map.utilities.PositionProvider;
import com.galtefen.inside_shops_app.map.utilities.Tienda;
import com.galtefen.inside_shops_app.map.utilities.TiendaItemizedOverlay;
import com.galtefen.inside_shops_app.map.utilities.XLocatorProviderInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapaActivity extends MapActivity implements XLocatorProviderInterface {
	
	 
	/**
	 * Variables globales de la activity.
	 */
	private MapView map = null;
	private MapController mapController;
    private List<Overlay> mapOverlays;
    private ProgressDialog pDialog;
	private Context mContext;
	private TiendaItemizedOverlay positionOverlay;
	private TiendaItemizedOverlay noZoomItemizedOverlay;
	private Drawable drawable;
	/**
	 * Reference point for the distance check in onPostExecute; set in posicionActualCalculada
	 * before the loader task starts.
	 */
	private Location actual = null;
    private OverlayItem posicion_elegida = null;
    /**
     * Position as decimal-degree text, public and static so RouteWebViewActivity can use it as the
     * route origin; empty until the position callback runs.
     */
    public static String latitud = "";
    public static String longitud = "";
    /**
     * Filled by cargarMapas on the background thread and read by onPostExecute on the UI thread.
     */
    private Tienda values[]=null;
    

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		mContext = this;
		
		map=(MapView) findViewById(R.id.map);
		mapController=map.getController();
		map.setBuiltInZoomControls(true);
		
		// Pedimos la posición actual; el resultado llega en posicionActualCalculada
		try{
			// The provider gets this activity both as context and as listener; the result arrives
			// later in posicionActualCalculada, and any exception thrown while requesting it is
			// swallowed.
			PositionProvider psp = new PositionProvider(this, this);
			psp.getPosicionActual();
			
            }catch(Exception e){
			}
		
	}
		
	@Override
     public void onResume(){
       
       super.onResume();
	}
	
	@Override
    public void onPause(){
      super.onPause();
    }
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * Converts degrees to the integer microdegrees GeoPoint expects, truncating toward zero:
	 * 40.430214 gives 40430214.
	 */
	private GeoPoint getPoint(double lat, double lon) {
		return(new GeoPoint((int)(lat*1000000.0),
							(int)(lon*1000000.0)));
	}

	
	/**
	 * The order matters: actual and the static strings are set first, then the position marker is
	 * drawn and the map centred at zoom 15, and only then is the shop loader started, since it
	 * needs actual for its distance check. Any exception silently stops the rest.
	 */
	@Override
	public void posicionActualCalculada (Location posicion){
		
		try{
			this.actual=posicion;
			MapaActivity.latitud=posicion.getLatitude()+"";
			MapaActivity.longitud=posicion.getLongitude()+"";
	
			// Si no puede calcular latitud y longitud, pongo una posición fija
			if (MapaActivity.latitud.equals("0.0")){
				MapaActivity.latitud="37.99354";
				MapaActivity.longitud="-1.130142";
				this.actual = new Location("a");
				this.actual.setLatitude(Double.parseDouble(latitud));
				this.actual.setLongitude(Double.parseDouble(longitud));
			}
			
			mapOverlays = map.getOverlays();
			Drawable drawable = this.getResources().getDrawable(R.drawable.marker_position);
			positionOverlay = new TiendaItemizedOverlay(drawable, map);
			// Same microdegree conversion as getPoint, done from the strings so substituted
			// fallback coordinates are used.
			GeoPoint p = new GeoPoint((int) (Double.parseDouble(latitud)*1E6), (int) (Double.parseDouble(longitud)*1E6));
			OverlayItem overlayItem = new OverlayItem(p, "Posicion Actual", "");
			positionOverlay.addOverlay(overlayItem);
			mapOverlays.add(positionOverlay);
			mapController.animateTo(p);
			mapController.setZoom(15);
			
			new LoadPuntosAsyncTask().execute();
			
		}catch(Exception e){
		}
		
	}
	
    /**
     * One-marker overlay placed at actual, or at a fixed point labelled Madrid when actual is
     * null; the same point is also recorded in posicion_elegida.
     */
    private class SitesOverlay extends ItemizedOverlay<OverlayItem> {
        private List<OverlayItem> items=new ArrayList<OverlayItem>();
        private Drawable marker=null;

        public SitesOverlay(Drawable marker) {
            super(marker);
            this.marker=marker;
            // Si no tengo localización fijo Madrid, sino la localización actual
            if(actual==null){
	            items.add(new OverlayItem(getPoint(40.430214, -3.701808), "Madrid",
	   			    "Madrid"));
	            posicion_elegida=new OverlayItem(getPoint(40.430214, -3.701808), "Madrid",
			    "Madrid");
            }else{
            	items.add(new OverlayItem(getPoint(actual.getLatitude(), actual.getLongitude()), "Posición",
        			    "Posición"));
	            posicion_elegida=new OverlayItem(getPoint(actual.getLatitude(), actual.getLongitude()), "Posición",
			    "Posición");
            }
            // populate() must come after items is filled, because the base class reads the items
            // through size() and createItem() at that point.
            populate();
        }

        @Override
        protected OverlayItem createItem(int i) {
            return(items.get(i));
        }

        @Override
        public void draw(Canvas canvas, MapView mapView,
                         boolean shadow) {
            super.draw(canvas, mapView, shadow);
            // Anchors the marker so its bottom centre sits on the point.
            boundCenterBottom(marker);
        }

        @Override
        public int size() {
            return(items.size());
        }
    }

	
	
	// Cargar las tiendas en un hilo en segundo plano
	public class LoadPuntosAsyncTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs off the UI thread; a failure is only printed, so onPostExecute still runs.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
			
			try {
				cargarMapas();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		/**
		 * Back on the UI thread, each shop becomes a marker. A bad entry is logged and skipped,
		 * and the overlay is added only if it holds at least one item.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		
			mapOverlays = map.getOverlays();
			drawable = MapaActivity.this.getResources().getDrawable(R.drawable.marker_shop);
			noZoomItemizedOverlay = new TiendaItemizedOverlay(drawable, map);
			
			for(int i=0; i <values.length; i++){
				try{
					Tienda aux = values[i];
					double lat=Double.parseDouble(aux.getLatitud());
					double lon=Double.parseDouble( aux.getLongitud());
					GeoPoint point = new GeoPoint((int)(lat*1E6), (int)(lon*1E6));
					Location a= new Location("a");
					a.setLatitude(lat);
					a.setLongitude(lon);
					// Calculamos si esa tienda está en una distancia menor a 100 kilometros
					float resultado=actual.distanceTo(a);
					// distanceTo returns metres. Below Honeycomb only shops within 100000 m are
					// kept, so one 150 km away gives 150000 and is skipped. From Honeycomb on,
					// every shop is added regardless of distance.
					if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
						if(resultado<=100000){
							OverlayItem overlayItem = new OverlayItem(point, aux.getTittle(), aux.getAddress());
							noZoomItemizedOverlay.addOverlay(overlayItem);
						}
					}else{
							OverlayItem overlayItem = new OverlayItem(point, aux.getTittle(), aux.getAddress());
							noZoomItemizedOverlay.addOverlay(overlayItem);
												
					}
				}catch(Exception e){
					Log.e("EE", "EEEE. " + e.toString());
				}
				
			}
			
			if (noZoomItemizedOverlay != null && noZoomItemizedOverlay.size() > 0) {
				mapOverlays.add(noZoomItemizedOverlay);
				
				// After the shops are added, the view is recentred on the stored position and set
				// back to zoom 15.
				map.getController().zoomToSpan( (int) (Double.parseDouble(MapaActivity.latitud)*1E6), (int) (Double.parseDouble(MapaActivity.longitud)*1E6));
				map.getController().animateTo(
						new GeoPoint((int) (Double.parseDouble(MapaActivity.latitud)*1E6), (int) (Double.parseDouble(MapaActivity.longitud)*1E6)));
				mapController.setZoom(15);
			}
			
			
			// Closes the dialog opened in onPreExecute.
			pDialog.dismiss();
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Created on the UI thread before loading starts; setCancelable lets the user dismiss
			// it early.
			pDialog = new ProgressDialog(mContext);
			pDialog.setCancelable(true);
			pDialog.setMessage("Sincronizando tiendas...");
			pDialog.setIndeterminate(true);
			pDialog.show();

		}
	}
	
    
  /**
   * Copies the parsed list into values in order and returns it; if cargarTiendas returns null, the
   * field keeps its previous contents.
   */
  private Tienda[] cargarMapas() throws JSONException {
	  Log.v("Control", "entra en cargar mapas");
		List<Tienda> puntos= cargarTiendas();
		if (puntos!=null){
			values= new Tienda[puntos.size()];
			int contador =0;
			for(Tienda p: puntos){
				values[contador]=p;
				contador++;
			}
		}

		return values;
  }
    	
    
  /**
   * Reads the raw resource nodos_inside as UTF-8, joins its lines without separators and parses
   * the result as one JSON object.
   */
  public List<Tienda> cargarTiendas() throws JSONException{
		List<Tienda> tiendas = new ArrayList<Tienda>();
		InputStream is=this.getResources().openRawResource(R.raw.nodos_inside);
		StringBuilder sb = null;
	
		try {
	        BufferedReader reader = new BufferedReader( new InputStreamReader          (is, "UTF-8"));
	        String line = null;
	        sb = new StringBuilder();
	
	        while ((line = reader.readLine()) != null) {
	            sb.append(line);
	        }
	
	        is.close();
	
	    } catch (UnsupportedEncodingException e) {
    	e.printStackTrace();
    	} catch (IOException e) {
		e.printStackTrace();
		}
	
	    String json = "";
	    try {
	    	 json = new String(sb.toString().getBytes(),"UTF-8");
	    }catch (UnsupportedEncodingException e) {
	    	e.printStackTrace();
	    } 
	    
	    // A top-level document that isn't a valid object throws JSONException to the caller.
	    JSONObject object = new JSONObject(json);
	    
	    try {
	    	  // Expects a "tiendas" array whose items each hold a "location" object with string
	    	  // fields lat, lng, city and address. The title is "Inside " plus the city, so city X
	    	  // gives "Inside X". A malformed item ends the loop but keeps the shops already
	    	  // added.
	    	  JSONArray jsonArray = object.getJSONArray("tiendas");
	    	 
	    	  for (int n = 0; n < jsonArray.length(); n++)
	    	  {
	    	      JSONObject jo = (JSONObject) jsonArray.get(n);
	    	      JSONObject data = jo.getJSONObject("location");
		    	  Tienda t = new Tienda(data.getString("lat"), data.getString("lng"), "Inside " + data.getString("city"), data.getString("address"));
		    	  // Añadimos la tienda
		    	  tiendas.add(t);
	        } 
	    } catch (JSONException e) {
	    	e.printStackTrace();
	    } 
	    Log.v("MapActivity", tiendas.size() + " tiendas cargadas");
	 return tiendas;
  }
    
    
}
