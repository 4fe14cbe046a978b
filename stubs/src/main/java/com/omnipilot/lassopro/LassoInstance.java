// Stand-in for the Lasso server's Java API, written from this module's calls; the server itself
// can't be had here and is not rebuilt.
package com.omnipilot.lassopro;

import java.util.LinkedHashMap;
import java.util.Map;

/** An instance of a custom type: its type name, its member tags and its attached Java object. */
public final class LassoInstance {
	final String typeName;
	final Map<String, LassoTag> members = new LinkedHashMap<>();
	Object javaObject;

	LassoInstance(String typeName) {
		this.typeName = typeName;
	}

	public String typeName() {
		return typeName;
	}

	@Override
	public String toString() {
		return typeName;
	}
}
