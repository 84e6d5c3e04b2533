package de.melsatix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import de.melsatix.system.Logger;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests FileUtils, ImageUtils.convertToJPG and Logger against files in a fresh temporary directory
 * for each test. Printed output is captured where it is the only result.
 */
class LibraryTest {
    @TempDir
    Path dir;

    /**
     * Runs r with System.out redirected into a buffer and returns what it printed. The finally
     * block restores the stream even if r throws.
     */
    static String out(Runnable r) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(bytes, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return bytes.toString();
    }

    @Test
    void subdirectoriesAreOnlyFoldersSorted() throws Exception {
        for (String name : new String[] {"b", "a", "C"})
            Files.createDirectory(dir.resolve(name));
        Files.createFile(dir.resolve("file"));
        // Only directories are listed, in plain string order, so upper-case C sorts before a and
        // b. A path naming a file gives an empty array.
        assertArrayEquals(new String[] {"C", "a", "b"}, FileUtils.getSubdirectories(dir.toString()));
        assertEquals(0, FileUtils.getSubdirectories(dir.resolve("file").toString()).length);
    }

    @Test
    void readStringFromFileEndsEachLineWithOneNewline() throws Exception {
        Path file = Files.writeString(dir.resolve("t.txt"), "x\r\ny\n\nz");
        // The CRLF becomes one newline, the empty line is kept, and the last line gains a newline
        // it lacked.
        assertEquals("x\ny\n\nz\n", FileUtils.readStringFromFile(file.toString()));
    }

    @Test
    void convertToJpgResizesToTheWidthKeepingTheRatio() throws Exception {
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB), "png", dir.resolve("p.png").toFile());
        // Scaling width 40 down to 20 halves the image, so its height of 20 becomes 10. The JPEG
        // is written beside the source as p.jpg.
        ImageUtils.convertToJPG(dir.toString(), "p.png", 20);
        File jpg = dir.resolve("p.jpg").toFile();
        BufferedImage image = ImageIO.read(jpg);
        assertEquals(20, image.getWidth());
        assertEquals(10, image.getHeight());

        // a target newer than its source is left alone
        jpg.setLastModified(System.currentTimeMillis() + 60000);
        ImageUtils.convertToJPG(dir.toString(), "p.png", 8);
        assertEquals(20, ImageIO.read(jpg).getWidth());
    }

    @Test
    void aSourceThatIsNoImageFailsThenIsDone() throws Exception {
        Files.writeString(dir.resolve("bad.png"), "no image");
        // An unreadable source prints a failure and then done, and it leaves no JPEG behind.
        String printed = out(() -> ImageUtils.convertToJPG(dir.toString(), "bad.png", 0));
        assertEquals(true, printed.matches("(?s).*failed: .*\\Rdone\\R"), printed);
        assertFalse(Files.exists(dir.resolve("bad.jpg")));
    }

    @Test
    void loggerWritesTheMessageInBracketsToItsStream() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Logger.setOut(new PrintStream(bytes, true));
        Logger.log("start");
        // Logger's stream is reset to System.out so later log output doesn't end up in the buffer.
        Logger.setOut(System.out);
        assertEquals("[start]" + System.lineSeparator(), bytes.toString());
    }
}
