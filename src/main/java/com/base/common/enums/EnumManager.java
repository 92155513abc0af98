/*
 * Holds every loaded enum collection in one Properties map keyed by collection name, and answers
 * lookups across entity name, value and description. Handlers are registered with addHandler, and
 * load asks each registered handler for its collections and merges them in, so a later handler's
 * collection replaces an earlier one with the same name. Building an instance publishes it as the
 * shared Enums instance. Most lookups throw a RuntimeException when the collection or the entry is
 * missing, while getDescByValue returns an empty string for blank input and the two list methods
 * return empty lists.
 */
package com.base.common.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class EnumManager extends Enums
{
    
    /**
     * 实体处理器集合
     */
    private Vector<EnumMaintenanceIF> handler = new Vector<EnumMaintenanceIF>();
    /**
     * 枚举实体容器对象提供者
     */
    private Properties props = new Properties();


    /**
     * Package-private; each new instance overwrites the static Enums.enums, so Enums.getInstance
     * returns the manager built most recently.
     */
    EnumManager()
    {
        Enums.enums = this;
    }

    /**
     * 添加枚举实体处理器
     * @param enumManinten 枚举实体处理器
     */
    public void addHandler(EnumMaintenanceIF enumManinten)
    {
        this.handler.add(enumManinten);
    }

    /**
     * 加载枚举实体对象
     */
    public void load()
    {
        // Every handler added so far is read again on each call, and putAll overwrites same-named
        // collections, so the last handler to supply a name wins. Example: after handlers A and B
        // are added, a second load call reads A and then B again, and B's "sex" collection
        // replaces A's.
        for (int i = 0; i < this.handler.size(); i++)
        {
            props.putAll(handler.get(i).loadEnum());
        }
    }

    /**
     * 获取指定名称的枚举实体容器
     * @param name 枚举实体容器名称
     * @return 枚举实体容器对象，未找到返回null
     */
    public EnumEntityCollection getEnumCollection(String name)
    {
        // Returns null for an unknown name; a null name makes Hashtable.get throw a
        // NullPointerException instead.
        return (EnumEntityCollection)props.get(name);
    }

    /**
     * 获取所有枚举值
     * @param enumName 枚举容器名称
     * @return 所有枚举值的数组
     */
    public String[] getAllValue(String enumName)
    {
        EnumEntityCollection objEEC = this.getEnumCollection(enumName);
        if (objEEC != null)
        {
            List list = objEEC.getAllEnumEntity();
            // The array is sized from the collection's own list, so its order is the order in
            // which entities were added, and an empty collection gives an empty array.
            String[] result = new String[list.size()];
            for (int i = 0; i < result.length; i++)
            {
                EnumEntity e = (EnumEntity)list.get(i);
                result[i] = e.getValue();
            }
            return result;
        }
        else
        {
            // An unknown collection name throws rather than returning null or an empty array.
            throw new RuntimeException("Can't find Enum:" + enumName + " ,please check spring config !");
        }
    }

    /**
     * 获取枚举中所有枚举描述
     * @param enumName 枚举容器名称
     * @return 枚举描述的字符串数组
     */
    public String[] getAllDesc(String enumName)
    {
        EnumEntityCollection objEEC = this.getEnumCollection(enumName);
        if (objEEC != null)
        {
            List list = objEEC.getAllEnumEntity();
            String[] result = new String[list.size()];
            for (int i = 0; i < result.length; i++)
            {
                EnumEntity e = (EnumEntity)list.get(i);
                // A null description is copied into the array as null.
                result[i] = e.getDescription();
            }
            return result;
        }
        else
        {
            throw new RuntimeException("Can't find Enum:" + enumName + " ,please check spring config !");
        }
    }

    /**
     * 获取枚举所有枚举实体的名称
     * @param enumName 枚举容器的对象名称
     * @return 所有枚举实体的名称字符串数组
     */
    public String[] getAllName(String enumName)
    {
        EnumEntityCollection objEEC = this.getEnumCollection(enumName);
        if (objEEC != null)
        {
            List list = objEEC.getAllEnumEntity();
            String[] result = new String[list.size()];
            for (int i = 0; i < result.length; i++)
            {
                EnumEntity e = (EnumEntity)list.get(i);
                result[i] = e.getName();
            }
            return result;
        }
        else
        {
            throw new RuntimeException("Can't find Enum:" + enumName + " ,please check spring config !");
        }
    }

    /**
     * 通过枚举描述获取枚举值
     * @param enumName 枚举容器名称
     * @param description 枚举实体的描述
     * @return 枚举实体的值
     */
    public String getValueByDesc(String enumName, String description)
    {
        String result = null;
        EnumEntityCollection objEEC = this.getEnumCollection(enumName);
        if (objEEC != null)
        {
            result = objEEC.getValueByDescription(description);
            // A null here covers both a missing entry and an entry whose value is null; either way
            // control falls through to the throw, whose message names only the collection.
            if (result != null)
                return result;
        }

        // Reached for a missing collection and for a missing description alike.
        throw new RuntimeException("Can't find Enum:" + enumName + " ,please check spring config !");
    }

    /**
     * 通过枚举实体名称取得枚举实体的值
     * @param enumName 枚举容器的名称
     * @param value 枚举实体的名称
     * @return 枚举实体的值
     */
    public String getValueByName(String enumName, String value)
    {
        String result = null;
        EnumEntityCollection objEEC = this.getEnumCollection(enumName);
        if (objEEC != null)
        {
            // The entity name is matched exactly; a null name never matches and so ends in the
            // throw below.
            result = objEEC.getValueByName(value);
            if (result != null)
                return result;
        }
        throw new RuntimeException("Can't find Enum:" + enumName + " ,please check spring config !");
    }

    /**
     * 通过枚举实体的名称获得描述
     * @param enumName 枚举容器的名称
     * @param value 枚举实体的名称
     * @return 枚举实体的描述
     */
    public String getDescByName(String enumName, String value)
    {
        // The empty-string start is never returned: each path either returns a non-null
        // description or throws.
        String result = "";
        EnumEntityCollection objEEC = this.getEnumCollection(enumName);
        if (objEEC != null)
        {
            result = objEEC.getDescriptionByName(value);
            if (result != null)
                return result;
        }
        throw new RuntimeException("Can't find Enum:" + enumName + " ,please check spring config !");
    }

    /**
     * 通过枚举实体的值获取枚举实体的描述，名称或值为空时返回空串
     * @param enumName 枚举的名称
     * @param value 枚举的值
     * @return 枚举的描述
     */
    public String getDescByValue(String enumName, String value)
    {
        String result = "";
        // Blank input is tolerated here: a null, empty, whitespace-only or literal "null"
        // collection name or value returns the empty string without any lookup. For example,
        // getDescByValue("sex", "null") gives "".
        if (enumName != null && !enumName.equals("null") && !enumName.trim().equals(""))
        {
            if (value != null && !value.equals("null") && !value.trim().equals(""))
            {
                EnumEntityCollection objEEC = this.getEnumCollection(enumName);
                if (objEEC != null)
                {
                    result = objEEC.getDescriptionByValue(value);
                    if (result != null)
                        return result;
                }
                // Once both inputs are non-blank, a missing collection or value throws, as the
                // other lookups do.
                throw new RuntimeException("Can't find Enum:" + enumName + " ,please check spring config !");
            }
        }
        return result;
    }
    /**
     * 通过枚举实体的值获取枚举实体的名称
     * @param enumName 枚举容器的名称
     * @param value 枚举实体的值
     * @return 枚举实体的名称
     */
    public String getNameByValue(String enumName, String value)
    {
        String result = null;
        EnumEntityCollection objEEC = this.getEnumCollection(enumName);
        if (objEEC != null)
        {
            // If several entities share a value, the first one added is the one whose name is
            // returned.
            result = objEEC.getNameByValue(value);
            if (result != null)
                return result;
        }
        throw new RuntimeException("Can't find Enum:" + enumName + " ,please check spring config !");
    }

    /**
     * 通过枚举实体的描述获取枚举实体的名称
     * @param enumName 枚举容器的名称
     * @param value 枚举实体描述
     * @return 枚举实体的名称
     */
    public String getNameByDesc(String enumName, String value)
    {
        String result = null;
        EnumEntityCollection objEEC = this.getEnumCollection(enumName);
        if (objEEC != null)
        {
            // As with values, the first entity added with a matching description is used.
            result = objEEC.getNameByDescription(value);
            if (result != null)
                return result;
        }
        throw new RuntimeException("Can't find Enum:" + enumName + " ,please check spring config !");
    }

    /**
     * 通过枚举名称获取长整数值
     * @param enumName 枚举容器的名称
     * @param name 枚举实体的名称
     * @return 枚举实体的长整数值
     */
    public long getLongValueByName(String enumName, String name)
    {
        // getValueByName returns a non-null value or throws, so the null check never sees null;
        // only an empty or whitespace value reaches the 0 fallback.
        String value = this.getValueByName(enumName, name);
        if (value != null && value.trim().length() > 0)
        {
            // Long.parseLong throws NumberFormatException for non-numeric text, and the untrimmed
            // string is parsed, so " 5" passes the blank check but still fails here.
            return Long.parseLong(value);
        }
        else
            return 0;
    }

    /**
     * 通过枚举描述获取枚举的长整数值
     * @param enumName 枚举容器的名称
     * @param name 枚举实体的描述
     * @return 枚举实体的长整数值
     */
    public long getLongValueByDesc(String enumName, String name)
    {
        // The same rules hold as for the by-name variant: a missing entry throws, and only a blank
        // value gives 0.
        String value = this.getValueByDesc(enumName, name);
        if (value != null && value.trim().length() > 0)
        {
            return Long.parseLong(value);
        }
        else
            return 0;
    }

    /**
     * 通过枚举名称获取整数
     * @param enumName 枚举容器的名称
     * @param name 枚举实体的名称
     * @return 枚举实体的整数值
     */
    public int getIntValueByName(String enumName, String name)
    {
        String value = this.getValueByName(enumName, name);
        if (value != null && value.trim().length() > 0)
        {
            // Integer.parseInt also throws for values outside the int range, for example
            // "3000000000".
            return Integer.parseInt(value);
        }
        else
            return 0;
    }

    /**
     * 通过枚举描述获取整数值
     * @param enumName 枚举容器的名称
     * @param name 枚举实体的描述
     * @return 枚举实体的整数值
     */
    public int getIntValueByDesc(String enumName, String name)
    {
        String value = this.getValueByDesc(enumName, name);
        if (value != null && value.trim().length() > 0)
        {
            // A blank value gives 0, which cannot be told apart from an entity whose value really
            // is "0".
            return Integer.parseInt(value);
        }
        else
            return 0;
    }

    /**
     * 根据枚举容器的名称获取所有的枚举实体
     * @param enumName 枚举容器的名称
     * @return 枚举实体集合
     */
    public List getAllEnumsByName(String enumName)
    {
        EnumEntityCollection enumCollection = this.getEnumCollection(enumName);
        if (enumCollection != null)
        {
            // Returns the collection's own backing list rather than a copy, so changes made
            // through it alter the stored enum.
            return enumCollection.getAllEnumEntity();
        }
        else
            return new ArrayList();
    }

    /**
     * 根据枚举容器的名称以及采用的枚举名称获取指定枚举
     * @param enumName 枚举容器名称
     * @param specifiedEnumNames 要采用指定的枚举名称
     * @return 枚举实体集合
     */
    public List getSpecifiedEnumsByName(String enumName, String[] specifiedEnumNames)
    {
        List result = new ArrayList();
        EnumEntityCollection enumCollection = this.getEnumCollection(enumName);
        // Unlike most lookups, a missing collection or a null name array gives an empty list
        // instead of an exception.
        if ((enumCollection != null) && (specifiedEnumNames != null))
        {
            for (int i = 0; i < specifiedEnumNames.length; i++)
            {
                // Names are matched exactly; unknown or null names are skipped silently, and the
                // result follows the order of specifiedEnumNames, so a name repeated in the array
                // appears twice.
                EnumEntity entity = enumCollection.getEntity(EnumEntityCollection.ENUM_BY_NAME, specifiedEnumNames[i]);
                if (entity != null)
                {
                    result.add(entity);
                }
            }
        }
        return result;
    }

    /**
     * 获得枚举的总数
     * @return 枚举总数
     */
    public int size()
    {
        // Counts collections, not entities; same-named collections from several handlers count
        // once.
        return this.props.size();
    }
}
