/*
 * Writes debug messages wrapped in square brackets, e.g. "[start]", to one shared static stream
 * that starts as standard output and can be redirected through setOut.
 */
package de.melsatix.system;

import java.io.PrintStream;

/**
 * Logging für Debugging-Zwecke.
 */
public final class Logger {
    private static final boolean DEBUG = false;

    private static PrintStream out = System.out;
    
    /**
     * Log Message.
     */
    public static final void log(final String message) {
        out.println("[" + message + "]");
    }
    
    /**
     * Umleiten.
     */
    public static final void setOut(final PrintStream out) {
        Logger.out = out;
    }
}
