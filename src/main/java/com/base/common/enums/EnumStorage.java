/*
 * Loads enum definition files into two static stores: a shared EnumManager that holds full
 * collections, and a sorted map from each enum's name to a Properties of value-to-desc pairs.
 * setEnumFiles records the file resources and runs initEnum at once, which builds a fresh
 * EnumManager and calls loadEnum for each file. All state is static, so every instance sees the
 * same stores, and getInstance returns the last instance constructed; clean resets them. Load
 * errors are logged and not rethrown.
 */
package com.base.common.enums;

import java.io.File;
import java.util.Properties;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;

public class EnumStorage
{
    static Logger logger = Logger.getLogger("com.cnt.common.enums.EnumStorage");
    private static EnumManager mEnumManager;
    /**
     * Sorted by enum tag name; an enum in a later file replaces an earlier one with the same name.
     */
    private static TreeMap<String, Properties> mEnums = new TreeMap<String, Properties>();
    private static EnumStorage mEnumStorage = null;

    private static Resource[] enumFileLocations = null;
    
    
    public EnumStorage(){
        EnumStorage.mEnumStorage = this;
    }

    public static EnumStorage getInstance()
    {
        return EnumStorage.mEnumStorage;
    }

    // 装载所有枚举量定义文件
    public synchronized void initEnum()
    {
        try
        {
            EnumStorage.mEnumManager = new EnumManager();

            for (int i = 0; i < enumFileLocations.length; i++)
            {
                File file = enumFileLocations[i].getFile();
                // Resource.getFile throws for resources not backed by a file, which ends the whole
                // loop through the outer catch; a path that does not exist is skipped.
                if (file.exists() || file.isFile())
                {
                    String filename = enumFileLocations[i].getFile().getPath();
                    logger.debug("Enums File loading...  File:" + filename);
                    this.loadEnum(filename);
                }
            }

            logger.debug("EnumsStorage load success! all size=" + EnumStorage.mEnums.size());
        }
        catch (Exception e)
        {
            logger.error("EnumStorage load error !", e);
        }
    }

    // 装载指定枚举量定义文件
    public synchronized void loadEnum(String file)
    {
        try
        {
            EnumFile mEnumFile = new EnumFile(file);
            // 加载Enum
            EnumXMLHandler enumxmlHandler = new EnumXMLHandler(mEnumFile, "OWConfig.Enums");
            mEnumManager.addHandler(enumxmlHandler);
            // load re-reads every handler added so far, so with three files the first file's
            // collections are rebuilt into the manager three times.
            mEnumManager.load();

            //将各枚举量存放到列表中
            String[] aEnums = mEnumFile.getChildNodeTagName("OWConfig.Enums");
            int size = aEnums.length;
            for (int i = 0; i < aEnums.length; i++)
            {
                // Comment nodes show up among the child tag names and are skipped; size is lowered
                // for each one, so the logged count covers only enums.
                if (!"#comment".equalsIgnoreCase(aEnums[i]))
                {
                    String[] aItems = mEnumFile.getChildNodeTagName("OWConfig.Enums." + aEnums[i]);
                    Properties enumProperties = new Properties();
                    for (int j = 0; j < aItems.length; j++)
                    {
                        Properties aProperties = mEnumFile.getNodeProperties("OWConfig.Enums." + aEnums[i] + "." + aItems[j]);
                        // Each item's value attribute becomes the key and its desc the text, so
                        // items that share a value keep only the last desc. If either attribute is
                        // absent, getProperty returns null, Hashtable rejects it, and loading of
                        // this file ends in the catch below.
                        enumProperties.setProperty(aProperties.getProperty("value"), aProperties.getProperty("desc"));
                    }
                    mEnums.put(aEnums[i], enumProperties);
                }
                else
                {
                    size--;
                }
            }
            logger.debug("Enums File Loaded.     File:" + file + ",Size:" + size);
        }
        catch (Exception ex)
        {
            logger.error("EnumFile load error ! File:" + file, ex);
        }
    }

    public static void clean()
    {
        EnumStorage.mEnumManager = null;
        EnumStorage.mEnums.clear();
        EnumStorage.mEnumStorage = null;
    }

    //根据枚举量的名称返回对应枚举量
    public Properties getEnum(String enumName)
    {
        return EnumStorage.mEnums.get(enumName);
    }

    //返回枚举管理器
    public EnumManager getEnumManager()
    {
        return EnumStorage.mEnumManager;
    }

    public void setEnumFiles(Resource[] enumFileLocations)
    {
        EnumStorage.enumFileLocations = enumFileLocations;
        // Setting the locations triggers a full load at once; initEnum replaces the manager but
        // does not clear mEnums, so enums from earlier files stay unless clean was called.
        this.initEnum();
    }
}
