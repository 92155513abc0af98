package com.base.common.enums;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 功能：本类用于XML解析。
 */
public class XmlParser 
{
	public char symbol ='.';
	protected Document document;
	protected String filename;  
	//default xml encoding
	private String defaultEncoding ="GBK";
	private boolean indenting;
	public XmlParser( ) throws Exception
	{
		document = this.createDocument();
	}
	
	/**
	 * 功能：构造函数，直接打开XML文件，载入到document对象上。
	 * @param 'fileName' is xml file that is loaded.
	 */
	public XmlParser(String fileName) throws Exception
	{
		filename = fileName;
		document = this.load(fileName);
	}
	
	/**
	 * 功能：构造函数，使用已有的document对象。
	 * @param 'aDoc' is the Document that is created according to a xml file.
	 */
	public XmlParser(Document aDoc) 
	{
		document = aDoc;
	}
	

	/**
	 * 功能：构造函数，将小段的XML语句转化成document对象。
	 * @param 'xmlcontent' is the xml content.
	 */
	public XmlParser(String xmlcontent,String temp) throws Exception 
    { 
    	System.out.println(xmlcontent);
    	document = this.translate(xmlcontent);

    }

	/**
	 * 功能：将小段的XML语句转化成document对象。
	 * @param 'xmlcontent' is the xml content.	 
	 * @return 'doc' is finally document
	 */
	public Document translate(String xmlcontent) throws Exception 
    { 
        Document doc = null;
        try 
        {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			//禁止外部实体和外部DTD
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();

            StringReader sr = new StringReader(xmlcontent);
            InputSource inputsource = new InputSource (sr);
            
            doc = docBuilder.parse(inputsource);
        }
        catch (Exception e) 
        {
        	// Every failure here, including malformed XML, is reported as XML_FILE_NOT_FOUND.
        	throw new Exception("XML_FILE_NOT_FOUND");
         }
        return doc;
    }
	
	/**
	 * 功能：新建XML文件。
	 * @return 'document' is finally document
     */
	public Document createDocument() throws Exception {
		Document document = null;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = factory.newDocumentBuilder();
            document = docBuilder.newDocument();
            return document;
		} catch (Exception e) {
			throw new Exception(e.toString());
		}
	}

	/**
	 * 功能：获取标签属性值。
	 * @param 'attrUri' is the uri related to a tag attribute.	 
	 * @return 'attrValue' is what we need
	 */
	public String getAttributeValue(String attrUri) throws Exception
	{
	    String attrName = null;
	    String attrValue = null;

	    // The last segment of attrUri names the attribute, and the segments before it name the
	    // element path. For "Module.PreMES.PrePath", PrePath is read from Module/PreMES.
	    int xmlLevel = this.getXmlLevel(attrUri);
	    String[] allTagName = this.getAllTagName(attrUri);
	    attrName = allTagName[xmlLevel - 1];

	    NodeList nodeList = null;
	    Node node = null;
	    nodeList = document.getElementsByTagName("*");
	    int nodeCount = nodeList.getLength();

	    // This loop walks only the element segments, stopping before the attribute name. The
	    // search rules are the same as in getNode.
	    for (int j = 0; j < allTagName.length - 1; j++)
	    {
	        if (node != null && nodeCount == 0)
	            throw new Exception("XML_TAG_NOT_FOUND");
	        for (int i = 0; i < nodeCount; ++i)
	        {
	        	
	            node = nodeList.item(i);
	            if (allTagName[j].equalsIgnoreCase(node.getNodeName()))
	            {
	                nodeList = node.getChildNodes();
	                nodeCount = nodeList.getLength();
	                break;
	            }
	            else if ( i == nodeCount - 1 && !allTagName[j].equalsIgnoreCase(node.getNodeName()))
	            {
	            	throw new Exception("XML_TAG_NOT_FOUND");
	            }
	        }
	    }
	    // node holds the element matched for the last element segment.
	    NamedNodeMap namedNodeMap = node.getAttributes();
        Node mynode = namedNodeMap.getNamedItem(attrName);
        if(mynode == null)
        	throw new Exception("XML_TAG_ATTRIBUTE_NOT_FOUND"+attrUri);
        attrValue = mynode.getNodeValue();
	    return attrValue;
	}
	
	/**
	 * 功能：获取标签对应的内容。
	 * @param 'n' is the node related to a tag.	 
	 * @return 'val' is what we need
	 */
	public String getNodeContent(Node n)  
	{
		String val = null;
        
        // Returns null for non-element nodes and for elements without a text child. With several
        // text children, the last one wins.
        if( n.getNodeType() != Node.ELEMENT_NODE )
            return val;

        NodeList childArr = n.getChildNodes();
        if(childArr!=null)
	        for ( int i=0; i<childArr.getLength(); ++i )
	        {
	        	
	            Node child = childArr.item(i);
	            int type =child.getNodeType();
	            
	            switch (type)
	            {
	                case Node.TEXT_NODE: 
	                    val = child.getNodeValue();
	                    break;
	            }
	        }
        else
        	val =null;
        return val;
	}
	
	/**
	 * 功能：根据uri获取对应的节点。
	 * @param 'nodeUri' is the uri related to a tag.	 
	 * @return 'node' is what we need
	 */
	public Node getNode(String nodeUri) throws Exception 
	{
		String[] allTagName = this.getAllTagName(nodeUri);

	    NodeList nodeList = null;
	    Node node = null;
	    // The first segment is matched against every element in document order, so it can match at
	    // any depth. Later segments match only among the children of the previous match. Names
	    // compare ignoring case, and the first match at each level wins. A matched element without
	    // children has no match for a later segment.
	    nodeList = document.getElementsByTagName("*");
	    int nodeCount = nodeList.getLength();
	    for (int j = 0; j < allTagName.length; j++)
	    {
	        if (node != null && nodeCount == 0)
	            throw new Exception("XML_TAG_NOT_FOUND" + nodeUri);
	        for (int i = 0; i < nodeCount; ++i)
	        {
	            node = nodeList.item(i);
	            if (allTagName[j].equalsIgnoreCase(node.getNodeName()))
	            {
	                nodeList = node.getChildNodes();
	                nodeCount = nodeList.getLength();
	                break;
	            }
	            else if (i == nodeCount - 1 && !allTagName[j].equalsIgnoreCase(node.getNodeName()))
	            	throw new Exception("XML_TAG_NOT_FOUND" + nodeUri);
	        }
	    }
	    return node;
	}
	
	/**
	 * 功能：针对xml文件增加标签。
	 * @param 'parentNodeIdent' is the parent node indent related to add tag.
	 * @param 'nodeIdent' is the node indent related to add tag. 	 
	 */
	public void addNode(String parentNodeIdent,String nodeIdent) throws Exception
	{
		Node node;
		//添加成员根节点
		if(parentNodeIdent.length() == 0) 
		{
			node=document; 
		}
		else 
		{
			node=this.getNode(parentNodeIdent);
		}
		Element ele=document.createElement(nodeIdent);
		node.appendChild(ele);
	}
	
	/**
	 * 功能：获取DocumentNamelistByTagName。
	 * @param 'tag' is the tag name related to namelist	 
	 */
    public NodeList getAllEntityByTagName(String tag)
    {
        return document.getElementsByTagName(tag);
    }
	
    /**
	 * 功能：根据一个xml文件名产生一个document对象。如果该xml文件有误，报错。
	 * @param 'sFileName' is xml file's name.	 
	 * @return 'doc' is the document that related to a xml file.
	 */
	public Document load(String sFileName) throws Exception 
	{
		Document doc = null;
		try 
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			//禁止外部实体和外部DTD
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			File f = new File(sFileName);
			FileInputStream fis = new FileInputStream(f);
			try
			{
				// The stream is closed in finally even when parsing fails.
				doc = docBuilder.parse(fis);
			}
			finally
			{
				fis.close();
			}
		} catch (SAXException ee) {
			throw new Exception(
					"XML_FILE_PARSER_ERROR");
		} catch (IOException eee) {
			throw new Exception("XML_FILE_IO_ERROR");
		} 
		catch (Exception e) {
			throw new Exception("XML_FILE_NOT_FOUND");
		
		}
		return doc;
	}

	/**
	 * 功能：用新的xml文件名重新载入document对象，覆盖原有的。
	 * @param 'sFileName' is xml file's name.	 
	 */
	public void reload(String sFileName) throws Exception 
	{
		// The filename is updated after loading, so a failed load keeps the old name and document.
		document = this.load(sFileName);
		this.setXmlFile(sFileName);
	}

	/**
	 * 功能：xml另存为。
	 * @param 'fileName' is the file name.
	 * @param 'encoding' is the encoding.
	 */
	public void saveAs(String fileName,String encoding) throws Exception
	{
	 FileOutputStream out = null;
	 try {
        // The file at fileName is overwritten. The stream is closed in finally, and close errors
        // are ignored.
        out=new FileOutputStream(fileName);
        // The bytes are written in the encoding that the declaration names, with indenting,
        // regardless of defaultEncoding and indenting. Only the document element is serialized.
        OutputFormat format = new OutputFormat(document,encoding,true);
        XMLSerializer serial = new XMLSerializer(out,format);
    	serial.asDOMSerializer();
    	serial.serialize(document.getDocumentElement());
    }
    catch (Exception e)
    {
    	throw new Exception(e.toString());
    }
    finally
    {
    	if (out != null)
    	{
    		try
    		{
    			out.close();
    		}
    		catch (IOException ignored)
    		{
    		}
    	}
    }
	}

	/**
	 * 功能：xml保存。
	 * @param 'encoding' is the encoding.
	 */
	public void save(String encoding) throws Exception
	{
		saveAs(filename, encoding);
	}

	/**
	 * 功能：xml保存，使用gb2312编码。
	 */
	public void save() throws Exception
	{
		save("gb2312");
	}
	
	/**
	 * 功能：获取xml文件当前层数。
	 * @param 'uri' is uri'of xml file.
	 * @return 'count' is the now level of xml file.
	 */
	public int getXmlLevel(String uri)
	{
	    int count = 1; //层数变量  
	    String subString = uri; //截取字符串
	    // Each separator found adds one level, so a uri without the separator is level 1 and
	    // "a.b.c" is level 3. Only the char in symbol counts, so setSymbol changes how every uri
	    // is read.
	    int nextIndex = uri.indexOf(symbol); //下一个index
	    int stringLength = uri.length(); //字符串长度 
	    while ( nextIndex != -1 ) 
	    {
	        count++;
	        // The remaining length shrinks by the consumed segment plus its separator, which keeps
	        // it equal to subString.length().
	        subString = subString.substring(nextIndex + 1, stringLength); 
	        stringLength = stringLength - nextIndex - 1;
	        nextIndex = subString.indexOf(symbol);
	    }

	    return count;
	}	
	
	/**
	 * 功能：获取uri上所有的标签名称。
	 * @param 'attrUri' is uri'of xml file.
	 * @return 'allTagName' is the allTagname.
	 */
	public String[] getAllTagName(String attrUri)
	{
	    int xmlLevel = this.getXmlLevel(attrUri); //层数
	    String allTagName[] = new String[xmlLevel]; //所有的目录名

	    String subString = attrUri; //截取字符串
	    int nextIndex = attrUri.indexOf(symbol); //下一个index
	    int stringLength = attrUri.length(); //字符串长度 

	    for (int i = 0; i < xmlLevel; i++) 
	    {
	        if (i != xmlLevel - 1) 
	        {
	            allTagName[i] = subString.substring(0, nextIndex); //将属性名字放在Attr数组的首个元素上  
	            // Example: with symbol '.', "Module.PreMES.PrePath" has level 3 and splits into
	            // {"Module", "PreMES", "PrePath"}. Every segment but the last is cut up to the
	            // next separator; the last takes the rest of the string.
	            subString = subString.substring(nextIndex + 1, stringLength); //剩余的attr串，例如：Module.PreMES.PrePath
	            stringLength = stringLength - nextIndex - 1; //剩余attr串的长度            
	            nextIndex = subString.indexOf(symbol);
	        }
	        else 
	            allTagName[i] = subString.substring(0, stringLength);         //将最后的属性名字放在Attr数组的最后1个元素上
	    }
	    return allTagName;
	}
	
	/**
	 * 功能：移除标签。
	 * @param 'nodeUri' is node uri.
	 */
	public void removeNode(String nodeUri) throws Exception
	{
		Node node = null;
		Node parentNode = null;
		node=this.getNode(nodeUri);
		if(node != null) 
		{
			parentNode=node.getParentNode();
			parentNode.removeChild(node);
		}
		else {
			throw new Exception("XML_TAG_NOT_FOUND");
		}
	}
	
	/**
	 * 功能：标签是否存在。
	 * @param 'nodeUri' is node uri.
	 */
	public boolean nodeExist(String nodeUri)throws Exception
	{
		Node node = null;
		try
		{
			// Any lookup failure, including a malformed uri, reports false instead of throwing.
			node=this.getNode(nodeUri);
			if(node == null)
				return false;	
			
			return true;
		}			
		catch(Exception cfe)
		{
			return false;
		}
	}
	
	/**
	 * 功能：属性是否存在。
	 * @param 'attrUri' is attribute uri.
	 */
	public boolean attrExist(String attrUri) throws Exception
	{
    	String allTagName[] = this.getAllTagName(attrUri);     	
		String nodeUri = allTagName[0];
		// Rejoins every segment except the last, which is the attribute name, into the element
		// path.
		for(int i=1;i < allTagName.length - 1;i++)
		{
			nodeUri = nodeUri.concat(String.valueOf(symbol)).concat(allTagName[i]);
		}
		
		Node node = this.getNode(nodeUri);
		if(node != null)
		{
			NamedNodeMap namedNodeMap = node.getAttributes();
			Node myNode = namedNodeMap.getNamedItem(allTagName[allTagName.length-1]);
			if(myNode != null)
				return true;
			else
				return false;	
		}
		else {
			return false;
		}

	}
	
	/**
	 * 功能：移除属性。
	 * @param 'attrUri' is attribute uri.
	 */
	public void removeAttr(String attrUri) throws Exception
	{
    	String allTagName[] = this.getAllTagName(attrUri);     	
		String nodeUri = allTagName[0];
		for(int i=1;i < allTagName.length - 1;i++)
		{
			nodeUri = nodeUri.concat(String.valueOf(symbol)).concat(allTagName[i]);
		}
		
		Node node = this.getNode(nodeUri);
		NamedNodeMap namedNodeMap = node.getAttributes();
		// removeNamedItem throws a DOMException when the attribute is absent.
		namedNodeMap.removeNamedItem(allTagName[allTagName.length-1]);  
	}

	
	/**
	 * 功能：属性修改。
	 * @param 'attrUri' is attribute uri.
	 * @param 'newAttrValue' is new attribute value.
	 */
	public void modifyAttr(String attrUri,String newAttrValue) throws Exception
	{
    	String allTagName[] = this.getAllTagName(attrUri);     	
		String nodeUri = allTagName[0];
		for(int i=1;i < allTagName.length-1 ;i++)
		{
			nodeUri = nodeUri.concat(String.valueOf(symbol)).concat(allTagName[i]);
		}
		
		Node node = this.getNode(nodeUri);
		NamedNodeMap namedNodeMap = node.getAttributes();
		Node myNode = namedNodeMap.getNamedItem(allTagName[allTagName.length-1]);
		// myNode is null when the attribute does not exist.
		myNode.setNodeValue(newAttrValue);
	}

	/**
	 * 功能：属性添加。
	 * @param 'nodeIdent' is node uri.
	 * @param 'attrName' is attribute name.
	 * @param 'attrValue' is attribute value.
	 */
	public void addAttr(String nodeIdent,String attrName,String attrValue) throws Exception
	{
		Node node = this.getNode(nodeIdent);
		NamedNodeMap namedNodeMap = node.getAttributes();   
		//添加属性
		Attr attr = document.createAttribute(attrName);
		attr.setValue(attrValue);
		// setNamedItem replaces an existing attribute of the same name.
		namedNodeMap.setNamedItem(attr);
	}

	/**
	 * 功能：获取所有第二个字符为":"的属性值。
	 */
	public String[] getAllAttributeValues()
	{
		NodeList nodeList = document.getElementsByTagName("*");
		int nodeListLength = nodeList.getLength();
		// The capacity is one slot per element, not per attribute.
		String[] allValues = new String[nodeListLength];
		String nodeName = "";
		Node node = null;
		
		int k =0;
		for(int i=0;i < nodeListLength;i++)
		{
			node = nodeList.item(i);
			nodeName = node.getNodeName().concat(".");
			NamedNodeMap namedNodeMap = node.getAttributes();
			int namedNodeMapLength = namedNodeMap.getLength();		

			
			for(int j=0 ; j < namedNodeMapLength ;j++)
			{
				Node attrNode = namedNodeMap.item(j);
				String fatherNodeName = "";
				String attrValue = attrNode.getNodeValue();
				Node tempNode = node;
				// The parent names are prepended, so the path reads from the top down.
				while(tempNode.getParentNode() != null)
				{
					tempNode = tempNode.getParentNode();
					if(i == 0)
						fatherNodeName = tempNode.getNodeName();
					else {
						fatherNodeName = tempNode.getNodeName().concat(".").concat(fatherNodeName);
					}
				}
				String attrNodeNameAll = fatherNodeName.concat(nodeName.concat(attrNode.getNodeName()));
				int length = attrNodeNameAll.length();
				// Every ancestor chain ends at the Document node, whose name "#document" is 9
				// chars long, and this prefix is cut off here. Example: attribute a on
				// Config/Module gives "#document.Config.Module.a", then ".Config.Module.a", then
				// "Config.Module.a". For the first element (i == 0) no dot follows "#document", so
				// "#documentConfig.a" becomes "Config.a".
				String attrNodeName = attrNodeNameAll.substring(9,length);
				if(attrNodeName.startsWith("."))
					attrNodeName = attrNodeName.substring(1,length-9);
				// Only values whose second char is ':' are kept. The array is sized to the element
				// count and grows when more values are kept, so the slots after k stay null.
				if(attrValue.startsWith(":", 1))
				{
					if(k == allValues.length)
						allValues = Arrays.copyOf(allValues, k + 1);
					allValues[k]= attrValue;
					k++;
				}	
			}
		}
		return allValues;
	}
	
	/**
	 * 功能：获取所有的properties。
	 */
	public Properties getAllProperties()
	{
		Properties properties = new Properties();
		NodeList nodeList = document.getElementsByTagName("*");
		int nodeListLength = nodeList.getLength();

		String nodeName = "";
		Node node = null;
		for(int i=0;i < nodeListLength;i++)
		{
			node = nodeList.item(i);
			nodeName = node.getNodeName().concat(".");
			NamedNodeMap namedNodeMap = node.getAttributes();
			int namedNodeMapLength = namedNodeMap.getLength();			
			for(int j=0 ; j < namedNodeMapLength ;j++)
			{
				Node attrNode = namedNodeMap.item(j);
				String fatherNodeName = "";
				String attrValue = attrNode.getNodeValue();
				Node tempNode = node;
				while(tempNode.getParentNode() != null)
				{
					tempNode = tempNode.getParentNode();
					if(i == 0)
						fatherNodeName = tempNode.getNodeName();
					else {
						fatherNodeName = tempNode.getNodeName().concat(".").concat(fatherNodeName);
					}
				}
				String attrNodeNameAll = fatherNodeName.concat(nodeName.concat(attrNode.getNodeName()));
				int length = attrNodeNameAll.length();
				// The key is built as in getAllAttributeValues, the dotted path plus the attribute
				// name. A later attribute with the same path overwrites the earlier one.
				String attrNodeName = attrNodeNameAll.substring(9,length);
				if(attrNodeName.startsWith("."))
					attrNodeName = attrNodeName.substring(1,length-9);
				properties.setProperty(attrNodeName, attrValue);		
			}
		}
		return properties;
	}
	
	/**
	 * 功能：获取一个节点的所有属性。
	 * @param 'nodeIdent' is the node import.
	 */
	public Properties getNodeProperties(String nodeIdent)throws Exception
	{
		Properties properties = new Properties();
		Node node = this.getNode(nodeIdent);
		Node myNode = null;
		NamedNodeMap namedNodeMap = node.getAttributes();
		int length = namedNodeMap.getLength();
		for(int i=0;i < length;i++)
		{
			myNode = namedNodeMap.item(i);
			properties.setProperty(myNode.getNodeName(), myNode.getNodeValue());
		}
		return properties;
	}

	/**
	 * 功能：标签下的子标签名称列表。
	 * @param nodeUri is the node import
	 */
    public String[] getChildNodeTagName(String nodeUri)throws Exception
    {
    	Node node = this.getNode(nodeUri);
    	NodeList childNodeList = node.getChildNodes();
    	int childNodeLength = childNodeList.getLength();
    	int tagCount = 0;
    	for(int i=0;i < childNodeLength;i++)
    	{
    		// Only nodes named "#text" are excluded, so comments and other node types are counted.
    		// The two passes keep the count and the fill the same.
    		if(!childNodeList.item(i).getNodeName().equalsIgnoreCase("#text"))
    			tagCount++;
    	}
    	String[] childNodeTagName = new String[tagCount];
    	int j = 0;
    	for(int i=0;i < childNodeLength;i++)
    	{
    		Node tempNode = childNodeList.item(i);

    		if(!tempNode.getNodeName().equalsIgnoreCase("#text"))
    			childNodeTagName[j++] = tempNode.getNodeName();
    	}
    	return childNodeTagName;
    }

   /**
    * 功能：建立Include编译。
    */
	public void makeInclude()throws Exception
	{
		NodeList nodeList = document.getElementsByTagName("Include");
		int nodeListlength = nodeList.getLength(); 
		for (int i = 0; i < nodeListlength; i++) 
        {
			Node node = nodeList.item(i);
			NamedNodeMap namedNodeMap = node.getAttributes();
			Node attr = namedNodeMap.getNamedItem("FileName");
			String fileName = attr.getNodeValue();
			// Each Include names a file through its FileName attribute. The root of that file is
			// copied under the Include's parent, appended after the existing children rather than
			// at the Include's position.
			Document childDocument = new XmlParser().load(fileName);
			Element ele = childDocument.getDocumentElement();
	        Node oldNode = ele.cloneNode(true); 
	        Node parentNode = node.getParentNode();
	        // Nodes from another Document cannot be appended here directly, so cloneNode rebuilds
	        // them with this document's factory methods.
	        this.cloneNode(oldNode,parentNode);
        }
		for (int i = 0; i < nodeListlength; i++) 
        {
			// getElementsByTagName returns a live list, so each removal shifts the rest forward.
			// Taking item(0) and querying again removes all the Include elements that were counted
			// above.
			Node node = nodeList.item(0);
			Node parentNode = node.getParentNode();
			parentNode.removeChild(node);
			nodeList = document.getElementsByTagName("Include");
        }
	}

	/**
	 * Recreates elements and their attributes under parentNewNode. Nodes other than elements, such
	 * as text and comments, are skipped, so text content is not copied.
	 */
	private void cloneNode(Node oldNode,Node parentNewNode)
	{
        String nodeTag = oldNode.getNodeName();
        if(oldNode.getNodeType() != Node.ELEMENT_NODE)
        	return;
        Element ele = document.createElement(nodeTag);
        Node childNode=parentNewNode.appendChild(ele);
        
        //添加成员的属性
        NamedNodeMap namedOldNodeMap = oldNode.getAttributes();
        NamedNodeMap namedNewNodeMap = childNode.getAttributes();   
        int length = namedOldNodeMap.getLength();
        for (int i = 0; i< length; i++) 
        {
        	Node attrNode = namedOldNodeMap.item(i);
        	String attrNodeName = attrNode.getNodeName();
        	String attrNodeValue = attrNode.getNodeValue();
        	Attr attr = document.createAttribute(attrNodeName);
        	attr.setValue(attrNodeValue);
        	namedNewNodeMap.setNamedItem(attr);
        }	    
		
        if (oldNode.hasChildNodes())//如果包含子结点
        {
            NodeList nodeList = oldNode.getChildNodes(); 
            int childLength = nodeList.getLength(); 
            for (int i = 0; i < childLength; i++) 
            {
            	Node oldNode1 = nodeList.item(i);
            	this.cloneNode(oldNode1,childNode);
            }
        }    
	}
	
	/**
	 * 功能：依据某结点的属性值，寻找该属性值子树的标签名称。
	 * @param 'nodeUri' is node uri.
	 * @param 'value' is node attribute value.
	 * @return 'tagName' is what we need.
	 */
    public String getAttrsTagName(String nodeUri, String value)throws Exception
    {
    	String tagName = null;
    	Node aNode = this.getNode(nodeUri);
        NodeList aNodeList = aNode.getChildNodes();
        int nodeListLength = aNodeList.getLength();

        for ( int i = 0; i < nodeListLength; ++i )
        {        	
        	// Returns the first element child with any attribute value matching value, ignoring
        	// case. The search covers direct children only.
        	if(aNodeList.item(i).getNodeType() == Node.ELEMENT_NODE)
        	{
	            Node aNodeChild = aNodeList.item(i);
	            NamedNodeMap aNamedNodeMap = aNodeChild.getAttributes(); 
	            int namedNodeMapLength = aNamedNodeMap.getLength();
	
	            for ( int j = 0; j< namedNodeMapLength; ++j )
	            {
	                if ( aNamedNodeMap.item(j).getNodeValue().equalsIgnoreCase(value))
	                {
	                    tagName = aNodeChild.getNodeName();
	                    return tagName;
	                }
	            }
        	}
        }
        
        throw new Exception("XML_TAG_ATTRIBUTE_VALUE_NOT_FOUND");
    }
   
	    /**
	     * 功能：获取document对象。
	     * @return 'document' is an object of document.
	     */
	    public Document getDocument() 
	    {
	        return document;
	    }



		/**
	     * 功能：设定分隔符。
	     * @param 'ch' is symbol.
	     */
	    public void setSymbol(char ch) 
	    {
	        symbol=ch;
	    }
	    
	    /**
	     * 功能：设定编码方式。
	     * @param 'encoding' is the value about encoding.
	     */
	    public void setDefaultEncoding(String encoding)
	    {
	    	defaultEncoding = encoding;
	    }

	    /**
	     * 功能：设定缺省缩进。
	     * @param 'indenting' is the value about indenting.
	     */
	    public void setDefaultIndent(boolean indenting)
	    {
	    	this.indenting = indenting;
	    }

	    /**
	     * 功能：设定xml文件。
	     * @param 'xmlFile' is the name of xml file.
	     */
	    public void setXmlFile(String xmlFile)
	    {
	    	filename=xmlFile;
	    }
	    
	    /**
	     * 功能：获得Document的字符串表达形式。
	     */
	    public String getDOMString() throws Exception
	    {
	        // The defaults are GBK and no indenting unless they were changed. Unlike save, this
	        // serializes the whole document.
	        OutputFormat format = 
	                new OutputFormat(document, defaultEncoding, indenting);
	        StringWriter writer = new StringWriter();
	        XMLSerializer serializer = new XMLSerializer(writer, format);
	        try
	        {
	            //as a DOM Serializer
	            serializer.asDOMSerializer();
	            serializer.serialize(document);
	        }
	        catch (IOException e)
	        {
	        	throw new Exception(e.toString());
	        }
	        return writer.toString();
	    }

	    /**
	     * 功能：忽略大小写的得到NamedNodeMap中的某个属性
	     */

	    public String getAttributeIgnoreCaseValue(Element element, String attribute) throws Exception
	    {	    
	    	String value ="";
	    	NamedNodeMap atts = element.getAttributes();                         
            for ( int i = 0; i < atts.getLength(); i++ ) 
            {
              Node att = atts.item(i);
              String val = att.getNodeName();
              // Returns "" rather than null when no attribute name matches, ignoring case.
              if ( val != null && val.equalsIgnoreCase(attribute) )
              {
                value = att.getNodeValue();
                break;
              }
            }
            return value;
	    }
	    /**
	     * 功能：获得Document的字符串表达形式。
	     */
	    public String getDOMString(String encoding) throws Exception
	    {
	        // The encoding is stored, so later getDOMString() calls keep using it.
	        this.setDefaultEncoding(encoding);
	        return getDOMString();
	    }
	    /**
	     * 功能：获得Document的字符串表达形式。
	     * @param 'encoding' is the value about encoding.
	     * @param 'indenting' is the value about indenting.
	     * @return 'domStr' is an string of document.
	     */
	    public String getDOMString(String encoding, boolean indenting) throws Exception
	    {
	        // Both settings persist for later calls.
	        this.setDefaultEncoding(encoding);
	        this.setDefaultIndent(indenting);
	        return getDOMString();
	    }
		/**
		 * 功能：获取第一个子节点下指定标签名的节点，以节点名和节点值存入properties。
		 * @param 'aTagName' is the tag name.
		 */
		public Properties getChildNode(String aTagName) 
		{
			Properties Result = new Properties();
			// The first child is cast to Element, so the document must start with its root
			// element. The search covers all of that element's descendants.
			Element aElement =(Element)document.getFirstChild();
			NodeList aNodeList = aElement.getElementsByTagName(aTagName);
			for ( int i = 0; i < aNodeList.getLength(); i++ ) 
			{
				Node aNode = aNodeList.item(i);
				// Entries with the same tag name share one key, so the last one wins. The value is the
				// element's text, empty when it has none.
				Result.setProperty(aNode.getNodeName(),aNode.getTextContent());
			}
			return Result;
		}
}
