/*
 * The example's manager: an EntityManager whose DAO is set by the Spring context.
 */
package com.base.example;

import com.base.common.model.EntityDAO;
import com.base.common.model.EntityManager;

public class PersonManager extends EntityManager {

	public void setDao(EntityDAO dao) {
		this.dao = dao;
	}
}
