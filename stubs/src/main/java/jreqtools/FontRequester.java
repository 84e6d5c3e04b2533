/*
 * Stand-in for the jreqtools dialog library, which no registry serves: a modal dialog to choose a
 * font family from the installed ones and a size.
 */
package jreqtools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class FontRequester {
    private Font font;


    public FontRequester(Font font) {
        this.font = font;
    }


    /**
     * Shows the dialog preset to the font. Returns 0 on OK, which takes the chosen plain font, and
     * another value on Cancel or close.
     */
    public int request(Component parent) {
        JList families = new JList(
            GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        families.setSelectedValue(font.getName(), true);
        JSpinner size = new JSpinner(new SpinnerNumberModel(font.getSize(), 1, 200, 1));

        JPanel panel = new JPanel(new BorderLayout(4, 4));
        panel.add(new JScrollPane(families), BorderLayout.CENTER);
        panel.add(size, BorderLayout.SOUTH);

        int answer = JOptionPane.showConfirmDialog(parent, panel, "Font",
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer == JOptionPane.OK_OPTION) {
            String family = (String)families.getSelectedValue();
            font = new Font(family != null ? family : font.getName(), Font.PLAIN,
                ((Integer)size.getValue()).intValue());
        }
        return answer;
    }


    public Font getFont() {
        return font;
    }
}
