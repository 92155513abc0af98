/*
 * SimpleExpression that renders property>? and binds the given value.
 */
package com.base.common.model;

public class GtExpression extends SimpleExpression {

	public GtExpression(String propertyName, Object value) {
		super(propertyName, value);
	}

	String getOp() {
		return ">";
	}

}
