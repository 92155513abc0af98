/*
 * Negates one criterion by wrapping its text in NOT( ); its bind values pass through unchanged,
 * since negation adds no parameters.
 */
package com.base.common.model;

public class NotExpression extends AbstractCriterion {

	private Criterion criterion;

	public NotExpression(Criterion criterion) {
		this.criterion = criterion;
	}

	/**
	 * The parentheses make NOT cover the whole inner text, e.g. NOT(( a>? OR b>? )).
	 */
	public StringBuffer	toSqlString() throws Exception {
		return new StringBuffer()
			.append("NOT(")
			.append( criterion.toSqlString() )
			.append( ")" );
	}

	public StringBuffer	toLogString() throws Exception {
		return new StringBuffer()
			.append("NOT(")
			.append( criterion.toLogString() )
			.append( ")" );
	}

	public Object[] getValues() throws Exception {
		return criterion.getValues();
	}

}
