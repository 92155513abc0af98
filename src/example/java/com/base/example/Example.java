/*
 * The library's example: loads the application's Spring context and calls each part as an
 * application does. Run it with the README's example command.
 */
package com.base.example;

import com.base.common.enums.Enums;
import com.base.common.model.Expression;
import com.base.common.model.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.MatchMode;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class Example {

	public static void main(String[] args) throws Exception {
		// The context is read from example-context.xml on the classpath, and the finally block
		// closes it even when a step throws.
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example-context.xml");
		try {
			final PersonManager manager = context.getBean(PersonManager.class);
			PersonDAO dao = context.getBean(PersonDAO.class);
			// The writes below run in transactions built on the same transaction manager that the
			// manager holds, so they commit through it.
			TransactionTemplate transaction = new TransactionTemplate(manager.getTransactionManager());
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			// Each person comes from manager.createEntity, so it is a new instance of the DAO's
			// entity class. It has no id until save assigns one, which is why the first println
			// shows the ids only after the transaction.
			final Person ann = person(manager, "Ann", 31, day.parse("1995-03-01"));
			final Person bob = person(manager, "Bob", 45, day.parse("1981-07-15"));
			final Person anna = person(manager, "Anna", 27, day.parse("1999-11-30"));

			// All three saves share one transaction. If any save throws, inTransaction rethrows
			// the error and none of the three rows is kept.
			inTransaction(transaction, () -> {
				manager.save(ann);
				manager.save(bob);
				manager.save(anna);
			});
			System.out.println("saved in one transaction: " + ann + " " + bob + " " + anna);

			System.out.println("searchByID(" + bob.getId() + "): " + manager.searchByID(bob.getId()));
			// The array holds a null id. EntityManagerTest shows that nulls are dropped, so this
			// prints only Ann and Anna.
			System.out.println("searchByID(ids with a null): " + manager.searchByID(new Object[] {ann.getId(), null, anna.getId()}));

			Person example = new Person("Ann", null, null);
			System.out.println("searchByBean(name Ann): " + manager.searchByBean(example));
			// The paged search matches the name as a pattern, so it counts both Ann and Anna,
			// while searchByBean finds only Ann. The page starts at offset 0 with size 1, so it
			// returns one row.
			System.out.println("searchByBeanWithPage(name ~ Ann, first 1): " + manager.searchByBeanWithPage(example, false, 0, 1));
			// With the count flag set to true, the call returns a list holding the match count (2
			// here) and not the rows.
			System.out.println("searchByBeanWithPage(name ~ Ann, count): " + manager.searchByBeanWithPage(example, true, 0, 1));

			QueryBuilder query = new QueryBuilder("x");
			// The criteria bind "A%" (MatchMode.START) and 40, joined with OR.
			query.addExpression(Expression.or(Expression.like("x.name", "A", MatchMode.START),
					Expression.greaterThanEqual("x.age", 40)));
			query.addExpression(Expression.isNotNull("x.born"));
			// Expression.in turns an entity into its id, so wrapping it in not(...) excludes
			// Anna's row.
			query.addExpression(Expression.not(Expression.in("x.id", new Object[] {anna})));
			// addOrderASC returns the builder, which lets setPage chain on it and take the first
			// 10 rows.
			query.addOrderASC("x.age").setPage(0, 10);
			// Trace: Ann matches A%, Bob has age 45 >= 40, and Anna is excluded by the id test.
			// All three have a birth date. Ordered by age, the result is Ann (31) then Bob (45).
			System.out.println("searchByQuery(name A% or age >= 40, not Anna, by age): " + dao.searchByQuery(query));

			QueryBuilder sum = new QueryBuilder("x").addExpression(Expression.lessThan("x.age", 50));
			// The first column of the single row is the count and the next column is the given
			// sum. All three ages are under 50, so this gives count 3 and sum 31+45+27 = 103.
			Object[] countAndSum = (Object[]) dao.sumByQuery(sum, "SUM(x.age)").get(0);
			System.out.println("sumByQuery(age < 50): count " + countAndSum[0] + ", sum of ages " + countAndSum[1]);

			System.out.println("getDBTime: " + manager.getDBTime());

			// The age is changed outside the transaction; update writes it inside the transaction.
			bob.setAge(46);
			inTransaction(transaction, () -> {
				manager.update(bob);
				manager.delete(anna);
			});
			// Anna's row was deleted when that transaction committed, so only Ann and Bob can be
			// found.
			List remaining = manager.searchByID(new Object[] {ann.getId(), bob.getId(), anna.getId()});
			System.out.println("after updating Bob and deleting Anna: " + remaining);

			// EnumsTest shows that lookups throw a RuntimeException naming the enum when the enum
			// or the entry is unknown.
			Enums enums = Enums.getInstance();
			System.out.println("enum Sex: value of Female " + enums.getValueByName("Sex", "Female")
					+ ", desc of 1 " + enums.getDescByValue("Sex", "1")
					+ ", names of Status " + String.join(",", enums.getAllName("Status"))
					+ ", int value of retired " + enums.getIntValueByDesc("Status", "retired"));
		} finally {
			context.close();
		}
	}

	/**
	 * Lets the lambdas passed to inTransaction throw checked exceptions, which
	 * TransactionCallbackWithoutResult does not allow.
	 */
	private interface Writes {
		void run() throws Exception;
	}

	/** Runs the writes in one transaction, committed by the manager's TransactionManager. */
	private static void inTransaction(TransactionTemplate transaction, final Writes writes) {
		transaction.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					writes.run();
				} catch (Exception e) {
					// The callback cannot declare checked exceptions, so they are wrapped in an
					// unchecked one. TransactionTemplate then rolls back and rethrows it.
					throw new IllegalStateException(e);
				}
			}
		});
	}

	private static Person person(PersonManager manager, String name, int age, Date born) throws Exception {
		Person p = (Person) manager.createEntity();
		p.setName(name);
		p.setAge(age);
		p.setBorn(born);
		return p;
	}
}
