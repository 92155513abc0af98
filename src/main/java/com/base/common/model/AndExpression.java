/*
 * Joins two criteria by handing LogicalExpression the AND operator.
 */
package com.base.common.model;

public class AndExpression extends LogicalExpression {

	String getOp() {
		return "AND";
	}

	public AndExpression(Criterion lhs, Criterion rhs) {
		super(lhs, rhs);
	}
}
