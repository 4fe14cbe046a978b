// Stand-in for the Lasso server's Java API, written from this module's calls; the server itself
// can't be had here and is not rebuilt.
package com.omnipilot.lassopro;

import com.blueworld.lassopro.FloatValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One run of a tag or member tag: its parameters, its self, its name, and what it gives back.
 * Every int status is 0 on success and nonzero otherwise.
 */
public class LassoCall {
	private static final int ERR = -1;

	private final LassoHost host;
	private final String tagName;
	private final LassoInstance self;
	private final List<Object> params;
	Object result;
	int resultCode;
	String resultMessage;
	final ByteArrayOutputStream output = new ByteArrayOutputStream();

	LassoCall(LassoHost host, String tagName, LassoInstance self, List<Object> params) {
		this.host = host;
		this.tagName = tagName;
		this.self = self;
		this.params = params;
	}

	// ---- parameters ----

	public int getTagParamCount(IntValue count) {
		count.value = params.size();
		return 0;
	}

	public int getTagParam(int index, LassoValue out) {
		if (index < 0 || index >= params.size())
			return ERR;
		Object p = params.get(index);
		if (p instanceof LassoHost.Keyword) {
			LassoHost.Keyword k = (LassoHost.Keyword) p;
			out.name = k.name;
			out.data = k.bare ? null : text(k.value);
		} else {
			out.name = text(p);
			out.data = null;
		}
		return 0;
	}

	public int getTagParam2(int index, LassoTypeRef out) {
		if (index < 0 || index >= params.size())
			return ERR;
		Object p = params.get(index);
		out.point(p instanceof LassoHost.Keyword ? ((LassoHost.Keyword) p).value : p);
		return 0;
	}

	public LassoTypeRef getTagParam2(int index) {
		LassoTypeRef ref = new LassoTypeRef();
		return getTagParam2(index, ref) == 0 ? ref : null;
	}

	private LassoHost.Keyword keyword(String name) {
		for (Object p : params)
			if (p instanceof LassoHost.Keyword && ((LassoHost.Keyword) p).name.equalsIgnoreCase(name))
				return (LassoHost.Keyword) p;
		return null;
	}

	public int findTagParam(String name, LassoValue out) {
		LassoHost.Keyword k = keyword(name);
		if (k == null)
			return ERR;
		out.name = k.name;
		out.data = k.bare ? null : text(k.value);
		return 0;
	}

	public int findTagParam2(String name, LassoTypeRef out) {
		LassoHost.Keyword k = keyword(name);
		if (k == null)
			return ERR;
		out.point(k.value);
		return 0;
	}

	public int tagParamIsDefined(String name) {
		return keyword(name) == null ? ERR : 0;
	}

	public int getTagSelf(LassoTypeRef out) {
		if (self == null)
			return ERR;
		out.point(self);
		return 0;
	}

	public int getTagName(LassoValue out) {
		out.name = tagName;
		out.data = tagName;
		return 0;
	}

	// ---- reading values ----

	static String text(Object v) {
		if (v == null)
			return "";
		if (v instanceof byte[])
			return new String((byte[]) v, StandardCharsets.ISO_8859_1);
		return v.toString();
	}

	static String typeName(Object v) {
		if (v == null) return "null";
		if (v instanceof String) return "string";
		if (v instanceof Long) return "integer";
		if (v instanceof Double) return "decimal";
		if (v instanceof Boolean) return "boolean";
		if (v instanceof byte[]) return "bytes";
		if (v instanceof List) return "array";
		if (v instanceof Map) return "map";
		if (v instanceof Map.Entry) return "pair";
		if (v instanceof LassoTag) return "tag";
		return ((LassoInstance) v).typeName;
	}

	public int typeGetName(LassoTypeRef ref, LassoValue out) {
		if (ref == null || !ref.set)
			return ERR;
		out.name = typeName(ref.value);
		out.data = null;
		return 0;
	}

	public int typeGetString(LassoTypeRef ref, LassoValue out) {
		if (ref == null || !ref.set)
			return ERR;
		out.name = text(ref.value);
		out.data = null;
		return 0;
	}

	private static Double number(LassoTypeRef ref) {
		if (ref == null || !ref.set)
			return null;
		Object v = ref.value;
		if (v instanceof Long || v instanceof Double)
			return ((Number) v).doubleValue();
		if (v instanceof String) {
			try {
				return Double.valueOf(((String) v).trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	public int typeGetInteger(LassoTypeRef ref, IntValue out) {
		Double d = number(ref);
		if (d == null)
			return ERR;
		out.value = d.intValue();
		return 0;
	}

	public int typeGetDecimal(LassoTypeRef ref, FloatValue out) {
		Double d = number(ref);
		if (d == null)
			return ERR;
		out.setValue(d.floatValue());
		return 0;
	}

	public byte[] typeGetBytes(LassoTypeRef ref) {
		if (ref == null || !ref.set || ref.value == null)
			return null;
		if (ref.value instanceof byte[])
			return (byte[]) ref.value;
		return text(ref.value).getBytes(StandardCharsets.ISO_8859_1);
	}

	public int typeIsA(LassoTypeRef ref, String name) {
		return ref != null && ref.set && typeName(ref.value).equalsIgnoreCase(name) ? 0 : ERR;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(LassoTypeRef ref) {
		return ref != null && ref.value instanceof List ? (List<Object>) ref.value : null;
	}

	public int arrayGetSize(LassoTypeRef ref, IntValue out) {
		List<Object> l = list(ref);
		if (l == null)
			return ERR;
		out.value = l.size();
		return 0;
	}

	public int arrayGetElement(LassoTypeRef ref, int index, LassoTypeRef out) {
		List<Object> l = list(ref);
		if (l == null || index < 0 || index >= l.size())
			return ERR;
		out.point(l.get(index));
		return 0;
	}

	public int arraySetElement(LassoTypeRef ref, int index, LassoTypeRef element) {
		List<Object> l = list(ref);
		if (l == null || element == null || !element.set || index < 0 || index > l.size())
			return ERR;
		if (index == l.size())
			l.add(element.value);
		else
			l.set(index, element.value);
		return 0;
	}

	@SuppressWarnings("unchecked")
	private static Map<Object, Object> map(LassoTypeRef ref) {
		return ref != null && ref.value instanceof Map ? (Map<Object, Object>) ref.value : null;
	}

	public int mapFindElement(LassoTypeRef ref, LassoTypeRef key, LassoTypeRef out) {
		Map<Object, Object> m = map(ref);
		if (m == null || key == null || !m.containsKey(key.value))
			return ERR;
		out.point(m.get(key.value));
		return 0;
	}

	public int mapSetElement(LassoTypeRef ref, LassoTypeRef key, LassoTypeRef value) {
		Map<Object, Object> m = map(ref);
		if (m == null || key == null || !key.set || value == null || !value.set)
			return ERR;
		m.put(key.value, value.value);
		return 0;
	}

	public int pairGetFirst(LassoTypeRef ref, LassoTypeRef out) {
		if (ref == null || !(ref.value instanceof Map.Entry))
			return ERR;
		out.point(((Map.Entry<?, ?>) ref.value).getKey());
		return 0;
	}

	public int pairGetSecond(LassoTypeRef ref, LassoTypeRef out) {
		if (ref == null || !(ref.value instanceof Map.Entry))
			return ERR;
		out.point(((Map.Entry<?, ?>) ref.value).getValue());
		return 0;
	}

	public Object typeGetCustomJavaObject(LassoTypeRef ref) {
		return ref != null && ref.value instanceof LassoInstance ? ((LassoInstance) ref.value).javaObject : null;
	}

	// ---- making values ----

	public int typeAllocString(LassoTypeRef ref, String value) {
		ref.point(value);
		return 0;
	}

	public LassoTypeRef typeAllocString(String value) {
		return new LassoTypeRef(value);
	}

	public int typeAllocInteger(LassoTypeRef ref, long value) {
		ref.point(value);
		return 0;
	}

	public int typeAllocDecimal(LassoTypeRef ref, double value) {
		ref.point(value);
		return 0;
	}

	public int typeAllocBoolean(LassoTypeRef ref, boolean value) {
		ref.point(value);
		return 0;
	}

	public int typeAllocNull(LassoTypeRef ref) {
		ref.point(null);
		return 0;
	}

	public int typeAllocArray(LassoTypeRef ref, LassoTypeRef[] elements) {
		List<Object> l = new ArrayList<>();
		if (elements != null)
			for (LassoTypeRef e : elements) {
				if (e == null || !e.set)
					return ERR;
				l.add(e.value);
			}
		ref.point(l);
		return 0;
	}

	public int typeAllocMap(LassoTypeRef ref, LassoTypeRef[] keysAndValues) {
		Map<Object, Object> m = new LinkedHashMap<>();
		if (keysAndValues != null) {
			if (keysAndValues.length % 2 != 0)
				return ERR;
			for (int i = 0; i < keysAndValues.length; i += 2) {
				if (keysAndValues[i] == null || keysAndValues[i + 1] == null)
					return ERR;
				m.put(keysAndValues[i].value, keysAndValues[i + 1].value);
			}
		}
		ref.point(m);
		return 0;
	}

	public int typeAllocPair(LassoTypeRef ref, LassoTypeRef first, LassoTypeRef second) {
		if (first == null || second == null || !first.set || !second.set)
			return ERR;
		ref.point(new AbstractMap.SimpleEntry<>(first.value, second.value));
		return 0;
	}

	public LassoTypeRef typeAllocPair(LassoTypeRef first, LassoTypeRef second) {
		LassoTypeRef ref = new LassoTypeRef();
		return typeAllocPair(ref, first, second) == 0 ? ref : null;
	}

	public int typeAllocCustom(LassoTypeRef ref, String typeName) {
		ref.point(new LassoInstance(typeName));
		return 0;
	}

	public int typeAllocTag(LassoTypeRef ref, String className, String methodName) {
		LassoTag tag = host.handler(className, methodName);
		if (tag == null)
			return ERR;
		ref.point(tag);
		return 0;
	}

	public int typeAddMember(LassoTypeRef ref, String memberName, LassoTypeRef tagRef) {
		if (ref == null || !(ref.value instanceof LassoInstance) || tagRef == null || !(tagRef.value instanceof LassoTag))
			return ERR;
		((LassoInstance) ref.value).members.put(memberName.toLowerCase(), (LassoTag) tagRef.value);
		return 0;
	}

	public int typeSetCustomJavaObject(LassoTypeRef ref, Object object) {
		if (ref == null || !(ref.value instanceof LassoInstance))
			return ERR;
		((LassoInstance) ref.value).javaObject = object;
		return 0;
	}

	/** A new instance of a registered tag type, made by running that tag with those parameters. */
	public int typeAlloc(String typeName, LassoTypeRef[] tagParams, LassoTypeRef ref) {
		List<Object> values = new ArrayList<>();
		if (tagParams != null)
			for (LassoTypeRef p : tagParams)
				values.add(p.value);
		LassoHost.Result r = host.run(typeName, values.toArray());
		if (r.code != 0 || !(r.value instanceof LassoInstance))
			return r.code != 0 ? r.code : ERR;
		ref.point(r.value);
		return 0;
	}

	// ---- results ----

	public int returnTagValue(LassoTypeRef ref) {
		if (ref == null || !ref.set)
			return ERR;
		result = ref.value;
		return 0;
	}

	public int returnTagValue(String value) {
		result = value;
		return 0;
	}

	public int returnTagValue(double value) {
		result = value;
		return 0;
	}

	public int setResultCode(int code) {
		resultCode = code;
		return 0;
	}

	public int setResultMessage(String message) {
		resultMessage = message;
		return 0;
	}

	public int outputTagData(byte[] data) {
		if (data == null)
			return ERR;
		output.write(data, 0, data.length);
		return 0;
	}

	// ---- paths ----

	/** A page's relative path made absolute from the web root; a leading "/" is the web root. */
	public String fullyQualifyPath(String path) {
		String p = path.replace('\\', '/');
		if (!p.startsWith("/"))
			p = "/" + p;
		return Paths.get(p).normalize().toString().replace('\\', '/');
	}

	/** A web-root path turned into a file-system path under the web root. */
	public String resolvePath(String path) {
		return LassoHost.webRoot() + (path.startsWith("/") ? path : "/" + path);
	}

	public static String getPlatformSpecificPath(String path) {
		return path.replace('/', File.separatorChar);
	}

	public static void log(int level, String message) {
		System.err.println("[lasso " + level + "] " + message);
	}
}
