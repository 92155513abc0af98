/*
 * Holds one enum entry's name, value and description, none of which can change after construction;
 * only the owning collection can be replaced, through setCollection.
 */
package com.base.common.enums;

/**
 * 枚举实体，属于一个枚举实体容器，持有名称、值和描述。
 */
public class EnumEntity
{
    private EnumEntityCollection collection;
    private String name;
    private String value;
    private String description;

    /**
     * The collection may be null here; EnumsTest builds such an entity and then attaches it to a
     * collection with addEntity.
     */
    public EnumEntity(EnumEntityCollection collection, String name, String value, String description)
    {
        this.collection = collection;
        this.name = name;
        this.value = value;
        this.description = description;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public String getDescription()
    {
        return description;
    }

    public void setCollection(EnumEntityCollection collection)
    {
        this.collection = collection;
    }
}
