package com.galtefen.inside_shops_app.activities;

public final class R {
	public static final class anim {
		public static final int dialog_animation = 0x7f040000;
	}
	public static final class attr {
	}
	public static final class color {
		public static final int tabDark=0x7f060001;
		public static final int tabMedium=0x7f060000;
		public static final int tabTransparent=0x7f060002;
		public static final int yellow_inside=0x7f060003;
	}
	public static final class dimen {
		public static final int corner_radius=0x7f070000;
		public static final int corner_radius_zero=0x7f070001;
		public static final int tab_space=0x7f070003;
		public static final int tab_space_bottom_line=0x7f070005;
		public static final int tab_space_plus1=0x7f070004;
		public static final int tab_space_top=0x7f070002;
		public static final int tab_space_unselected_top=0x7f070006;
	}
	public static final class drawable {
		public static final int app_background=0x7f020000;
		public static final int back=0x7f020001;
		public static final int back_disabled=0x7f020002;
		public static final int back_icon_selector=0x7f020003;
		public static final int back_pressed=0x7f020004;
		public static final int balloon_disclosure=0x7f020005;
		public static final int balloon_overlay_bg_selector=0x7f020006;
		public static final int balloon_overlay_close=0x7f020007;
		public static final int balloon_overlay_focused=0x7f020008;
		public static final int balloon_overlay_focused1=0x7f020009;
		public static final int balloon_overlay_unfocused=0x7f02000a;
		public static final int black_background_alpha=0x7f02000b;
		public static final int button_inside=0x7f02000c;
		public static final int button_inside_pressed=0x7f02000d;
		public static final int center_button_selector=0x7f02000e;
		public static final int facebook=0x7f02000f;
		public static final int fondo=0x7f020010;
		public static final int forward=0x7f020011;
		public static final int forward_disabled=0x7f020012;
		public static final int forward_icon_selector=0x7f020013;
		public static final int forward_pressed=0x7f020014;
		public static final int gplus=0x7f020015;
		public static final int head=0x7f020016;
		public static final int ic_action_search=0x7f020017;
		public static final int ic_launcher=0x7f020018;
		public static final int icon_inside=0x7f020019;
		public static final int inside_map_icon=0x7f02001a;
		public static final int instagram=0x7f02001b;
		public static final int loading=0x7f02001c;
		public static final int logo_inside=0x7f02001d;
		public static final int marker_cluster=0x7f02001e;
		public static final int marker_position=0x7f02001f;
		public static final int marker_shop=0x7f020020;
		public static final int pinterest=0x7f020021;
		public static final int quit=0x7f020022;
		public static final int quit_icon_selector=0x7f020023;
		public static final int quit_pressed=0x7f020024;
		public static final int spotify=0x7f020025;
		public static final int tab_blog_selector=0x7f020026;
		public static final int tab_contacto_selector=0x7f020027;
		public static final int tab_flag=0x7f020028;
		public static final int tab_flag_selected=0x7f020029;
		public static final int tab_globe=0x7f02002a;
		public static final int tab_globe_selected=0x7f02002b;
		public static final int tab_indicator=0x7f02002c;
		public static final int tab_mapas_selector=0x7f02002d;
		public static final int tab_rss=0x7f02002e;
		public static final int tab_rss_selected=0x7f02002f;
		public static final int tab_selected=0x7f020030;
		public static final int tab_social=0x7f020031;
		public static final int tab_social_pressed=0x7f020032;
		public static final int tab_social_selector=0x7f020033;
		public static final int tab_unselected=0x7f020034;
		public static final int twitter=0x7f020035;
		public static final int wp=0x7f020036;
	}
	public static final class id {
		public static final int about_activity_linearlayout=0x7f080004;
		public static final int anmimate_image_rss=0x7f080020;
		public static final int article_title=0x7f080009;
		public static final int article_webview=0x7f08000c;
		public static final int balloon_close=0x7f080001;
		public static final int balloon_disclosure=0x7f080019;
		public static final int balloon_inner_layout=0x7f080000;
		public static final int balloon_item_snippet=0x7f080018;
		public static final int balloon_item_title=0x7f080017;
		public static final int balloon_main_layout=0x7f080016;
		public static final int button_tab_central=0x7f080006;
		public static final int dialog_text=0x7f08001a;
		public static final int fbbb=0x7f080012;
		public static final int gppp=0x7f080011;
		public static final int head=0x7f080002;
		public static final int icon=0x7f080021;
		public static final int image_title_bar=0x7f080005;
		public static final int inst=0x7f080013;
		public static final int item_logo=0x7f08001e;
		public static final int item_title=0x7f08001f;
		public static final int list_header_title=0x7f08001d;
		public static final int list_item_title=0x7f08001c;
		public static final int list_view_articles=0x7f080003;
		public static final int map=0x7f080008;
		public static final int map_activity_relativelayout=0x7f080007;
		public static final int menu_settings=0x7f080023;
		public static final int pint=0x7f080014;
		public static final int principal_webview=0x7f080015;
		public static final int route_webview=0x7f08000d;
		public static final int sppp=0x7f080010;
		public static final int title=0x7f080022;
		public static final int title_bar_linearlayout=0x7f08001b;
		public static final int twww=0x7f08000e;
		public static final int webviewactivity_back_button=0x7f08000a;
		public static final int webviewactivity_forward_button=0x7f08000b;
		public static final int wppp=0x7f08000f;
	}
	public static final class layout {
		public static final int activity_blog=0x7f030000;
		public static final int activity_contact=0x7f030001;
		public static final int activity_main=0x7f030002;
		public static final int activity_map=0x7f030003;
		public static final int activity_navigablewebview=0x7f030004;
		public static final int activity_routewebview=0x7f030005;
		public static final int activity_social=0x7f030006;
		public static final int activity_webview=0x7f030007;
		public static final int balloon_overlay=0x7f030008;
		public static final int dialog_view=0x7f030009;
		public static final int image_title_bar=0x7f03000a;
		public static final int list_header=0x7f03000b;
		public static final int list_item=0x7f03000c;
		public static final int list_view_content_rss=0x7f03000d;
		public static final int tab_indicator=0x7f03000e;
	}
	public static final class menu {
		public static final int activity_main=0x7f0b0000;
	}
	public static final class raw {
		public static final int nodos_inside=0x7f050000;
		public static final int nodos_inside_2=0x7f050001;
	}
	public static final class string {
		public static final int app_name=0x7f090000;
		public static final int menu_settings=0x7f090001;
		public static final int title_activity_main=0x7f090002;
	}
	public static final class style {
		public static final int AppTheme=0x7f0a0001;
		public static final int app_theme=0x7f0a0000;
	}
}
