/*
 * Tests whether one bound value lies between two properties, rendering ? BETWEEN p1 AND p2 with
 * the value as its only parameter.
 */
package com.base.common.model;

public class Between2Expression extends AbstractCriterion {

	private final String propertyName1;
	private final String propertyName2;
	private final Object value;

	public Between2Expression(String propertyName1,String propertyName2,Object value) {
		this.propertyName1 = propertyName1;
		this.propertyName2 = propertyName2;
		this.value = value;
	}

	public StringBuffer toSqlString() throws Exception {
		return new StringBuffer().append("?").append(" BETWEEN ")
								.append(propertyName1).append(" AND ").append(propertyName2);
	}


	/**
	 * The log form swaps the ? for the quoted value, e.g. 5 BETWEEN x.a AND x.b.
	 */
	public StringBuffer toLogString() throws Exception {
		return new StringBuffer().append(getLogValue(value)).append(" BETWEEN ")
								.append(propertyName1).append(" AND ").append(propertyName2);
		}

	public Object[] getValues()  throws Exception 
	{
		return new Object[] { value };
	}
}
