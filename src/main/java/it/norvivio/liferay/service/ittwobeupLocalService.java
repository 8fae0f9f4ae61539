/*
 * Local interface of ittwobeup that holds only the bean identifier accessors and the reflective
 * invokeMethod from BaseLocalService and InvokableLocalService, under portal isolation with
 * rollback listed for PortalException and SystemException.
 */
package it.norvivio.liferay.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.transaction.Isolation;
import com.liferay.portal.kernel.transaction.Transactional;
import com.liferay.portal.service.BaseLocalService;
import com.liferay.portal.service.InvokableLocalService;

/**
 * Provides the local service interface for ittwobeup.
 *
 * @see ittwobeupLocalServiceUtil
 */
@Transactional(isolation = Isolation.PORTAL, rollbackFor =  {
	PortalException.class, SystemException.class}
)
public interface ittwobeupLocalService extends BaseLocalService,
	InvokableLocalService {
	public java.lang.String getBeanIdentifier();

	public void setBeanIdentifier(java.lang.String beanIdentifier);

	// Dispatch is by method name and fully qualified parameter type names, matched index by index
	// with the arguments.
	public java.lang.Object invokeMethod(java.lang.String name,
		java.lang.String[] parameterTypes, java.lang.Object[] arguments)
		throws java.lang.Throwable;
}
