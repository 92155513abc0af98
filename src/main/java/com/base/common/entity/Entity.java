package com.base.common.entity;

/**
 * Identifier contract for persistent objects; the ID is a boxed Long, so null is a legal value.
 */
public interface Entity
{
	/**获取对象的ID 
	 * @return id
	 */
	public Long getId();
	
	/**设置对象的ID  
	 * @param id 要设置的ID 
	 */
	public void setId(Long id);
}
