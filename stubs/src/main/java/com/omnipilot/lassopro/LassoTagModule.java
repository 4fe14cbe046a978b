// Stand-in for the Lasso server's Java API, written from this module's calls; the server itself
// can't be had here and is not rebuilt.
package com.omnipilot.lassopro;

/** The base of a tag module: the server loads it and calls registerLassoModule. */
public abstract class LassoTagModule {
	LassoHost host;

	public abstract void registerLassoModule();

	/** Tells the server that the tag tagName runs methodName of className. */
	public void registerTagModule(String className, String tagName, String methodName, int flags, String description) {
		host.register(className, tagName, methodName);
	}
}
