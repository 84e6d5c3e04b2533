/*
 * Menu delegate that applies KDE3Utils rendering hints and, for a menu placed directly on a menu
 * bar, takes the UIManager colour MenuBar.background before Basic paints it.
 */
package de.melsatix.swing.plaf.kde3;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

public class KDE3_MenuUI
        extends BasicMenuUI {

    private static final boolean DEBUG = true;

    // -- initialization ----------------------------------------------------

    public static ComponentUI createUI(JComponent aComponent) {
        return new KDE3_MenuUI();
    }


    // -- component painting ------------------------------------------------

    public void paint(Graphics g, JComponent c) {
        KDE3Utils.setRenderingHints(g);
        // The cast assumes the delegate is installed on a JMenu. Submenus inside popups keep their
        // own background, while a top-level menu's colour is reset on every paint.
        if (((JMenu) c).getParent() instanceof JMenuBar) {
            c.setBackground(UIManager.getColor("MenuBar.background"));
        }
        super.paint(g, c);
    }
}
