// Stand-in for the Android port of ROME, which is not served: hands the reading on to
// com.rometools.rome.
package com.google.code.rome.android.repackaged.com.sun.syndication.io;

import java.io.IOException;
import java.net.URL;

/** Reads a feed from its address, in the encoding that the feed gives. */
public class XmlReader extends com.rometools.rome.io.XmlReader {

	public XmlReader(URL url) throws IOException {
		super(url);
	}
}
