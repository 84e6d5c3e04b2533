/*
 * Stand-in for the jreqtools dialog library, which no registry serves: modal information and
 * error dialogs on Swing's JOptionPane.
 */
package jreqtools;

import java.awt.Component;

import javax.swing.JOptionPane;

public class JReqTools {
    public static void showMessage(String message) {
        showMessage(null, message);
    }


    public static void showMessage(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Message", JOptionPane.INFORMATION_MESSAGE);
    }


    public static void showError(String message) {
        showError(null, message);
    }


    public static void showError(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }


    public static void showException(Component parent, Exception e) {
        showError(parent, e.toString());
    }
}
