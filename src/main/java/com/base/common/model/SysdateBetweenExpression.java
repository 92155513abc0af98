/*
 * Tests whether the current database time lies between two columns, rendering SYSDATE BETWEEN
 * first AND second. Both bounds are names, so no values are bound and the log text equals the SQL.
 */
package com.base.common.model;

public class SysdateBetweenExpression extends AbstractCriterion {

	private final String propertyName1;
	private final String propertyName2;

	public SysdateBetweenExpression(String propertyName1, String propertyName2) {
		this.propertyName1 = propertyName1;
		this.propertyName2 = propertyName2;
	}

	/**
	 * Order matters: propertyName1 is the lower bound and propertyName2 the upper, as SQL BETWEEN
	 * expects.
	 */
	public StringBuffer	toSqlString() throws Exception {
		StringBuffer b = new StringBuffer()
                .append( "SYSDATE" )
                .append(" BETWEEN ")
                .append(propertyName1)
				.append(" AND ")
                .append(propertyName2);
        return b;
	}

	public StringBuffer	toLogString() throws Exception{
		return new StringBuffer().append( "SYSDATE" )
                .append(" BETWEEN ")
                .append(propertyName1)
				.append(" AND ")
                .append(propertyName2);
	}

	public Object[] getValues() throws Exception {
		return NO_TYPED_VALUES;
	}

}
