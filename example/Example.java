import it.norvivio.liferay.model.Foo;
import it.norvivio.liferay.service.ittwobeupLocalServiceUtil;
import it.norvivio.liferay.service.persistence.FooUtil;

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

		Foo foo = FooUtil.create(1);

		foo.setField2(true);

		FooUtil.update(foo);

		System.out.println("Foo rows with field2 true: " +
			FooUtil.countByField2(true));
	}
}
