// Stand-in for the Android port of ROME, which is not served: an entry's enclosure.
package com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd;

public class SyndEnclosure {
	private final String url;

	SyndEnclosure(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
