/*
 * Maps Foo rows to FooImpl objects with plain JDBC. Every finder goes through _find, which selects
 * the matching rows ordered by fooId unless a comparator is given, builds one object per row, cuts
 * the start/end window in memory and caches what it returns. Writes go through _execute, and
 * updateImpl tries an UPDATE and inserts when no row changed. The cache is keyed by fooId, stores
 * clones and hands out clones, so changing a returned object leaves the cache as it was. Counts,
 * first/last and neighbour lookups all load the matching rows and work on that list.
 */
package it.norvivio.liferay.service.persistence;

import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.ListUtil;
import com.liferay.portal.kernel.util.OrderByComparator;
import com.liferay.portal.kernel.util.StringBundler;
import com.liferay.portal.service.persistence.impl.BasePersistenceImpl;

import it.norvivio.liferay.NoSuchFooException;
import it.norvivio.liferay.model.Foo;
import it.norvivio.liferay.model.impl.FooImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The persistence implementation for the Foo service: the rows of table
 * <code>Foo</code> through plain JDBC on the portal's data source, with a
 * cache of the fetched rows by primary key.
 */
public class FooPersistenceImpl extends BasePersistenceImpl<Foo>
	implements FooPersistence {
	public FooPersistenceImpl() {
		setModelClass(Foo.class);
	}

	@Override
	public List<Foo> findByField2(boolean field2) throws SystemException {
		return findByField2(field2, QueryUtil.ALL_POS, QueryUtil.ALL_POS, null);
	}

	@Override
	public List<Foo> findByField2(boolean field2, int start, int end)
		throws SystemException {
		return findByField2(field2, start, end, null);
	}

	@Override
	public List<Foo> findByField2(boolean field2, int start, int end,
		OrderByComparator orderByComparator) throws SystemException {
		// field2 is bound as a Boolean through setObject.
		return _find("WHERE field2 = ?", start, end, orderByComparator,
			field2);
	}

	@Override
	public Foo findByField2_First(boolean field2,
		OrderByComparator orderByComparator)
		throws NoSuchFooException, SystemException {
		return _checkField2(fetchByField2_First(field2, orderByComparator),
			field2);
	}

	@Override
	public Foo fetchByField2_First(boolean field2,
		OrderByComparator orderByComparator) throws SystemException {
		// Loads every matching row and keeps the first after ordering; the 0..1 window is cut in
		// memory, not in SQL.
		List<Foo> list = findByField2(field2, 0, 1, orderByComparator);

		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public Foo findByField2_Last(boolean field2,
		OrderByComparator orderByComparator)
		throws NoSuchFooException, SystemException {
		return _checkField2(fetchByField2_Last(field2, orderByComparator),
			field2);
	}

	@Override
	public Foo fetchByField2_Last(boolean field2,
		OrderByComparator orderByComparator) throws SystemException {
		// Last is the single row at index count-1, so 3 matches give the window 2..3. The count
		// and the list come from two separate queries.
		int count = countByField2(field2);

		List<Foo> list = findByField2(field2, count - 1, count,
			orderByComparator);

		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public Foo[] findByField2_PrevAndNext(long fooId, boolean field2,
		OrderByComparator orderByComparator)
		throws NoSuchFooException, SystemException {
		Foo foo = findByPrimaryKey(fooId);

		List<Foo> list = findByField2(field2, QueryUtil.ALL_POS,
			QueryUtil.ALL_POS, orderByComparator);

		// indexOf uses FooImpl.equals, which compares keys only, so the query's fresh copies match
		// the row from findByPrimaryKey. For matches with keys 1, 4 and 7, key 4 gives {1, 4, 7}
		// and key 1 gives {null, 1, 4}. A row outside the matches gives -1 and two null
		// neighbours.
		int i = list.indexOf(foo);

		return new Foo[] {
			(i > 0) ? list.get(i - 1) : null, foo,
			((i >= 0) && (i < (list.size() - 1))) ? list.get(i + 1) : null
		};
	}

	@Override
	public void removeByField2(boolean field2) throws SystemException {
		// Each row is removed separately, with its own DELETE and cache eviction.
		for (Foo foo : findByField2(field2)) {
			remove(foo);
		}
	}

	@Override
	public int countByField2(boolean field2) throws SystemException {
		// Counts by loading every matching row; no COUNT query is issued.
		return findByField2(field2).size();
	}

	@Override
	public void cacheResult(Foo foo) {
		// A clone is stored, so later changes to the caller's object do not reach the cache.
		_cache.put(foo.getFooId(), (Foo)foo.clone());
	}

	@Override
	public void cacheResult(List<Foo> foos) {
		for (Foo foo : foos) {
			cacheResult(foo);
		}
	}

	@Override
	public void clearCache() {
		_cache.clear();
	}

	@Override
	public void clearCache(Foo foo) {
		_cache.remove(foo.getFooId());
	}

	@Override
	public Foo create(long fooId) {
		// Nothing is written until update; the object only carries the new flag.
		Foo foo = new FooImpl();

		foo.setNew(true);
		foo.setFooId(fooId);

		return foo;
	}

	@Override
	public Foo remove(long fooId) throws NoSuchFooException, SystemException {
		return remove(findByPrimaryKey(fooId));
	}

	@Override
	protected Foo removeImpl(Foo foo) throws SystemException {
		_execute("DELETE FROM Foo WHERE fooId = ?", foo.getFooId());

		// Evicted only after the DELETE succeeds; if the DELETE throws, the cache keeps the row.
		clearCache(foo);

		return foo;
	}

	@Override
	public Foo updateImpl(Foo foo) throws SystemException {
		// An UPDATE that matches zero rows means the key is absent, so the row is inserted
		// instead; saving key 1 twice leaves one row.
		if (_execute("UPDATE Foo SET field2 = ? WHERE fooId = ?",
				foo.getField2(), foo.getFooId()) == 0) {

			_execute("INSERT INTO Foo (fooId, field2) VALUES (?, ?)",
				foo.getFooId(), foo.getField2());
		}

		// Reached only after the write succeeded, since a failed statement throws first.
		foo.setNew(false);

		cacheResult(foo);

		return foo;
	}

	@Override
	public Foo findByPrimaryKey(long fooId)
		throws NoSuchFooException, SystemException {
		Foo foo = fetchByPrimaryKey(fooId);

		if (foo == null) {
			throw new NoSuchFooException(
				"No Foo exists with the primary key " + fooId);
		}

		return foo;
	}

	@Override
	public Foo fetchByPrimaryKey(long fooId) throws SystemException {
		// On a hit the cached row is cloned below. On a miss the key is queried, and _find caches
		// what it finds, so the next lookup hits. A key with no row is not cached and is queried
		// again every time.
		Foo foo = _cache.get(fooId);

		if (foo == null) {
			List<Foo> list = _find("WHERE fooId = ?", QueryUtil.ALL_POS,
				QueryUtil.ALL_POS, null, fooId);

			foo = list.isEmpty() ? null : list.get(0);
		}
		else {
			foo = (Foo)foo.clone();
		}

		return foo;
	}

	@Override
	public List<Foo> findAll() throws SystemException {
		return findAll(QueryUtil.ALL_POS, QueryUtil.ALL_POS, null);
	}

	@Override
	public List<Foo> findAll(int start, int end) throws SystemException {
		return findAll(start, end, null);
	}

	@Override
	public List<Foo> findAll(int start, int end,
		OrderByComparator orderByComparator) throws SystemException {
		// The empty where clause selects every row of Foo.
		return _find("", start, end, orderByComparator);
	}

	@Override
	public void removeAll() throws SystemException {
		for (Foo foo : findAll()) {
			remove(foo);
		}
	}

	@Override
	public int countAll() throws SystemException {
		return findAll().size();
	}

	private Foo _checkField2(Foo foo, boolean field2)
		throws NoSuchFooException {
		if (foo == null) {
			throw new NoSuchFooException(
				"No Foo exists with the key {field2=" + field2 + "}");
		}

		return foo;
	}

	private int _execute(String sql, Object... params) throws SystemException {
		// Each statement gets its own connection, closed with the statement; any failure is thrown
		// as the result of processException.
		try (Connection con = getDataSource().getConnection();
			PreparedStatement ps = _prepare(con, sql, params)) {

			return ps.executeUpdate();
		}
		catch (Exception e) {
			throw processException(e);
		}
	}

	private List<Foo> _find(String where, int start, int end,
		OrderByComparator orderByComparator, Object... params)
		throws SystemException {
		// The where text goes into the SQL as given, while values go through ? placeholders bound
		// by _prepare.
		StringBundler query = new StringBundler(
			"SELECT fooId, field2 FROM Foo " + where);

		if (orderByComparator == null) {
			query.append(" ORDER BY fooId ASC");
		}
		else {
			// A comparator's ORDER BY replaces the default order by fooId.
			appendOrderByComparator(query, "", orderByComparator);
		}

		List<Foo> list = new ArrayList<Foo>();

		try (Connection con = getDataSource().getConnection();
			PreparedStatement ps = _prepare(con, query.toString(), params);
			ResultSet rs = ps.executeQuery()) {

			while (rs.next()) {
				Foo foo = create(rs.getLong(1));

				foo.setField2(rs.getBoolean(2));
				// Marked as stored, since the row came from the table.
				foo.setNew(false);

				list.add(foo);
			}
		}
		catch (Exception e) {
			throw processException(e);
		}

		// The window is cut after all rows are read; ALL_POS for both bounds keeps the whole list.
		list = ListUtil.subList(list, start, end);

		// Only rows inside the window are cached.
		cacheResult(list);

		return list;
	}

	private PreparedStatement _prepare(Connection con, String sql,
			Object... params)
		throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);

		for (int i = 0; i < params.length; i++) {
			// JDBC parameters start at 1, so params[0] binds the first ?.
			ps.setObject(i + 1, params[i]);
		}

		return ps;
	}

	/**
	 * Keyed by fooId; a ConcurrentHashMap lets several threads read and fill it.
	 */
	private final Map<Long, Foo> _cache = new ConcurrentHashMap<Long, Foo>();
}
