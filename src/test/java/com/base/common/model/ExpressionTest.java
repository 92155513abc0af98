/*
 * Unit tests of Expression criteria and QueryBuilder paging, with no database. Each criterion
 * renders an SQL fragment with ? placeholders and a log string with the values inlined, quoting
 * strings and dates. It also yields the values to bind, in placeholder order. assertRenders checks
 * all three together.
 */
package com.base.common.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.common.entity.Entity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.hibernate.criterion.MatchMode;
import org.junit.Test;

public class ExpressionTest {

	private static void assertRenders(Criterion c, String sql, String log, Object... values) throws Exception {
		assertEquals(sql, c.toSqlString().toString());
		assertEquals(log, c.toLogString().toString());
		assertArrayEquals(values, c.getValues());
	}

	/**
	 * A minimal Entity that exposes only an id, so criteria can be fed entities.
	 */
	private static Entity entity(final Long id) {
		return new Entity() {
			public Long getId() { return id; }
			public void setId(Long ignored) { }
		};
	}

	@Test
	public void simpleComparisonsBindOneValue() throws Exception {
		assertRenders(Expression.equal("x.name", "abc"), "x.name=?", "x.name='abc'", "abc");
		assertRenders(Expression.greaterThan("x.age", 5), "x.age>?", "x.age>5", 5);
		assertRenders(Expression.greaterThanEqual("x.age", 5), "x.age>=?", "x.age>=5", 5);
		assertRenders(Expression.lessThan("x.age", 5), "x.age<?", "x.age<5", 5);
		assertRenders(Expression.lessThanEqual("x.age", 5), "x.age<=?", "x.age<=5", 5);
	}

	@Test
	public void likeBindsThePatternOfItsMatchMode() throws Exception {
		assertRenders(Expression.like("x.name", "ab", MatchMode.EXACT), "x.name LIKE ?", "x.name LIKE 'ab'", "ab");
		// The match mode only changes the bound pattern; the SQL stays LIKE ?.
		assertArrayEquals(new Object[] {"ab%"}, Expression.like("x.name", "ab", MatchMode.START).getValues());
		assertArrayEquals(new Object[] {"%ab"}, Expression.like("x.name", "ab", MatchMode.END).getValues());
		assertArrayEquals(new Object[] {"%ab%"}, Expression.like("x.name", "ab", MatchMode.ANYWHERE).getValues());
	}

	@Test
	public void propertyComparisonsBindNothing() throws Exception {
		// The right side is a property path, so nothing is bound.
		assertRenders(Expression.equalProperty("x.a", "x.b"), "x.a=x.b", "x.a=x.b");
		assertRenders(Expression.greaterThanProperty("x.a", "x.b"), "x.a>x.b", "x.a>x.b");
		assertRenders(Expression.greaterThanEqualProperty("x.a", "x.b"), "x.a>=x.b", "x.a>=x.b");
		assertRenders(Expression.lessThanProperty("x.a", "x.b"), "x.a<x.b", "x.a<x.b");
		assertRenders(Expression.lessThanEqualProperty("x.a", "x.b"), "x.a<=x.b", "x.a<=x.b");
	}

	@Test
	public void betweenQuotesDatesInTheLog() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date lo = f.parse("2026-01-02 03:04:05");
		Date hi = f.parse("2026-12-31 23:59:59");
		assertRenders(Expression.between("x.born", lo, hi), "x.born BETWEEN ? AND ?",
				"x.born BETWEEN '2026-01-02 03:04:05' AND '2026-12-31 23:59:59'", lo, hi);
		// betweenProperty puts the bound value on the left and the two paths as the bounds.
		assertRenders(Expression.betweenProperty("x.lo", "x.hi", 5), "? BETWEEN x.lo AND x.hi",
				"5 BETWEEN x.lo AND x.hi", 5);
	}

	@Test
	public void inTurnsEntitiesIntoTheirIds() throws Exception {
		// The entity is bound as its id, 3L, next to the plain 5L.
		assertRenders(Expression.in("x.id", new Object[] {entity(3L), 5L}), "x.id IN (?,?)", "x.id IN (3,5)", 3L, 5L);
		assertRenders(Expression.in("x.name", Arrays.asList("a")), "x.name IN (?)", "x.name IN ('a')", "a");
	}

	@Test
	public void nullChecksBindNothing() throws Exception {
		assertRenders(Expression.isNull("x.a"), "x.a  IS NULL", "x.a  IS NULL");
		assertRenders(Expression.isNotNull("x.a"), "x.a  IS NOT NULL", "x.a  IS NOT NULL");
	}

	@Test
	public void logicalNestingKeepsValuesInPlaceholderOrder() throws Exception {
		Criterion c = Expression.not(Expression.or(
				Expression.and(Expression.equal("x.a", "p"), Expression.greaterThan("x.b", 1), Expression.lessThan("x.c", 2)),
				Expression.isNull("x.d"), Expression.equal("x.e", 3)));
		// With more than two children, and/or nest pairwise from the left, each pair in
		// parentheses. The values stay in placeholder order: p, 1, 2, 3.
		assertRenders(c, "NOT(( ( ( ( x.a=? AND x.b>? ) AND x.c<? ) OR x.d  IS NULL ) OR x.e=? ))",
				"NOT(( ( ( ( x.a='p' AND x.b>1 ) AND x.c<2 ) OR x.d  IS NULL ) OR x.e=3 ))", "p", 1, 2, 3);
	}

	@Test
	public void existsRendersASubquery() throws Exception {
		Criterion inner = Expression.and(Expression.equalProperty("d.id", "x.deptId"), Expression.equal("d.name", "IT"));
		// The property comparison ties the subquery to the outer alias. Only the inner "IT" is
		// bound.
		assertRenders(Expression.exists("Dept", "d", inner), "EXISTS(FROM Dept d WHERE ( d.id=x.deptId AND d.name=? ) )",
				"EXISTS(FROM Dept d WHERE ( d.id=x.deptId AND d.name='IT' ) )", "IT");
		assertRenders(Expression.notExists("Dept", "d", inner), "NOT EXISTS(FROM Dept d WHERE ( d.id=x.deptId AND d.name=? ) )",
				"NOT EXISTS(FROM Dept d WHERE ( d.id=x.deptId AND d.name='IT' ) )", "IT");
	}

	@Test
	public void sysdateFormsBindNothing() throws Exception {
		assertRenders(Expression.sysdate(), "SYSDATE", "SYSDATE");
		assertRenders(Expression.sysdateBetween("x.start", "x.end"), "SYSDATE BETWEEN x.start AND x.end",
				"SYSDATE BETWEEN x.start AND x.end");
	}

	@Test
	public void beanExpressionJoinsItsChildrenWithItsOp() throws Exception {
		BeanExpression e = (BeanExpression) Expression.beanOR(entity(1L), MatchMode.ANYWHERE);
		// A bean expression with no properties renders as an empty string.
		assertRenders(e, "", "");
		Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-01-02 03:04:05");
		// A like flag of true applies the expression's match mode, here ANYWHERE giving %ab%,
		// while false gives plain equality.
		e.setProperty("x.name", "ab", true);
		e.setProperty("x.age", 7, false);
		// A date becomes a BETWEEN with the same date at both ends, so d is bound twice.
		e.setPropertyDate("x.born", d);
		assertRenders(e, "(x.name LIKE ? OR x.age=? OR x.born BETWEEN ? AND ?)",
				"(x.name LIKE '%ab%' OR x.age=7 OR x.born BETWEEN '2026-01-02 03:04:05' AND '2026-01-02 03:04:05')",
				"%ab%", 7, d, d);

		BeanExpression exact = (BeanExpression) Expression.bean(entity(1L));
		exact.setProperty("x.name", "ab", true);
		// Without a match mode, the like flag still renders an equality.
		assertRenders(exact, "(x.name=?)", "(x.name='ab')", "ab");
	}

	@Test
	public void setPageClampsTheOffsetAndNeedsAPositiveSize() {
		// A negative offset is clamped to 0, and a positive size turns page mode on.
		QueryBuilder qb = new QueryBuilder("x").setPage(-5, 10);
		assertTrue(qb.pageMode);
		assertEquals(0, qb.firstResult);
		assertEquals(10, qb.maxResult);

		// A size of 0 leaves the earlier page untouched, and a negative size on a new builder
		// never enables page mode.
		qb.setPage(20, 0);
		assertEquals(0, qb.firstResult);
		assertEquals(10, qb.maxResult);
		assertFalse(new QueryBuilder("x").setPage(0, -1).pageMode);
	}
}
