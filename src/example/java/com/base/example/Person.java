/*
 * The example's entity: an application's persistent class, mapped by Person.hbm.xml.
 */
package com.base.example;

import com.base.common.entity.Entity;

import java.util.Date;

/**
 * Implements Entity, so its id is what Expression.in binds in place of the object and what the
 * manager requires for update and delete.
 */
public class Person implements Entity {

	/**
	 * Stays null until save assigns it. update and delete refuse a Person whose id is null.
	 */
	private Long id;
	private String name;
	private Integer age;
	private Date born;

	public Person() {
	}

	public Person(String name, Integer age, Date born) {
		this.name = name;
		this.age = age;
		this.born = born;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Date getBorn() {
		return born;
	}

	public void setBorn(Date born) {
		this.born = born;
	}

	/**
	 * The id prints as null for an entity that has not been saved.
	 */
	public String toString() {
		return "Person[" + id + ", " + name + ", " + age + ", " + born + "]";
	}
}
