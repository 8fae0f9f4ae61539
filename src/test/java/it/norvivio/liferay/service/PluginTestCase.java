package it.norvivio.liferay.service;

import org.junit.BeforeClass;

import portal.Portal;

/**
 * Deploys the plug-in into the portal stand-in, as the example does.
 */
public abstract class PluginTestCase {
	@BeforeClass
	public static void deployPlugin() throws Exception {
		// JUnit runs this before subclass @BeforeClass methods, so their setup finds the plug-in.
		Portal.deploy();
	}
}
