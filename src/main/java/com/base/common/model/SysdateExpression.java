/*
 * Renders only SYSDATE, because the empty operator and empty second name add nothing.
 */
package com.base.common.model;

public class SysdateExpression extends PropertyExpression {
	public SysdateExpression() {
		super("SYSDATE", "");
	}
	String getOp() {
		return "";
	}

}
