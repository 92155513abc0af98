/*
 * Base for comparing one property with another; subclasses supply only the operator. The result is
 * the two names joined by that operator, with nothing bound, so the log text equals the SQL.
 */
package com.base.common.model;

public abstract class PropertyExpression extends AbstractCriterion {

    private final String propertyName;
    private final String otherPropertyName;

    public PropertyExpression( String propertyName, String otherPropertyName ) {
        this.propertyName = propertyName;
        this.otherPropertyName = otherPropertyName;
    }

    /**
     * No spaces are added, so an operator must carry its own; with >= the result is a.x>=b.y.
     */
    public StringBuffer toSqlString() throws Exception{
        StringBuffer b = new StringBuffer();
        b.append( propertyName )
                .append( getOp() )
                .append( otherPropertyName );
        return b;
    }

    public StringBuffer toLogString() throws Exception{
        return toSqlString();
    }

    public Object[] getValues() throws Exception {
        return NO_TYPED_VALUES;
    }

    abstract String getOp();
}
