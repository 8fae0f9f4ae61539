/*
 * Gives static access to ittwobeupLocalService: each method forwards through getService.
 * getService locates the bean once by servlet context name and interface name, and uses it
 * directly if it implements the interface or wraps it in ittwobeupLocalServiceClp otherwise. The
 * result stays cached in _service until clearService.
 */
package it.norvivio.liferay.service;

import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.util.ReferenceRegistry;
import com.liferay.portal.service.InvokableLocalService;

/**
 * Provides the local service utility for ittwobeup.
 *
 * @see ittwobeupLocalService
 */
public class ittwobeupLocalServiceUtil {
	public static java.lang.String getBeanIdentifier() {
		return getService().getBeanIdentifier();
	}

	public static void setBeanIdentifier(java.lang.String beanIdentifier) {
		getService().setBeanIdentifier(beanIdentifier);
	}

	public static java.lang.Object invokeMethod(java.lang.String name,
		java.lang.String[] parameterTypes, java.lang.Object[] arguments)
		throws java.lang.Throwable {
		return getService().invokeMethod(name, parameterTypes, arguments);
	}

	public static void clearService() {
		_service = null;
	}

	public static ittwobeupLocalService getService() {
		if (_service == null) {
			InvokableLocalService invokableLocalService = (InvokableLocalService)PortletBeanLocatorUtil.locate(ClpSerializer.getServletContextName(),
					ittwobeupLocalService.class.getName());

			if (invokableLocalService instanceof ittwobeupLocalService) {
				_service = (ittwobeupLocalService)invokableLocalService;
			}
			else {
				_service = new ittwobeupLocalServiceClp(invokableLocalService);
			}

			// The registration names the field as the string "_service", which must follow any
			// rename of the field.
			ReferenceRegistry.registerReference(ittwobeupLocalServiceUtil.class,
				"_service");
		}

		return _service;
	}

	public void setService(ittwobeupLocalService service) {
	}

	/**
	 * Static cache shared by every caller; it is null before the first lookup and after
	 * clearService.
	 */
	private static ittwobeupLocalService _service;
}
