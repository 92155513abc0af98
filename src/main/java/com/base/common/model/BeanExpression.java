/*
 * Collects per-property criteria for one entity and renders them as a single parenthesised group
 * joined by op. Callers add children through setProperty and setPropertyDate. toSqlString,
 * toLogString and getValues then walk the same list in the same order, so each ? lines up with its
 * value.
 */
package com.base.common.model;

import com.base.common.entity.Entity;

import java.util.ArrayList;

import org.hibernate.criterion.MatchMode;

public class BeanExpression extends AbstractCriterion {
	/**
	 * matchMode
	 */
	public MatchMode matchMode;

	/**
	 * 操作符
	 */
	public String op;

	/**
	 * 实体
	 */
	public Entity bean;

	/**
	 * 精确匹配
	 */
	public static final int MATCHMODE_EXACT = 1;

	/**
	 * 尾部匹配
	 */
	public static final int MATCHMODE_END = 2;

	/**
	 * 起始匹配
	 */
	public static final int MATCHMODE_START = 3;

	/**
	 * 任意位置匹配
	 */
	public static final int MATCHMODE_ANYWHERE = 4;

	/**
	 * BETWEEN AND
	 */
	public static final int BETWEEN_AND = 5;
	
	public static final String OP_AND = "AND";
	
	public static final String OP_OR = "OR";

	public BeanExpression(Entity bean, MatchMode matchMode, String op) {
		this.bean = bean;
		this.matchMode = matchMode;
		this.op = op;
	}
	
	/**
	 * Holds the children in insertion order. It starts empty, and an empty list renders nothing
	 * and yields no values.
	 */
	public ArrayList<Criterion> e = new ArrayList<Criterion>();
	
	/**
	 * Adds a LIKE child only when useLike is set and the mode is not EXACT, and in that case casts
	 * value to String; otherwise it adds an equality child.
	 */
	public void setProperty(String propertyName,Object value, boolean useLike){
		if(useLike && matchMode!=MatchMode.EXACT ){
			e.add(Expression.like(propertyName, (String)value, matchMode));
		}else {
			e.add(Expression.equal(propertyName, value));
		}
	}
	
	/**
	 * Both bounds are the same value, so the child matches exactly that value.
	 */
	public void setPropertyDate(String propertyName,Object value){
		e.add(Expression.between(propertyName,value,value));
	}
	

	/**
	 * Example: children a and b with op OR give (a OR b), and a single child gives (a).
	 */
	public StringBuffer toSqlString() throws Exception {
		if (e.size() == 0)
			return new StringBuffer();

		StringBuffer b = new StringBuffer("(");
		for (int i = 0; i < e.size() - 1; i++) {
			Criterion c = e.get(i);
			b.append(c.toSqlString()).append(" ").append(op).append(" ");
		}
		if (e.size() > 0) {
			Criterion c = e.get(e.size() - 1);
			b.append(c.toSqlString());
		}
		b.append(")");
		return b;
	}

	public StringBuffer toLogString() throws Exception {
		if (e.size() == 0)
			return new StringBuffer();

		StringBuffer b = new StringBuffer("(");
		for (int i = 0; i < e.size() - 1; i++) {
			Criterion c = e.get(i);
			b.append(c.toLogString()).append(" ").append(op).append(" ");
		}
		if (e.size() > 0) {
			Criterion c = e.get(e.size() - 1);
			b.append(c.toLogString());
		}
		b.append(")");
		return b;
	}

	public Object[] getValues() throws Exception {
		if (e.size() == 0)
			return NO_TYPED_VALUES;
		ArrayList<Object> list = new ArrayList<Object>(e.size());
		for (int i = 0; i < e.size(); i++) {
			Criterion c = e.get(i);
			for (int j = 0; j < c.getValues().length; j++) {
				list.add(c.getValues()[j]);
			}
		}
		return list.toArray();
	}
}
