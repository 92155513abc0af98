/*
 * Compares two properties as propertyName>=otherPropertyName, with no spaces and no bind values.
 */
package com.base.common.model;

public class GePropertyExpression extends PropertyExpression {
	
	public GePropertyExpression(String propertyName, String otherPropertyName) {
		super(propertyName, otherPropertyName);
	}

	String getOp() {
		return ">=";
	}

}
