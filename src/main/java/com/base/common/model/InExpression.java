/*
 * Builds a property IN (...) test with one ? per value and binds the values in the same order.
 * Values are copied into a new array at construction, with each Entity replaced by its id. Later
 * changes to the caller's array therefore do not affect the query.
 */
package com.base.common.model;

import com.base.common.entity.Entity;

import java.util.ArrayList;

public class InExpression extends AbstractCriterion {

	private String propertyName;
	private Object[] values;

	public InExpression(String propertyName, Object[] values) {
		this.propertyName = propertyName;
		if (values==null){
			return;
		}
		ArrayList<Object> v = new ArrayList<>(values.length);
		for (int i=0;i<values.length;i++){
			Object obj = values[i];
			// Entities are bound by id, so an IN over entity objects compares the column against
			// their ids.
			if(Entity.class.isInstance(obj)) {
				Entity bean = (Entity)obj;
				v.add(bean.getId());
			} else {
				v.add(obj);
			}
		}
		this.values = v.toArray();
	}

	public StringBuffer toSqlString() throws Exception{
		// An empty array matches nothing, and IN () is not valid SQL.
		if ( values.length==0 ) return new StringBuffer("1=0");
		StringBuffer b = new StringBuffer(propertyName);
		b.append(" IN (");
		// Writes "?," for all but the last value, then a bare "?", so three values give p IN
		// (?,?,?).
		for (int i=0;i<values.length-1;i++){
			b.append("?,");
		}
		b.append("?");
		b.append(")");
        return b;
	}

	public StringBuffer toLogString() throws Exception{
		// Same empty guard as toSqlString, so the log text matches the SQL that runs.
		if ( values.length==0 ) return new StringBuffer("1=0");
		StringBuffer b = new StringBuffer(propertyName);
		b.append(" IN (");
		for (int i=0;i<values.length-1;i++){
			b.append(getLogValue(values[i])).append(",");
		}
		b.append(getLogValue(values[values.length-1]));
		b.append(")");
        return b;
	}

	public Object[] getValues() throws Exception {
		return values;
	}

}
