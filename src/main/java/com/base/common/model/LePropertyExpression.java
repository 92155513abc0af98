/*
 * Compares two properties as propertyName<=otherPropertyName, with no spaces and no bind values.
 */
package com.base.common.model;

public class LePropertyExpression extends PropertyExpression {
	
	public LePropertyExpression(String propertyName, String otherPropertyName) {
		super(propertyName, otherPropertyName);
	}

	String getOp() {
		return "<=";
	}

}
