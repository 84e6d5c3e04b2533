/*
 * Stand-in for the jreqtools dialog library, which no registry serves: a modal dialog to choose a
 * look and feel class name, from the installed ones or typed in.
 */
package jreqtools;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class LookAndFeelRequester {
    private String lookAndFeel = UIManager.getLookAndFeel().getClass().getName();


    /**
     * Shows the dialog preset to the current look and feel. Returns 0 on OK, which takes the class
     * name shown, and another value on Cancel or close.
     */
    public int request(Component parent) {
        Vector names = new Vector();
        UIManager.LookAndFeelInfo[] installed = UIManager.getInstalledLookAndFeels();
        for (int i=0; i<installed.length; i++)
            names.addElement(installed[i].getClassName());
        JComboBox box = new JComboBox(names);
        box.setEditable(true);
        box.setSelectedItem(lookAndFeel);

        int answer = JOptionPane.showConfirmDialog(parent, box, "Look and Feel",
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer == JOptionPane.OK_OPTION)
            lookAndFeel = String.valueOf(box.getEditor().getItem());
        return answer;
    }


    public String getLookAndFeel() {
        return lookAndFeel;
    }
}
