package de.melsatix.swing;

/**
 * Who made a look and feel and where to get it, beside what javax.swing.LookAndFeel tells.
 */
public interface HLookAndFeelInformation {
    String getAuthor();

    String getCopyright();

    String getDownloadUrl();
}
