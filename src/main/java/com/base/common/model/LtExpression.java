/*
 * SimpleExpression that renders property<? and binds the given value.
 */
package com.base.common.model;

public class LtExpression extends SimpleExpression {

	public LtExpression(String propertyName, Object value) {
		super(propertyName,value);
	}

	String getOp() {
		return "<";
	}

}
