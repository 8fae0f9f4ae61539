/**
 * Stand-in for the portal's own services (part of the portal stand-in): the
 * in-memory services and methods that the plug-in calls, registered under
 * their interface names as the portal's Spring context registers them.
 */
package portal;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

public class PortalServices {
	public static void register(ConfigurableListableBeanFactory beanFactory) {
	}
}
