// Stand-in for the Lasso server's Java API, written from this module's calls; the server itself
// can't be had here and is not rebuilt.
package com.omnipilot.lassopro;

/**
 * A handle on one value. The value is held as a plain Java value: String, Long, Double, Boolean,
 * null, byte[], List, Map, Map.Entry (a pair), LassoTag or LassoInstance.
 */
public class LassoTypeRef {
	Object value;
	boolean set;

	public LassoTypeRef() {
	}

	LassoTypeRef(Object value) {
		point(value);
	}

	void point(Object value) {
		this.value = value;
		this.set = true;
	}
}
