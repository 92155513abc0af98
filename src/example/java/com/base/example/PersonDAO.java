/*
 * The example's DAO: names its entity class and fills a BeanExpression from a Person's non-null
 * fields, the part that only the application knows.
 */
package com.base.example;

import com.base.common.model.BeanExpression;
import com.base.common.model.EntityDAOImpl;

public class PersonDAO extends EntityDAOImpl {

	public Class getEntityClass() {
		return Person.class;
	}

	public void genBeanExpressionSQL(BeanExpression e, String alias) throws Exception {
		Person bean = (Person) e.bean;
		if (bean.getName() != null)
			e.setProperty(alias + ".name", bean.getName(), true);
		if (bean.getAge() != null)
			e.setProperty(alias + ".age", bean.getAge(), false);
		if (bean.getBorn() != null)
			e.setPropertyDate(alias + ".born", bean.getBorn());
	}
}
