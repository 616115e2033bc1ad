/*
 * Stand-in for com.ibm.webrunner.widget.MaskedTextField, an outside widget library no registry
 * serves. Written from this project's callers: a TextField that keeps its text to a mask, where
 * '#' takes a digit, 'a' a lower case letter, 'A' an upper case letter, '@' a digit or letter, and
 * any other mask character is a literal written in by the field. Characters that don't fit are
 * dropped. An empty mask takes any text.
 */
package com.ibm.webrunner.widget;

import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MaskedTextField extends TextField {
    private String mask = "";

    public MaskedTextField(String mask) {
        super();
        setMask(mask);
        addTextListener(new TextListener() {
            public void textValueChanged(TextEvent e) {
                String t = MaskedTextField.super.getText();
                String m = applyMask(t);
                if (!m.equals(t)) {
                    int caret = getCaretPosition();
                    MaskedTextField.super.setText(m);
                    setCaretPosition(caret >= t.length() ? m.length() : Math.min(caret, m.length()));
                }
            }
        });
    }

    public void setMask(String mask) {
        this.mask = mask == null ? "" : mask;
        super.setText(applyMask(super.getText()));
    }

    /** Sets the text, with or without the mask's literals; characters that don't fit are dropped. */
    public void setText(String t) {
        super.setText(applyMask(t == null ? "" : t));
    }

    /**
     * The text, with the mask's literals when literals is true; when pad is true every mask
     * position not yet filled is given as a blank.
     */
    public String getText(boolean literals, boolean pad) {
        String t = super.getText();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < mask.length(); i++) {
            boolean lit = "#aA@".indexOf(mask.charAt(i)) < 0;
            if (i < t.length()) {
                if (literals || !lit) {
                    b.append(t.charAt(i));
                }
            } else if (pad) {
                b.append(lit && literals ? mask.charAt(i) : ' ');
            }
        }
        return mask.length() == 0 ? t : b.toString();
    }

    private static boolean fits(char m, char c) {
        switch (m) {
            case '#': return Character.isDigit(c);
            case 'a': return Character.isLowerCase(c);
            case 'A': return Character.isUpperCase(c);
            default: return Character.isLetterOrDigit(c); // '@'
        }
    }

    /** Lays the characters of t into the mask; a literal is written in only before a character. */
    private String applyMask(String t) {
        if (mask.length() == 0) {
            return t;
        }
        StringBuilder b = new StringBuilder();
        int end = 0;
        int j = 0;
        for (int i = 0; i < mask.length() && j < t.length(); i++) {
            char m = mask.charAt(i);
            if ("#aA@".indexOf(m) < 0) {
                b.append(m);
                if (t.charAt(j) == m) {
                    j++;
                    end = b.length();
                }
                continue;
            }
            while (j < t.length() && !fits(m, t.charAt(j))) {
                j++;
            }
            if (j < t.length()) {
                b.append(t.charAt(j++));
                end = b.length();
            }
        }
        b.setLength(end);
        return b.toString();
    }
}
