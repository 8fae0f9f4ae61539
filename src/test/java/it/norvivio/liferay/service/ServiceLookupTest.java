/*
 * Checks that the Util classes find the plug-in's service beans, and that calls made through the
 * Clp proxies and the Wrapper reach the same implementation.
 */
package it.norvivio.liferay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;

import java.util.Date;

import org.junit.Test;

public class ServiceLookupTest extends PluginTestCase {
	@Test
	public void utilFindsThePluginBeanWithItsIdentifier() {
		assertEquals(ittwobeupLocalService.class.getName(),
			ittwobeupLocalServiceUtil.getBeanIdentifier());
		assertEquals(PortletBeanLocatorUtil.locate(
			ClpSerializer.getServletContextName(),
			ittwobeupLocalService.class.getName()),
			ittwobeupLocalServiceUtil.getService());
	}

	@Test
	public void clpAndWrapperReachTheImplementation() throws Throwable {
		ittwobeupLocalService service = ittwobeupLocalServiceUtil.getService();

		// Every call on the Clp goes through service.invokeMethod, so setting the name here
		// changes the real bean.
		ittwobeupLocalService clp = new ittwobeupLocalServiceClp(
			service::invokeMethod);

		clp.setBeanIdentifier("renamed");

		assertEquals("renamed", service.getBeanIdentifier());
		assertEquals("renamed",
			new ittwobeupLocalServiceWrapper(service).getBeanIdentifier());

		// Restores the default identifier, the interface name, because other tests share this
		// bean.
		service.setBeanIdentifier(ittwobeupLocalService.class.getName());

		bonitawrapService bonitawrap = bonitawrapServiceUtil.getService();

		new bonitawrapServiceClp(bonitawrap::invokeMethod).setServer("http://b/");

		assertEquals("http://b/", bonitawrap.getServer());

		ittwobeupService ittwobeup = new ittwobeupServiceClp(
			ittwobeupServiceUtil.getService()::invokeMethod);

		// getDayOfWeek answers with a Calendar constant, and 5 is Calendar.THURSDAY.
		assertEquals(5, ittwobeup.getDayOfWeek(new Date(0)));

		try {
			// A null path must come out as a NullPointerException through the proxy.
			ittwobeup.createFolderWebdav("2", "20", "1", "20", "20", "0", null);

			fail();
		}
		catch (NullPointerException npe) {
		}
	}

	@Test(expected = NoSuchMethodException.class)
	public void invokeMethodRefusesAnUnknownSignature() throws Throwable {
		// The lookup matches the method name together with the parameter type names. The
		// identifier setter takes a String, so a long parameter matches nothing.
		ittwobeupLocalServiceUtil.invokeMethod(
			"setBeanIdentifier", new String[] {"long"}, new Object[] {1L});
	}
}
