/*
 * LogicalExpression whose operator is OR, rendering ( lhs OR rhs ).
 */
package com.base.common.model;

public class OrExpression extends LogicalExpression {

	String getOp() {
		return "OR";
	}
	public OrExpression(Criterion lhs, Criterion rhs) {
		super(lhs, rhs);
	}

}
