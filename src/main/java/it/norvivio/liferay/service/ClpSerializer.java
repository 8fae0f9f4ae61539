/*
 * Builds proxies that carry service calls across plug-ins. translateService wraps an
 * InvokableService in a dynamic proxy of a service interface, so each interface call becomes
 * invokeMethod with the method name, its parameter type names and the arguments. The translate
 * methods return their input unchanged, so values pass through as they are. An exception coming
 * back is rethrown only if the interface method declares it or it is unchecked; any other
 * exception becomes a RuntimeException naming its class.
 */
package it.norvivio.liferay.service;

import com.liferay.portal.service.InvokableService;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ClpSerializer {
	public static String getServletContextName() {
		return _SERVLET_CONTEXT_NAME;
	}

	/**
	 * Uses Class.getName, so an int parameter gives "int" and a String[] gives
	 * "[Ljava.lang.String;". invokeMethod builds names with this same routine, which is what lets
	 * the two sides match.
	 */
	public static String[] getParameterTypeNames(Method method) {
		Class<?>[] parameterTypes = method.getParameterTypes();

		String[] parameterTypeNames = new String[parameterTypes.length];

		for (int i = 0; i < parameterTypes.length; i++) {
			parameterTypeNames[i] = parameterTypes[i].getName();
		}

		return parameterTypeNames;
	}

	public static Object translateInput(Object obj) {
		return obj;
	}

	public static Object translateOutput(Object obj) {
		return obj;
	}

	public static Throwable translateThrowable(Throwable throwable) {
		return throwable;
	}

	/**
	 * Returns a proxy of the service interface that forwards every call to
	 * {@link InvokableService#invokeMethod}, as the *ServiceClp classes do.
	 */
	public static <T> T translateService(Class<T> serviceClass,
		final InvokableService invokableService) {

		return serviceClass.cast(Proxy.newProxyInstance(
			serviceClass.getClassLoader(), new Class<?>[] {serviceClass},
			(proxy, method, arguments) -> {
				Object[] inputs = new Object[method.getParameterCount()];

				for (int i = 0; i < inputs.length; i++) {
					inputs[i] = translateInput(arguments[i]);
				}

				try {
					return translateOutput(invokableService.invokeMethod(
						method.getName(), getParameterTypeNames(method),
						inputs));
				}
				catch (Throwable t) {
					t = translateThrowable(t);

					for (Class<?> exceptionType : method.getExceptionTypes()) {
						if (exceptionType.isInstance(t)) {
							throw t;
						}
					}

					if ((t instanceof RuntimeException) ||
						(t instanceof Error)) {

						throw t;
					}

					throw new RuntimeException(t.getClass().getName() +
						" is not a valid exception");
				}
			}));
	}

	private static final String _SERVLET_CONTEXT_NAME =
		"norvivio-services-portlet";
}
