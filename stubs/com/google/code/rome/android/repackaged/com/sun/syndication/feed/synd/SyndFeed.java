// Stand-in for the Android port of ROME, which is not served: a feed parsed by com.rometools.rome.
package com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd;

import java.util.ArrayList;
import java.util.List;

public class SyndFeed {
	private final List<SyndEntry> entries = new ArrayList<SyndEntry>();

	public SyndFeed(com.rometools.rome.feed.synd.SyndFeed feed) {
		for (com.rometools.rome.feed.synd.SyndEntry entry : feed.getEntries()) entries.add(new SyndEntry(entry));
	}

	public List<SyndEntry> getEntries() {
		return entries;
	}
}
