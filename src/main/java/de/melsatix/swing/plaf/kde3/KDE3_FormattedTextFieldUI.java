/*
 * Basic formatted-text-field delegate that applies KDE3Utils.setRenderingHints to the Graphics
 * before the inherited text painting.
 */
package de.melsatix.swing.plaf.kde3;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;

public class KDE3_FormattedTextFieldUI
        extends BasicFormattedTextFieldUI {

    private static final boolean DEBUG = true;

	// -- initialization ----------------------------------------------------

    public static ComponentUI createUI(JComponent aComponent) {
        return new KDE3_FormattedTextFieldUI();
    }


	// -- component painting ------------------------------------------------

    public void paintSafely(Graphics g) {
        // Text painting goes through paintSafely, so the hints are set here before the superclass
        // draws.
        KDE3Utils.setRenderingHints(g);
        super.paintSafely(g);
    }
}
