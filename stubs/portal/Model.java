/**
 * Stand-in for the portal's model implementations (part of the portal
 * stand-in): one generic proxy of a model interface over a map of properties,
 * read by its getters (getAttribute(name) reads that name) and written by its
 * setters (setAttribute(name, value) writes that name).
 */
package portal;

import java.beans.Introspector;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class Model implements InvocationHandler {
	public static <T> T create(Class<T> modelClass, Object... properties) {
		Map<String, Object> map = new HashMap<>();

		for (int i = 0; i < properties.length; i += 2) {
			map.put((String)properties[i], properties[i + 1]);
		}

		return view(modelClass, map);
	}

	public static Map<String, Object> getProperties(Object model) {
		return ((Model)Proxy.getInvocationHandler(model))._properties;
	}

	/**
	 * Returns a proxy of the model interface over the same properties.
	 */
	public static <T> T view(Class<T> modelClass, Map<String, Object> map) {
		return modelClass.cast(Proxy.newProxyInstance(
			modelClass.getClassLoader(), new Class<?>[] {modelClass},
			new Model(map)));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		int count = (args == null) ? 0 : args.length;

		// Equality here means sharing one property map, where Liferay's model classes compare
		// primary keys.
		if (name.equals("equals")) {
			return (args[0] instanceof Proxy) &&
				(getProperties(args[0]) == _properties);
		}
		else if (name.equals("hashCode")) {
			return System.identityHashCode(_properties);
		}

		boolean setter = name.startsWith("set");

		String property = Introspector.decapitalize(
			name.replaceFirst("^(get|set|is)", ""));

		if ((count > (setter ? 1 : 0)) && (args[0] instanceof String)) {
			property = (String)args[0];
		}

		if (setter) {
			_properties.put(property, args[count - 1]);

			return null;
		}

		Object value = _properties.get(property);

		if ((value == null) && method.getReturnType().isPrimitive()) {
			return Array.get(Array.newInstance(method.getReturnType(), 1), 0);
		}

		return value;
	}

	private Model(Map<String, Object> properties) {
		_properties = properties;
	}

	private final Map<String, Object> _properties;
}
