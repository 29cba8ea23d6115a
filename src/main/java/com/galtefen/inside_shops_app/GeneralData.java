/*
 * Holds static state that the activities share: the feed parser, the article list built from it,
 * and the grouped about links, along with fixed feed, namespace and social-network addresses. The
 * setters only replace the static references, so one screen can fill them from a background task
 * and another can read them later. Every getter returns null until its setter has run. isOnLine
 * asks the connectivity service for the active network and treats no network as offline.
 */
package com.galtefen.inside_shops_app;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.Map;

public abstract class GeneralData {
	public static final String URL = "http://blog.shop.example/feed/";
	/**
	 * Namespace the parser passes to getModule to find each entry's content:encoded value.
	 */
	public static final String CONTENT_URI = "http://purl.org/rss/1.0/modules/content/";
	public static final String DC_URI = "http://purl.org/dc/elements/1.1/";
	public static final String SYNDICATION_URI = "http://purl.org/rss/1.0/modules/syndication/";
	public static final String PRINCIPAL_URL = "http://shop.example/";
	public static final String TWITTER_URL = "http://twitter.com/#!/example_store"; 
	public static final String FACEBOOK_URL = "http://www.facebook.com/ExampleStore";
	public static final String WORDPRESS_URL = "http://blog.shop.example";
	public static final String PINTEREST_URL = "https://www.pinterest.com/examplestore/";
	public static final String INSTAGRAM_URL = "http://instagram.com/example_store";
	public static final String SPOTIFY_URL = "http://open.spotify.com/user/example_store/playlist/PLAYLIST_ID";
	public static final String GOOGLE_PLUS_URL = "https://plus.google.com/PROFILE_ID/posts";
	/**
	 * Byte limits checked against an image's reported content length. Images above IMAGE_MAX_SIZE
	 * are downsampled, and images below IMAGE_MIN_SIZE are skipped.
	 */
	public static final int IMAGE_MAX_SIZE = 180000;
	public static final int IMAGE_MIN_SIZE = 3000;
	
	
	
	/**
	 * The three fields start as null and stay that way until the matching setter is called.
	 */
	private static RssParser rssParser;
	private static List<BlogArticle> articles;
	private static Map<String, Map<String, String>> abouts;
	
	
	
	public static List<BlogArticle> getArticles() {
		return articles;
	}	

	public static RssParser getRssParser() {
		return rssParser;
	}

	public static void setRssParser(RssParser rssParser) {
		GeneralData.rssParser = rssParser;
	}

	public static void setArticles(List<BlogArticle> articles) {
		GeneralData.articles = articles;
	}

	public static Map<String, Map<String, String>> getAbouts() {
		return abouts;
	}

	public static void setAbouts(Map<String, Map<String, String>> abouts) {
		GeneralData.abouts = abouts;
	}
	
		/**
		 * getActiveNetworkInfo returns null when no network is active, and the null check turns
		 * that case into false.
		 */
		public static boolean isOnLine(ConnectivityManager cm){		
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			return netInfo != null && netInfo.isConnected();
		}
	
}
