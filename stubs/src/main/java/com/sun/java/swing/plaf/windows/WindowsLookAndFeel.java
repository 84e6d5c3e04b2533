/*
 * Stand-in for the JDK's Windows look and feel, which the JDK ships on Windows only: Metal under
 * that name, so that de.melsatix.plaf.win.WinLookAndFeel compiles and installs on any platform.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
}
