/*
 * Tests EnumFile and XmlParser against small XML files written fresh into a temporary folder. It
 * covers reading attributes and nodes by dotted path, failures reported as exception messages
 * holding a code, edits that survive save and reload in several encodings, include expansion, and
 * parsing XML text held in a string. No state is shared between tests.
 */
package com.base.common.enums;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class EnumFileTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String xml, String encoding) throws Exception
    {
        File file = tmp.newFile();
        // The declaration names the same encoding the bytes are written in, so non-ASCII attribute
        // values decode back intact.
        String text = "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n" + xml;
        Files.write(file.toPath(), text.getBytes(Charset.forName(encoding)));
        return file;
    }

    private File config() throws Exception
    {
        // The fixture has an int, a boolean, a non-numeric and a non-ASCII attribute, one element
        // with text and one empty element, written as gb2312.
        return write("<Cfg>\n<Db port=\"1521\" debug=\"TRUE\" bad=\"x\" desc=\"男\"/>\n<Url>jdbc:x</Url>\n<Empty/>\n</Cfg>\n", "gb2312");
    }

    /**
     * Compares the message exactly, because EnumFile reports each failure by putting a code in the
     * message.
     */
    private static void assertFails(String code, Callable read)
    {
        try
        {
            read.call();
            fail("expected " + code);
        }
        catch (Exception e)
        {
            assertEquals(code, e.getMessage());
        }
    }

    /**
     * A local functional interface so the lambdas can throw checked exceptions.
     */
    private interface Callable
    {
        Object call() throws Exception;
    }

    @Test
    public void readsByDottedPath() throws Exception
    {
        final EnumFile file = new EnumFile(config().getPath());
        assertEquals("男", file.readAttrValue("Cfg.Db.desc"));
        assertEquals(1521, file.readInt("Cfg.Db.port"));
        assertTrue(file.readBool("Cfg.Db.debug"));
        assertTrue(file.nodeExist("Cfg.Db"));
        assertFalse(file.nodeExist("Cfg.None"));
        // A path that runs through an existing but childless node gives false and does not throw.
        assertFalse(file.nodeExist("Cfg.Empty.None"));
        assertTrue(file.attrExist("Cfg.Db.port"));
        assertFalse(file.attrExist("Cfg.Db.none"));
        assertEquals("1521", file.getNodeProperties("Cfg.Db").getProperty("port"));
        // getAllProperties keys each attribute by its full dotted path.
        assertEquals("x", file.getAllProperties().getProperty("Cfg.Db.bad"));
        assertArrayEquals(new String[] {"Db", "Url", "Empty"}, file.getChildNodeTagName("Cfg"));
        // Returns the tag of the child that has an attribute equal to the value. The int 1521
        // matches the text "1521".
        assertEquals("Db", file.getAttrsTagName("Cfg", "x"));
        assertEquals("Db", file.getAttrsTagName("Cfg", 1521));

        assertEquals("jdbc:x", file.getTagNameAndValue("Url").getProperty("Url"));
        // An empty element yields "" while a missing one yields empty Properties.
        assertEquals("", file.getTagNameAndValue("Empty").getProperty("Empty"));
        assertTrue(file.getTagNameAndValue("None").isEmpty());
    }

    @Test
    public void readErrorsCarryTheirCodes() throws Exception
    {
        final EnumFile file = new EnumFile(config().getPath());
        assertFails("XML_TAG_ATTRIBUTE_NOT_INT", () -> file.readInt("Cfg.Db.bad"));
        assertFails("XML_TAG_ATTRIBUTE_NOT_BOOLEAN", () -> file.readBool("Cfg.Db.bad"));
        // For a missing attribute, the path is appended directly to the code.
        assertFails("XML_TAG_ATTRIBUTE_NOT_FOUNDCfg.Db.none", () -> file.readAttrValue("Cfg.Db.none"));
        // A missing node anywhere before the attribute name gives the tag code and not the
        // attribute code.
        assertFails("XML_TAG_NOT_FOUND", () -> file.readAttrValue("Cfg.None.port"));
        assertFails("XML_TAG_NOT_FOUND", () -> file.readAttrValue("Cfg.Db.None.port"));
        assertFails("XML_TAG_ATTRIBUTE_VALUE_NOT_FOUND", () -> file.getAttrsTagName("Cfg", "nothing"));
        // An unterminated root fails already in the constructor.
        assertFails("XML_FILE_PARSER_ERROR", () -> new EnumFile(write("<Cfg>", "UTF-8").getPath()));
    }

    @Test
    public void editsSurviveSaveAndReload() throws Exception
    {
        File path = config();
        EnumFile file = new EnumFile(path.getPath());
        file.addNode("Cfg", "Added");
        file.addAttr("Cfg.Added", "name", "值");
        file.modifyAttrValue("Cfg.Db.desc", "男人");
        file.modifyIntAttr("Cfg.Db.port", 1522);
        file.modifyBoolAttr("Cfg.Db.debug", false);
        file.deleteAttr("Cfg.Db.bad");
        file.deleteNode("Cfg.Empty");
        file.save();
        // save() with no encoding keeps the file's GB2312, which is checked by decoding the raw
        // bytes.
        assertTrue(new String(Files.readAllBytes(path.toPath()), "GB2312").contains("desc=\"男人\""));

        EnumFile saved = new EnumFile(path.getPath());
        assertEquals("男人", saved.readAttrValue("Cfg.Db.desc"));
        assertEquals(1522, saved.readInt("Cfg.Db.port"));
        assertFalse(saved.readBool("Cfg.Db.debug"));
        assertEquals("值", saved.readAttrValue("Cfg.Added.name"));
        assertFalse(saved.attrExist("Cfg.Db.bad"));
        assertFalse(saved.nodeExist("Cfg.Empty"));

        saved.modifyAttrValue("Cfg.Db.desc", "女");
        // save with an encoding rewrites the same file in that encoding, and a fresh EnumFile
        // still reads it.
        saved.save("UTF-8");
        assertEquals("女", new EnumFile(path.getPath()).readAttrValue("Cfg.Db.desc"));

        File copy = new File(tmp.getRoot(), "copy.xml");
        saved.modifyAttrValue("Cfg.Db.desc", "男");
        // saveAs writes only the new path, so the original file still holds the value saved
        // before.
        saved.saveAs(copy.getPath(), "UTF-16");
        assertEquals("男", new EnumFile(copy.getPath()).readAttrValue("Cfg.Db.desc"));
        assertEquals("女", new EnumFile(path.getPath()).readAttrValue("Cfg.Db.desc"));
    }

    @Test
    public void makeIncludePullsInAnotherFilesRoot() throws Exception
    {
        File part = write("<Part key=\"v\"><!-- c --><Inner a=\"b\"/></Part>", "UTF-8");
        EnumFile file = new EnumFile(write("<Cfg><Include FileName=\"" + part.getPath() + "\"/></Cfg>", "UTF-8").getPath());
        // The Include element is replaced by the other file's root with its nested children. The
        // comment in that file does not become a node.
        file.makeInclude();
        assertEquals("v", file.readAttrValue("Cfg.Part.key"));
        assertEquals("b", file.readAttrValue("Cfg.Part.Inner.a"));
        assertFalse(file.nodeExist("Cfg.Include"));
    }

    @Test
    public void parserReadsXmlTextAndWritesItBack() throws Exception
    {
        XmlParser parser = new XmlParser("<a><b x=\"C:/p\" Y=\"q\"/></a>", null);
        // Attribute names are matched regardless of case, and a missing attribute gives "".
        assertEquals("q", parser.getAttributeIgnoreCaseValue((Element) parser.getNode("a.b"), "y"));
        assertEquals("", parser.getAttributeIgnoreCaseValue((Element) parser.getNode("a.b"), "z"));
        assertEquals("C:/p", parser.getAllAttributeValues()[0]);
        // The serialized form lists the attributes as Y then x, whatever order the source text
        // used.
        assertTrue(parser.getDOMString("UTF-8", false).contains("<a><b Y=\"q\" x=\"C:/p\"/></a>"));
        // The comment before b does not shift the attribute values or the tag lookup.
        XmlParser drives = new XmlParser("<a><!-- c --><b p=\"C:/\" q=\"D:/\" r=\"E:/\"/></a>", null);
        assertArrayEquals(new String[] {"C:/", "D:/", "E:/"}, drives.getAllAttributeValues());
        assertEquals("b", drives.getAttrsTagName("a", "D:/"));

        // reload points the same parser at a file instead of the text it was built with.
        parser.reload(config().getPath());
        assertEquals("1521", parser.getAttributeValue("Cfg.Db.port"));
        try
        {
            new XmlParser("<a>", null);
            fail("expected malformed text to be refused");
        }
        catch (Exception e)
        {
            // Malformed text passed to the constructor fails with this code.
            assertEquals("XML_FILE_NOT_FOUND", e.getMessage());
        }
    }
}
