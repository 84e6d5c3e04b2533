package de.melsatix.system;

import static de.melsatix.Gui.HOME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.util.NoSuchElementException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Tests ApplicationPreferences, which keeps component state in a properties file named after the
 * application. Values are written on save() and put back when a component is added to a later
 * instance of the same name. The second test works on the in-memory properties, checking how
 * bounds, text, file and font values are parsed and stored.
 */
class ApplicationPreferencesTest {

    @Test
    void saveWritesRegisteredComponentsAndAddRestoresThem() {
        new File(HOME).mkdirs();
        // Removing any earlier file means the first instance's add() calls restore nothing.
        new File(HOME, ".ApplicationPreferencesTest.prefs").delete();
        File chosen = new File(HOME, "chosen");
        JFrame frame = new JFrame();
        JTextField text = new JTextField("first");
        JFileChooser chooser = new JFileChooser();
        ApplicationPreferences prefs = new ApplicationPreferences("ApplicationPreferencesTest");
        prefs.add("Frame", frame);
        prefs.add("Text", text);
        prefs.add("Chooser", chooser);
        // the state at save() counts, not the one at add()
        frame.setBounds(30, 40, 500, 400);
        text.setText("second");
        chooser.setSelectedFile(chosen);
        prefs.save();

        JFrame frame2 = new JFrame();
        JTextField text2 = new JTextField();
        JFileChooser chooser2 = new JFileChooser();
        // A new instance with the same name reads the saved file, and each add() applies the
        // stored value at once.
        ApplicationPreferences again = new ApplicationPreferences("ApplicationPreferencesTest");
        again.add("Frame", frame2);
        again.add("Text", text2);
        again.add("Chooser", chooser2);
        assertEquals(new Rectangle(30, 40, 500, 400), frame2.getBounds());
        assertEquals("second", text2.getText());
        assertEquals(chosen, chooser2.getSelectedFile());
    }

    @Test
    void valuesAreParsedAndNullRemovesTheKey() {
        ApplicationPreferences prefs = new ApplicationPreferences("ApplicationPreferencesRules");
        prefs.properties.setProperty("b.bounds", "1,2,3,4");
        assertEquals(new Rectangle(1, 2, 3, 4), prefs.getBounds("b"));
        prefs.properties.setProperty("b.bounds", "1,2,3");
        // Three numbers are too few for a rectangle, and a non-number fails on parsing; neither
        // case yields null.
        assertThrows(NoSuchElementException.class, () -> prefs.getBounds("b"));
        prefs.properties.setProperty("b.bounds", "1,2,x,4");
        assertThrows(NumberFormatException.class, () -> prefs.getBounds("b"));
        assertNull(prefs.getBounds("none"));

        prefs.setText("t", "x");
        // Setting null removes the key rather than storing an empty value.
        prefs.setText("t", null);
        assertNull(prefs.getText("t"));
        prefs.setFile("f", new File("x"));
        prefs.setFile("f", null);
        assertNull(prefs.getFile("f"));

        prefs.setFont("font", new Font("Serif", Font.BOLD, 17));
        // Only family and size are stored, so the bold style is lost and the font reads back
        // plain.
        assertEquals("Serif,17", prefs.properties.getProperty("font.font"));
        assertEquals(new Font("Serif", Font.PLAIN, 17), prefs.getFont("font"));
    }
}
