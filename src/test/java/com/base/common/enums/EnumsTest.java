/*
 * Tests the enum registry. EnumStorage loads XML resources in which each child of Enums is a named
 * enum whose children are entries with value and desc, and Enums.getInstance answers lookups by
 * name, value or description. The storage lives in static state, so each test calls setEnumFiles
 * on a new EnumStorage before looking anything up, and EnumStorage.clean empties that state. The
 * last test drives EnumEntityCollection directly, without the storage.
 */
package com.base.common.enums;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

public class EnumsTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Resource enumFile(String enums) throws Exception
    {
        File file = tmp.newFile();
        // Wraps the entries in the OWConfig and Enums elements that the storage reads from.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<OWConfig>\n<Enums>\n" + enums + "\n</Enums>\n</OWConfig>\n";
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return new FileSystemResource(file);
    }

    /**
     * A failed lookup must throw a RuntimeException whose message names the enum.
     */
    private static void assertUnknown(String enumName, Runnable lookup)
    {
        try
        {
            lookup.run();
            fail("expected the lookup to throw");
        }
        catch (RuntimeException e)
        {
            assertEquals("Can't find Enum:" + enumName + " ,please check spring config !", e.getMessage());
        }
    }

    @Test
    public void enumFilesLoadedThroughStorageAreLookedUpThroughEnums() throws Exception
    {
        EnumStorage storage = new EnumStorage();
        storage.setEnumFiles(new Resource[] {
                enumFile("<Sex>\n<Male value=\"1\" desc=\"男\"/>\n<Female value=\"2\" desc=\"女\"/>\n</Sex>"),
                enumFile("<Status><Open value=\"10\" desc=\"open\"/><Closed value=\"20\" desc=\"closed\"/></Status>") });
        Enums enums = Enums.getInstance();
        // The registry returned by Enums.getInstance is the manager the storage holds. Two files
        // give two enums.
        assertSame(storage.getEnumManager(), enums);
        assertEquals(2, storage.getEnumManager().size());

        assertEquals("1", enums.getValueByName("Sex", "Male"));
        assertEquals("2", enums.getValueByDesc("Sex", "女"));
        assertEquals("男", enums.getDescByName("Sex", "Male"));
        assertEquals("女", enums.getDescByValue("Sex", "2"));
        assertEquals("Female", enums.getNameByValue("Sex", "2"));
        assertEquals("Male", enums.getNameByDesc("Sex", "男"));
        assertEquals(10, enums.getIntValueByName("Status", "Open"));
        assertEquals(20, enums.getIntValueByDesc("Status", "closed"));
        // The long variants parse the same string values that the int variants do.
        assertEquals(10L, enums.getLongValueByName("Status", "Open"));
        assertEquals(20L, enums.getLongValueByDesc("Status", "closed"));
        // Values, descriptions and names come back in file order.
        assertArrayEquals(new String[] {"10", "20"}, enums.getAllValue("Status"));
        assertArrayEquals(new String[] {"open", "closed"}, enums.getAllDesc("Status"));
        assertArrayEquals(new String[] {"Open", "Closed"}, enums.getAllName("Status"));
        assertEquals(2, enums.getAllEnumsByName("Sex").size());
        // An unknown enum gives an empty list here, unlike getAllName, which throws.
        assertEquals(0, enums.getAllEnumsByName("Colour").size());
        // Names with no matching entry are skipped, so only Female is returned.
        List specified = enums.getSpecifiedEnumsByName("Sex", new String[] {"Female", "Nobody"});
        assertEquals(1, specified.size());
        assertEquals("Female", ((EnumEntity) specified.get(0)).getName());

        // getEnum maps each value to its description as Properties.
        assertEquals("open", storage.getEnum("Status").getProperty("10"));
        assertEquals("女", storage.getEnum("Sex").getProperty("2"));

        // After clean, both the storage instance and its manager are null.
        EnumStorage.clean();
        assertNull(EnumStorage.getInstance());
        assertNull(storage.getEnumManager());
    }

    @Test
    public void unknownEnumsThrowAndBlankValuesGiveNoDescription() throws Exception
    {
        new EnumStorage().setEnumFiles(new Resource[] {enumFile("<Sex><Male value=\"1\" desc=\"m\"/></Sex>")});
        final Enums enums = Enums.getInstance();
        // An unknown entry in a known enum also throws, with the enum's name in the message.
        assertUnknown("Sex", () -> enums.getValueByName("Sex", "Nobody"));
        assertUnknown("Sex", () -> enums.getDescByValue("Sex", "9"));
        assertUnknown("Colour", () -> enums.getAllName("Colour"));
        // A blank value, the literal string "null" or a null enum name gives "" without any lookup
        // error.
        assertEquals("", enums.getDescByValue("Sex", " "));
        assertEquals("", enums.getDescByValue("Sex", "null"));
        assertEquals("", enums.getDescByValue(null, "1"));
    }

    @Test
    public void collectionAddsDeletesAndLooksUpEntities()
    {
        EnumEntityCollection colours = new EnumEntityCollection("Colour");
        // createEntity both builds the entry and adds it to the collection.
        EnumEntity red = colours.createEntity("Red", "1", "红");
        EnumEntity blue = new EnumEntity(null, "Blue", "2", "蓝");
        colours.addEntity(blue);
        // Adding the same entity a second time is not stored again: Red plus Blue gives a count of
        // 2.
        colours.addEntity(blue);
        assertEquals(2, colours.getAllEnumEntity().size());

        assertEquals("2", colours.getValueByName("Blue"));
        assertEquals("1", colours.getValueByDescription("红"));
        assertEquals("Blue", colours.getNameByValue("2"));
        assertEquals("Red", colours.getNameByDescription("红"));
        assertEquals("蓝", colours.getDescriptionByValue("2"));
        assertEquals("红", colours.getDescriptionByName("Red"));
        // The collection returns null for an unknown name, where Enums would throw.
        assertNull(colours.getValueByName("Green"));

        colours.deleteEntity(red);
        assertNull(colours.getValueByName("Red"));
        assertEquals(1, colours.getAllEnumEntity().size());
    }
}
