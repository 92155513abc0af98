/*
 * Persistence contract for one entity type, covering lifecycle writes, id lookup and
 * QueryBuilder-driven searches; EntityManager delegates its work to it.
 */
package com.base.common.model;

import com.base.common.entity.Entity;

import java.util.Date;
import java.util.List;

public interface EntityDAO {

	/**
	 * 创建实体类型的实例
	 */
	public Entity getNewEntity() throws Exception;

	/**
	 * 保存entity，注意不要提交事务
	 */
	public void save(Entity bean) throws Exception;

	public void update(Entity bean) throws Exception;

	public void delete(Entity bean) throws Exception;

	/**
	 * 根据id查找一个对象
	 * 
	 * @param ID
	 * @return 一个对象
	 */
	public Entity searchByID(Long ID) throws Exception;

	/**
	 * 根据一个queryBuilder对象来查找对象
	 * 
	 * @param query
	 * 		QueryBuilder 对象
	 * @return 结果列表
	 */
	public List searchByQuery(QueryBuilder query) throws Exception;
	
	/**
	 * sumColumns is extra select text placed after a row count, as EntityDAOImpl builds it.
	 */
	public List sumByQuery(QueryBuilder query,String sumColumns) throws Exception;
	

	public Date getDBTime() throws Exception;
}
