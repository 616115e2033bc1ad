/*
 * Stand-in for com.magelang.tabsplitter.TabSplitter, an outside widget library no registry
 * serves. Written from this project's callers: a Panel showing one added component at a time
 * (a card each, in add order, tabs counted from 0) under a strip of tabs. Clicking a tab shows
 * its card. Tab texts and colours are kept by index apart from the cards, so they can be set
 * before the cards are added and grow past the first array. getInsets() includes the strip.
 */
package com.magelang.tabsplitter;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class TabSplitter extends Panel {
    private static final int PAD = 8;
    private final CardLayout cards = new CardLayout();
    private final Map<Component, String> cardNames = new IdentityHashMap<Component, String>();
    private final ArrayList<String> texts = new ArrayList<String>();
    private final ArrayList<Color> colors = new ArrayList<Color>();
    private int selected = 0;
    private int serial = 0;

    public TabSplitter() {
        super();
        setLayout(cards);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.getY() < stripHeight()) {
                    int x = 0;
                    for (int i = 0; i < getComponentCount(); i++) {
                        x += tabWidth(i);
                        if (e.getX() < x) {
                            show(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    protected void addImpl(Component comp, Object constraints, int index) {
        String name = "card" + (serial++);
        cardNames.put(comp, name);
        super.addImpl(comp, name, index);
        repaint();
    }

    public void remove(int index) {
        cardNames.remove(getComponent(index));
        super.remove(index);
        if (selected >= getComponentCount()) {
            selected = Math.max(0, getComponentCount() - 1);
        }
        repaint();
    }

    public void removeAll() {
        super.removeAll();
        cardNames.clear();
        selected = 0;
        repaint();
    }

    /** Shows the card of tab index (from 0). */
    public void show(int index) {
        if (index >= 0 && index < getComponentCount()) {
            selected = index;
            cards.show(this, cardNames.get(getComponent(index)));
            repaint();
        }
    }

    /** Shows the tab of an added component. */
    public void show(Component c) {
        for (int i = 0; i < getComponentCount(); i++) {
            if (getComponent(i) == c) {
                show(i);
            }
        }
    }

    public int getSelectedTabNum() {
        return selected;
    }

    /** The text of the selected tab. */
    public String getSelectedName() {
        return getTabText(selected);
    }

    public void setTabText(String[] t) {
        texts.clear();
        for (int i = 0; i < t.length; i++) {
            texts.add(t[i]);
        }
        invalidate();
        repaint();
    }

    public void setTabText(int index, String t) {
        while (texts.size() <= index) {
            texts.add(null);
        }
        texts.set(index, t);
        repaint();
    }

    /** The text of tab index, or null when none was set. */
    public String getTabText(int index) {
        return index >= 0 && index < texts.size() ? texts.get(index) : null;
    }

    /** The texts of all present tabs. */
    public String[] determineTabText() {
        String[] r = new String[getComponentCount()];
        for (int i = 0; i < r.length; i++) {
            r[i] = getTabText(i);
        }
        return r;
    }

    public void setTabColors(Color[] c) {
        colors.clear();
        for (int i = 0; i < c.length; i++) {
            colors.add(c[i]);
        }
        repaint();
    }

    public void setTabColors(int index, Color c) {
        while (colors.size() <= index) {
            colors.add(null);
        }
        colors.set(index, c);
        repaint();
    }

    /** The colour of tab index, or null when none was set. */
    public Color getTabColors(int index) {
        return index >= 0 && index < colors.size() ? colors.get(index) : null;
    }

    private FontMetrics metrics() {
        Font f = getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12);
        return getFontMetrics(f);
    }

    private int stripHeight() {
        FontMetrics fm = metrics();
        return fm.getAscent() + fm.getDescent() + PAD;
    }

    private String label(int i) {
        String t = getTabText(i);
        return t != null ? t : String.valueOf(getComponent(i).getName());
    }

    private int tabWidth(int i) {
        return metrics().stringWidth(label(i)) + 2 * PAD;
    }

    public Insets getInsets() {
        return new Insets(stripHeight() + 2, 2, 2, 2);
    }

    public void paint(Graphics g) {
        FontMetrics fm = metrics();
        int h = stripHeight();
        int x = 0;
        Color bg = getBackground() != null ? getBackground() : Color.lightGray;
        g.setFont(fm.getFont());
        for (int i = 0; i < getComponentCount(); i++) {
            int w = tabWidth(i);
            int y = i == selected ? 0 : 3;
            Color c = getTabColors(i);
            g.setColor(c != null ? c : bg);
            g.fillRect(x, y, w, h - y);
            g.setColor(Color.gray);
            g.drawRect(x, y, w - 1, h - y);
            g.setColor(getForeground() != null ? getForeground() : Color.black);
            g.drawString(label(i), x + PAD, y + PAD / 2 + fm.getAscent());
            x += w;
        }
        g.setColor(Color.gray);
        g.drawRect(0, h, getSize().width - 1, getSize().height - h - 1);
        super.paint(g);
    }
}
