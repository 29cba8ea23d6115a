/*
 * Builds the app's tab bar with five tabs, each hosting an activity, and uses custom indicator
 * views. Tabs are indexed in the order they are added. Index 2 is the "Fake" tab holding
 * WebViewActivity, and toWeb selects it at start-up and shows the central button as pressed.
 * onTabChanged puts the button image back whenever any other tab becomes current.
 */
package com.galtefen.inside_shops_app.activities;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class MainActivity extends TabActivity implements TabHost.OnTabChangeListener{
	
	private TabHost tabHost;
	private ImageView central_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		
		tabHost = getTabHost();
		
	
	
		 
		// The first tab is added with SocialActivity as its content. The spec's content is changed
		// to BlogActivity later in onCreate.
		Intent intentBlog = new Intent(this, SocialActivity.class);
		TabHost.TabSpec specBlog = tabHost.newTabSpec("Blog");
		specBlog.setIndicator(getTabIndicator("Blog", R.drawable.tab_blog_selector));
		specBlog.setContent(intentBlog);
		tabHost.addTab(specBlog);


		
		Intent intentTiendas = new Intent(this, MapaActivity.class);
		TabHost.TabSpec specTiendas = tabHost.newTabSpec("Tiendas");
		specTiendas.setIndicator(getTabIndicator("Tiendas", R.drawable.tab_mapas_selector));
		specTiendas.setContent(intentTiendas);
		tabHost.addTab(specTiendas);

		// Added third, so this is tab index 2, the one toWeb and onTabChanged refer to.
		Intent intentFake = new Intent(this, WebViewActivity.class);
		TabHost.TabSpec specFake = tabHost.newTabSpec("Fake");
		specFake.setIndicator(getTabIndicator("Fake", R.drawable.tab_mapas_selector));
		specFake.setContent(intentFake);
		tabHost.addTab(specFake);

		Intent intentContacto = new Intent(this, ContactActivity.class);
		TabHost.TabSpec specContacto = tabHost.newTabSpec("Contacto");
		specContacto.setIndicator(getTabIndicator("Contacto", R.drawable.tab_contacto_selector));
		specContacto.setContent(intentContacto);
		tabHost.addTab(specContacto);
		
		Intent intentSocial = new Intent(this, SocialActivity.class);
		TabHost.TabSpec specInfo = tabHost.newTabSpec("Social");
		specInfo.setIndicator(getTabIndicator("Social", R.drawable.tab_social_selector));
		specInfo.setContent(intentSocial);
		tabHost.addTab(specInfo);
		
		tabHost.setOnTabChangedListener(this);
		
		central_button = (ImageView)findViewById(R.id.button_tab_central);
		// toWeb never reads its view argument, so the current-focus value passed here has no
		// effect.
		toWeb(getCurrentFocus());
		Intent intentBlogActivity = new Intent(this, BlogActivity.class);
		specBlog.setContent(intentBlogActivity);
	
	}	
	
	/**
	 * Inflates against the tab widget to get matching layout parameters, but does not attach the
	 * view. addTab places it.
	 */
	private View getTabIndicator(String labelId, int drawableId) {
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setText(labelId);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(drawableId);
		return tabIndicator;
	}

	public void toWeb(View view){
		TabWidget tabWidget = tabHost.getTabWidget();
		// The widget's focus setting is saved, blocked while the tab switches, then restored. This
		// stops the switch from moving focus onto a tab child.
		int descendantFocusability = tabWidget.getDescendantFocusability();

		tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		tabHost.setCurrentTab(2);
		tabHost.setSelected(false);
		tabHost.setFocusable(false);
		tabHost.setPressed(false);
		

		tabWidget.setDescendantFocusability(descendantFocusability);
		
		central_button.setImageResource(R.drawable.button_inside_pressed);
	}
	
	
	@Override
	public void onTabChanged(String tag) {
		// Any tab other than index 2 shows the unpressed button image.
		if(!(tabHost.getCurrentTab()==2)){
			central_button.setImageResource(R.drawable.button_inside);
		}
	}
	
	
	
	
}
