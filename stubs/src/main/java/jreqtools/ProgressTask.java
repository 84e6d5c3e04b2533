/*
 * Stand-in for the jreqtools dialog library, which no registry serves: a job that ProgressTracker
 * runs on a thread of its own and shows while it runs.
 */
package jreqtools;

public abstract class ProgressTask implements Runnable {
    public abstract void run();

    /** Asks run() to end early. */
    public abstract void cancel();

    public abstract int getMinimum();

    public abstract int getMaximum();

    public abstract int getCurrent();

    public abstract String getCurrentText();
}
