// Stand-in for the Android port of ROME, which is not served: an entry parsed by com.rometools.rome.
package com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd;

import java.util.ArrayList;
import java.util.List;

import com.rometools.rome.feed.module.Module;

public class SyndEntry {
	private final com.rometools.rome.feed.synd.SyndEntry entry;

	SyndEntry(com.rometools.rome.feed.synd.SyndEntry entry) {
		this.entry = entry;
	}

	public String getTitle() {
		return entry.getTitle();
	}

	public String getLink() {
		return entry.getLink();
	}

	/**
	 * Built afresh on each call, so edits don't reach the entry as they do in ROME.
	 */
	public List<SyndEnclosure> getEnclosures() {
		List<SyndEnclosure> enclosures = new ArrayList<SyndEnclosure>();
		for (com.rometools.rome.feed.synd.SyndEnclosure enclosure : entry.getEnclosures()) {
			enclosures.add(new SyndEnclosure(enclosure.getUrl()));
		}
		return enclosures;
	}

	/** The module for its namespace, else null. */
	public Module getModule(String uri) {
		return entry.getModule(uri);
	}
}
