// Stand-in for the Lasso server's Java API, written from this module's calls; the server itself
// can't be had here and is not rebuilt.
package com.omnipilot.lassopro;

/** A name and a data text, as the server hands parameters and names over. */
public class LassoValue {
	String name;
	String data;

	public LassoValue() {
	}

	public String name() {
		return name;
	}

	public String data() {
		return data;
	}
}
