// Stand-in for the Lasso server's Java API, written from this module's calls; the server itself
// can't be had here and is not rebuilt.
package com.omnipilot.lassopro;

import java.lang.reflect.Method;

/** A tag value: a handler method of a module class. */
final class LassoTag {
	final Object module;
	final Method method;

	LassoTag(Object module, Method method) {
		this.module = module;
		this.method = method;
	}
}
