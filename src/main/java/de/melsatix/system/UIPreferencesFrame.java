/*
 * Lets the user pick a standard font, an accelerator font and a look and feel, and keeps each pick
 * in a working field of the frame that starts from the current UIPreferences values. FontPanel and
 * LookAndFeelPanel open requester dialogs, write a confirmed choice into those fields and refresh
 * their button labels. Only the save button copies the fields into UIPreferences and saves them.
 * Cancel, the Quit menu item and closing the window all call quit without copying, so unsaved
 * picks are dropped. quit saves the frame's own ApplicationPreferences and ends the JVM.
 */
package de.melsatix.system;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import jreqtools.FontRequester;
import jreqtools.JReqTools;
import jreqtools.LookAndFeelRequester;

/**
 * <code>UIPreferencesFrame</code> allows to configure the fonts and the look &amp; feel of an application.
 */

public class UIPreferencesFrame extends JFrame {
    private final static boolean DEBUG = false;
    /**
     * Static, so one preferences object serves every instance; the constructor registers the frame
     * in it under "PrefsFrame", and quit saves it.
     */
    private static final ApplicationPreferences prefs = new ApplicationPreferences("UIPreferencesFrame");
    /**
     * The three working values are read from UIPreferences when the frame is constructed, which is
     * why main calls UIPreferences.init first; the panels change them and only the save button
     * writes them back.
     */
    Font font = UIPreferences.getFont();
    Font acceleratorFont = UIPreferences.getAcceleratorFont();
    String lookAndFeel = UIPreferences.getLookAndFeel();

    //resources of this frame
    static final ResourceBundle resources = ResourceBundle.getBundle("de.melsatix.system.resources.system");

    public UIPreferencesFrame() {
        super("UI Preferences");
        // Closing is routed through windowClosing to quit, so the frame preferences are saved
        // before the program exits instead of the window just closing.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                quit();
            }
        });
        // The menu bar and content pane are set before pack, so the packed size is computed from
        // them.
        this.setJMenuBar(new MenuBar(this));
        this.setContentPane(new ContentPanel(this));
        pack();
        // Registration happens after pack, when the frame already has its packed size.
        prefs.add("PrefsFrame", this);
    }

    /**
     * returns the content of a resource string
     *
     * @param key the key
     */
    static String GRS(final String key) {
        // A missing key does not throw: the error goes to stderr and a placeholder is returned,
        // e.g. a missing "Button.Save" gives the button the text "MISSING RESOURCE: Button.Save".
        String retval;
        try {
            retval = resources.getString(key);
        } catch (MissingResourceException e) {
            System.err.println(e.getLocalizedMessage() + ": '" + key + "'");
            retval = ("MISSING RESOURCE: " + key);
        }
        return retval;
    }

    /**
     * returns the content of a resource string with a single argument
     *
     * @param key the key
     * @param arg the argument string
     */
    static String GRS(final String key, final String arg) {
        String tmp = GRS(key);
        try {
            // MessageFormat puts arg in place of {0}, e.g. the pattern "Saved {0}" with arg "x"
            // gives "Saved x"; if formatting fails, the exception is printed and the unformatted
            // string is returned.
            tmp = MessageFormat.format(tmp, new Object[]{arg});
        } catch (Exception e) {
            System.err.println(e);
        }
        return tmp;
    }

    public static void main(String[] args) {
        // Must run before the constructor, whose field initializers read the current fonts and
        // look and feel from UIPreferences.
        UIPreferences.init();
        new UIPreferencesFrame().setVisible(true);
    }

    /**
     * saves the preferences and exits program
     */
    void quit() {
        // Saved before System.exit, because nothing runs after exit.
        prefs.save();
        System.exit(0);
    }

    /**
     * the content pane of <code>UIPreferencesFrame</code>
     */
    public static class ContentPanel extends JPanel {
        JTabbedPane tabbedPane;
        JButton saveButton, cancelButton;
        final UIPreferencesFrame frame;

        /**
         * Builds a two-row grid: the tabbed pane spans all three columns of row 0 and takes every
         * extra pixel in both directions, and row 1 holds save, a spacer and cancel. The listeners
         * are attached in initComponents before the layout is done.
         */
        public ContentPanel(UIPreferencesFrame frame) {
            super(new GridBagLayout());
            this.frame = frame;
            tabbedPane = new JTabbedPane();
            saveButton = new JButton(GRS("Button.Save"));
            cancelButton = new JButton(GRS("Button.Cancel"));
            initComponents();
            this.setBorder(UIPreferences.getFrameBorder());
            GridBagConstraints g;

            // One constraints object is reused for every add; GridBagLayout stores a copy on each
            // add, but values carry over, so every field is set again each time.
            g = UIPreferences.getGridBagConstraints();
            g.fill = GridBagConstraints.BOTH;
            g.gridx = 0;
            g.gridy = 0;
            g.gridwidth = 3;
            g.gridheight = 1;
            g.weightx = 1.0;
            g.weighty = 1.0;
            ContentPanel.this.add(tabbedPane, g);

            g.fill = GridBagConstraints.HORIZONTAL;
            g.gridx = 0;
            g.gridy = 1;
            g.gridwidth = 1;
            g.gridheight = 1;
            g.weightx = 1.0;
            g.weighty = 0.0;
            ContentPanel.this.add(saveButton, g);

            g.fill = GridBagConstraints.HORIZONTAL;
            g.gridx = 1;
            g.gridy = 1;
            g.gridwidth = 1;
            g.gridheight = 1;
            // The spacer's weight of 10 against 1 for each button sends most extra width to the
            // gap: with 120 extra pixels the spacer gets 100 and each button 10, pushing the
            // buttons to the edges.
            g.weightx = 10.0;
            g.weighty = 0.0;
            ContentPanel.this.add(new JPanel(), g);

            g.fill = GridBagConstraints.HORIZONTAL;
            g.gridx = 2;
            g.gridy = 1;
            g.gridwidth = 1;
            g.gridheight = 1;
            g.weightx = 1.0;
            g.weighty = 0.0;
            ContentPanel.this.add(cancelButton, g);
        }

        /**
         * initialize all components of this panel
         */
        void initComponents() {
            // Both tabs get the frame, so they read and write the same working fields that the
            // save button later copies.
            tabbedPane.addTab(GRS("TabbedPane.Fonts"), new FontPanel(frame));
            tabbedPane.addTab(GRS("TabbedPane.LookAndFeel"), new LookAndFeelPanel(frame));
            saveButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The setters run before UIPreferences.save so the saved state holds the new
                    // picks; quit then saves the frame preferences and exits.
                    UIPreferences.setFont(frame.font);
                    UIPreferences.setAcceleratorFont(frame.acceleratorFont);
                    UIPreferences.setLookAndFeel(frame.lookAndFeel);
                    UIPreferences.save();
                    frame.quit();
                }
			});
            cancelButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Leaves the working fields uncopied, so any picks made in the tabs are
                    // discarded.
                    frame.quit();
                }
			});
        }

        /**
         * updates all components of this panel
         */
        void updateComponents() {
        }
    }

    /**
     * font settings panel of <code>UIPreferencesFrame</code>
     */
    public static class FontPanel extends JPanel {
        JButton fontButton, acceleratorFontButton;
        final UIPreferencesFrame frame;

        public FontPanel(UIPreferencesFrame frame) {
            super(new GridBagLayout());
            this.frame = frame;
            // Button text is the font name and size joined by a slash, e.g. a Dialog font of size
            // 12 shows "Dialog/12".
            fontButton = new JButton(frame.font.getName() + "/" + frame.font.getSize());
            acceleratorFontButton = new JButton(frame.acceleratorFont.getName() + "/" + frame.acceleratorFont.getSize());
            initComponents();
            this.setBorder(UIPreferences.getFrameBorder());
            GridBagConstraints g;

            // Two rows of label and button; the labels have weightx 0, so all extra width goes to
            // the buttons.
            g = UIPreferences.getGridBagConstraints();
            g.fill = GridBagConstraints.HORIZONTAL;
            g.gridx = 0;
            g.gridy = 0;
            g.gridwidth = 1;
            g.gridheight = 1;
            g.weightx = 0.0;
            g.weighty = 0.0;
            FontPanel.this.add(new JLabel(GRS("Label.StandardFont"), SwingConstants.LEFT), g);

            g.fill = GridBagConstraints.HORIZONTAL;
            g.gridx = 1;
            g.gridy = 0;
            g.gridwidth = 1;
            g.gridheight = 1;
            g.weightx = 1.0;
            g.weighty = 0.0;
            FontPanel.this.add(fontButton, g);

            g.fill = GridBagConstraints.HORIZONTAL;
            g.gridx = 0;
            g.gridy = 1;
            g.gridwidth = 1;
            g.gridheight = 1;
            g.weightx = 0.0;
            g.weighty = 0.0;
            FontPanel.this.add(new JLabel(GRS("Label.AcceleratorFont"), SwingConstants.LEFT), g);

            g.fill = GridBagConstraints.HORIZONTAL;
            g.gridx = 1;
            g.gridy = 1;
            g.gridwidth = 1;
            g.gridheight = 1;
            g.weightx = 1.0;
            g.weighty = 0.0;
            FontPanel.this.add(acceleratorFontButton, g);
        }

        /**
         * initialize all components of this panel
         */
        void initComponents() {
            fontButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The requester starts from the current working font, not from the saved one.
                    FontRequester req = new FontRequester(frame.font);
                    // Only a result of 0 is taken as a confirmed choice; any other result leaves
                    // the working font unchanged.
                    if (req.request(frame) == 0) {
                        frame.font = req.getFont();
                        // Refreshes both button labels, since they are rebuilt together from the
                        // frame fields.
                        updateComponents();
                    }
                }
			});
            acceleratorFontButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    FontRequester req = new FontRequester(frame.acceleratorFont);
                    if (req.request(frame) == 0) {
                        frame.acceleratorFont = req.getFont();
                        updateComponents();
                    }
                }
			});
        }

        /**
         * updates all components of this panel
         */
        void updateComponents() {
            // Reads both labels from the frame fields, the same name/size format the constructor
            // uses.
            fontButton.setText(frame.font.getName() + "/" + frame.font.getSize());
            acceleratorFontButton.setText(frame.acceleratorFont.getName() + "/" + frame.acceleratorFont.getSize());
        }
    }

    public static class LookAndFeelPanel extends JPanel {
        JButton lookAndFeelButton;
        final UIPreferencesFrame frame;

        public LookAndFeelPanel(UIPreferencesFrame frame) {
            super(new GridBagLayout());
            this.frame = frame;
            // The button shows the look and feel string exactly as stored in the frame field.
            lookAndFeelButton = new JButton(frame.lookAndFeel);
            initComponents();
            this.setBorder(UIPreferences.getFrameBorder());
            GridBagConstraints g;

            // A single row where the label keeps its preferred width and the button takes the
            // rest.
            g = UIPreferences.getGridBagConstraints();
            g.fill = GridBagConstraints.HORIZONTAL;
            g.gridx = 0;
            g.gridy = 0;
            g.gridwidth = 1;
            g.gridheight = 1;
            g.weightx = 0.0;
            g.weighty = 0.0;
            LookAndFeelPanel.this.add(new JLabel(GRS("Label.LookAndFeel"), SwingConstants.LEFT), g);

            g.fill = GridBagConstraints.HORIZONTAL;
            g.gridx = 1;
            g.gridy = 0;
            g.gridwidth = 1;
            g.gridheight = 1;
            g.weightx = 1.0;
            g.weighty = 0.0;
            LookAndFeelPanel.this.add(lookAndFeelButton, g);
        }

        /**
         * initialize all components of this panel
         */
        void initComponents() {
            lookAndFeelButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    LookAndFeelRequester req = new LookAndFeelRequester();
                    // As with the fonts, only a result of 0 replaces the working look and feel; it
                    // is not applied or saved until the save button is pressed.
                    if (req.request(frame) == 0) {
                        frame.lookAndFeel = req.getLookAndFeel();
                        updateComponents();
                    }
                }
			});
        }

        /**
         * updates all components of this panel
         */
        void updateComponents() {
            lookAndFeelButton.setText(frame.lookAndFeel);
        }
    }

    /**
     * menu bar of <code>UIPreferencesFrame</code>
     */
    static class MenuBar extends JMenuBar {
        JMenu menu_file;
        JMenuItem menuItem_about, menuItem_quit;
        final UIPreferencesFrame frame;

        public MenuBar(UIPreferencesFrame frame) {
            super();
            this.frame = frame;
            // One menu holds About and Quit, split by a separator; every label comes from the
            // resource bundle through GRS.
            menu_file = new JMenu(GRS("Menu.Program"));

            menuItem_about = new JMenuItem(GRS("MenuItem.About"));
            menuItem_quit = new JMenuItem(GRS("MenuItem.Quit"));


            menu_file.add(menuItem_about);
            menu_file.addSeparator();
            menu_file.add(menuItem_quit);

            this.add(menu_file);

            menuItem_quit.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Quits without copying the working values, the same as cancel or closing the
                    // window.
                    frame.quit();
                }
			});
            menuItem_about.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The about text is the "AboutMessage" resource, shown in a message dialog
                    // with this frame as its parent.
                    JReqTools.showMessage(frame, GRS("AboutMessage"));
                }
            });

        }
    }
}
