/*
 * Keeps per-application settings in a Properties table, under keys made of an id plus a suffix
 * such as .bounds, .text, .file or .font. The table is loaded from a hidden file in the user's
 * home directory when the object is constructed. Swing frames, text components and file choosers
 * registered with add get their saved state applied at once and are remembered by id. save reads
 * their current state back into the table through storeData, then writes the whole table to the
 * same file. The typed getters return null when no key exists, so callers must supply their own
 * defaults.
 */
package de.melsatix.system;

import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

public final class ApplicationPreferences {
    private static final boolean DEBUG = false;    
    
    String applicationName;
    Properties properties = new Properties();
    /**
     * Registered components by id; a later add with the same id replaces the earlier object, so
     * only the last one is read back on save.
     */
    Hashtable id2object = new Hashtable();
    
    public ApplicationPreferences(final String applicationName) {
        this.applicationName = applicationName;
        load();
    }

    /**
     * A null id or object is ignored. Restoring uses only values already in the table, and a
     * missing key leaves the component unchanged. An unsupported type is still registered, so
     * storeData reports it again on every save.
     */
    public void add(final String id, final Object object) {
        if ((object == null) || (id == null)) {
            return;
        }

        // 1. Merken: Vorhandenes Objekt wird ?berschrieben
        id2object.put(id, object);
        
        // 2. Wiederherstellen
        if (object instanceof JFrame) {
            final Rectangle r = getBounds(id);
            if (r != null)
                ((JFrame)object).setBounds(r);
        }
        else if (object instanceof JTextComponent) {
            final String s = getText(id);
            if (s != null)
                ((JTextComponent)object).setText(s);
        }
        else if (object instanceof JFileChooser) {
            final Rectangle r = getBounds(id);
            if (r != null)
                ((JFileChooser)object).setBounds(r);
            final File f = getFile(id);
            if (f != null)
                ((JFileChooser)object).setSelectedFile(f);
        }
        else {
            System.err.println("ApplicationPreferences.add(): not supported: " + object.getClass().getName());
        }
    }
    /**
     *  Der Anwendungsname
     */
    public String getApplicationName() {
        return applicationName;
    }
    
    /**
     * Properties-Wert für Bounds.
     */
    public Rectangle getBounds(final String id) {
        // Expects four comma-separated integers x,y,width,height, the form setBounds writes. Fewer
        // tokens throw NoSuchElementException and non-numeric tokens throw NumberFormatException.
        final String s = properties.getProperty(id + ".bounds");
        if (s == null) {
            return null;
        }
        final StringTokenizer st = new StringTokenizer(s, ",");
        int x = Integer.parseInt(st.nextToken());
        int y = Integer.parseInt(st.nextToken());
        final int width = Integer.parseInt(st.nextToken());
        final int height = Integer.parseInt(st.nextToken());
        
        // kleine Korrektur für IBM-JDKs.
        final String fullversion = System.getProperty("java.fullversion");
        // Only for these two runtime version strings the position is shifted while width and
        // height stay, e.g. a stored 100,200 becomes 95,156.
        if ((fullversion != null) && (fullversion.startsWith("J2RE 1.3.0 IBM build cx130-20010207"))) {
            x -= 5;
            y -= 44;
        }
        else if ((fullversion != null) && (fullversion.startsWith("J2RE 1.3.0 IBM build cx130-20010626"))) {
            x -= 5;
            y -= 44;
        }       
        
        return new Rectangle(x, y, width, height);
    }
    /**
     * Properties-Wert für File.
     */
    public File getFile(final String id) {
        final String path = properties.getProperty(id + ".file");
        if (path != null)
            return new File(path);
        return null;
    }
    /**
     * Properties-Wert für Font.
     */
    public Font getFont(final String id) {
        // Only the name and size are stored, so the result is always plain style, e.g. "Dialog,12"
        // gives a plain 12-point Dialog font.
        final String s = properties.getProperty(id + ".font");
        if (s != null) {
            final StringTokenizer st = new StringTokenizer(s, ",");
            final String name = st.nextToken();
            final int size = Integer.parseInt(st.nextToken());
            return new Font(name, Font.PLAIN, size);
        }
        return null;
    }
    /**
     * Properties-Wert für Rectangle.
     */
    public Rectangle getRectangle(final String id) {
        return getBounds(id);
    }
    
    /**
     * Properties-Wert für Text.
     */
    public String getText(final String id) {
        return properties.getProperty(id + ".text");
    }
    /**
     * Lade Properties.
     */
    private void load() {
        // The file is the user's home directory plus "." + applicationName + ".prefs", e.g.
        // .JavaUI.prefs. A missing file silently leaves the table empty, while other read errors
        // are printed.
        final String filename = System.getProperty("user.home") + File.separator + "." + applicationName  + ".prefs";
        try (InputStream in = new FileInputStream(filename)) {
            properties.load(in);
        }
        catch (final FileNotFoundException fnfEx) {
        }
        catch (final IOException ioEx) {
            System.err.println(ioEx);
        }
    }
    /**
     * Speichere Properties.
     */
    public void save() {
        // Registered components are read first, so their current state overwrites older values
        // before the table is written. Write errors are only printed.
        storeData();
        
        final String filename = System.getProperty("user.home") + File.separator + "." + applicationName  + ".prefs";
        try (OutputStream out = new FileOutputStream(filename)) {
            properties.store(out, "");
        } catch (final IOException ioEx) {
            System.err.println(ioEx);
        }
    }

    /**
     * Setze Properties-Wert für Bounds.
     */
    public void setBounds(final String id, final Rectangle rect) {
        // Written as x,y,width,height, e.g. Rectangle(10,20,300,200) gives "10,20,300,200", which
        // getBounds parses back.
        properties.put(id + ".bounds", rect.x + "," + rect.y + "," + rect.width + "," + rect.height);
    }
    /**
     * Setze Properties-Wert für File.
     */
    public void setFile(final String id, final File f) {
        // A null file removes the key, so a later getFile returns null and add then leaves the
        // chooser's selection alone.
        if (f == null)
            properties.remove(id + ".file");
        else
            properties.put(id + ".file", f.getAbsolutePath());
    }
    /**
     * Setze Properties-Wert für Font.
     */
    public void setFont(final String id, final Font font) {
        // The style is dropped; only the name and point size survive a save and load.
        properties.put(id + ".font", font.getName() + "," + font.getSize());
    }
    /**
     * Setze Properties-Wert für Rectangle.
     */
    public void setRectangle(final String id, final Rectangle r) {
        setBounds(id, r);
    }
    /**
     * Setze Properties-Wert für Text.
     */
    public void setText(final String id, final String text) {
        // As in setFile, null removes the key rather than storing an empty value.
        if (text == null)
            properties.remove(id + ".text");
        else
            properties.put(id + ".text", text);
    }

    /**
     * Merke Daten.
     */
    private void storeData() {
        // Only id2object's keys are walked, and storeData does not change id2object, so the table
        // stays stable during the loop.
        final Enumeration en = id2object.keys();
        while (en.hasMoreElements()) {
            storeData((String) en.nextElement());
        }
    }
    
    /**
     * Speichere für id.
     * Das Objekt muss vorhanden sein.
     */
    private void storeData(final String id) {
        // The object is non-null because add rejects nulls and the ids come from id2object's own
        // keys. Each supported type writes one property through the matching setter.
        final Object object = id2object.get(id);
        if (object instanceof JFrame) {
            setBounds(id, ((JFrame)object).getBounds());
        }
        else if (object instanceof JTextComponent) {
            setText(id, ((JTextComponent)object).getText());
        }
        else if (object instanceof JFileChooser) {
            setFile(id, ((JFileChooser)object).getSelectedFile());
        }
        else {
            System.err.println("ApplicationPreferences.storeData(): not supported: " + object.getClass().getName());
        }
    }
}
