// Stand-in for the Lasso server's Java API, written from this module's calls; the server itself
// can't be had here and is not rebuilt.
package com.omnipilot.lassopro;

/** An integer that the server fills in for the module. */
public class IntValue {
	int value;

	public IntValue() {
	}

	public IntValue(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}
}
