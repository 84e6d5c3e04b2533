/*
 * Metal internal-frame delegate bound to one frame at construction, which calls
 * KDE3Utils.setRenderingHints on the Graphics before Metal paints.
 */
package de.melsatix.swing.plaf.kde3;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalInternalFrameUI;

public class KDE3_InternalFrameUI
    extends MetalInternalFrameUI {

    private static final boolean DEBUG = true;

	// -- initialization ----------------------------------------------------

    public KDE3_InternalFrameUI(JInternalFrame aFrame) {
		super(aFrame);
	}


    public static ComponentUI createUI(JComponent aComponent) {
        // The cast requires a JInternalFrame; for any other component it throws
        // ClassCastException, and each call creates a delegate for the frame it is given.
        return new KDE3_InternalFrameUI((JInternalFrame) aComponent);
    }

	// -- component painting ------------------------------------------------

    public void paint(Graphics g, JComponent c) {
        KDE3Utils.setRenderingHints(g);
        super.paint(g, c);
    }
}
