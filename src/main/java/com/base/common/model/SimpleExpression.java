/*
 * Base for comparing one property with one value. The SQL uses a single ? placeholder and
 * getValues supplies the value. The log text prints the value in its place through getLogValue.
 */
package com.base.common.model;

public abstract class SimpleExpression extends AbstractCriterion {

    private final String propertyName;
    private final Object value;

    public SimpleExpression(String propertyName, Object value) {
        this.propertyName = propertyName;
        this.value = value;
    }

    public SimpleExpression(String propertyName, Object value, boolean ignoreCase) {
        this.propertyName = propertyName;
        this.value = value;
    }

    public SimpleExpression ignoreCase() {
        return this;
    }
    /**
     * Nothing separates name, operator and ?, so the output is unspaced, like name>?, unless the
     * operator adds spaces as LIKE does.
     */
    public StringBuffer toSqlString() throws Exception {
        StringBuffer b = new StringBuffer()
                .append( propertyName )
                .append( getOp() )
                .append("?");
        return b;
    }

    public StringBuffer toLogString() throws Exception{
        StringBuffer b = new StringBuffer()
                .append( propertyName )
                .append( getOp() )
                .append(this.getLogValue(value));
        return b;
    }

    public Object[] getValues() throws Exception {
        return new Object[]{value};
    }

    abstract String getOp();
}
