/*
 * Checks two rules of the duplicate scan: how JDupFinderFile.areDifferent judges a pair of files,
 * and that JDupFinderProgressTask reports each file only once when the roots overlap and a
 * symbolic link leads back to a root.
 */
package de.melsatix.dupfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JDupFinderScanTest {
    @TempDir
    Path dir;

    /**
     * Writes content to a file called name in this test's temp folder and wraps the path string of
     * that file.
     */
    JDupFinderFile file(String name, String content) throws Exception {
        return new JDupFinderFile(Files.writeString(dir.resolve(name), content).toString());
    }

    @Test
    void filesAreDifferentUnlessEveryByteMatches() throws Exception {
        JDupFinderFile abc = file("abc", "abc");
        assertTrue(JDupFinderFile.areDifferent(abc, file("abcd", "abcd")));
        // Two empty files are expected to count as different, so empty files never form a
        // duplicate pair.
        assertTrue(JDupFinderFile.areDifferent(file("e1", ""), file("e2", "")));
        assertTrue(JDupFinderFile.areDifferent(abc, file("abd", "abd")));
        assertFalse(JDupFinderFile.areDifferent(abc, file("abc2", "abc")));
    }

    @Test
    void eachFileIsScannedOnceThroughOverlapsAndLinks() throws Exception {
        Path sub = Files.createDirectories(dir.resolve("sub"));
        Files.writeString(dir.resolve("a"), "dup");
        Files.writeString(sub.resolve("b"), "dup");
        // The link in sub points back to dir and makes a cycle, and dir and sub are both listed as
        // roots, so a file scanned twice would add members; the test expects one group of exactly
        // a and b.
        Files.createSymbolicLink(sub.resolve("loop"), dir);
        JDupFinderProgressTask task = new JDupFinderProgressTask(new String[] {dir.toString(), sub.toString()});
        task.run();
        Vector groups = task.getDuplicateFiles();
        assertEquals(1, groups.size());
        assertEquals(2, ((Vector) groups.get(0)).size());
    }
}
