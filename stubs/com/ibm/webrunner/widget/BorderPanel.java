/*
 * Stand-in for com.ibm.webrunner.widget.BorderPanel, an outside widget library no registry
 * serves. Written from this project's callers: a Panel whose border (a plain line in a colour,
 * or raised/lowered 3D), optional title and gap are drawn inside its insets, so getInsets()
 * includes them.
 */
package com.ibm.webrunner.widget;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

public class BorderPanel extends Panel {
    /** Style of a plain line border drawn in the border colour. */
    private static final int LINE = 0;

    private int style = LINE;
    private int thickness = 2;
    /** Space between the border and the contents. */
    private int gap = 4;
    private Color color = Color.darkGray;
    private String title = null;
    private Font textFont = null;

    public BorderPanel() {
        super();
    }

    /** A line border of the given colour and thickness. */
    public BorderPanel(Color borderColor, int thickness) {
        this();
        this.color = borderColor;
        this.thickness = thickness;
    }

    /** A lowered border with a title written over its top edge. */
    public BorderPanel(String title) {
        this();
        this.title = title;
        this.style = BorderPanelStyle.LOWERED;
    }

    public void setStyle(int style) {
        this.style = style;
        repaint();
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
        invalidate();
        repaint();
    }

    public void setGap(int gap) {
        this.gap = gap;
        invalidate();
        repaint();
    }

    /** Sets the border colour (the line border's colour). */
    public void setColor(Color c) {
        this.color = c;
        repaint();
    }

    /** Sets the font of the title. */
    public void setTextFont(Font f) {
        this.textFont = f;
        invalidate();
        repaint();
    }

    private Font titleFont() {
        return textFont != null ? textFont : getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12);
    }

    /** Height of the top edge: the border, or the title line when it is higher. */
    private int topEdge() {
        if (title == null) {
            return thickness;
        }
        FontMetrics fm = getFontMetrics(titleFont());
        return Math.max(thickness, fm.getAscent() + fm.getDescent());
    }

    public Insets getInsets() {
        int side = thickness + gap;
        return new Insets(topEdge() + gap, side, side, side);
    }

    public void paint(Graphics g) {
        int w = getSize().width;
        int h = getSize().height;
        int top = 0;
        FontMetrics fm = null;
        if (title != null) {
            fm = getFontMetrics(titleFont());
            top = (fm.getAscent() + fm.getDescent() - thickness) / 2;
            if (top < 0) {
                top = 0;
            }
        }
        Color bg = getBackground() != null ? getBackground() : Color.lightGray;
        for (int i = 0; i < thickness; i++) {
            if (style == LINE) {
                g.setColor(color != null ? color : Color.darkGray);
                g.drawRect(i, top + i, w - 1 - 2 * i, h - 1 - top - 2 * i);
            } else {
                g.setColor(bg);
                g.draw3DRect(i, top + i, w - 1 - 2 * i, h - 1 - top - 2 * i, style == BorderPanelStyle.RAISED);
            }
        }
        if (title != null) {
            g.setFont(titleFont());
            int tw = fm.stringWidth(title);
            g.setColor(bg);
            g.fillRect(8, 0, tw + 4, fm.getAscent() + fm.getDescent());
            g.setColor(getForeground() != null ? getForeground() : Color.black);
            g.drawString(title, 10, fm.getAscent());
        }
        super.paint(g);
    }
}
