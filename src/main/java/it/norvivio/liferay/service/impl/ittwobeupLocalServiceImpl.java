package it.norvivio.liferay.service.impl;

import it.norvivio.liferay.service.base.InvokableServiceBaseImpl;
import it.norvivio.liferay.service.ittwobeupLocalService;

/**
 * The implementation of the ittwobeup local service.
 */
public class ittwobeupLocalServiceImpl extends InvokableServiceBaseImpl
	implements ittwobeupLocalService {
}
