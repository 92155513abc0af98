/*
 * Tests a property for null. The test carries no value, so the SQL and log text are the same
 * string and nothing is bound.
 */
package com.base.common.model;

public class NullExpression extends AbstractCriterion {

	private final String propertyName;

	public NullExpression(String propertyName) {
		this.propertyName = propertyName;
	}

	public StringBuffer	toSqlString() throws Exception {
		StringBuffer b = new StringBuffer()
                .append( propertyName )
                .append("  IS NULL");
        return b;
	}

	public StringBuffer	toLogString() throws Exception{
        return toSqlString();
	}

	public Object[] getValues() throws Exception {
		return NO_TYPED_VALUES;
	}

}
