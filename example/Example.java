import it.norvivio.liferay.service.ittwobeupLocalServiceUtil;

import portal.Portal;

/**
 * Deploys the plug-in into the portal stand-in, as the portal does, and calls
 * each of its services once, printing what comes back.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Portal.deploy();

		System.out.println("ittwobeupLocalService bean: " +
			ittwobeupLocalServiceUtil.getBeanIdentifier());
	}
}
