/*
 * SimpleExpression that renders property<=? and binds the given value.
 */
package com.base.common.model;

public class LeExpression extends SimpleExpression {

	public LeExpression(String propertyName, Object value) {
		super(propertyName,value);
	}

	String getOp() {
		return "<=";
	}

}
