/*
 * Compares two properties as propertyName>otherPropertyName, with no spaces and no bind values.
 */
package com.base.common.model;

public class GtPropertyExpression extends PropertyExpression {
	
	public GtPropertyExpression(String propertyName, String otherPropertyName) {
		super(propertyName, otherPropertyName);
	}

	String getOp() {
		return ">";
	}

}
