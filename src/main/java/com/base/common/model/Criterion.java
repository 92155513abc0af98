/*
 * A query condition as placeholder HQL, log text, and bind values in placeholder order.
 */
package com.base.common.model;

public interface Criterion {
	
	public StringBuffer toSqlString() throws Exception;

	public StringBuffer toLogString() throws Exception;
	
	public Object[] getValues() throws Exception;
}
