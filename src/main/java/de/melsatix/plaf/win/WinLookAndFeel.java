package de.melsatix.plaf.win;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

/**
 * <code>WinLookAndFeel</code> is a tweak of the original WindowsLookAndFeel from SUN
 */
public class
WinLookAndFeel
extends WindowsLookAndFeel
{
	public String
	getDescription( ) {
		return "The re-activated Windows Look & Feel";
	}

	public String
	getID( ) {
		return "Win";
	}

	public String
	getName( ) {
		return "Win";
	}

	public boolean
	isNativeLookAndFeel( ) {
		return false;
	}
	/**
	 * Returning true lets UIManager install this look and feel on any platform.
	 */
	public boolean
	isSupportedLookAndFeel( ) {
		return true;
	}
}
