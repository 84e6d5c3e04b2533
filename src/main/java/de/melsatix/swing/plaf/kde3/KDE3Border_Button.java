/*
 * Draws a one-pixel button outline in a darker shade of the component's background, with each
 * corner rounded by a single diagonal pixel. The button type fixed at construction only decides
 * how far the outline is inset from the painted area. The insets reported for layout are the same
 * for every type and every component.
 */
package de.melsatix.swing.plaf.kde3;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

final class KDE3Border_Button
    extends AbstractBorder
    implements UIResource {

    private static final boolean DEBUG = true;

    /**
     * Only SMALLBUTTON is tested in paintBorder; PUSHBUTTON, COMBOBOX and any other value all get
     * the inset outline.
     */
    static final int SMALLBUTTON = 1;
    static final int PUSHBUTTON = 2;
    static final int COMBOBOX = 3;

    private final int buttonType;


    public KDE3Border_Button(int aButtonType) {
        buttonType = aButtonType;
    }


    public Insets getBorderInsets(Component c) {
        return new Insets(5, 10, 5, 10);
    }


    public void paintBorder(
        Component c, Graphics g, int x, int y, int w, int h) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        // Small buttons use the full area. Other types lower the top by 2 pixels and pull the
        // right and bottom in by 2 more, e.g. x=0,y=0,w=80,h=24 gives left 0, top 2, right 77,
        // bottom 21 instead of 0, 0, 79, 23.
        if (buttonType == SMALLBUTTON) {
            left = x;
            top = y;
            right = x + w - 1;
            bottom = y + h - 1;
        } else {
            left = x;
            top = y + 2;
            right = x + w - 3;
            bottom = y + h - 3;
        }

        // outer border
        g.setColor(c.getBackground().darker());
        // Straight edges stop 2 pixels short of each end, so the single corner pixels drawn next
        // join them diagonally.
        g.drawLine(left + 2, top, right - 2, top); // top
        g.drawLine(left, top + 2, left, bottom - 2); // left
        g.drawLine(right, top + 2, right, bottom - 2); // right
        g.drawLine(left + 2, bottom, right - 2, bottom); // bottom
        // the corners
        g.drawLine(left + 1, top + 1, x + 1, top + 1); // top left
        g.drawLine(right - 1, top + 1, right - 1, top + 1); // top right
        g.drawLine( // bottom left
            left + 1, bottom - 1, left + 1, bottom - 1);
        g.drawLine( // bottom right
            right - 1, bottom - 1, right - 1, bottom - 1);
    }


}
