package properties;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * A Properties that keeps its keys in the order they were put, by load or setProperty, so that
 * entrySet and store give them in that order.
 */
public class OrderedProperties extends Properties {
	// the entries in the order they were put
	private final Map<Object, Object> ordered = new LinkedHashMap<Object, Object>();

	@Override
	public synchronized Object put(Object key, Object value) {
		ordered.put(key, value);
		return super.put(key, value);
	}

	@Override
	public Set<Map.Entry<Object, Object>> entrySet() {
		return ordered.entrySet();
	}
}
