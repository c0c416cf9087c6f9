/*
 * Exercises JspClassLoader against real class files, which each test compiles with the system Java
 * compiler into a TemporaryFolder before building a loader over that folder. The tests cover pages
 * loaded only under the page package, tags taken from the context's in-memory map before the
 * folder, ClassNotFoundException for other packages and missing files, classes defined from bytes,
 * and registration as parallel capable.
 */
package org.apache.jasper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

import org.apache.jasper.compiler.JspRuntimeContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests JspClassLoader on classes compiled at run time into a temporary class folder.
 */
public class JspClassLoaderTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * JUnit makes a new instance per test, so each test's loaders share only that test's context
     * and the tag bytes it puts in.
     */
    private final JspRuntimeContext context = new JspRuntimeContext();

    private JspClassLoader loader(String jspPackageName) {
        return new JspClassLoader(temp.getRoot().getPath(), getClass().getClassLoader(),
                jspPackageName, "org.apache.jsp.tag", context);
    }

    /** Compiles an empty public class of the given name into the class folder and gives its class file. */
    private File compile(String name) throws Exception {
        int dot = name.lastIndexOf('.');
        String source = "package " + name.substring(0, dot) + "; public class " + name.substring(dot + 1) + " {}";
        // A folder named after the class keeps each source apart, while -d writes the class file
        // under its package path at the root, where the loader reads.
        File file = new File(temp.newFolder(name), name.substring(dot + 1) + ".java");
        Files.write(file.toPath(), source.getBytes(StandardCharsets.UTF_8));
        // The compiler returns 0 on success, and ToolProvider gives it only when running on a JDK.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-d", temp.getRoot().getPath(), file.getPath()));
        return new File(temp.getRoot(), name.replace('.', File.separatorChar) + ".class");
    }

    @Test
    public void readsPagesFromTheClassFolder() throws Exception {
        compile("org.apache.jsp.index_jsp");
        compile("other.Page");
        JspClassLoader loader = loader("org.apache.jsp");
        assertSame(loader, loader.loadClass("org.apache.jsp.index_jsp").getClassLoader());
        // With an empty page package, this loader reads classes of any package from the folder.
        JspClassLoader anyPackage = loader("");
        assertSame(anyPackage, anyPackage.loadClass("other.Page").getClassLoader());
    }

    @Test
    public void loadsTagsFromMemoryElseFromTheClassFolder() throws Exception {
        File inMemory = compile("org.apache.jsp.tag.MemoryTag");
        compile("org.apache.jsp.tag.FileTag");
        synchronized (context) {
            context.getTagClassFiles().put("org.apache.jsp.tag.MemoryTag", Files.readAllBytes(inMemory.toPath()));
        }
        // With the file gone, MemoryTag can come only from the context's map, while FileTag still
        // comes from the folder.
        assertTrue(inMemory.delete());
        JspClassLoader loader = loader("org.apache.jsp");
        assertSame(loader, loader.loadClass("org.apache.jsp.tag.MemoryTag").getClassLoader());
        assertSame(loader, loader.loadClass("org.apache.jsp.tag.FileTag").getClassLoader());
    }

    @Test
    public void refusesOtherPackagesAndMissingClassFiles() throws Exception {
        compile("other.Page");
        JspClassLoader loader = loader("org.apache.jsp");
        // A class outside the page package is refused with no cause, whereas a missing file inside
        // the packages fails with FileNotFoundException as its cause.
        assertNull(assertThrows(ClassNotFoundException.class, () -> loader.loadClass("other.Page")).getCause());
        for (String missing : new String[] {"org.apache.jsp.missing_jsp", "org.apache.jsp.tag.MissingTag"}) {
            assertTrue(assertThrows(ClassNotFoundException.class, () -> loader.loadClass(missing))
                    .getCause() instanceof FileNotFoundException);
        }
    }

    @Test
    public void definesAndResolvesClassesFromBytes() throws Exception {
        byte[] bytes = Files.readAllBytes(compile("org.apache.jsp.compiled_jsp").toPath());
        JspClassLoader loader = loader("org.apache.jsp");
        Class<?> clazz = loader.defineAndResolveClass("org.apache.jsp.compiled_jsp", bytes);
        assertSame(loader, clazz.getClassLoader());
        // Defining the same name a second time gives back the class already defined instead of
        // defining it again.
        assertSame(clazz, loader.defineAndResolveClass("org.apache.jsp.compiled_jsp", bytes));
    }

    @Test
    public void registersAsParallelCapableAndLocksPerClassName() throws Exception {
        byte[] bytes = Files.readAllBytes(compile("org.apache.jsp.shared_jsp").toPath());
        JspClassLoader loader = loader("org.apache.jsp");
        assertTrue(loader.isRegisteredAsParallelCapable());
        synchronized (loader) { // the lock of the whole loader, which the concurrent path leaves free
            // If the define path locked the whole loader, the other thread would block on this
            // monitor and get would time out after 10 seconds.
            assertSame(loader, CompletableFuture.supplyAsync(
                    () -> loader.defineAndResolveClass("org.apache.jsp.shared_jsp", bytes))
                    .get(10, TimeUnit.SECONDS).getClassLoader());
        }
    }
}
