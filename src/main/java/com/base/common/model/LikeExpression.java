/*
 * SimpleExpression for LIKE tests that binds the pattern as its one value; the MatchMode
 * constructor builds the pattern from raw text first.
 */
package com.base.common.model;

import org.hibernate.criterion.MatchMode;

public class LikeExpression extends SimpleExpression {
	public LikeExpression(String propertyName, Object value, boolean ignoreCase) {
		super(propertyName, value, ignoreCase);
	}
	public LikeExpression(String propertyName, Object value) {
		super(propertyName, value);
	}
	public LikeExpression(String propertyName, String value, MatchMode matchMode) {
		this(propertyName, matchMode.toMatchString(value) );
	}
	/**
	 * The spaces belong to the operator because SimpleExpression joins name, operator and ? with
	 * none, giving p LIKE ?.
	 */
	String getOp() {
		return " LIKE ";
	}

}
