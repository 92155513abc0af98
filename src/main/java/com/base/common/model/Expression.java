/*
 * Static factory for Criterion trees: each method builds one node, and and, or, not, exists and
 * notExists nest the results into one tree. A caller renders the finished tree three ways:
 * toSqlString for the statement, toLogString for logging and getValues for the bind parameters.
 * The parameters come out in the same left-to-right order as the ? marks. The ordered comparisons
 * and like bind one value each, while their Property variants compare two names and bind none.
 */
package com.base.common.model;

import com.base.common.entity.Entity;

import java.util.Collection;

import org.hibernate.criterion.MatchMode;

public final class Expression {
	/**
	 * A private constructor with a final class means the class cannot be instantiated or
	 * subclassed from outside; only its static methods are used.
	 */
	private Expression() {}

	public static SimpleExpression equal(String propertyName, Object value) {
		return new EqExpression(propertyName, value);
	}

	public static Criterion equalProperty(String propertyName, String otherPropertyName) {
		return new EqPropertyExpression(propertyName, otherPropertyName);
	}

	/**
	 * The match mode is applied once here, turning the raw text into the pattern that gets bound;
	 * for example MatchMode.START turns abc into abc%.
	 */
	public static SimpleExpression like(String propertyName, String value, MatchMode matchMode) {
		return new LikeExpression(propertyName, value, matchMode);
	}

	public static SimpleExpression greaterThan(String propertyName, Object value) {
		return new GtExpression(propertyName, value);
	}

	public static SimpleExpression greaterThanEqual(String propertyName, Object value) {
		return new GeExpression(propertyName, value);
	}

	public static Criterion greaterThanProperty(String propertyName, String otherPropertyName) {
		return new GtPropertyExpression(propertyName, otherPropertyName);
	}

	public static Criterion greaterThanEqualProperty(String propertyName, String otherPropertyName) {
		return new GePropertyExpression(propertyName, otherPropertyName);
	}

	public static SimpleExpression lessThan(String propertyName, Object value) {
		return new LtExpression(propertyName, value);
	}

	public static SimpleExpression lessThanEqual(String propertyName, Object value) {
		return new LeExpression(propertyName, value);
	}

	public static Criterion lessThanProperty(String propertyName, String otherPropertyName) {
		return new LtPropertyExpression(propertyName, otherPropertyName);
	}

	public static Criterion lessThanEqualProperty(String propertyName, String otherPropertyName) {
		return new LePropertyExpression(propertyName, otherPropertyName);
	}

	public static Criterion between(String propertyName, Object lo, Object hi) {
		return new BetweenExpression(propertyName, lo, hi);
	}

	public static Criterion betweenProperty(String propertyName1, String propertyName2, Object value) {
		return new Between2Expression(propertyName1, propertyName2, value);
	}
	/**
	 * Compares the current database time, rendered as SYSDATE, against two columns, and binds no
	 * values.
	 */
	public static Criterion sysdateBetween(String propertyName1, String propertyName2) {
		return new SysdateBetweenExpression(propertyName1, propertyName2);
	}

	public static Criterion in(String propertyName, Object[] values) {
		return new InExpression(propertyName, values);
	}

	/**
	 * The collection is copied to an array and then handled exactly like the array overload, so
	 * Entity elements are still replaced by their ids.
	 */
	public static Criterion in(String propertyName, Collection values) {
		return new InExpression(propertyName, values.toArray());
	}

	public static Criterion isNull(String propertyName) {
		return new NullExpression(propertyName);
	}

	public static Criterion isNotNull(String propertyName) {
		return new NotNullExpression(propertyName);
	}
	
	public static Criterion and(Criterion expression1, Criterion expression2) {
		return new AndExpression(expression1, expression2);
	}

	/**
	 * Longer forms fold to the left, each step wrapping the previous pair, so the bind values
	 * still follow argument order.
	 */
	public static Criterion and(Criterion expression1, Criterion expression2,Criterion expression3) {
		return and(and(expression1, expression2),expression3);
	}

	public static Criterion and(Criterion expression1, Criterion expression2,Criterion expression3,Criterion expression4) {
		return and(and(expression1, expression2,expression3),expression4);
	}

	public static Criterion or(Criterion expression1, Criterion expression2) {
		return new OrExpression(expression1, expression2);
	}

	/**
	 * For example or(a, b, c) renders as ( ( a OR b ) OR c ), with a's values bound first, then
	 * b's, then c's.
	 */
	public static Criterion or(Criterion expression1, Criterion expression2,Criterion expression3) {
		return or(or(expression1, expression2),expression3);
	}

	public static Criterion or(Criterion expression1, Criterion expression2,Criterion expression3,Criterion expression4) {
		return or(or(expression1, expression2,expression3),expression4);
	}
	
	public static Criterion not(Criterion expression) {
		return new NotExpression(expression);
	}
	/**
	 * 根据当前bean填充的值，来确定查询条件
	 * @param bean 实体bean
	 * @return Criterion
	 */
	public static Criterion bean(Entity bean) {
		// Same as beanAND(bean, MatchMode.EXACT): exact matching, with the bean's filled
		// properties joined by AND.
		return new BeanExpression(bean,MatchMode.EXACT,BeanExpression.OP_AND);
	}
	/**
	 * 根据当前bean填充的值，来确定查询条件，并设定匹配方式，采用AND关联匹配
	 * @param bean 实体bean
	 * @param matchMode 匹配方式
	 * @return Criterion
	 */
	public static Criterion beanAND(Entity bean,MatchMode matchMode) {
		return new BeanExpression(bean,matchMode,BeanExpression.OP_AND);
	}
	/**
	 * 根据当前bean填充的值，来确定查询条件，并设定匹配方式，采用OR关联匹配
	 * @param bean 实体bean
	 * @param matchMode 匹配方式
	 * @return Criterion
	 */
	public static Criterion beanOR(Entity bean,MatchMode matchMode) {
		return new BeanExpression(bean,matchMode,BeanExpression.OP_OR);
	}
	/**
	 * 当前时间
	 * @return Criterion
	 */
	public static Criterion sysdate() {
		// Takes no arguments and binds nothing; it renders as the bare word SYSDATE.
		return new SysdateExpression();
	}
	/**
	 * 模型实现对象IF接口的EXISTS操作
	 * 模拟出数据表关联查询方式
	 * @param objectName 查询的对象或表
	 * @param alias 别名，用于查询出来作为from 对象使用
	 * @param expression 子查询的各种条件，一般嵌套使用
	 * <pre>
	 *               Expression.and(
	 *                                    Expression.equalProperty("d.setID","s.setID"),
	 *                                    Expression.equal("s.setID", requestID )
	 *                            )
	 * </pre>
	 * @return Criterion
	 */
	public static Criterion exists(String objectName, String alias,  Criterion expression) {
		return new ExistsExpression(objectName, alias, expression);
	}
	/**
	 * 模型实现对象IF接口的 NOT EXISTS 操作，且用法和exists一致
	 * @return Criterion
	 */
	public static Criterion notExists(String objectName, String alias,  Criterion expression) {
		// Identical to exists, except the rendered clause begins with NOT EXISTS.
		return new NotExistsExpression(objectName, alias, expression);
	}
}
