/*
 * Tests Finder.findClass, which resolves a class name through the current thread's context class
 * loader and returns an instance of that class. An unknown name reaches the caller as
 * Finder.ExcFinder.
 */
package com.base.common.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FinderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findClassLoadsThroughTheContextClassLoader() throws Exception {
		File dir = tmp.newFolder();
		File source = new File(dir, "OnlyInContext.java");
		Files.write(source.toPath(), "public class OnlyInContext {}".getBytes(StandardCharsets.UTF_8));
		// Compiles a class at run time into a temp folder, so that only the URLClassLoader below
		// can see it. A result of 0 means the compile succeeded.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));

		Thread thread = Thread.currentThread();
		ClassLoader before = thread.getContextClassLoader();
		try (URLClassLoader context = new URLClassLoader(new URL[] {dir.toURI().toURL()}, before)) {
			thread.setContextClassLoader(context);
			Object found = Finder.findClass("OnlyInContext");
			assertEquals("OnlyInContext", found.getClass().getName());
			// assertSame proves the context loader defined the class, not the test's own loader.
			assertSame(context, found.getClass().getClassLoader());
		} finally {
			// Restores the thread's loader so later tests on this thread see the loader they
			// started with.
			thread.setContextClassLoader(before);
		}
	}

	@Test(expected = Finder.ExcFinder.class)
	public void anUnknownClassReachesTheCallerAsExcFinder() throws Exception {
		Finder.findClass("com.base.common.find.NoSuchClass");
	}
}
