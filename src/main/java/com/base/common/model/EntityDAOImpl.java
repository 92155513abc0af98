/*
 * Hibernate-backed base DAO in which subclasses name the entity class and everything else is built
 * on it. Writes go through the Spring HibernateTemplate, while id lookups and queries open their
 * own Session and close it on every path. searchByQuery and sumByQuery turn a QueryBuilder into
 * three things: HQL with ? placeholders, a parallel log string with literal values, and an ordered
 * value list bound by position. Each BeanExpression criterion is first passed to the
 * genBeanExpressionSQL hook, which does nothing in this class.
 */
package com.base.common.model;

import com.base.common.entity.Entity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public abstract class EntityDAOImpl extends HibernateDaoSupport implements EntityDAO {

	static Logger logger = Logger.getLogger("com.cnt.common.model.EntityDAOImpl");

	public EntityDAOImpl() {
		super();
	}

	/**
	 * The returned class drives instance creation, session.get lookups, and the entity name
	 * written after FROM in generated HQL.
	 */
	public abstract Class getEntityClass() throws Exception;

	/**
	 * 根据getEntityClass()返回的实体类型创建实例
	 */
	public Entity getNewEntity() throws Exception {
		return (Entity) getEntityClass().newInstance();
	}

	/**
	 * 保存entity，注意不要提交事务
	 */
	public void save(Entity bean) throws Exception {
		// Null checks throw a plain Exception carrying a fixed message code instead of passing
		// null on to Hibernate.
		if (bean == null)
			throw new Exception("Common_DOObjectIsNull");
		
		getHibernateTemplate().save(bean);
	}

	public void update(Entity bean) throws Exception {
		if (bean == null)
			throw new Exception("Common_DOObjectIsNull");
		
		// Update and delete reject an entity without an id. saveOrUpdate does not, because
		// Hibernate decides there whether to insert.
		if (bean.getId() == null)
			throw new Exception("Common_DOObjectIDIsNull");
		getHibernateTemplate().update(bean);
	}

	public void saveOrUpdate(Entity bean) throws Exception {
		if (bean == null)
			throw new Exception("Common_DOObjectIsNull");
		
		getHibernateTemplate().saveOrUpdate(bean);
	}

	public void delete(Entity bean) throws Exception {
		if (bean == null)
			throw new Exception("Common_DOObjectIsNull");
		if (bean.getId() == null)
			throw new Exception("Common_DOObjectIDIsNull");
		
		getHibernateTemplate().delete(bean);
	}

	/**
	 * 根据id查找一个对象
	 * 
	 * @param ID
	 * @return 一个对象
	 */
	public Entity searchByID(Long ID) throws Exception {
		if (ID == null)
			throw new Exception("Common_DOObjectIDIsNull");
		Entity bean = null;
		// Uses a fresh session rather than the template. It is closed on success and on failure,
		// and the original exception is rethrown even if close fails.
		Session session = getSessionFactory().openSession();
		try{
			bean = (Entity) session.get(getEntityClass(), ID);
			session.close();
			return bean;
		}catch(Exception ex){
			try{
				session.close();
			}catch(Exception es){
				es.printStackTrace();
			}
			throw ex;
		}
	}

	public List searchByQuery(QueryBuilder query) throws Exception {
		StringBuffer sql = new StringBuffer();
		// Count mode selects COUNT(*) instead of entities. Otherwise the query selects the root
		// alias plus each joined alias whose fromReturnBack flag is true. Example: alias x,
		// fromTable [Dept], fromAlias [d] and flags [true] give SELECT x,d FROM <entity class>
		// x,Dept d.
		if (!query.countMode) {
			sql.append("SELECT ").append(query.alias);
			for (int i = 0; i < query.fromAlias.size(); i++){
				Boolean returnBack = query.fromReturnBack.get(i);
				if (returnBack.booleanValue()){
					sql.append(",").append(query.fromAlias.get(i));
				}
			}
		} else {
			sql.append("SELECT COUNT(*)");
		}
		
		sql.append(" FROM ");
		sql.append(this.getEntityClass().getName()).append(" ").append(
				query.alias);

		for (int i = 0; i < query.fromTable.size(); i++) {
			sql.append(",").append(query.fromTable.get(i)).append(" ").append(query.fromAlias.get(i));
		}

		StringBuffer log = new StringBuffer().append(sql);

		StringBuffer sqltemp = new StringBuffer();
		StringBuffer logtemp = new StringBuffer();

		ArrayList<Object> values = new ArrayList<Object>();
		for (int i = 0; i < query.criterion.size() - 1; i++) {
			Criterion c = query.criterion.get(i);
			if (BeanExpression.class.isInstance(c)) {
				// The hook runs before toSqlString, so an override can fill the expression's
				// children from its bean.
				genBeanExpressionSQL((BeanExpression) c,query.alias);
			}
			// Every criterion except the last gets a trailing AND. The last is appended bare
			// below, so n criteria yield n-1 ANDs.
			sqltemp.append(c.toSqlString()).append(" AND ");
			logtemp.append(c.toLogString()).append(" AND ");
			
  			// Values are collected in criterion order, which is also the order of the ?
  			// placeholders in sqltemp.
  			for(int j  = 0; j < c.getValues().length;j++){
   					values.add(c.getValues()[j]);
   			}
		}
		if (query.criterion.size() > 0) {
			Criterion c = query.criterion.get(query.criterion.size() - 1);
			if (BeanExpression.class.isInstance(c)) {
				genBeanExpressionSQL((BeanExpression) c,query.alias);
			}
			sqltemp.append(c.toSqlString());
			logtemp.append(c.toLogString());
   			for(int j  = 0; j < c.getValues().length;j++){
   					values.add(c.getValues()[j]);
   			}
		}
		// WHERE is added only when some criterion rendered text.
		if (sqltemp.length() > 0) {
			sql.append(" WHERE ").append(sqltemp);
			log.append(" WHERE ").append(logtemp);
		}
		
		if(query.groupColumn.size()>0){
			sql.append(" GROUP BY ");
			log.append(" GROUP BY ");
		}
		// Group columns are comma-joined, with no comma after the last one.
		for (int i = 0; i < query.groupColumn.size() - 1; i++) {
			sql.append(query.groupColumn.get(i)).append(",");
			log.append(query.groupColumn.get(i)).append(",");
		}
		if (query.groupColumn.size() > 0) {
			sql.append(query.groupColumn.get(query.groupColumn.size() - 1));
			log.append(query.groupColumn.get(query.groupColumn.size() - 1));
		}
		
		// Ordering is added only when rows, not counts, are selected.
		if (!query.countMode) {
			if(query.orderColumn.size()>0){
				sql.append(" ORDER BY ");
				log.append(" ORDER BY ");
			}
			// orderMode is parallel to orderColumn and is read at the same index.
			for (int i = 0; i < query.orderColumn.size() - 1; i++) {
				sql.append(query.orderColumn.get(i)).append(" ").append(query.orderMode.get(i)).append(",");
				log.append(query.orderColumn.get(i)).append(" ").append(query.orderMode.get(i)).append(",");
			}
			if (query.orderColumn.size() > 0) {
				sql.append(query.orderColumn.get(query.orderColumn.size() - 1)).append(" ").append(query.orderMode.get(query.orderColumn.size() - 1));
				log.append(query.orderColumn.get(query.orderColumn.size() - 1)).append(" ").append(query.orderMode.get(query.orderColumn.size() - 1));
			}
		}

		// The logged text carries literal values, while sql keeps the placeholders.
		logger.debug(new StringBuffer("DAOImpl genSearchSQL:").append(log)
				.toString());

		Session session = getSessionFactory().openSession();
		List result = null;
		try{
  			Query hquery = session.createQuery(sql.toString());
  			for(int i = 0; i < values.size();i++){
  				// A null value aborts before the query runs. Parameters are bound by zero-based
  				// position.
  				if(values.get(i)== null)
  					throw new Exception("Common_QureyValueIsNull");
  				hquery.setParameter(i, values.get(i));
  			}
  			if(!query.countMode && query.pageMode){
  				hquery.setFirstResult(query.firstResult);
  				hquery.setMaxResults(query.maxResult);
  			}
  			result = hquery.list();
  				// list has read all results before the session is closed.
  				session.close();
			
		}catch(Exception ex){
			try{
				session.close();
			}catch(Exception es){
				es.printStackTrace();
			}
			throw ex;
		}
		// In count mode the list holds the count rows rather than entities.
		return result;
	}
	/**
	 * Same assembly as searchByQuery, but it always selects COUNT(*) with sumColumns appended
	 * verbatim and always applies ORDER BY. Example: sumColumns SUM(x.amount) gives SELECT
	 * COUNT(*),SUM(x.amount) FROM ...; paging still depends on countMode and pageMode.
	 */
	public List sumByQuery(QueryBuilder query,String sumColumns) throws Exception {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT COUNT(*)");		
		if(sumColumns!=null){
			sql.append(",").append(sumColumns);
		}
		
		sql.append(" FROM ");
		sql.append(this.getEntityClass().getName()).append(" ").append(
				query.alias);

		for (int i = 0; i < query.fromTable.size(); i++) {
			sql.append(",").append(query.fromTable.get(i)).append(" ").append(query.fromAlias.get(i));
		}

		StringBuffer log = new StringBuffer().append(sql);

		StringBuffer sqltemp = new StringBuffer();
		StringBuffer logtemp = new StringBuffer();

		ArrayList<Object> values = new ArrayList<Object>();
		for (int i = 0; i < query.criterion.size() - 1; i++) {
			Criterion c = query.criterion.get(i);
			if (BeanExpression.class.isInstance(c)) {
				genBeanExpressionSQL((BeanExpression) c,query.alias);
			}
			sqltemp.append(c.toSqlString()).append(" AND ");
			logtemp.append(c.toLogString()).append(" AND ");
			
  			for(int j  = 0; j < c.getValues().length;j++){
   					values.add(c.getValues()[j]);
   			}
		}
		if (query.criterion.size() > 0) {
			Criterion c = query.criterion.get(query.criterion.size() - 1);
			if (BeanExpression.class.isInstance(c)) {
				genBeanExpressionSQL((BeanExpression) c,query.alias);
			}
			sqltemp.append(c.toSqlString());
			logtemp.append(c.toLogString());
   			for(int j  = 0; j < c.getValues().length;j++){
   					values.add(c.getValues()[j]);
   			}
		}
		if (sqltemp.length() > 0) {
			sql.append(" WHERE ").append(sqltemp);
			log.append(" WHERE ").append(logtemp);
		}
		
		if(query.groupColumn.size()>0){
			sql.append(" GROUP BY ");
			log.append(" GROUP BY ");
		}
		for (int i = 0; i < query.groupColumn.size() - 1; i++) {
			sql.append(query.groupColumn.get(i)).append(",");
			log.append(query.groupColumn.get(i)).append(",");
		}
		if (query.groupColumn.size() > 0) {
			sql.append(query.groupColumn.get(query.groupColumn.size() - 1));
			log.append(query.groupColumn.get(query.groupColumn.size() - 1));
		}
		
		if(query.orderColumn.size()>0){
			sql.append(" ORDER BY ");
			log.append(" ORDER BY ");
		}
		for (int i = 0; i < query.orderColumn.size() - 1; i++) {
			sql.append(query.orderColumn.get(i)).append(" ").append(query.orderMode.get(i)).append(",");
			log.append(query.orderColumn.get(i)).append(" ").append(query.orderMode.get(i)).append(",");
		}
		if (query.orderColumn.size() > 0) {
			sql.append(query.orderColumn.get(query.orderColumn.size() - 1)).append(" ").append(query.orderMode.get(query.orderColumn.size() - 1));
			log.append(query.orderColumn.get(query.orderColumn.size() - 1)).append(" ").append(query.orderMode.get(query.orderColumn.size() - 1));
		}

		logger.debug(new StringBuffer("DAOImpl searchSQL:").append(log)
				.toString());

		Session session = getSessionFactory().openSession();
		List result = null;
		try{
  			Query hquery = session.createQuery(sql.toString());
  			for(int i = 0; i < values.size();i++){
  				if(values.get(i)== null)
  					throw new Exception("Common_QureyValueIsNull");
  				hquery.setParameter(i, values.get(i));
  			}
  			if(!query.countMode && query.pageMode){
  				hquery.setFirstResult(query.firstResult);
  				hquery.setMaxResults(query.maxResult);
  			}
  			result = hquery.list();
  				session.close();
			
		}catch(Exception ex){
			try{
				session.close();
			}catch(Exception es){
				es.printStackTrace();
			}
			throw ex;
		}
		return result;
	}

	/**
	 * Does nothing here. searchByQuery and sumByQuery call it for each BeanExpression just before
	 * rendering it.
	 */
	public void genBeanExpressionSQL(BeanExpression e,String alias) throws Exception {}
	

	protected StringBuffer genWhereSQL(Entity aDO, boolean Exact)
	throws Exception {
		return null;
	}

	public Date getDBTime() throws Exception {
		// Runs raw JDBC on the session's connection. SELECT SYSDATE FROM DUAL is Oracle syntax,
		// and the first row's timestamp is taken as the database time.
		Session session = getSessionFactory().openSession();
		Date now = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		try{
			Connection conn = session.connection();
	
			String sql = "SELECT SYSDATE FROM DUAL";
			logger.debug(new StringBuilder("DAOImpl genSearchSQL:").append(sql)
					.toString());
			stat = conn.prepareStatement(sql);
			rs = stat.executeQuery();
			rs.next();
			now = rs.getTimestamp(1);
			rs.close();
			stat.close();
			session.close();
			return now;
		}catch(Exception ex){
			// Each resource is closed in its own try, so one failed close does not skip the
			// others; the original exception is then rethrown.
			try {
				if (rs != null) rs.close();
			}catch(Exception e){
				logger.error(e.getMessage());
			}
			try {
				if (stat != null) stat.close();
			}catch(Exception e){
				logger.error(e.getMessage());
			}
			try {
				session.close();
			}catch(Exception e){
				logger.error(e.getMessage());
			}
			throw ex;
		}
	}

}
