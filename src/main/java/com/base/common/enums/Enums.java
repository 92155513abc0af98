package com.base.common.enums;

import java.util.List;

/**
 * 枚举管理器的基类，是一个单态类
 */
public abstract class Enums
{
    /**
     * 单一实例
     */
    protected static Enums enums;

    /**
     * Protected constructor; the instance is published only by a subclass assigning enums, as
     * EnumManager does.
     */
    protected Enums()
    {
    }

    /**
     * 获取枚举管理器单一实例
     * @return 枚举管理器实例
     */
    public static Enums getInstance()
    {
        // Returns null until an EnumManager has been created.
        return Enums.enums;
    }

    /**
     * 获取所有枚举值
     * @param enumName 枚举的名称
     * @return 枚举的所有值
     */
    public abstract String[] getAllValue(String enumName);

    /**
     * 获取所有枚举的描述
     * @param enumName 枚举的名称
     * @return 枚举的所有描述
     */
    public abstract String[] getAllDesc(String enumName);

    /**
     * 获取枚举的所有名称
     * @param enumName 枚举的名称
     * @return 枚举的所有名称
     */
    public abstract String[] getAllName(String enumName);

    /**
     * 通过枚举的描述获取枚举的值
     * @param enumName 枚举的名称
     * @param description 枚举的描述
     * @return 枚举的值
     */
    public abstract String getValueByDesc(String enumName, String description);

    /**
     * 通过枚举的描述 获取枚举的长整型的值
     * @param enumName 枚举的名称
     * @param name 枚举的描述
     * @return 枚举的长整型值
     */
    public abstract long getLongValueByDesc(String enumName, String name);

    /**
     * 通过枚举描述获取整型的枚举值
     * @param enumName 枚举的名称
     * @param name 枚举的描述
     * @return 枚举的整型值
     */
    public abstract int getIntValueByDesc(String enumName, String name);

    /**
     * 通过枚举名称获取枚举的真实值
     * @param enumName 枚举的名称
     * @param value 枚举的名称
     * @return 枚举的真实值
     */
    public abstract String getValueByName(String enumName, String value);

    /**
     * 通过枚举的名称获得长整型值
     * @param enumName 枚举的名称
     * @param name 枚举的名称
     * @return 枚举的长整型值
     */
    public abstract long getLongValueByName(String enumName, String name);

    /**
     * 通过枚举的名称获得枚举的整型值
     * @param enumName 枚举名称
     * @param name 枚举名称
     * @return 枚举的整型值
     */
    public abstract int getIntValueByName(String enumName, String name);

    /**
     * 通过枚举名称获取枚举的描述
     * @param enumName 枚举名称
     * @param value 枚举名称
     * @return 枚举的描述
     */
    public abstract String getDescByName(String enumName, String value);

    /**
     * 通过枚举值获得枚举的描述
     * @param enumName 枚举的名称
     * @param value 枚举的值
     * @return 枚举的描述
     */
    public abstract String getDescByValue(String enumName, String value);

    /**
     * 通过枚举值获得枚举的名称
     * @param enumName 枚举名称
     * @param value 枚举值
     * @return 枚举名称
     */
    public abstract String getNameByValue(String enumName, String value);

    /**
     * 通过枚举的描述获得枚举的名称
     * @param enumName 枚举的名称
     * @param value 枚举的描述
     * @return 枚举的名称
     */
    public abstract String getNameByDesc(String enumName, String value);

    /**
     * 获取指定名称的枚举集合
     * @param enumName 枚举名称
     * @return 枚举集合
     */
    public abstract List getAllEnumsByName(String enumName);

    /**
     * 获取指定名称的指定枚举实体集合
     * @param enumName 枚举名称
     * @param specifiedEnumNames 枚举实体名称
     * @return 组合集合
     */
    public abstract List getSpecifiedEnumsByName(String enumName, String[] specifiedEnumNames);
}
