/*
 * Service facade over an EntityDAO in which lifecycle calls pass straight through to the DAO. The
 * search helpers build a QueryBuilder on root alias x, ordered by x.id descending, and hand it to
 * searchByQuery. The dao field must be set before any call; tm is only stored and exposed.
 */
package com.base.common.model;

import com.base.common.entity.Entity;
import com.base.common.spring.TransactionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.MatchMode;

public class EntityManager {

	static Logger logger = Logger.getLogger("com.cnt.common.model.EntityManager");
	protected EntityDAO dao;
	protected TransactionManager tm;

	public TransactionManager getTransactionManager() {
		return tm;
	}

	public void setTransactionManager(TransactionManager tm) {
		this.tm = tm;
	}

	/**
	 * 根据实体类型名称创建实体类型的实例
	 */
	public Entity createEntity() throws Exception {
		return dao.getNewEntity();
	}

	public void save(Entity bean) throws Exception {
		dao.save(bean);
	}

	public void update(Entity bean) throws Exception {
		dao.update(bean);
	}
	
	public void delete(Entity bean) throws Exception {
		dao.delete(bean);
	}
	
	public Entity searchByID(Long ID) throws Exception {
		return dao.searchByID(ID);
	}

	public List searchByID(Object[] IDS) throws Exception {
		// Null or all-null input returns an empty list without querying, and other nulls are
		// dropped. Example: [3, null, 7] becomes an IN criterion on x.id with 3 and 7.
		if(IDS == null) return new ArrayList();
		ArrayList tem = new ArrayList();
		for(int i = 0;i < IDS.length;i++){
			if(IDS[i] != null){
				logger.debug(new StringBuilder("IDS[").append(i).append("]").append(IDS[i].toString()).toString());
				tem.add(IDS[i]);
			}
		}
		if(tem.size() == 0) return new ArrayList();
		IDS = tem.toArray();
		QueryBuilder qb = new QueryBuilder("x");
		qb.addExpression(Expression.in("x.id", IDS));
		qb.addOrderDESC("x.id");
		return dao.searchByQuery(qb);
	}

	/**
	 * 根据bean里不为空的字段完全精确查找
	 * 
	 * @param bean
	 * @throws Exception
	 */
	public List searchByBean(Entity bean) throws Exception {
		// Exact match on the bean's fields, with count mode off and both paging arguments set to
		// -1.
		return searchByBean(bean, MatchMode.EXACT, false, -1, -1);
	}

	public List searchByBeanWithPage(Entity bean, boolean countmode,int firstResult, int maxResult) throws Exception {
		// Anywhere matching on the bean's fields, with caller-chosen paging and count mode.
		return searchByBean(bean, MatchMode.ANYWHERE, countmode, firstResult, maxResult);
	}

	/**
	 * @param bean
	 * @param matchMode
	 *            匹配模式
	 * @return 结果列表
	 * @throws Exception
	 */
	public List searchByBean(Entity bean, MatchMode matchMode,
			boolean countmode, int firstResult, int maxResult) throws Exception {
		QueryBuilder qb = new QueryBuilder("x");
		qb.setCountMode(countmode);
		qb.setPage(firstResult, maxResult);
		// The bean becomes one AND-joined BeanExpression built by Expression.beanAND.
		qb.addExpression(Expression.beanAND(bean, matchMode));
		qb.addOrderDESC("x.id");
		return dao.searchByQuery(qb);
	}

	public Date getDBTime() throws Exception {
		return dao.getDBTime();
	}

}
