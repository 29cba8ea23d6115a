// Stand-in for the content module of the Android port of ROME, which is not served: an entry's
// content:encoded, as com.rometools.modules parsed it.
package module.content;

import java.util.List;

public class ContentModule {
	private final List<String> encodeds;

	public ContentModule(List<String> encodeds) {
		this.encodeds = encodeds;
	}

	public List<String> getEncodeds() {
		return encodeds;
	}
}
