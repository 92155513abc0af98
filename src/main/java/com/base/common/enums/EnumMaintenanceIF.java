/*
 * Contract for a source of enum collections keyed by collection name, which EnumManager merges
 * when loading.
 */
package com.base.common.enums;

import java.util.Hashtable;

public interface EnumMaintenanceIF
{


    /**
     *  加载所有枚举对象数据
     *
     */
    public Hashtable<String, EnumEntityCollection> loadEnum();
    /**
     * 集成元素
     * @param eec 元素
     */
    public void addCollection(EnumEntityCollection eec);

}
