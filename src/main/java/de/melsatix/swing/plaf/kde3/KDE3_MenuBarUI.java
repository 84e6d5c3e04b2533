/*
 * Basic menu-bar delegate that sets KDE3Utils rendering hints on the Graphics and then lets the
 * superclass paint the bar.
 */
package de.melsatix.swing.plaf.kde3;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

public class KDE3_MenuBarUI
        extends BasicMenuBarUI {

    private static final boolean DEBUG = true;

    // -- initialization ----------------------------------------------------

    public static ComponentUI createUI(JComponent aComponent) {
        // Builds a new delegate on each call, without using the component argument.
        return new KDE3_MenuBarUI();
    }


    // -- component painting ------------------------------------------------

    public void paint(Graphics g, JComponent c) {
        KDE3Utils.setRenderingHints(g);
        super.paint(g, c);
    }
}
