/*
 * Base criterion with a helper that renders bound values for log text.
 */
package com.base.common.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractCriterion implements Criterion {
	public static final Object[] NO_TYPED_VALUES = new Object[0];
	
	private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Strings and Dates get single quotes, and dates use the shared pattern; other values use
	 * toString, and null gives null, so the DAO can refuse the null value itself. Example: "abc"
	 * gives 'abc', and 5 gives 5.
	 */
	protected String getLogValue(Object value) {
		String str = null;
		if (String.class.isInstance(value)) {
			str = new StringBuilder("'").append(value.toString()).append("'").toString();
		}else if (Date.class.isInstance(value)) {
			Date date = (Date) value;
			synchronized (format) {
				str = new StringBuilder("'").append(format.format(date)).append("'").toString();
			}
		}else{
			str = String.valueOf(value);
		}
		return str;
	}
}
