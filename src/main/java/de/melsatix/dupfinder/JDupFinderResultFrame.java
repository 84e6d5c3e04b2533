/*
 * Window for reviewing and deleting the duplicate groups found by a scan. The left list shows the
 * first file of each group; selecting one fills the right list with the whole group and preselects
 * every file except the first. Delete removes the selected files from disk and from the shared
 * group vectors. Show, or a double click, opens a JDupFinderShowFrame for each selected file. The
 * frame registers itself with the main window's preferences store.
 */
package de.melsatix.dupfinder;

import de.melsatix.system.ApplicationPreferences;
import de.melsatix.system.UIPreferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jreqtools.JReqTools;

class JDupFinderResultFrame extends JFrame {
    private ApplicationPreferences prefs = null;
    /**
     * Vector of groups, each a Vector of JDupFinderFile; the entry at index n of list1 stands for
     * group n, and deleteFiles() edits these groups in place.
     */
    private Vector duplicateFiles        = null;

    final JList list1                    = new JList();
    final JList list2                    = new JList();
    final JButton showButton             = new JButton("Show");
    final JButton deleteButton           = new JButton("Delete");

    public JDupFinderResultFrame(Vector df) {
        super("JDupFinder: Results");
        duplicateFiles = df;

        // Closing disposes only this window; the main window and the program keep running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        list1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Several copies can be selected at once for deleting or showing.
        list2.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        list1.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateList2(e);
            }
        });
        list2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A double click opens the selected files, the same as the Show button.
                if (e.getClickCount() == 2)
                    showFiles();
            }
        });
        showButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showFiles();
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteFiles();
            }
        });

        JComponent c = createContentPanel();
        c.setBorder(UIPreferences.getFrameBorder());
        setContentPane(c);

        Vector vec = new Vector();
        // Element 0 of each group becomes that group's entry in the left list.
        for (int i=0; i<df.size(); i++)
            vec.addElement(((Vector)df.elementAt(i)).elementAt(0));
        list1.setListData(vec);
        // Selecting the first group fires the listener, which fills list2; the main window opens
        // this frame only with at least one group, so index 0 exists.
        list1.setSelectedIndex(0);

        pack();

        JDupFinder.addPrefs("ResultFrame", this);
    }


    JPanel createContentPanel() {
        JPanel pa = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = UIPreferences.getGridBagConstraints();

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        pa.add(new JScrollPane(list1,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), gbc);

        gbc.gridx = 1;
        gbc.gridy = 0;
        // list2 spans columns 1 to 3, so the filler and the buttons in row 1 line up under it.
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        pa.add(new JScrollPane(list2,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        // The filler takes all extra width, so Delete and Show keep their size at the right.
        pa.add(new JPanel(), gbc);

        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        pa.add(deleteButton, gbc);

        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        pa.add(showButton, gbc);
        return pa;
    }


    void deleteFiles() {
        Object[] sel = list2.getSelectedValues();
        if (sel == null)
            return;

        for (int i=0; i<sel.length; i++) {
            JDupFinderFile f = (JDupFinderFile)sel[i];
            // Only a successful delete changes the group: the file is removed from the group
            // vector and list2 is refilled from it. A failed delete leaves the entry in place and
            // shows an error.
            if (new File(f.filename).delete()) {
                // remove entry from the current group of duplicates
                int n = list1.getSelectedIndex();
                Vector vec = (Vector)duplicateFiles.elementAt(n);
                vec.removeElement(f);
                list2.setListData(vec);
            }
            else
                JReqTools.showError("Could not delete '"+f.filename+"'");
        }

        // mark next line in list1 if only one entry
        if (list2.getModel().getSize() < 2) {
            // A group with fewer than two files has no duplicates left, so the next group is
            // selected, which refills list2 through updateList2(). E.g. deleting 2 of 3 files
            // leaves 1 and moves on; on the last group the selection stays.
            int n = list1.getSelectedIndex();
            if (n < list1.getModel().getSize()-1) {
                Object nextObj = list1.getModel().getElementAt(n+1);
                list1.setSelectedValue(nextObj, true);
            }
        }
    }


    void showFiles() {
        Object[] sel = list2.getSelectedValues();
        if (sel == null)
            return;

        for (int i=0; i<sel.length; i++) {
            // Opens one JDupFinderShowFrame for each selected file, passing its path.
            JDupFinderFile f = (JDupFinderFile)sel[i];
            (new JDupFinderShowFrame(f.filename)).setVisible(true);
        }
    }


    void updateList2(ListSelectionEvent e) {
        // Skips intermediate events while the selection is still changing; a null event is handled
        // like a final one.
        if (e != null && e.getValueIsAdjusting())
            return;

        int n = list1.getSelectedIndex();
        // With no group selected, the right list is cleared.
        if (n < 0) {
            list2.setListData(new Vector());
            return;
        }

        Vector vec = (Vector)duplicateFiles.elementAt(n);
        list2.setListData(vec);

        // Preselects indices 1 to size-1, so the first file is kept by default: a group of 3 gives
        // {1, 2}, and a group of 1 gives an empty array and no selection.
        int[] mark = new int[Math.max(0, vec.size()-1)];
        for (int i=0; i<mark.length; i++)
            mark[i] = i+1;
        list2.setSelectedIndices(mark);
    }
}
