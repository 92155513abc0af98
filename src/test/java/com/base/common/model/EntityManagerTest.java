/*
 * Integration tests of EntityManager and EntityDAOImpl through the example's Person classes. The
 * Spring context is loaded once for the whole class. Before each test, every Person row is deleted
 * in bulk and Ann (31), Bob (45) and Anna (27) are saved in one committed transaction, so each
 * test starts from the same three rows with fresh ids. The tests cover entity creation, commit and
 * rollback, refusal of nulls, and lookup by ids, by example bean and by QueryBuilder, plus sums
 * and the database time.
 */
package com.base.common.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.base.common.entity.Entity;
import com.base.example.Person;
import com.base.example.PersonDAO;
import com.base.example.PersonManager;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.MatchMode;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.transaction.support.TransactionTemplate;

public class EntityManagerTest {

	private static ClassPathXmlApplicationContext context;
	private static PersonManager manager;
	private static PersonDAO dao;
	private Person ann, bob, anna;

	private interface Work {
		void run() throws Exception;
	}

	@BeforeClass
	public static void loadTheExampleContext() {
		context = new ClassPathXmlApplicationContext("example-context.xml");
		manager = context.getBean(PersonManager.class);
		dao = context.getBean(PersonDAO.class);
	}

	@AfterClass
	public static void closeTheContext() {
		context.close();
	}

	/**
	 * When rollback is true, the status is marked rollback-only after the work, so its writes are
	 * discarded at the end of the transaction.
	 */
	private static void inTransaction(final Work work, final boolean rollback) {
		new TransactionTemplate(manager.getTransactionManager()).execute(status -> {
			try {
				work.run();
			} catch (Exception e) {
				// Checked exceptions are wrapped so the work fits the callback. The unchecked
				// exception also makes the template roll back.
				throw new IllegalStateException(e);
			}
			if (rollback)
				status.setRollbackOnly();
			return null;
		});
	}

	/**
	 * born is given in epoch milliseconds.
	 */
	private static Person person(String name, int age, long born) {
		return new Person(name, age, new Date(born));
	}

	private static void assertRefused(String code, Work work) {
		try {
			work.run();
			fail("expected " + code);
		} catch (Exception e) {
			assertEquals(code, e.getMessage());
		}
	}

	private static Object[] ids(List people) {
		return people.stream().map(p -> ((Entity) p).getId()).toArray();
	}

	@Before
	public void saveThreePeople() {
		// Clears rows left by earlier tests so the counts and sums below see exactly three people.
		new HibernateTemplate(dao.getSessionFactory()).bulkUpdate("DELETE FROM " + Person.class.getName());
		ann = person("Ann", 31, 0L);
		bob = person("Bob", 45, 1000000000000L);
		anna = person("Anna", 27, 2000000000000L);
		inTransaction(() -> {
			manager.save(ann);
			manager.save(bob);
			manager.save(anna);
		}, false);
	}

	@Test
	public void createEntityGivesANewInstanceOfTheDaosClass() throws Exception {
		Entity created = manager.createEntity();
		assertEquals(Person.class, created.getClass());
		assertNull(created.getId());
	}

	@Test
	public void writesAreCommittedOrRolledBackByTheTransactionManager() throws Exception {
		assertEquals("Bob", ((Person) manager.searchByID(bob.getId())).getName());
		bob.setAge(46);
		inTransaction(() -> {
			manager.update(bob);
			manager.delete(anna);
		}, false);
		assertEquals(Integer.valueOf(46), ((Person) manager.searchByID(bob.getId())).getAge());
		assertNull(manager.searchByID(anna.getId()));

		final Person rolledBack = person("Carl", 50, 0L);
		inTransaction(() -> manager.save(rolledBack), true);
		// The object keeps the id that save gave it, but the row was rolled back, so the lookup
		// finds nothing.
		assertNull(manager.searchByID(rolledBack.getId()));
	}

	@Test
	public void nullBeansAndIdsAreRefused() {
		assertRefused("Common_DOObjectIsNull", () -> manager.save(null));
		assertRefused("Common_DOObjectIsNull", () -> manager.update(null));
		assertRefused("Common_DOObjectIDIsNull", () -> manager.update(new Person()));
		assertRefused("Common_DOObjectIDIsNull", () -> manager.delete(new Person()));
		// The cast selects the single-id overload.
		assertRefused("Common_DOObjectIDIsNull", () -> manager.searchByID((Long) null));
	}

	@Test
	public void findsByIdsDroppingNulls() throws Exception {
		// Nulls are dropped, and the rows come back as Anna then Ann, not in the order the ids
		// were given.
		assertArrayEquals(new Object[] {anna.getId(), ann.getId()},
				ids(manager.searchByID(new Object[] {ann.getId(), null, anna.getId()})));
		// A null array or an array of only nulls gives an empty list.
		assertTrue(manager.searchByID((Object[]) null).isEmpty());
		assertTrue(manager.searchByID(new Object[] {null, null}).isEmpty());
	}

	@Test
	public void searchesByExampleBean() throws Exception {
		Person example = new Person("Ann", null, null);
		assertArrayEquals(new Object[] {ann.getId()}, ids(manager.searchByBean(example)));
		assertArrayEquals(new Object[] {anna.getId()}, ids(manager.searchByBeanWithPage(example, false, 0, 1)));
		// The count covers both Ann and Anna even though the page size is 1.
		assertEquals(Arrays.asList(2L), manager.searchByBeanWithPage(example, true, 0, 1));
		// Age and birth date together pick out only Bob.
		assertArrayEquals(new Object[] {bob.getId()},
				ids(manager.searchByBean(new Person(null, 45, new Date(1000000000000L)))));
	}

	@Test
	public void searchesWithAQueryBuilder() throws Exception {
		// Trace: a name ending in n matches Ann, and age > 40 matches Bob. Every birth date lies
		// outside the degenerate range, and every row exists with a birth date. Sorted by age
		// descending this gives Bob then Ann, and the page starting at 1 leaves only Ann; the
		// count ignores paging, giving 2.
		QueryBuilder query = new QueryBuilder("x")
				.addExpression(Expression.or(Expression.like("x.name", "n", MatchMode.END), Expression.greaterThan("x.age", 40)))
				.addExpression(Expression.not(Expression.sysdateBetween("x.born", "x.born")))
				.addExpression(Expression.exists(Person.class.getName(), "y",
						Expression.and(Expression.equalProperty("y.id", "x.id"), Expression.isNotNull("y.born"))))
				.addOrderDESC("x.age").setPage(1, 5);
		assertArrayEquals(new Object[] {ann.getId()}, ids(dao.searchByQuery(query)));
		assertEquals(Arrays.asList(2L), dao.searchByQuery(query.setCountMode(true)));

		// The second alias makes each row an Object[] of x and y. With y as Bob (45), x.age < 45
		// matches Ann and Anna, and ascending age puts Anna first.
		QueryBuilder join = new QueryBuilder("x").addFrom(Person.class.getName(), "y", true)
				.addExpression(Expression.lessThanProperty("x.age", "y.age"))
				.addExpression(Expression.equal("y.name", "Bob"))
				.addOrderASC("x.age");
		List rows = dao.searchByQuery(join);
		assertEquals(2, rows.size());
		assertEquals(anna.getId(), ((Person) ((Object[]) rows.get(0))[0]).getId());
		assertEquals(bob.getId(), ((Person) ((Object[]) rows.get(0))[1]).getId());

		QueryBuilder groups = new QueryBuilder("x").setCountMode(true)
				.addExpression(Expression.in("x.id", new Object[] {ann, anna})).addGroup("x.name");
		// Count mode with a group gives one count per name: one for Ann and one for Anna.
		assertEquals(Arrays.asList(1L, 1L), dao.searchByQuery(groups));
		// An empty IN matches no row, and its negation matches all three.
		assertTrue(dao.searchByQuery(new QueryBuilder("x").addExpression(Expression.in("x.id", new Object[0]))).isEmpty());
		assertEquals(3, dao.searchByQuery(new QueryBuilder("x").addExpression(Expression.not(Expression.in("x.id", new Object[0])))).size());

		// A null value in an equality criterion is refused with this code.
		assertRefused("Common_QureyValueIsNull",
				() -> dao.searchByQuery(new QueryBuilder("x").addExpression(Expression.equal("x.name", null))));
	}

	@Test
	public void countsAndSumsByQuery() throws Exception {
		QueryBuilder query = new QueryBuilder("x").addExpression(Expression.between("x.age", 30, 50));
		Object[] row = (Object[]) dao.sumByQuery(query, "SUM(x.age)").get(0);
		// Ages between 30 and 50 are Ann's 31 and Bob's 45, so the count is 2 and the sum is 76.
		assertEquals(2L, row[0]);
		assertEquals(76L, ((Number) row[1]).longValue());
	}

	@Test
	public void readsTheDatabasesTime() throws Exception {
		long skew = Math.abs(manager.getDBTime().getTime() - System.currentTimeMillis());
		// Allows up to one minute between the database clock and the JVM's clock.
		assertTrue("database time is " + skew + " ms away", skew < 60000);
	}
}
