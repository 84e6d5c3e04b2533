package de.melsatix.swing;

import java.awt.Toolkit;

/**
 * Small Swing helpers.
 */
public class SwingUtils {
    /**
     * Sounds the toolkit's beep.
     */
    public static void beep() {
        Toolkit.getDefaultToolkit().beep();
    }
}
