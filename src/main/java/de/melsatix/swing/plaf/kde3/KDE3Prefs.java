/*
 * Loads KDE 3 desktop settings from the INI-style kdeglobals files and turns them into Swing font
 * and colour resources held in static fields. Every field is set once during class initialisation.
 * The two-file getProperty looks in the user's file first and then the system file, and the
 * single-file getProperty rescans a whole file for each key. convertToFont and convertToColor
 * parse comma-separated values, print any exception to standard error and fall back to fixed
 * defaults. The file constants are declared first because static fields initialise in textual
 * order and the later fields read them.
 */
package de.melsatix.swing.plaf.kde3;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

public class KDE3Prefs {

    private static final boolean DEBUG = false;

    static final File KDE3_DIR =
        new File("/opt/kde3/share/config");
    /**
     * Consulted only when the user's kdeglobals has no line for a key or cannot be read.
     */
    static final File KDE3_GLOBALS =
        new File(KDE3_DIR, "kdeglobals");

    /**
     * Per-user settings under the user.home system property; this directory's kdeglobals takes
     * precedence over the system one.
     */
    static final File KDE3_USER_DIR =
        new File(
            System.getProperty("user.home"), ".kde/share/config");
    static final File KDE3_USER_GLOBALS =
        new File(KDE3_USER_DIR, "kdeglobals");

    private static final Hashtable cache = new Hashtable();

    /**
     * Fonts come from the [General] group; a key absent from both files reaches convertToFont as
     * an empty string and becomes plain Serif at size 14.
     */
    static final Font GLOBAL_fixed =
        convertToFont(
            getProperty(
                KDE3_USER_GLOBALS, KDE3_GLOBALS, "General", "fixed"));
    static final Font GLOBAL_font =
        convertToFont(
            getProperty(
                KDE3_USER_GLOBALS, KDE3_GLOBALS, "General", "font"));
    static final Font GLOBAL_menuFont =
        convertToFont(
            getProperty(
                KDE3_USER_GLOBALS, KDE3_GLOBALS, "General", "menuFont"));
    static final Font GLOBAL_taskbarFont =
        convertToFont(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "taskbarFont"));
    static final Font GLOBAL_toolBarFont =
        convertToFont(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "toolBarFont"));
    /**
     * Colours are expected as red,green,blue, so a key missing from both files yields pure red
     * (255,0,0).
     */
    static final Color GLOBAL_alternateBackground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "alternateBackground"));
    static final Color GLOBAL_background =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "background"));
    static final Color GLOBAL_foreground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "foreground"));
    static final Color GLOBAL_buttonBackground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "buttonBackground"));
    static final Color GLOBAL_buttonForeground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "buttonForeground"));
    static final Color GLOBAL_selectBackground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "selectBackground"));
    static final Color GLOBAL_selectForeground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "selectForeground"));
    static final Color GLOBAL_windowBackground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "windowBackground"));
    static final Color GLOBAL_windowForeground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "windowForeground"));
    static final Color GLOBAL_linkColor =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "linkColor"));
    static final Color GLOBAL_visitedLinkColor =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "General",
                "visitedLinkColor"));

    /**
     * Window-manager values come from the [WM] group of the same two files, with the same
     * fallbacks as the [General] fields.
     */
    static final Font WM_activeFont =
        convertToFont(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "WM",
                "activeFont"));
    static final Color WM_activeBackground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "WM",
                "activeBackground"));
    static final Color WM_activeForeground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "WM",
                "activeForeground"));
    static final Color WM_activeBlend =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS, KDE3_GLOBALS, "WM", "activeBlend"));
    static final Color WM_activeTitleBtnBg =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "WM",
                "activeTitleBtnBg"));

    static final Color WM_frame =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS, KDE3_GLOBALS, "WM", "frame"));

    static final Color WM_handle =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS, KDE3_GLOBALS, "WM", "handle"));

    static final Color WM_inactiveBackground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "WM",
                "inactiveBackground"));
    static final Color WM_inactiveBlend =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "WM",
                "inactiveBlend"));
    static final Color WM_inactiveForeground =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "WM",
                "inactiveForeground"));
    static final Color WM_inactiveFrame =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "WM",
                "inactiveFrame"));
    static final Color WM_inactiveHandle =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "WM",
                "inactiveHandle"));
    static final Color WM_inactiveTitleBtnBg =
        convertToColor(
            getProperty(
                KDE3_USER_GLOBALS,
                KDE3_GLOBALS,
                "WM",
                "inactiveTitleBtnBg"));

    // -- utility methods ---------------------------------------------------

    private static Color convertToColor(String aProperty) {
        // These defaults give pure red when nothing parses. Components parsed before a failure are
        // kept, so "10,20" becomes (10,20,0).
        int red = 255;
        int green = 0;
        int blue = 0;
        try {
            // Tokens are split on commas only and are not trimmed, so "10, 20, 30" fails at " 20"
            // and gives (10,0,0); any tokens after the third are ignored.
            StringTokenizer t = new StringTokenizer(aProperty, ",");
            red = Integer.parseInt(t.nextToken());
            green = Integer.parseInt(t.nextToken());
            blue = Integer.parseInt(t.nextToken());
        } catch (Exception e) {
            System.err.println(e);
        }
        // Components outside 0 to 255 are not caught by the try block; the Color constructor
        // rejects them with IllegalArgumentException.
        return new ColorUIResource(red, green, blue);
    }


    /**
     * Reads the first field as the family and the second as the size; later fields are ignored,
     * and if only the size fails the family is kept.
     */
    private static Font convertToFont(String aProperty) {
        String familyName = "Serif";
        int size = 10;
        try {
            StringTokenizer t = new StringTokenizer(aProperty, ",");
            familyName = t.nextToken();
            size = Integer.parseInt(t.nextToken());
        } catch (Exception e) {
            System.err.println(e);
        }
        // The font is always plain and 4 points above the file's size: "Helvetica,12" gives
        // Helvetica 16, and an empty value gives Serif 14.
        return new FontUIResource(familyName, Font.PLAIN, size + 4);
    }


    /**
     * Returns the value of the last matching key in the named group, or null if none matched
     * before the end of the file or before an open or read error; try-with-resources closes the
     * reader.
     */
    private static String getProperty(
        File aFile1, String aGroupName, String aKey) {
        String property = null;
        try (BufferedReader reader =
                new BufferedReader(new FileReader(aFile1))) {
            boolean foundGroup = false;
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Trimming lets indented lines and headers match, but spaces around '=' still make
                // the key test fail.
                line = line.trim();
                if (line.startsWith("#")) {
                    continue;
                }
                // A header must match exactly, e.g. "[General]"; if the header appears again later
                // in the file, the group reopens.
                if (line.equals("[" + aGroupName + "]")) {
                    foundGroup = true;
                    continue;
                }
                // Any other header closes the group. This test comes after the exact check, so the
                // group's own header never resets it.
                if (line.startsWith("[")) {
                    foundGroup = false;
                }

                if (foundGroup) {
                    // Including '=' stops key "font" from matching a line like "fontSize=...". The
                    // loop does not break, so a later duplicate overrides an earlier one.
                    if (line.startsWith(aKey + "=")) {
                        // Example: "background=239,239,239" with key "background" yields
                        // "239,239,239".
                        property = line.substring(aKey.length() + 1);
                    }
                }
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return property;
    }


    private static String getProperty(
        File aFile1, File aFile2, String aGroupName, String aKey) {
        // An empty value in the user file ("key=") is not null, so it hides the system file's
        // value.
        String property = getProperty(aFile1, aGroupName, aKey);
        if (property == null) {
            property = getProperty(aFile2, aGroupName, aKey);
        }
        if (property == null) {
            // Never returns null. The empty string makes each converter's first nextToken throw,
            // so the converter's defaults apply.
            property = "";
        }
        return property;
    }
}
