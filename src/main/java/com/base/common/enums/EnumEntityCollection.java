package com.base.common.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * 枚举实体类容器，用以持有枚举实体对象。此容器还提供方法，接受一个名称（或描述）
 * 并返回对应的值，以及接受一个值并返回对应的名称（或描述）。
 */
public class EnumEntityCollection
{
    /**
     * 根据名称查询的常量定义
     */
    final static int ENUM_BY_NAME = 1;
    /**
     * 根据值查询的常量定义
     */
    final static int ENUM_BY_VALUE = 2;
    /**
     * 根据描述查询的常量定义
     */
    final static int ENUM_BY_DESCRIPTION = 3;
    /**
     * 枚举实体对象的容器
     */
    private ArrayList<EnumEntity> coll = new ArrayList<EnumEntity>();
    /**
     * 该实体容器的名称
     */
    private String name;

    public EnumEntityCollection(String name)
    {
        this.name = name;
    }

    /**
     * 获取该实体容器的名称
     * @return 容器名称
     */
    public String getName()
    {
        return name;
    }

    /**
     * 设置该容器实体的名称
     * @param name 要设置的名称
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 创建一个枚举实体对象
     * @param name 枚举实体名称
     * @param value 枚举实体值
     * @param description 枚举实体描述
     * @return 枚举实体
     */
    public EnumEntity createEntity(String name, String value, String description)
    {
        // Unlike addEntity, this never checks for duplicates, so two entities with the same name
        // may coexist and lookups return the first one added.
        EnumEntity enumEntity = new EnumEntity(this, name, value, description);
        coll.add(enumEntity);
        return enumEntity;
    }

    /**
     * 将指定的枚举实体对象加入此集合中
     * @param enumEntity 要加入的枚举
     */
    public void addEntity(EnumEntity enumEntity)
    {
        // Duplicate check uses equals via indexOf, so adding the same entity twice keeps one copy;
        // only a newly added entity is re-pointed at this collection.
        if (this.coll.indexOf(enumEntity) == -1)
        {
            enumEntity.setCollection(this);
            this.coll.add(enumEntity);
        }
    }

    /**
     * 将指定的枚举实体对象从此集合中删除
     * @param enumEntity 要删除的枚举
     */
    public void deleteEntity(EnumEntity enumEntity)
    {
        // Removal is by equals; the removed entity keeps its back-reference to this collection.
        this.coll.remove(enumEntity);
    }

    /**
     * 通过属性名查找对应属性值
     * @param name 属性名
     * @return 属性值
     */
    public String getValueByName(String name)
    {
        String result = null;
        EnumEntity enumEntity = this.getEntity(EnumEntityCollection.ENUM_BY_NAME, name);
        if (enumEntity != null)
        {
            result = enumEntity.getValue();
        }
        return result;
    }

    /**
     * 通过属性描述查找对应属性值
     * @param description 属性描述
     * @return 属性值
     */
    public String getValueByDescription(String description)
    {
        String result = null;
        EnumEntity enumEntity = this.getEntity(EnumEntityCollection.ENUM_BY_DESCRIPTION, description);
        if (enumEntity != null)
        {
            result = enumEntity.getValue();
        }
        return result;
    }

    /**
     * 通过属性值查找对应属性名称
     * @param value 属性值
     * @return 属性名称
     */
    public String getNameByValue(String value)
    {
        String result = null;
        EnumEntity enumEntity = this.getEntity(EnumEntityCollection.ENUM_BY_VALUE, value);
        if (enumEntity != null)
        {
            result = enumEntity.getName();
        }
        return result;
    }

    /**
     * 通过属性描述查找对应属性名称
     * @param description 属性描述
     * @return 属性名称
     */
    public String getNameByDescription(String description)
    {
        String result = null;
        EnumEntity enumEntity = this.getEntity(EnumEntityCollection.ENUM_BY_DESCRIPTION, description);
        if (enumEntity != null)
        {
            result = enumEntity.getName();
        }
        return result;
    }

    /**
     * 由一个属性值查找对应的属性描述
     * @param value 属性值
     * @return 属性描述
     */
    public String getDescriptionByValue(String value)
    {
        String result = null;
        EnumEntity enumEntity = this.getEntity(EnumEntityCollection.ENUM_BY_VALUE, value);
        if (enumEntity != null)
        {
            result = enumEntity.getDescription();
        }
        return result;
    }

    /**
     * 由一个属性名称查找对应的属性描述
     * @param Name 属性名称
     * @return 属性描述
     */
    public String getDescriptionByName(String Name)
    {
        String result = null;
        EnumEntity enumEntity = this.getEntity(EnumEntityCollection.ENUM_BY_NAME, Name);
        if (enumEntity != null)
        {
            result = enumEntity.getDescription();
        }
        return result;
    }

    /**
     * 由给定值、给定搜索方式在枚举集合中查找枚举实体对象。
     * @param requestType 搜索方式。参见本类接口中的常量定义。
     * @param value 查找的键值
     * @return 找到的枚举实体对象，未找到则返回null
     */
    public EnumEntity getEntity(int requestType, String value)
    {
        EnumEntity result = null;

        // Linear scan in insertion order; the first match wins, so duplicate names, values or
        // descriptions shadow later entries.
        for (int i = 0; i < this.coll.size(); i++)
        {
            result = this.coll.get(i);
            switch (requestType)
            {
                case EnumEntityCollection.ENUM_BY_NAME:
                    // The search key is the receiver of equals, so a null name, value or
                    // description on an entity never matches, and neither does a null search key.
                    if (value != null && value.equals(result.getName()))
                    {
                        return result;
                    }
                    break;
                case EnumEntityCollection.ENUM_BY_VALUE:
                    if (value != null && value.equals(result.getValue()))
                    {
                        return result;
                    }
                    break;
                case EnumEntityCollection.ENUM_BY_DESCRIPTION:
                    if (value != null && value.equals(result.getDescription()))
                    {
                        return result;
                    }
                    break;
            }
        }
        // An unknown requestType matches nothing and also ends here with null.
        return null;
    }

    /**
     * 获取所有枚举实体对象
     * @return 枚举实体对象列表
     */
    public List getAllEnumEntity()
    {
        // Returns the live internal list, so callers that modify it change this collection
        // directly.
        return this.coll;
    }

}
