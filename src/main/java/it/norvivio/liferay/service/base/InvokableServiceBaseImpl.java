/*
 * Receives the proxied calls. invokeMethod scans the public methods of the concrete class for one
 * whose name and parameter type names, built by the same ClpSerializer routine, equal the request.
 * It invokes that method on this bean and rethrows the target's own exception instead of the
 * reflection wrapper. When no method matches, it throws NoSuchMethodException.
 */
package it.norvivio.liferay.service.base;

import com.liferay.portal.kernel.bean.IdentifiableBean;

import it.norvivio.liferay.service.ClpSerializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import java.util.Arrays;

/**
 * The bean identifier and <code>invokeMethod</code> shared by the service
 * implementations of this plug-in.
 */
public abstract class InvokableServiceBaseImpl implements IdentifiableBean {
	@Override
	public String getBeanIdentifier() {
		return _beanIdentifier;
	}

	@Override
	public void setBeanIdentifier(String beanIdentifier) {
		_beanIdentifier = beanIdentifier;
	}

	public Object invokeMethod(String name, String[] parameterTypes,
		Object[] arguments) throws Throwable {
		for (Method method : getClass().getMethods()) {
			if (method.getName().equals(name) &&
				Arrays.equals(ClpSerializer.getParameterTypeNames(method),
					parameterTypes)) {

				try {
					return method.invoke(this, arguments);
				}
				catch (InvocationTargetException ite) {
					throw ite.getCause();
				}
			}
		}

		throw new NoSuchMethodException(name);
	}

	private String _beanIdentifier;
}
