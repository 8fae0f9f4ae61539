/*
 * Gives static access to the Foo persistence operations. Each method gets the FooPersistence
 * through getPersistence, forwards its arguments unchanged, returns the result and lets checked
 * exceptions pass through. The persistence object is located on the first call, by bean name
 * within the servlet context that ClpSerializer reports. It is then kept in a static field shared
 * by every caller. Since every method goes through getPersistence, no call order is needed:
 * whichever method runs first triggers the lookup.
 */
package it.norvivio.liferay.service.persistence;

import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.OrderByComparator;
import com.liferay.portal.kernel.util.ReferenceRegistry;
import com.liferay.portal.service.ServiceContext;

import it.norvivio.liferay.model.Foo;
import it.norvivio.liferay.service.ClpSerializer;

public class FooUtil {
	public static void clearCache() {
		getPersistence().clearCache();
	}

	public static void clearCache(Foo foo) {
		getPersistence().clearCache(foo);
	}

	/**
	 * The dynamic-query helpers are BasePersistence methods, not ones declared in FooPersistence;
	 * this count returns long, while countByField2 and countAll return int.
	 */
	public static long countWithDynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException {
		return getPersistence().countWithDynamicQuery(dynamicQuery);
	}

	public static java.util.List<Foo> findWithDynamicQuery(
		DynamicQuery dynamicQuery) throws SystemException {
		return getPersistence().findWithDynamicQuery(dynamicQuery);
	}

	public static java.util.List<Foo> findWithDynamicQuery(
		DynamicQuery dynamicQuery, int start, int end) throws SystemException {
		return getPersistence().findWithDynamicQuery(dynamicQuery, start, end);
	}

	public static java.util.List<Foo> findWithDynamicQuery(
		DynamicQuery dynamicQuery, int start, int end,
		OrderByComparator orderByComparator) throws SystemException {
		return getPersistence()
				   .findWithDynamicQuery(dynamicQuery, start, end,
			orderByComparator);
	}

	/**
	 * update is a BasePersistence method; the overload with a ServiceContext forwards the context
	 * too. updateImpl, further down, is the FooPersistence method.
	 */
	public static Foo update(Foo foo) throws SystemException {
		return getPersistence().update(foo);
	}

	public static Foo update(Foo foo, ServiceContext serviceContext)
		throws SystemException {
		return getPersistence().update(foo, serviceContext);
	}

	/**
	 * Each field2 method forwards to the persistence overload with the same parameters; start, end
	 * and the comparator pass through untouched.
	 */
	public static java.util.List<Foo> findByField2(boolean field2)
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence().findByField2(field2);
	}

	public static java.util.List<Foo> findByField2(boolean field2, int start,
		int end) throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence().findByField2(field2, start, end);
	}

	public static java.util.List<Foo> findByField2(boolean field2, int start,
		int end, OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence()
				   .findByField2(field2, start, end, orderByComparator);
	}

	public static Foo findByField2_First(boolean field2,
		OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException,
			it.norvivio.liferay.NoSuchFooException {
		return getPersistence().findByField2_First(field2, orderByComparator);
	}

	public static Foo fetchByField2_First(boolean field2,
		OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence()
				   .fetchByField2_First(field2, orderByComparator);
	}

	public static Foo findByField2_Last(boolean field2,
		OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException,
			it.norvivio.liferay.NoSuchFooException {
		return getPersistence().findByField2_Last(field2, orderByComparator);
	}

	public static Foo fetchByField2_Last(boolean field2,
		OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence().fetchByField2_Last(field2, orderByComparator);
	}

	public static Foo[] findByField2_PrevAndNext(long fooId, boolean field2,
		OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException,
			it.norvivio.liferay.NoSuchFooException {
		return getPersistence()
				   .findByField2_PrevAndNext(fooId, field2, orderByComparator);
	}

	public static void removeByField2(boolean field2)
		throws com.liferay.portal.kernel.exception.SystemException {
		getPersistence().removeByField2(field2);
	}

	public static int countByField2(boolean field2)
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence().countByField2(field2);
	}

	public static void cacheResult(it.norvivio.liferay.model.Foo foo) {
		getPersistence().cacheResult(foo);
	}

	public static void cacheResult(
		java.util.List<it.norvivio.liferay.model.Foo> foos) {
		getPersistence().cacheResult(foos);
	}

	/**
	 * Only forwards the key; the returned Foo comes from the persistence.
	 */
	public static Foo create(long fooId) {
		return getPersistence().create(fooId);
	}

	public static Foo remove(long fooId)
		throws com.liferay.portal.kernel.exception.SystemException,
			it.norvivio.liferay.NoSuchFooException {
		return getPersistence().remove(fooId);
	}

	public static Foo updateImpl(it.norvivio.liferay.model.Foo foo)
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence().updateImpl(foo);
	}

	public static Foo findByPrimaryKey(long fooId)
		throws com.liferay.portal.kernel.exception.SystemException,
			it.norvivio.liferay.NoSuchFooException {
		return getPersistence().findByPrimaryKey(fooId);
	}

	public static Foo fetchByPrimaryKey(long fooId)
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence().fetchByPrimaryKey(fooId);
	}

	public static java.util.List<it.norvivio.liferay.model.Foo> findAll()
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence().findAll();
	}

	public static java.util.List<it.norvivio.liferay.model.Foo> findAll(
		int start, int end)
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence().findAll(start, end);
	}

	public static java.util.List<it.norvivio.liferay.model.Foo> findAll(
		int start, int end, OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence().findAll(start, end, orderByComparator);
	}

	public static void removeAll()
		throws com.liferay.portal.kernel.exception.SystemException {
		getPersistence().removeAll();
	}

	public static int countAll()
		throws com.liferay.portal.kernel.exception.SystemException {
		return getPersistence().countAll();
	}

	/**
	 * While the field is null, this looks up the bean named after the FooPersistence class in the
	 * ClpSerializer servlet context, casts it, stores it and registers the field. Later calls
	 * return the stored reference with no lookup. If the located bean is not a FooPersistence, the
	 * cast throws ClassCastException.
	 */
	public static FooPersistence getPersistence() {
		if (_persistence == null) {
			_persistence = (FooPersistence)PortletBeanLocatorUtil.locate(ClpSerializer.getServletContextName(),
					FooPersistence.class.getName());

			// The field is registered by its name as a string, so this literal must match the
			// declared field name if the field is renamed.
			ReferenceRegistry.registerReference(FooUtil.class, "_persistence");
		}

		return _persistence;
	}

	public void setPersistence(FooPersistence persistence) {
	}

	/**
	 * Null until the first getPersistence call; being static, the one located instance is shared
	 * by every caller of this class.
	 */
	private static FooPersistence _persistence;
}
