package it.norvivio.liferay.service;

import com.liferay.portal.service.InvokableService;

/**
 * Every call is delegated to an ittwobeupService that ClpSerializer builds around the given
 * invokable service.
 */
public class ittwobeupServiceClp extends ittwobeupServiceWrapper {
	public ittwobeupServiceClp(InvokableService invokableService) {
		super(ClpSerializer.translateService(ittwobeupService.class,
				invokableService));
	}
}
