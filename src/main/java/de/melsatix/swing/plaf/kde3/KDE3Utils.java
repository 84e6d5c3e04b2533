package de.melsatix.swing.plaf.kde3;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Helpers shared by the KDE3 delegates.
 */
final class KDE3Utils {

    /**
     * Switches text antialiasing on, before a delegate paints.
     */
    static void setRenderingHints(Graphics g) {
        ((Graphics2D) g).setRenderingHint(
            RenderingHints.KEY_TEXT_ANTIALIASING,
            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }
}
