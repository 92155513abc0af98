package com.base.common.spring;

import org.springframework.orm.hibernate3.HibernateTransactionManager;

/**
 * The transaction manager that services hold (EntityService, EntityManager) to commit what their
 * DAOs write; Spring's HibernateTransactionManager does the work.
 */
public class TransactionManager extends HibernateTransactionManager
{
}
