// Stand-in for the Android port of ROME, which is not served: hands the parsing on to
// com.rometools.rome.
package com.google.code.rome.android.repackaged.com.sun.syndication.io;

import com.rometools.rome.io.FeedException;

import com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd.SyndFeed;

public class SyndFeedInput {

	public SyndFeed build(XmlReader reader) throws FeedException {
		return new SyndFeed(new com.rometools.rome.io.SyndFeedInput().build(reader));
	}
}
