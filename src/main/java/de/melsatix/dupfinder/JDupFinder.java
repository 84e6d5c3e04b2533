/*
 * Main window that collects the directories to scan, runs the duplicate search and hands the
 * result to a result window. The buttons and the window's close box are routed to start(), quit(),
 * addDirectory() and removeDirectory(), which all work on listModel, the directory paths shown in
 * directoryList. start() copies those paths into a JDupFinderProgressTask, runs it under a
 * ProgressTracker, and opens a JDupFinderResultFrame when groups of duplicates are found. The
 * frame, the file chooser and each result frame register with one shared preferences store, which
 * quit() saves before the program exits.
 */
package de.melsatix.dupfinder;

import de.melsatix.system.ApplicationPreferences;
import de.melsatix.system.UIPreferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import jreqtools.JReqTools;
import jreqtools.ProgressTracker;

public class JDupFinder extends JFrame {
    /**
     * One store for the whole class, also reached by result frames through addPrefs(); quit()
     * saves everything registered in it.
     */
    private final static ApplicationPreferences prefs =
        new ApplicationPreferences("JDupFinder");

    /**
     * Holds directory paths as strings; read by start() and edited by addDirectory() and
     * removeDirectory().
     */
    final DefaultListModel listModel         = new DefaultListModel();

    final JFileChooser fileChooser           = new JFileChooser();

    JMenuBar menubar                         = new JMenuBar();
    JMenu program                            = new JMenu("Program");
    JMenuItem about                          = new JMenuItem("About");

    final JButton startButton                = new JButton("Start");
    final JButton quitButton                 = new JButton("Quit");

    final JList directoryList                = new JList(listModel);
    /**
     * The icons are loaded while the fields initialize; getIcon() returns null when the resource
     * cannot be read.
     */
    final JButton addDirectoryButton         = new JButton (getIcon("plus.gif"));
    final JButton removeDirectoryButton      = new JButton (getIcon("minus.gif"));


    public JDupFinder() {
        super("JDupFinder");

        // Closing does nothing by itself; the window listener below sends it to quit() so the
        // preferences are saved before exit.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        directoryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addDirectoryButton.setMargin(new Insets(1,1,1,1));
        removeDirectoryButton.setMargin(new Insets(1,1,1,1));
        // Only directories can be picked, matching what the list is meant to hold.
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        // Default entry, so a scan can start without adding a directory first.
        listModel.addElement(System.getProperty("user.home"));

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                quit();
            }
        });
        startButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                start();
            }
        });
        quitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                quit();
            }
        });
        addDirectoryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addDirectory();
            }
        });
        removeDirectoryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeDirectory();
            }
        });

        JComponent c = createContentPanel();
        c.setBorder(UIPreferences.getFrameBorder());
        setContentPane(c);

        createMenuBar();
        setJMenuBar(menubar);

        this.pack();

        addPrefs("Frame", this);
        addPrefs("FileChooser", fileChooser);
    }


    void about() {
        JReqTools.showMessage(
            "JDupFinder 1.0:\n\n(c) 2001 by Alex Sample\n"+
            "http://www.alex-sample.example\n\nLicense: GPL");
    }


    void addDirectory() {
        // Cancelling or closing the chooser leaves the list unchanged.
        if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            return;

        try {
            // The canonical path can throw IOException, which is shown to the user instead of
            // adding an entry. Adding the same directory twice is harmless, since the task puts
            // the start directories into a TreeSet.
            String s = fileChooser.getSelectedFile().getCanonicalPath();

            listModel.addElement(s);
            // Selects and scrolls to the new entry, so it is ready for removeDirectory().
            directoryList.setSelectedValue(s, true);
        }
        catch (IOException e) {
            JReqTools.showException(this, e);
        }
    }


    /**
     * Registers an object under a key with the shared store; used here for the frame and file
     * chooser, and by JDupFinderResultFrame for itself.
     */
    static final void addPrefs(String key, Object obj) {
        prefs.add(key, obj);
    }


    JPanel createContentPanel() {
        JPanel pa = new JPanel(new GridBagLayout());
        // One constraints object is changed and reused for every add; GridBagLayout copies the
        // constraints when a component is added, so later changes do not affect components already
        // placed.
        GridBagConstraints gbc = UIPreferences.getGridBagConstraints();

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Row 0: the directory panel spans all three columns and takes all the extra height.
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        pa.add(createDirectoriesPanel(), gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        pa.add(startButton, gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        // With weights 1, 10 and 1 the filler gets most of the extra width, e.g. 120 extra pixels
        // are split 10/100/10, which pushes Start to the left and Quit to the right.
        gbc.weightx = 10.0;
        gbc.weighty = 0.0;
        pa.add(new JPanel(), gbc);

        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        pa.add(quitButton, gbc);
        return pa;
    }


    JPanel createDirectoriesPanel() {
        JPanel pa = new JPanel(new GridBagLayout());
        pa.setBorder(BorderFactory.createTitledBorder(
            "Directories to be scanned"));
        GridBagConstraints gbc = UIPreferences.getGridBagConstraints();

        gbc.insets = new Insets(1,1,1,1);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // The vertical scrollbar is always shown; the horizontal one appears only for paths wider
        // than the list.
        pa.add(new JScrollPane(directoryList,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        // The filler has weight 10 and both buttons weight 0, so all extra width goes to the
        // filler and the remove and add buttons keep their size at the right edge.
        gbc.weightx = 10.0;
        gbc.weighty = 0.0;
        pa.add(new JPanel(), gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = .0;
        gbc.weighty = 0.0;
        pa.add(removeDirectoryButton, gbc);

        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = .0;
        gbc.weighty = 0.0;
        pa.add(addDirectoryButton, gbc);
        return pa;
    }


    private void createMenuBar() {
        program.add(about);
        menubar.add(program);

        about.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                about();
            }
        });
    }


    /**
     * Reads "icons/" plus res, relative to this class's package, into a byte array and builds the
     * ImageIcon from those bytes. Returns null and prints to standard error when the resource is
     * missing or reading fails.
     */
    ImageIcon getIcon(String res) {
        try {
            // icon available?
            InputStream s = getClass().getResourceAsStream("icons/"+res);
            if (s == null) {
                System.err.println("[ERROR in method "+
                    this.getClass().getName()+".getIcon(): "+
                     "Can't load icon '"+res+"']");
                return (null);
            }

            // icon byte stream
            BufferedInputStream bs = new BufferedInputStream(s);
            ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
            byte buf[] = new byte[1024];
            int l;
            // Copies 1024-byte blocks until read reports no more data.
            while ((l = bs.read(buf)) > 0)
                os.write(buf, 0, l);
            bs.close();
            os.flush();

            // prepare icon
            return (new ImageIcon(os.toByteArray()));
        }
        catch (Exception e) { System.err.println(e); return (null); }
    }


    public static void main(String[] args) {
        UIPreferences.init();
        // The default locale is set before the frame is built, so it is already in effect when its
        // components, such as the file chooser, are created.
        Locale.setDefault(Locale.ENGLISH);

        // show main frame
        JDupFinder mf = new JDupFinder();
        mf.setVisible(true);
    }


    void quit() {
        // Both the Quit button and the window close box lead here, so the registered preferences
        // are saved on either path before the JVM exits.
        prefs.save();
        System.exit(0);
    }


    void removeDirectory() {
        // Single selection mode allows at most one value; without a selection nothing happens.
        String selObj = (String)directoryList.getSelectedValue();
        if (selObj == null)
            return;

        listModel.removeElement(selObj);
        // Reselects the first entry, so a further removal needs no new click; an emptied list
        // stays unselected.
        if (listModel.getSize() > 0)
            directoryList.setSelectedIndex(0);
    }


    void start() {
        // An empty list is rejected before any task is created.
        if (listModel.getSize() == 0) {
            JReqTools.showError(this, "You have to add at least one directory "+
                                      "to be scanned!");
            return;
        }

        String[] dirs = new String[listModel.getSize()];
        // The array is a snapshot, so later edits to the list do not reach the task.
        listModel.copyInto(dirs);

        // get list of duplicate files ...
        JDupFinderProgressTask pt = new JDupFinderProgressTask(dirs);
        ProgressTracker ptr =
            new ProgressTracker("JDupFinder: Scanning for Duplicates", null, pt);
        // The task's cancel() clears its running flag, which ends both of its loops, so a stopped
        // scan can still yield the groups collected up to that point.
        ptr.addCancelButton(true);
        ptr.setParentComponent(startButton);
        ptr.start(this);
        // Read right after ptr.start() returns: a Vector of groups, each a Vector of
        // JDupFinderFile, with the group's first file at index 0.
        Vector df = pt.getDuplicateFiles();

        // show results ...
        if (df.size() > 0) {
            // Opened only when at least one group exists; the frame selects its first group at
            // once.
            JDupFinderResultFrame rf = new JDupFinderResultFrame(df);
            rf.setVisible(true);
        }
        else
            JReqTools.showMessage(this, "No duplicate files found.");
    }
}
