/*
 * Applies a look and feel and fonts to Swing's global UIManager defaults, backed by one shared
 * ApplicationPreferences named "JavaUI". init reads the stored values, or built-in defaults when
 * none are stored, and passes them through the setters. The setters change the UI defaults and
 * also record each value in prefs, so a later save persists whatever is currently in effect,
 * defaults included. Only components created after these defaults change use them.
 */
package de.melsatix.system;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;

import jreqtools.JReqTools;

/**
 * Gespeicherte UI-Preferences
 */
public final class UIPreferences {
    private static final boolean DEBUG = false;

    /**
     * Created when the class is first used, which loads the stored JavaUI settings at that moment.
     */
    private static final ApplicationPreferences prefs = new ApplicationPreferences("JavaUI");
    
    /**
     * Liefert Accelerator Font oder Standard.
     */
    public static final Font getAcceleratorFont() {
        final Font font = prefs.getFont("AcceleratorFont");
        if (font != null)
            return font;
        // Used when no AcceleratorFont entry exists: plain, size 10.
        return new Font("Verdana", Font.PLAIN, 10);
    }
    
    /**
     * Liefert Font oder Standard.
     */
    public static final Font getFont() {
        final Font font = prefs.getFont("Font");
        if (font != null)
            return font;
        // Used when no Font entry exists: plain, size 12, slightly larger than the accelerator
        // default.
        return new Font("Verdana", Font.PLAIN, 12);
    }
    
    /**
     * Standard Border für Frames.
     */
    public static final Border getFrameBorder() {
        // Every call returns a new empty border that is 10 pixels on each side.
        return BorderFactory.createEmptyBorder(10, 10, 10, 10);
    }
    
    /**
     * Standard für GridBagConstraints.
     */
    public static final GridBagConstraints getGridBagConstraints() {
        // A fresh object on each call, so callers may change it freely; only the insets (4 pixels
        // each side) and fill differ from GridBagConstraints' own defaults.
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(4, 4, 4, 4);
        constraints.fill = GridBagConstraints.BOTH;
        return constraints;
    }

    /**
     * Liefert Look and Feel oder Standard.
     */
    public static final String getLookAndFeel() {
        final String lf = prefs.getText("LookAndFeel");
        if (lf != null)
            return lf;
        // Without a stored class name, the platform's own look and feel is used.
        return UIManager.getSystemLookAndFeelClassName();
    }

    /**
     * Initialisiere UI.
     */
    public static final void init() {
        // The look and feel is installed first, then the two fonts are put into the defaults
        // table; each step also writes its value back into prefs.
        setLookAndFeel(getLookAndFeel());
        setFont(getFont());
        setAcceleratorFont(getAcceleratorFont());
    }

    /**
     * Speicher UI-Defaults.
     *
     */
    static void save() {
        // Writes every value recorded by the setters to the JavaUI preferences file.
        prefs.save();
    }
    
    /**
     * Setze Accelerator Font `font` und speichere in Properties.
     */
    public static final void setAcceleratorFont(final Font font) {
        final UIDefaults defaults = UIManager.getDefaults();
        
        // The accelerator font is set only for menu-type items, which show key shortcuts next to
        // their text.
        defaults.put("CheckBoxMenuItem.acceleratorFont", font);
        defaults.put("Menu.acceleratorFont", font);
        defaults.put("MenuItem.acceleratorFont", font);
        defaults.put("RadioButtonMenuItem.acceleratorFont", font);
        
        prefs.setFont("AcceleratorFont", font);
    }
    
    /**
     * Setze Font `font` und speichere in Properties.
     */
    public static final void setFont(final Font font) {
        // The same Font object is put under every listed key, so all these component types share
        // one font.
        final UIDefaults defaults = UIManager.getDefaults();
        
        defaults.put("Button.font", font);
        defaults.put("CheckBox.font", font);
        defaults.put("CheckBoxMenuItem.font", font);
        defaults.put("ColorChooser.font", font);
        defaults.put("ComboBox.font", font);
        defaults.put("EditorPane.font", font);
        defaults.put("InternalFrame.titleFont", font);
        defaults.put("Label.font", font);
        defaults.put("List.font", font);
        defaults.put("Menu.font", font);
        defaults.put("MenuBar.font", font);
        defaults.put("MenuItem.font", font);
        defaults.put("OptionPane.font", font);
        defaults.put("Panel.font", font);
        defaults.put("PasswordField.font", font);
        defaults.put("PopupMenu.font", font);
        defaults.put("ProgressBar.font", font);
        defaults.put("RadioButton.font", font);
        defaults.put("RadioButtonMenuItem.font", font);
        defaults.put("ScrollPane.font", font);
        defaults.put("TabbedPane.font", font);
        defaults.put("Table.font", font);
        defaults.put("TableHeader.font", font);
        defaults.put("TextArea.font", font);
        defaults.put("TextField.font", font);
        defaults.put("TextPane.font", font);
        defaults.put("TitledBorder.font", font);
        defaults.put("ToggleButton.font", font);
        defaults.put("ToolBar.font", font);
        defaults.put("ToolTip.font", font);
        defaults.put("Tree.font", font);
        defaults.put("Viewport.font", font);
        
        // Stored only as name and size, so a bold or italic font is restored as plain on the next
        // init.
        prefs.setFont("Font", font);
    }
    
    /**
     * Setze Look and Feel `laf` und speichere in Properties.
     */
    public static final void setLookAndFeel(final String laf) {
        try {
            // If installing the look and feel fails, the message is shown through
            // JReqTools.showError. The name is still recorded below, so the next init tries it
            // again.
            UIManager.setLookAndFeel(laf);
        } catch (final Exception ex) {
            JReqTools.showError(ex.getMessage());
        }
        prefs.setText("LookAndFeel", laf);
    }
}
