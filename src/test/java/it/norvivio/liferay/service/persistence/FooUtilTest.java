/*
 * Tests FooUtil's persistence: create, update, find, count and remove, finders on field2 with
 * ranges and ordering, the entity cache and dynamic queries. setUp rebuilds ids 1 to 5 before each
 * test, with field2 false only for id 3. The true group is therefore 1, 2, 4 and 5.
 */
package it.norvivio.liferay.service.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.OrderFactoryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.util.OrderByComparator;

import it.norvivio.liferay.NoSuchFooException;
import it.norvivio.liferay.model.Foo;
import it.norvivio.liferay.service.PluginTestCase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class FooUtilTest extends PluginTestCase {
	@Before
	public void setUp() throws Exception {
		FooUtil.removeAll();

		for (long fooId = 1; fooId <= 5; fooId++) {
			Foo foo = FooUtil.create(fooId);

			foo.setField2(fooId != 3);

			FooUtil.update(foo);
		}
	}

	@Test
	public void storesFindsAndRemoves() throws Exception {
		Foo foo = FooUtil.findByPrimaryKey(3);

		assertEquals(false, foo.getField2());

		foo.setField2(true);
		// The cache is cleared so the count below sees the update. All five rows are now true.
		FooUtil.updateImpl(foo);
		FooUtil.clearCache();

		assertEquals(5, FooUtil.countByField2(true));

		FooUtil.remove(3);

		assertNull(FooUtil.fetchByPrimaryKey(3));
		assertEquals(4, FooUtil.countAll());

		// The four rows left are all true, so this empties the table.
		FooUtil.removeByField2(true);

		assertEquals(0, FooUtil.findAll().size());
	}

	@Test
	public void rangesAndOrdering() throws Exception {
		// Ranges are positions, with the start included and the end left out. Positions 1 to 3 of
		// 1, 2, 4, 5 give 2 and 4, and of the descending 5, 4, 2, 1 give 4 and 2.
		assertIds(FooUtil.findByField2(true, 1, 3), 2, 4);
		assertIds(FooUtil.findByField2(true, 1, 3, _DESC), 4, 2);
		assertIds(FooUtil.findAll(0, 2, _DESC), 5, 4);
		assertEquals(5, FooUtil.findByField2_First(true, _DESC).getFooId());
		assertEquals(1, FooUtil.findByField2_Last(true, _DESC).getFooId());
		// The array holds previous, current and next in the given order. A missing neighbour is
		// null, which assertIds counts as 0.
		assertIds(FooUtil.findByField2_PrevAndNext(5, true, _DESC), 0, 5, 4);
		assertIds(FooUtil.findByField2_PrevAndNext(1, true, _DESC), 2, 1, 0);
		assertIds(FooUtil.findByField2_PrevAndNext(3, false, null), 0, 3, 0);
	}

	@Test(expected = NoSuchFooException.class)
	public void missingKeyIsRefused() throws Exception {
		FooUtil.findByPrimaryKey(42);
	}

	@Test(expected = NoSuchFooException.class)
	public void emptyGroupHasNoFirst() throws Exception {
		FooUtil.removeByField2(false);

		// With the group empty, fetch answers null while find throws.
		assertNull(FooUtil.fetchByField2_Last(false, null));

		FooUtil.findByField2_First(false, null);
	}

	@Test
	public void cacheAnswersUntilCleared() throws Exception {
		Foo unsaved = FooUtil.create(9);

		// Caching puts an unsaved entity where fetch finds it, until that entity is cleared.
		FooUtil.cacheResult(unsaved);

		assertEquals(unsaved, FooUtil.fetchByPrimaryKey(9));

		FooUtil.clearCache(unsaved);

		assertNull(FooUtil.fetchByPrimaryKey(9));
	}

	@Test
	public void cacheHandsOutCopies() throws Exception {
		FooUtil.fetchByPrimaryKey(4).setField2(false);

		// Changing the fetched object does not change what the next fetch returns.
		assertEquals(true, FooUtil.fetchByPrimaryKey(4).getField2());
	}

	@Test
	public void dynamicQueries() throws Exception {
		DynamicQuery dynamicQuery = DynamicQueryFactoryUtil.forClass(
			Foo.class, Foo.class.getClassLoader());

		// A query with no restriction counts all five rows.
		assertEquals(5, FooUtil.countWithDynamicQuery(dynamicQuery));

		dynamicQuery = DynamicQueryFactoryUtil.forClass(
			Foo.class, Foo.class.getClassLoader()
		).add(
			RestrictionsFactoryUtil.eq("field2", true)
		).addOrder(
			OrderFactoryUtil.desc("fooId")
		);

		assertIds(FooUtil.findWithDynamicQuery(dynamicQuery), 5, 4, 2, 1);
		assertIds(FooUtil.findWithDynamicQuery(dynamicQuery, 1, 3), 4, 2);
	}

	private static void assertIds(Object foos, long... fooIds) {
		Foo[] array = (foos instanceof List) ?
			((List<?>)foos).toArray(new Foo[0]) : (Foo[])foos;

		long[] actual = new long[array.length];

		for (int i = 0; i < array.length; i++) {
			// Null entries become 0, which no stored id uses.
			actual[i] = (array[i] == null) ? 0 : array[i].getFooId();
		}

		assertArrayEquals(fooIds, actual);
	}

	private static final OrderByComparator _DESC = new OrderByComparator() {
		@Override
		public int compare(Object foo1, Object foo2) {
			// Swapping the arguments reverses Foo's own order.
			return ((Foo)foo2).compareTo((Foo)foo1);
		}

		@Override
		public String getOrderBy() {
			return "fooId DESC";
		}

		@Override
		public String[] getOrderByFields() {
			return new String[] {"fooId"};
		}

		@Override
		public boolean isAscending() {
			return false;
		}
	};
}
