/*
 * Metal file-chooser delegate bound to one chooser at construction, which sets KDE3Utils rendering
 * hints on the Graphics before Metal paints.
 */
package de.melsatix.swing.plaf.kde3;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class KDE3_FileChooserUI
        extends MetalFileChooserUI {

    private static final boolean DEBUG = true;

    // -- initialization ----------------------------------------------------

    public KDE3_FileChooserUI(JFileChooser aChooser) {
        super(aChooser);
    }


    public static ComponentUI createUI(JComponent aComponent) {
        // The cast requires a JFileChooser; for any other component it throws ClassCastException
        // before a delegate is built, and each call creates a new delegate.
        return new KDE3_FileChooserUI((JFileChooser) aComponent);
    }


    // -- component painting ------------------------------------------------

    public void paint(Graphics g, JComponent c) {
        KDE3Utils.setRenderingHints(g);
        super.paint(g, c);
    }
}
