/*
 * Joins two criteria with a binary operator chosen by the subclass, wrapping the pair in
 * parentheses so nested trees keep their grouping.
 */
package com.base.common.model;

public abstract class LogicalExpression extends AbstractCriterion {

	private Criterion lhs;
	private Criterion rhs;

	public LogicalExpression(Criterion lhs, Criterion rhs) {
		this.lhs = lhs;
		this.rhs = rhs;
	}

	public StringBuffer toSqlString() throws Exception{
		StringBuffer b = new StringBuffer();
		b.append("( ")
				.append(lhs.toSqlString())
				.append(" ")
				.append(getOp())
				.append(" ")
				.append(rhs.toSqlString())
				.append(" )");
        return b;
	}

	public StringBuffer toLogString() throws Exception{
		StringBuffer b = new StringBuffer();
		b.append("( ")
				.append(lhs.toLogString())
				.append(" ")
				.append(getOp())
				.append(" ")
				.append(rhs.toLogString())
				.append(" )");
        return b;
	}

	/**
	 * Left values come first, then right, matching the order of the ? marks in toSqlString; for (
	 * a>? OR b>? ) with values 1 and 2 the result is [1, 2].
	 */
	public Object[] getValues() throws Exception {
		Object[] lhstv = lhs.getValues();
		Object[] rhstv = rhs.getValues();
		Object[] result = new Object[lhstv.length + rhstv.length];
		System.arraycopy(lhstv, 0, result, 0, lhstv.length);
		System.arraycopy(rhstv, 0, result, lhstv.length, rhstv.length);
		return result;
	}

	abstract String getOp();
}
