/*
 * Tests a property against a low and a high bound, both passed as parameters.
 */
package com.base.common.model;

public class BetweenExpression extends AbstractCriterion {

	private final String propertyName;
	private final Object lo;
	private final Object hi;

	public BetweenExpression(String propertyName, Object lo, Object hi) {
		this.propertyName = propertyName;
		this.lo = lo;
		this.hi = hi;
	}

	public StringBuffer toSqlString() throws Exception {
		return new StringBuffer().append(propertyName).append(" BETWEEN ? AND ?");		
	}


	public StringBuffer toLogString() throws Exception {
		return new StringBuffer().append(propertyName).append(" BETWEEN ")
								.append(getLogValue(lo)).append(" AND ").append(getLogValue(hi));
		}

	/**
	 * Returns lo then hi, matching the two ? in toSqlString; e.g. (x.age, 1, 9) renders x.age
	 * BETWEEN ? AND ? with values [1, 9].
	 */
	public Object[] getValues()  throws Exception 
	{
		return new Object[] { lo, hi };
	}
}
