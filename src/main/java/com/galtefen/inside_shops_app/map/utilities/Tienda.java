/*
 * A read-only record of one shop, set entirely in the constructor; the coordinates stay as text,
 * so they must be parsed before the shop can be placed on the map.
 */
package com.galtefen.inside_shops_app.map.utilities;

/**
 * A shop of res/raw/nodos_inside: its coordinates as read (degrees, as strings), its title and
 * its address.
 */
public class Tienda {
	
	/**
	 * No range or number check is made on either coordinate.
	 */
	private String latitud;
	private String longitud;
	private String tittle;
	private String address;
	
	public Tienda(String latitud, String longitud, String tittle, String address) {
		this.latitud = latitud;
		this.longitud = longitud;
		this.tittle = tittle;
		this.address = address;
	}

	public String getLatitud() {
		return latitud;
	}

	public String getLongitud() {
		return longitud;
	}

	public String getTittle() {
		return tittle;
	}

	public String getAddress() {
		return address;
	}
	
}
