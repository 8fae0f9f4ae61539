package it.norvivio.liferay.service;

import com.liferay.portal.service.ServiceWrapper;

/**
 * Provides a wrapper for {@link ittwobeupLocalService}.
 *
 * @see ittwobeupLocalService
 * @generated
 */
public class ittwobeupLocalServiceWrapper implements ittwobeupLocalService,
    ServiceWrapper<ittwobeupLocalService> {
    private ittwobeupLocalService _ittwobeupLocalService;

    public ittwobeupLocalServiceWrapper(
        ittwobeupLocalService ittwobeupLocalService) {
        _ittwobeupLocalService = ittwobeupLocalService;
    }

    /**
    * Returns the Spring bean ID for this bean.
    *
    * @return the Spring bean ID for this bean
    */
    @Override
    public java.lang.String getBeanIdentifier() {
        return _ittwobeupLocalService.getBeanIdentifier();
    }

    /**
    * Sets the Spring bean ID for this bean.
    *
    * @param beanIdentifier the Spring bean ID for this bean
    */
    @Override
    public void setBeanIdentifier(java.lang.String beanIdentifier) {
        _ittwobeupLocalService.setBeanIdentifier(beanIdentifier);
    }

    @Override
    public java.lang.Object invokeMethod(java.lang.String name,
        java.lang.String[] parameterTypes, java.lang.Object[] arguments)
        throws java.lang.Throwable {
        return _ittwobeupLocalService.invokeMethod(name, parameterTypes,
            arguments);
    }

    /**
     * Returns the wrapped local service.
     *
     * @return the wrapped local service
     */
    public ittwobeupLocalService getWrappedittwobeupLocalService() {
        return _ittwobeupLocalService;
    }

    /**
     * Sets the wrapped local service.
     *
     * @param ittwobeupLocalService the local service to wrap
     */
    public void setWrappedittwobeupLocalService(
        ittwobeupLocalService ittwobeupLocalService) {
        _ittwobeupLocalService = ittwobeupLocalService;
    }

    @Override
    public ittwobeupLocalService getWrappedService() {
        return _ittwobeupLocalService;
    }

    @Override
    public void setWrappedService(ittwobeupLocalService ittwobeupLocalService) {
        _ittwobeupLocalService = ittwobeupLocalService;
    }
}
