/*
 * Basic editor-pane delegate that applies KDE3Utils.setRenderingHints before the inherited text
 * painting.
 */
package de.melsatix.swing.plaf.kde3;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

public class KDE3_EditorPaneUI
        extends BasicEditorPaneUI {

    private static final boolean DEBUG = true;

    // -- initialization ----------------------------------------------------

    public static ComponentUI createUI(JComponent aComponent) {
        return new KDE3_EditorPaneUI();
    }


    // -- component painting ------------------------------------------------

    public void paintSafely(Graphics g) {
        // Basic text UIs do their drawing in paintSafely, so the hints are set here rather than in
        // paint.
        KDE3Utils.setRenderingHints(g);
        super.paintSafely(g);
    }
}
