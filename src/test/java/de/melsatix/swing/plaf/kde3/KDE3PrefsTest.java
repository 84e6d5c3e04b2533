/*
 * Checks how KDE3Prefs reads KDE 3 settings. Its static GLOBAL_ values come from a kdeglobals file
 * written under HOME before any test runs. The private getProperty, called by reflection, looks a
 * key up in a user file first and then in a system file.
 */
package de.melsatix.swing.plaf.kde3;

import static de.melsatix.Gui.HOME;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KDE3PrefsTest {

    /** Written before KDE3Prefs loads, which reads it once. */
    @BeforeAll
    static void kdeglobals() throws Exception {
        Path config = Files.createDirectories(Path.of(HOME, ".kde/share/config"));
        // Two [General] groups and a repeated background key check that the last value read wins.
        // The foreground key sits only in [Other], so it must not count as a General value.
        Files.writeString(config.resolve("kdeglobals"), String.join("\n",
            "[General]",
            "background=1,2,3",
            "# a comment",
            "background=10,20,30",
            "[Other]",
            "foreground=7,7,7",
            "[General]",
            "font=Sans Serif,10,-1,5",
            ""));
    }

    @Test
    void theLastLineOfTheGroupWinsAndMissingValuesFallBack() {
        assertEquals(new Color(10, 20, 30), KDE3Prefs.GLOBAL_background);
        // No General foreground exists, so the default red is expected.
        assertEquals(Color.RED, KDE3Prefs.GLOBAL_foreground);
        assertEquals(new Font("Sans Serif", Font.PLAIN, 14), KDE3Prefs.GLOBAL_font);
        assertEquals(new Font("Serif", Font.PLAIN, 14), KDE3Prefs.GLOBAL_menuFont);
    }

    @Test
    void theUserFileWinsOverTheSystemFile(@TempDir Path dir) throws Exception {
        File user = Files.writeString(dir.resolve("user"), "[WM]\nframe=1,1,1\n").toFile();
        File system = Files.writeString(dir.resolve("system"), "[WM]\nframe=2,2,2\nhandle=3,3,3\n").toFile();
        Method getProperty = KDE3Prefs.class.getDeclaredMethod("getProperty", File.class, File.class, String.class, String.class);
        getProperty.setAccessible(true);
        assertEquals("1,1,1", getProperty.invoke(null, user, system, "WM", "frame"));
        assertEquals("3,3,3", getProperty.invoke(null, user, system, "WM", "handle"));
        // A key found in neither file gives an empty string, not null.
        assertEquals("", getProperty.invoke(null, user, system, "WM", "none"));
    }
}
