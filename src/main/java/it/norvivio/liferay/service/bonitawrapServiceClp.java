/*
 * Client-side bonitawrap service that forwards every call through the InvokableService proxy.
 */
package it.norvivio.liferay.service;

import com.liferay.portal.service.InvokableService;

public class bonitawrapServiceClp extends bonitawrapServiceWrapper {
	public bonitawrapServiceClp(InvokableService invokableService) {
		super(ClpSerializer.translateService(bonitawrapService.class,
				invokableService));
	}
}
