/*
 * Exercises KDE3LookAndFeel end to end: its main entry point, the delegates and icons it installs
 * in UIManager, the text antialiasing its delegates set while painting, and installing another
 * look and feel by class name through UIPreferences. Several tests call UIManager.setLookAndFeel,
 * which changes global state that later tests in the same run see.
 */
package de.melsatix.swing.plaf.kde3;

import static de.melsatix.Gui.exitStatus;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melsatix.system.UIPreferences;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.*;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

class LookAndFeelTest {

    @Test
    void mainLoadsEveryDelegate() throws Throwable {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // System.out is swapped for a buffer so that main's output can be counted. The finally
        // block restores it even when main fails, so later output is not lost.
        System.setOut(new PrintStream(bytes, true));
        try {
            assertEquals(0, exitStatus(() -> KDE3LookAndFeel.main(new String[0])));
        } finally {
            System.setOut(old);
        }
        String[] lines = bytes.toString().split("\\R");
        // main must print exactly four lines, and the second must name the look and feel's ID.
        assertEquals(4, lines.length);
        assertEquals("L&F-ID = KDE3", lines[1]);
    }

    @Test
    void installedEachComponentGetsItsKde3DelegateAndIcons() throws Exception {
        UIManager.setLookAndFeel(new KDE3LookAndFeel());
        JComponent[] components = {
            new JButton(), new JCheckBoxMenuItem(), new JCheckBox(), new JColorChooser(),
            new JComboBox(), new JInternalFrame.JDesktopIcon(new JInternalFrame()), new JDesktopPane(),
            new JEditorPane(), new JFileChooser(), new JFormattedTextField(), new JInternalFrame(),
            new JLabel(), new JList(), new JMenuBar(), new JMenuItem(), new JMenu(), new JOptionPane(),
            new JPanel(), new JPasswordField(), new JPopupMenu.Separator(), new JPopupMenu(),
            new JProgressBar(), new JRadioButtonMenuItem(), new JRadioButton(), new JRootPane(),
            new JScrollBar(), new JScrollPane(), new JSeparator(), new JSlider(), new JSpinner(),
            new JSplitPane(), new JTabbedPane(), new JTableHeader(), new JTable(), new JTextArea(),
            new JTextField(), new JTextPane(), new JToggleButton(), new JToolBar.Separator(),
            new JToolBar(), new JToolTip(), new JTree(), new JViewport()};
        // Each delegate's class name must start with KDE3_, and the UI class ID labels a failure
        // so the component is named.
        for (JComponent c : components)
            assertTrue(UIManager.getUI(c).getClass().getSimpleName().startsWith("KDE3_"), c.getUIClassID());

        String[] icons = {"FileChooser.detailsViewIcon", "FileChooser.homeFolderIcon",
            "FileChooser.listViewIcon", "FileChooser.newFolderIcon", "FileChooser.upFolderIcon",
            "OptionPane.errorIcon", "OptionPane.informationIcon", "OptionPane.questionIcon",
            "OptionPane.warningIcon", "Tree.closedIcon", "Tree.leafIcon", "Tree.openIcon",
            "DesktopIcon.icon", "FileView.computerIcon", "FileView.directoryIcon",
            "FileView.fileIcon", "FileView.floppyDriveIcon", "FileView.hardDriveIcon"};
        // the 16 x 16 placeholders, not Metal's own icons
        for (String key : icons)
            assertEquals(16, UIManager.getIcon(key).getIconWidth(), key);
    }

    @Test
    void delegatesPaintWithTextAntialiasing() throws Exception {
        UIManager.setLookAndFeel(new KDE3LookAndFeel());
        JTextField field = new JTextField("text");
        field.setSize(60, 20);
        Graphics2D[] g = new Graphics2D[2];
        for (int i = 0; i < g.length; i++)
            g[i] = new BufferedImage(60, 20, BufferedImage.TYPE_INT_ARGB).createGraphics();
        // The button is painted through a fresh delegate and the text field through its installed
        // one. Each paint must leave text antialiasing switched on in the Graphics it was given.
        new KDE3_ButtonUI().paint(g[0], new JButton("button"));
        ((KDE3_TextFieldUI) field.getUI()).paintSafely(g[1]);
        for (Graphics2D graphics : g)
            assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON, graphics.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
    }

    @Test
    void winLookAndFeelInstallsThroughUIPreferences() {
        // The look and feel is named only by its class name, so UIPreferences must load and
        // install it itself.
        UIPreferences.setLookAndFeel("de.melsatix.plaf.win.WinLookAndFeel");
        assertEquals("Win", UIManager.getLookAndFeel().getName());
    }
}
