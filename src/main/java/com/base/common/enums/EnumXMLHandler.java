/*
 * Reads enum collections from an EnumFile. Each child of the tagName node becomes one collection,
 * and each grandchild becomes an entity whose tag is the entity name and whose value and desc
 * attributes give its value and description.
 */
package com.base.common.enums;

import java.util.Hashtable;

/**
 * XML文档枚举实体处理器
 */
public class EnumXMLHandler implements EnumMaintenanceIF
{
    EnumFile configFile;
    String tagName;

    /**
     * 指定XML文件创建处理器对象
     * @param strFileName XML文件名
     */
    public EnumXMLHandler(String strFileName, String tagName)
    {
        try
        {
            // If the file cannot be opened, the stack trace is printed and both fields stay null;
            // a later loadEnum then fails inside its own try and returns an empty table.
            this.configFile = new EnumFile(strFileName);
            this.tagName = tagName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 指定XML文件对象创建处理器对象
     * @param configFile XML文件对象
     */
    public EnumXMLHandler(EnumFile configFile, String tagName)
    {
        this.configFile = configFile;
        this.tagName = tagName;
    }

    /**
     * 加载枚举实体对象
     * @see EnumMaintenanceIF#loadEnum()
     */
    public Hashtable<String, EnumEntityCollection> loadEnum()
    {
        Hashtable<String, EnumEntityCollection> result = new Hashtable<String, EnumEntityCollection>();
        try
        {
            String[] nameArr = this.configFile.getChildNodeTagName(this.tagName);
            for (int i = 0; i < nameArr.length; i++)
            {
                //创建一个枚举类型实体
                EnumEntityCollection objEEC = new EnumEntityCollection(nameArr[i]);
                //读取每个枚举的信息
                String EnumNames[] = this.configFile.getChildNodeTagName(this.tagName + "." + nameArr[i]);
                // 将枚举实体可以放到Hashtable中
                for (int j = 0; j < EnumNames.length; j++)
                {
                    String prefix = this.tagName + "." + nameArr[i] + "." + EnumNames[j];
                    // Paths are joined with dots. For example, tagName "OWConfig.Enums",
                    // collection "sex" and entity "male" read the attribute path
                    // "OWConfig.Enums.sex.male.value".
                    objEEC.createEntity(EnumNames[j], this.configFile.readAttrValue(prefix + "." + "value"), this.configFile.readAttrValue(prefix + "." + "desc"));
                }
                result.put(nameArr[i], objEEC);
            }
            return result;
        }
        catch (Exception e)
        {
            // A failure part way returns only the collections already finished; the partly filled
            // one is lost, because it is put into the table only after its loop completes.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 添加实体容器
     */
    public void addCollection(EnumEntityCollection eec)
    {
    }
}
