// Stand-in for the Lasso server's Java API, written from this module's calls; the server itself
// can't be had here and is not rebuilt.
package com.blueworld.lassopro;

/** A decimal that the server fills in for the module. */
public class FloatValue {
	private float value;

	public FloatValue() {
	}

	public float floatValue() {
		return value;
	}

	/** Host side: the server stores the decimal it hands over. */
	public void setValue(float value) {
		this.value = value;
	}
}
