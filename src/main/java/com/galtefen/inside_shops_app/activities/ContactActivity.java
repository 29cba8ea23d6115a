/*
 * Shows a sectioned list of shop information links and opens the chosen one in a web view.
 * loadAbouts builds a map from section header to a map of row title to URL. That map is stored in
 * GeneralData before the adapter is filled, because the fill loop reads it from there. Only titles
 * are shown. A click sends the chosen title as "aboutKey" so the receiving screen can look up the
 * address. The maps are HashMaps, so sections and rows appear in hash order, not insertion order.
 */
package com.galtefen.inside_shops_app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galtefen.inside_shops_app.GeneralData;
import com.galtefen.inside_shops_app.SeccionedListAdapter;

import java.util.HashMap;
import java.util.Map;

public class ContactActivity extends Activity implements AdapterView.OnItemClickListener{
	
	public static final String ITEM_TITLE = "title";
	public static final String ITEM_CAPTION = "caption";
	private ListView list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		
		
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.about_activity_linearlayout);
		
		
		// Must run before the loop below, which reads the sections back from GeneralData.
		GeneralData.setAbouts(loadAbouts());
		
		
		SeccionedListAdapter adapter = new SeccionedListAdapter(this);
		
		for(Map.Entry<String, Map<String, String>> e: GeneralData.getAbouts().entrySet()){
			// Each section's rows are its title keys only. The URLs stay in the shared map.
			adapter.addSection(e.getKey(), new ArrayAdapter<String>(
	                this,
	                R.layout.list_item,
	                e.getValue().keySet().toArray(new String[0])
	        ));
		}
		
        // The list is built in code and added to the layout container found above.
        list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
		
		// A transparent background and cache colour hint let the layout's own background show
		// through, including while scrolling.
		list.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		list.setCacheColorHint(getResources().getColor(android.R.color.transparent));
		
        linearLayout.addView(list);
	}

	
	/**
	 * Returns a two-entry map with the title stored under ITEM_TITLE and the caption under
	 * ITEM_CAPTION.
	 */
	public Map<String, ?> createItem(String title, String caption) {
        Map<String, String> item = new HashMap<String, String>();
        item.put(ITEM_TITLE, title);
        item.put(ITEM_CAPTION, caption);
        return item;
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int positionArg,	long id) {
		
		Intent intent = new Intent(this, NavigableWebViewActivity.class);
		
		// The cast expects the adapter to return the tapped row's title string. That title is the
		// key sent to the next screen.
		intent.putExtra("aboutKey", (String)list.getAdapter().getItem(positionArg));
		
		Log.v("Control", (String)list.getAdapter().getItem(positionArg));
		
		startActivity(intent);
		
	}
	
	/**
	 * Four sections are built. Each holds row titles mapped to a page or PDF address. A repeated
	 * title inside a section would replace the earlier entry.
	 */
	public Map<String, Map<String, String>> loadAbouts(){
		
		Map<String, Map<String, String>> abouts = new HashMap<String, Map<String, String>>();
		
		Map<String, String> company = new HashMap<String, String>();
		company.put("Aviso legal","http://shop.example/Aviso-Legal-1");
		abouts.put("EMPRESA", company);
		
		Map<String, String> shopping_guide = new HashMap<String, String>();
		shopping_guide.put("Condiciones generales","http://shop.example/Condiciones-generales");
		shopping_guide.put("Envíos y devoluciones",
						"http://shop.example/POLITICA-DE-ENVIOS-Y-DEVOLUCIONES");
		shopping_guide.put("Pagos","http://shop.example/Pagos-1");
		abouts.put("GUIA DE COMPRAS", shopping_guide);
		
		
		
		Map<String, String> services = new HashMap<String, String>();
		services.put("Guía de tallas",		
						"http://shop.example/WebRoot/Store/Stores/Store/Documentos/GUIA_DE_TALLAS.pdf");
		services.put("Cuidado de prendas",
						"http://shop.example/WebRoot/Store/Stores/Store/Documentos/CUIDADO_DE_PRENDAS.pdf");
		services.put("Cuidado de calzado",		
						"http://shop.example/WebRoot/Store/Stores/Store/Documentos/CUIDADO_DE_CALZADO.pdf");
		abouts.put("SERVICIOS", services);
		
		
		
		Map<String, String> contactos = new HashMap<String, String>();
		contactos.put("Contacta con nosotros",		
						"http://shop.example/epages/Store.sf/es_ES/?ViewAction=ViewContactForm&ObjectPath=%2FStores%2FStore");
		contactos.put("Trabaja con nosotros",		
						"http://shop.example/epages/Store.sf/es_ES/?ObjectPath=/Stores/Store/Categories/Trabaja_con_nosotros");
		contactos.put("Preguntas mas frecuentes",		
						"http://shop.example/WebRoot/Store/Stores/Store/Documentos/PREGUNTAS_FRECUENTES.pdf");
		abouts.put("CONTACTOS", contactos);
		
		return abouts;
		
	}
	
}
