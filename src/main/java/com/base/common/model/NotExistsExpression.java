/*
 * Counterpart of ExistsExpression whose clause starts with NOT EXISTS, so it holds only when no
 * row of the named object meets the inner criterion.
 */
package com.base.common.model;

public class NotExistsExpression extends AbstractCriterion {

	public String objectName;

	public String alias;

	public Criterion expression;
	public NotExistsExpression(String objectName, String alias, Criterion expression) {
		this.objectName = objectName;
		this.alias = alias;
		this.expression = expression;
	}

	public StringBuffer	toSqlString() throws Exception {
		return new StringBuffer()
				.append("NOT EXISTS(FROM ")
				.append(objectName)
				.append(" ")
				.append(alias)
				.append(" WHERE ")
				.append(expression.toSqlString())
				.append(" )");
	}

	public StringBuffer	toLogString() throws Exception {
		return new StringBuffer()
				.append("NOT EXISTS(FROM ")
				.append(objectName)
				.append(" ")
				.append(alias)
				.append(" WHERE ")
				.append(expression.toLogString())
				.append(" )");
	}

	/**
	 * Bind values come only from the inner criterion, in its own order.
	 */
	public Object[] getValues() throws Exception {
		return expression.getValues();
	}

}
