// Stand-in for the Lasso server's Java API, written from this module's calls; the server itself
// can't be had here and is not rebuilt. This is the host side: what a page does.
package com.omnipilot.lassopro;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads tag modules and runs their tags and member tags as a Lasso page does. Paths resolve under
 * the web root, the system property {@value #WEB_ROOT} (by default the working directory).
 */
public class LassoHost {
	public static final String WEB_ROOT = "lasso.webroot";

	/** A keyword parameter, such as -file='a.pdf' or a bare -fill. */
	public static final class Keyword {
		final String name;
		final Object value;
		final boolean bare;

		Keyword(String name, Object value, boolean bare) {
			this.name = name;
			this.value = value;
			this.bare = bare;
		}
	}

	/** What a call gave back: its value, result code, result message and output bytes. */
	public static final class Result {
		public final Object value;
		public final int code;
		public final String message;
		public final byte[] output;

		Result(Object value, int code, String message, byte[] output) {
			this.value = value;
			this.code = code;
			this.message = message;
			this.output = output;
		}
	}

	private final Map<String, LassoTagModule> modules = new LinkedHashMap<>();
	private final Map<String, LassoTag> tags = new LinkedHashMap<>();

	public static String webRoot() {
		return new File(System.getProperty(WEB_ROOT, System.getProperty("user.dir"))).getAbsolutePath().replace('\\', '/');
	}

	public static Keyword kw(String name, Object value) {
		return new Keyword(name, plain(value), false);
	}

	public static Keyword kw(String name) {
		return new Keyword(name, null, true);
	}

	/** Loads a module by its class name, as the server does: makes one and registers its tags. */
	public LassoTagModule load(String className) throws ReflectiveOperationException {
		LassoTagModule module = (LassoTagModule) Class.forName(className).getDeclaredConstructor().newInstance();
		module.host = this;
		modules.put(module.getClass().getName(), module);
		module.registerLassoModule();
		return module;
	}

	void register(String className, String tagName, String methodName) {
		LassoTag tag = handler(className, methodName);
		if (tag == null)
			throw new IllegalArgumentException("no handler " + className + "." + methodName);
		tags.put(tagName.toLowerCase(), tag);
	}

	LassoTag handler(String className, String methodName) {
		LassoTagModule module = modules.get(className);
		if (module == null)
			return null;
		try {
			Method m = module.getClass().getMethod(methodName, LassoCall.class, int.class);
			return m.getReturnType() == int.class ? new LassoTag(module, m) : null;
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/** Runs a registered tag by name with the page's parameters. */
	public Result run(String tagName, Object... params) {
		LassoTag tag = tags.get(tagName.toLowerCase());
		if (tag == null)
			return new Result(null, -1, "No tag " + tagName, new byte[0]);
		return call(tag, tagName, null, params);
	}

	/** Runs a member tag of an instance by name, ignoring case. */
	public Result member(Object self, String memberName, Object... params) {
		LassoInstance instance = (LassoInstance) self;
		LassoTag tag = instance.members.get(memberName.toLowerCase());
		if (tag == null)
			return new Result(null, -1, "No member " + memberName + " of " + instance.typeName, new byte[0]);
		return call(tag, memberName, instance, params);
	}

	private Result call(LassoTag tag, String name, LassoInstance self, Object[] params) {
		List<Object> values = new ArrayList<>();
		for (Object p : params)
			values.add(p instanceof Keyword ? p : plain(p));
		LassoCall call = new LassoCall(this, name, self, values);
		int code;
		String message;
		try {
			code = (Integer) tag.method.invoke(tag.module, call, 0);
			message = call.resultMessage;
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			code = -1;
			message = t.getMessage() != null ? t.getMessage() : t.toString();
		} catch (IllegalAccessException e) {
			code = -1;
			message = e.toString();
		}
		if (code == 0)
			code = call.resultCode;
		return new Result(call.result, code, message, call.output.toByteArray());
	}

	/** A page value as the host holds it: integers as Long, decimals as Double. */
	@SuppressWarnings("unchecked")
	static Object plain(Object v) {
		if (v instanceof Integer || v instanceof Short || v instanceof Byte)
			return ((Number) v).longValue();
		if (v instanceof Float)
			return Double.valueOf(v.toString());
		if (v instanceof List) {
			List<Object> l = new ArrayList<>();
			for (Object e : (List<Object>) v)
				l.add(plain(e));
			return l;
		}
		if (v instanceof Map) {
			Map<Object, Object> m = new LinkedHashMap<>();
			for (Map.Entry<Object, Object> e : ((Map<Object, Object>) v).entrySet())
				m.put(plain(e.getKey()), plain(e.getValue()));
			return m;
		}
		if (v instanceof Map.Entry) {
			Map.Entry<Object, Object> e = (Map.Entry<Object, Object>) v;
			return new java.util.AbstractMap.SimpleEntry<>(plain(e.getKey()), plain(e.getValue()));
		}
		return v;
	}
}
