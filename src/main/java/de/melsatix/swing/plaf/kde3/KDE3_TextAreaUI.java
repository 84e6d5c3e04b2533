package de.melsatix.swing.plaf.kde3;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

/**
 * Basic text area delegate. Hints are set in paintSafely, the text painting hook, before
 * inherited text painting.
 */
public class KDE3_TextAreaUI
        extends BasicTextAreaUI {

    private static final boolean DEBUG = true;

    // -- initialization ----------------------------------------------------

    public static ComponentUI createUI(JComponent aComponent) {
        return new KDE3_TextAreaUI();
    }


    // -- component painting ------------------------------------------------

    public void paintSafely(Graphics g) {
        KDE3Utils.setRenderingHints(g);
        super.paintSafely(g);
    }
}
