/*
 * Declares the Foo persistence operations on top of the generic BasePersistence ones. These cover
 * lookups, paging, removal and counts filtered by the boolean field2, plus caching, creation,
 * primary-key access and whole-table operations.
 */
package it.norvivio.liferay.service.persistence;

import com.liferay.portal.kernel.util.OrderByComparator;
import com.liferay.portal.service.persistence.BasePersistence;

import it.norvivio.liferay.model.Foo;

public interface FooPersistence extends BasePersistence<Foo> {
	/**
	 * Three overloads: every match, a start/end slice, and a slice ordered by the comparator; all
	 * filter on the same field2 value.
	 */
	public java.util.List<Foo> findByField2(boolean field2)
		throws com.liferay.portal.kernel.exception.SystemException;

	public java.util.List<Foo> findByField2(boolean field2, int start, int end)
		throws com.liferay.portal.kernel.exception.SystemException;

	public java.util.List<Foo> findByField2(boolean field2, int start,
		int end, OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException;

	/**
	 * The find variants declare NoSuchFooException for a missing match. The matching fetch
	 * variants declare only SystemException, so their callers must handle an absent result without
	 * that exception.
	 */
	public Foo findByField2_First(boolean field2,
		OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException,
			it.norvivio.liferay.NoSuchFooException;

	public Foo fetchByField2_First(boolean field2,
		OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException;

	public Foo findByField2_Last(boolean field2,
		OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException,
			it.norvivio.liferay.NoSuchFooException;

	public Foo fetchByField2_Last(boolean field2,
		OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException;

	/**
	 * Takes a fooId together with the same field2 filter and comparator and returns an array of
	 * Foo, not a single entity; like the other find methods it declares NoSuchFooException.
	 */
	public Foo[] findByField2_PrevAndNext(long fooId, boolean field2,
		OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException,
			it.norvivio.liferay.NoSuchFooException;

	public void removeByField2(boolean field2)
		throws com.liferay.portal.kernel.exception.SystemException;

	public int countByField2(boolean field2)
		throws com.liferay.portal.kernel.exception.SystemException;

	/**
	 * The cache methods declare no checked exception, unlike every lookup and removal here.
	 */
	public void cacheResult(it.norvivio.liferay.model.Foo foo);

	public void cacheResult(java.util.List<it.norvivio.liferay.model.Foo> foos);

	/**
	 * Takes the primary key and declares no SystemException, unlike remove and findByPrimaryKey,
	 * which also declare NoSuchFooException.
	 */
	public Foo create(long fooId);

	public Foo remove(long fooId)
		throws com.liferay.portal.kernel.exception.SystemException,
			it.norvivio.liferay.NoSuchFooException;

	public Foo updateImpl(it.norvivio.liferay.model.Foo foo)
		throws com.liferay.portal.kernel.exception.SystemException;

	public Foo findByPrimaryKey(long fooId)
		throws com.liferay.portal.kernel.exception.SystemException,
			it.norvivio.liferay.NoSuchFooException;

	public Foo fetchByPrimaryKey(long fooId)
		throws com.liferay.portal.kernel.exception.SystemException;

	public java.util.List<it.norvivio.liferay.model.Foo> findAll()
		throws com.liferay.portal.kernel.exception.SystemException;

	public java.util.List<it.norvivio.liferay.model.Foo> findAll(int start,
		int end) throws com.liferay.portal.kernel.exception.SystemException;

	public java.util.List<it.norvivio.liferay.model.Foo> findAll(int start,
		int end, OrderByComparator orderByComparator)
		throws com.liferay.portal.kernel.exception.SystemException;

	public void removeAll()
		throws com.liferay.portal.kernel.exception.SystemException;

	/**
	 * Returns int, like countByField2.
	 */
	public int countAll()
		throws com.liferay.portal.kernel.exception.SystemException;
}
