/**
 * Stand-in for the Liferay Portal 6.2 host program (not rebuilt): it does the
 * portal's part for the plug-in. It sets portal properties (none set), the
 * JSON factory (portal-impl's JSONObjectImpl / JSONArrayImpl), gives
 * InfrastructureUtil an in-memory HSQLDB data source, registers the in-memory portal services of
 * PortalServices with PortalBeanLocatorUtil, runs the plug-in's
 * sql/tables.sql, loads its META-INF/portlet-spring.xml with Spring and
 * registers its beans with PortletBeanLocatorUtil. It also supplies the
 * bean liferaySessionFactory (Hibernate on the plug-in's
 * META-INF/portlet-hbm.xml over the same database) and portal-impl's
 * dynamic-query factories.
 */
package portal;

import com.liferay.portal.bean.BeanLocatorImpl;
import com.liferay.portal.dao.orm.hibernate.DynamicQueryFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.OrderFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.ProjectionFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.PropertyFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.RestrictionsFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.SessionImpl;
import com.liferay.portal.json.JSONArrayImpl;
import com.liferay.portal.json.JSONObjectImpl;
import com.liferay.portal.kernel.bean.IdentifiableBean;
import com.liferay.portal.kernel.bean.PortalBeanLocatorUtil;
import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.dao.db.DBFactory;
import com.liferay.portal.kernel.dao.db.DBFactoryUtil;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.OrderFactoryUtil;
import com.liferay.portal.kernel.dao.orm.ProjectionFactoryUtil;
import com.liferay.portal.kernel.dao.orm.PropertyFactoryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.dao.orm.SessionFactory;
import com.liferay.portal.kernel.json.JSONFactory;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.util.InfrastructureUtil;
import com.liferay.portal.kernel.util.Props;
import com.liferay.portal.kernel.util.PropsUtil;

import it.norvivio.liferay.service.ClpSerializer;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;
import java.util.Scanner;

import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.dialect.HSQLDialect;

import org.hsqldb.jdbc.JDBCDataSource;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

public class Portal {
	public static synchronized void deploy() throws Exception {
		if (_plugin != null) {
			return;
		}

		ClassLoader classLoader = Portal.class.getClassLoader();

		new JSONFactoryUtil().setJSONFactory((JSONFactory)Proxy.newProxyInstance(
			classLoader, new Class<?>[] {JSONFactory.class},
			(proxy, method, args) -> {
				boolean object = method.getName().equals("createJSONObject");

				if (!object && !method.getName().equals("createJSONArray")) {
					// Only the two create methods are served; any other JSONFactory call throws
					// here, though the portal's factory answers it.
					throw new UnsupportedOperationException(method.getName());
				}

				if (args == null) {
					return object ? new JSONObjectImpl() : new JSONArrayImpl();
				}

				return object ? new JSONObjectImpl((String)args[0]) :
					new JSONArrayImpl((String)args[0]);
			}));

		PropsUtil.setProps((Props)Proxy.newProxyInstance(
			classLoader, new Class<?>[] {Props.class},
			(proxy, method, args) -> {
				Class<?> type = method.getReturnType();

				// Every property read gives an empty array, false, an empty Properties or null, so
				// code sees none of the portal.properties values the real portal supplies.
				return (type == String[].class) ? new String[0] :
					(type == boolean.class) ? false :
					(type == Properties.class) ? new Properties() : null;
			}));

		JDBCDataSource dataSource = new JDBCDataSource();

		String url = "jdbc:hsqldb:mem:portal";

		dataSource.setUrl(url);
		dataSource.setUser("SA");

		new InfrastructureUtil().setDataSource(dataSource);

		GenericApplicationContext services = new GenericApplicationContext();

		services.refresh();

		PortalServices.register(services.getBeanFactory());

		org.hibernate.SessionFactory hibernateSessionFactory =
			new Configuration().setProperty(
				Environment.DIALECT, HSQLDialect.class.getName()
			).setProperty(
				Environment.URL, url
			).setProperty(
				Environment.USER, "SA"
			).addResource(
				"META-INF/portlet-hbm.xml"
			).buildSessionFactory();

		services.getBeanFactory().registerSingleton(
			"liferaySessionFactory",
			Proxy.newProxyInstance(
				classLoader, new Class<?>[] {SessionFactory.class},
				(proxy, method, args) -> {
					String name = method.getName();

					if (name.equals("openSession")) {
						return new SessionImpl(
							hibernateSessionFactory.openSession());
					}

					if (name.equals("closeSession")) {
						if (args[0] != null) {
							((Session)args[0]).close();
						}
					}
					else if (!name.equals("getDialect")) {
						throw new UnsupportedOperationException(name);
					}

					// getDialect gives null here, where Liferay's session factory returns the
					// Hibernate dialect in use.
					return null;
				}));

		// Every DBFactory method returns null, so getDB gives null here, unlike the portal, which
		// gives a DB for its database.
		DBFactoryUtil.setDBFactory((DBFactory)Proxy.newProxyInstance(
			classLoader, new Class<?>[] {DBFactory.class},
			(proxy, method, args) -> null));

		new DynamicQueryFactoryUtil().setDynamicQueryFactory(
			new DynamicQueryFactoryImpl());
		new OrderFactoryUtil().setOrderFactory(new OrderFactoryImpl());
		new ProjectionFactoryUtil().setProjectionFactory(
			new ProjectionFactoryImpl());
		new PropertyFactoryUtil().setPropertyFactory(new PropertyFactoryImpl());
		new RestrictionsFactoryUtil().setRestrictionsFactory(
			new RestrictionsFactoryImpl());
		PortalBeanLocatorUtil.setBeanLocator(
			new BeanLocatorImpl(classLoader, services));

		InputStream sql = classLoader.getResourceAsStream("sql/tables.sql");

		if (sql != null) {
			try (Connection con = dataSource.getConnection();
				Statement statement = con.createStatement();
				Scanner scanner = new Scanner(sql, "UTF-8")) {

				scanner.useDelimiter(";");

				while (scanner.hasNext()) {
					String ddl = scanner.next().trim();

					if (!ddl.isEmpty()) {
						statement.execute(ddl);
					}
				}
			}
		}

		_plugin = new ClassPathXmlApplicationContext(
			new String[] {"META-INF/portlet-spring.xml"}, services);

		for (String name : _plugin.getBeanDefinitionNames()) {
			Object bean = _plugin.getBean(name);

			if (bean instanceof IdentifiableBean) {
				((IdentifiableBean)bean).setBeanIdentifier(name);
			}
		}

		PortletBeanLocatorUtil.setBeanLocator(
			ClpSerializer.getServletContextName(),
			new BeanLocatorImpl(classLoader, _plugin));
	}

	private static ClassPathXmlApplicationContext _plugin;
}
