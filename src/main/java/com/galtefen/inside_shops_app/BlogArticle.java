/*
 * A plain holder for one feed entry, filled one field at a time through the setters; each getter
 * returns null until its setter has run.
 */
package com.galtefen.inside_shops_app;

import android.graphics.drawable.Drawable;

/**
 * One feed entry: its title, link, HTML content (null when the feed has none) and its image,
 * null until RssParser.setItemFirsImage loads it.
 */
public class BlogArticle {
	
	private String title;
	private String link;
	private String content;
	private Drawable image;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The reader loads this address instead of the content when the content is null, as BlogTest
	 * checks.
	 */
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Drawable getImage() {
		return image;
	}

	public void setImage(Drawable image) {
		this.image = image;
	}
	
}
