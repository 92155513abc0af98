/*
 * Base service that only holds a TransactionManager, set through its setter and available to
 * subclasses through the protected field.
 */
package com.base.common.model;

import com.base.common.spring.TransactionManager;

public class EntityService {

	protected TransactionManager tm;

	/**
	 * @return TransactionManager
	 */
	public TransactionManager getTransactionManager() {
		return tm;
	}

	/**
	 * @param tm
	 */
	public void setTransactionManager(TransactionManager tm) {
		this.tm = tm;
	}
}
