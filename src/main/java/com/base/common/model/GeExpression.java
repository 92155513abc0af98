/*
 * SimpleExpression that renders property>=? and binds the given value.
 */
package com.base.common.model;

public class GeExpression extends SimpleExpression {
	
	public GeExpression(String propertyName, Object value) {
		super(propertyName, value);
	}
	
	String getOp() {
		return ">=";
	}

}
