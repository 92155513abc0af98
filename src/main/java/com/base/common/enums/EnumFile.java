package com.base.common.enums;

import java.util.Properties;

public class EnumFile
{
    private XmlParser xmlParser;

    /**
     * With this constructor xmlParser stays null, so every method below throws
     * NullPointerException until a file-based instance is used.
     */
    public EnumFile()
    {
    }
    /**
     * 构造子
     *
     * @param filename java.lang.String
     * @throws Exception
     */
    public EnumFile(String filename)
            throws Exception
    {
        xmlParser = new XmlParser(filename);
    }

    /**
     * 读出相应属性标识(AttrIdent)的值
     *
     * @param AttrIdent java.lang.String
     * @return String
     * @throws Exception
     */
    public String readAttrValue(String AttrIdent)
            throws Exception
    {
        return xmlParser.getAttributeValue(AttrIdent);
    }

    /**
     * 读出相应属性标识(AttrIdent)的值
     * XML_TAG_ATTRIBUTE_NOT_INT	---此属性不是数值类型
     *
     * @param AttrIdent java.lang.String
     * @return int
     * @throws Exception
     */
    public int readInt(String AttrIdent)
            throws Exception
    {
        try
        {
            String strValue = xmlParser.getAttributeValue(AttrIdent);
            // A missing attribute gives null to parseInt, which throws NumberFormatException and
            // is reported as XML_TAG_ATTRIBUTE_NOT_INT rather than as a null value.
            return Integer.parseInt(strValue);
        }
        catch(NumberFormatException e)
        {
            throw new Exception("XML_TAG_ATTRIBUTE_NOT_INT");
        }
        catch (Exception e)
        {
            // Any other failure is rewrapped by its toString text, so the original cause and stack
            // trace are dropped.
            throw new Exception(e.toString());
        }
    }

    /**
     * 读出相应属性标识(AttrIdent)的值
     * XML_TAG_ATTRIBUTE_NOT_BOOLEAN	---此属性不是Boolean类型
     * XML_TAG_ATTRIBUTE_IS_NULL	---属性值为空
     *
     * @param AttrIdent java.lang.String
     * @return boolean
     * @throws Exception
     */
    public boolean readBool(String AttrIdent)
            throws Exception
    {
        String strValue = xmlParser.getAttributeValue(AttrIdent);

        try
        {
            if (strValue == null)
            {
                throw new Exception("XML_TAG_ATTRIBUTE_IS_NULL");
            }
            // Only "true" or "false" in any letter case are accepted; Boolean.valueOf alone would
            // silently turn every other string into false.
            if (!strValue.equalsIgnoreCase("true") && !strValue.equalsIgnoreCase("false"))
            {
                throw new Exception("XML_TAG_ATTRIBUTE_NOT_BOOLEAN");
            }
            return Boolean.valueOf(strValue).booleanValue();
        }
        catch (Exception e)
        {
            // The message-bearing exceptions thrown above are caught here too, and callers see
            // their code, e.g. "XML_TAG_ATTRIBUTE_IS_NULL".
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 删除出相应的属性标识
     *
     * @param attrIdent java.lang.String
     * @throws Exception
     */
    public void deleteAttr(String attrIdent)
            throws Exception
    {
        xmlParser.removeAttr(attrIdent);
    }

    /**
     * 删除出相应的节点标识
     *
     * @param nodeIdent java.lang.String
     * @throws Exception
     */
    public void deleteNode(String nodeIdent)
            throws Exception
    {
        xmlParser.removeNode(nodeIdent);
    }

    /**
     * 添加出相应的属性标识
     *
     * @param nodeIdent java.lang.String
     * @param attrName
     * @param attrValue
     * @throws Exception
     */
    public void addAttr(String nodeIdent, String attrName, String attrValue)
            throws Exception
    {
        xmlParser.addAttr(nodeIdent, attrName, attrValue);
    }

    /**
     * 添加出相应的节点标识
     *
     * @param parentNodeIdent java.lang.String
     * @param nodeName        java.lang.String
     * @throws Exception
     */
    public void addNode(String parentNodeIdent, String nodeName)
            throws Exception
    {
        xmlParser.addNode(parentNodeIdent, nodeName);
    }

    /**
     * 获取节点熟悉包括值在内
     *
     * @param nodeIdent
     * @return
     * @throws Exception
     */
    public Properties getNodeProperties(String nodeIdent)
            throws Exception
    {
        return xmlParser.getNodeProperties(nodeIdent);
    }

    /**
     * 获取所有XML文件中的信息，并封装到Properties中。
     * 例如:
     * <Tag1 param1="a" param2="b">
     * <Tag2 param3="c" param4="d"/>
     * </Tag1>这句被封装后变为 tag1.tag2.param3=c
     *
     * @return
     */
    public Properties getAllProperties()
    {
        return xmlParser.getAllProperties();
    }

    /**
     * 修改相应属性标识(AttrIdent)的值
     *
     * @param AttrIdent    java.lang.String
     * @param newAttrValue java.lang.String
     * @throws Exception
     */
    public void modifyAttrValue(String AttrIdent, String newAttrValue)
            throws Exception
    {
        xmlParser.modifyAttr(AttrIdent, newAttrValue);
    }

    /**
     * 修改相应属性标识(AttrIdent)的值
     *
     * @param AttrIdent    java.lang.String
     * @param newAttrValue int
     * @throws Exception
     */
    public void modifyIntAttr(String AttrIdent, int newAttrValue)
            throws Exception
    {
        // Stores the decimal text form, e.g. 42 becomes "42", so readInt can parse it back.
        xmlParser.modifyAttr(AttrIdent, String.valueOf(newAttrValue));
    }

    /**
     * 修改相应属性标识(AttrIdent)的值
     *
     * @param AttrIdent    java.lang.String
     * @param newAttrValue boolean
     * @throws Exception
     */
    public void modifyBoolAttr(String AttrIdent, boolean newAttrValue)
            throws Exception
    {
        // Writes "true" or "false", exactly the two strings readBool accepts.
        xmlParser.modifyAttr(AttrIdent, String.valueOf(newAttrValue));
    }

    /**
     * 判断节点是否存在
     *
     * @param nodeIdent java.lang.String
     * @return boolean
     * @throws Exception
     */
    public boolean nodeExist(String nodeIdent)
            throws Exception
    {
        return xmlParser.nodeExist(nodeIdent);
    }

    /**
     * 判断属性是否存在
     *
     * @param attrIdent java.lang.String
     * @return boolean
     * @throws Exception
     */
    public boolean attrExist(String attrIdent)
            throws Exception
    {
        return xmlParser.attrExist(attrIdent);
    }

    /**
     * 将DOM树中的所有信息写到指定的文件
     *
     * @param fileName String
     * @param encoding String
     */
    public void saveAs(String fileName,
                       String encoding)
            throws Exception
    {
            xmlParser.saveAs(fileName , encoding );
    }    
    
    /**
     * 将DOM树中的所有信息写到默认的文件
     * @param encoding String
     */
    public void save( String encoding)
            throws Exception
    {
        xmlParser.save(encoding) ;
    }
    
    public void save()
    throws Exception
    {
        xmlParser.save() ;
    }

    /**
     * 取一个节点的所有有子节点
     * @param nodeUri String
     * @throws Exception
     * @return String[]
     */
    public String[] getChildNodeTagName(String nodeUri)
            throws Exception
    {
        return xmlParser.getChildNodeTagName(nodeUri);
    }

    /**
     * 如果当前对象为复合文档，则将该复合文档中包含的其他文档进行引入，
     * 新节点将被插入到包含节点（文件名作为标签）的父节点中。如果当前对
     * 象为简单文档，则不进行任何操作。
     *
     * @throws Exception
     */
    public void makeInclude()
            throws Exception
    {
        xmlParser.makeInclude();
    }

    /**
     * 获得一个具有一个指定属性且属性值等于指定值的节点标识
     * 若不存在则返回为空串
     *
     * @param nodeUri  java.lang.String
     * @param value    java.lang.String
     * @return String
     * @throws Exception
     */
    public String getAttrsTagName(String nodeUri,
                                  String value)
            throws Exception
    {
        return xmlParser.getAttrsTagName(nodeUri, value);
    }

    /**
     * 获得一个具有一个指定属性且属性值等于指定值的节点标识
     * 若不存在则返回为空串
     *
     * @param nodeUri  java.lang.String
     * @param value    int
     * @return String
     * @throws Exception
     */
    public String getAttrsTagName(String nodeUri,
                                  int value)
            throws Exception
    {
        // The int is compared as its decimal text, so 7 matches only an attribute stored as "7",
        // not "07".
        return xmlParser.getAttrsTagName(nodeUri, String.valueOf(value));
    }

    /**
     * 实现将一个XML文件中节点和值转入Properties中，并返回
     * 如果没有该节点返回为空Properties
     *
     * @param     aTagName java.lang.String
     * @return Properties
     */
    public Properties getTagNameAndValue(String aTagName)
    {
        return xmlParser.getChildNode(aTagName);
    }

    /**
     * Manual check that reads one attribute from a hard-coded file path.
     */
    public static void main(String[] args)
            throws Exception
    {
        EnumFile aConf = new EnumFile("D:/Example-App/conf/system.properties.xml");
        String FileName = aConf.readAttrValue("BroadMAN.CopyRightInfo.FileName");
        System.out.println(FileName);

    }
}
