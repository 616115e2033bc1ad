/*
 * Stand-in for com.ibm.webrunner.widget.DatePicker, an outside widget library no registry
 * serves. Written from this project's callers: a Panel holding a text field, which shows the date
 * in a SimpleDateFormat pattern and reads typed dates leniently (ENTER rolls "35-10-2000" over to
 * "4-11-2000"), and a button opening a small month calendar to pick a day.
 */
package com.ibm.webrunner.widget;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePicker extends Panel implements ActionListener {
    private final TextField field = new TextField(12);
    private final Button calButton = new Button("...");
    private SimpleDateFormat format = newFormat("d-MMM-yyyy");
    private Date date = null;

    public DatePicker() {
        super(new BorderLayout());
        add(field, "Center");
        add(calButton, "East");
        field.addActionListener(this);
        calButton.addActionListener(this);
    }

    private static SimpleDateFormat newFormat(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(true);
        return f;
    }

    /** Reads the typed text with the current pattern; empty or unreadable text means no date. */
    private void commit() {
        String s = field.getText().trim();
        date = s.length() == 0 ? null : format.parse(s, new ParsePosition(0));
    }

    private void display(Date d) {
        date = d;
        field.setText(d == null ? "" : format.format(d));
    }

    /** Sets the SimpleDateFormat pattern; the shown date is kept and written in the new one. */
    public void setDateFormatString(String pattern) {
        commit();
        format = newFormat(pattern);
        display(date);
    }

    /** Sets the date from a string in the current pattern. */
    public void setDateString(String s) {
        field.setText(s == null ? "" : s);
        commit();
        display(date);
    }

    /** The date in the current pattern, or null when there is none. */
    public String getDateString() {
        commit();
        return date == null ? null : format.format(date);
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        field.setEnabled(b);
        calButton.setEnabled(b);
    }

    public void actionPerformed(ActionEvent e) {
        commit();
        if (e.getSource() == field) {
            display(date);
        } else {
            pickFromCalendar();
        }
    }

    /** Opens a modal month calendar; choosing a day sets the date. */
    private void pickFromCalendar() {
        Component c = this;
        while (c != null && !(c instanceof Frame)) {
            c = c.getParent();
        }
        final Dialog d = new Dialog((Frame) c, "", true);
        final Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        final Label month = new Label("", Label.CENTER);
        final Panel days = new Panel(new GridLayout(0, 7));
        Button prev = new Button("<");
        Button next = new Button(">");
        Panel top = new Panel(new BorderLayout());
        top.add(prev, "West");
        top.add(month, "Center");
        top.add(next, "East");
        d.add(top, "North");
        d.add(days, "Center");
        final Runnable fill = new Runnable() {
            public void run() {
                days.removeAll();
                month.setText(new SimpleDateFormat("MMMM yyyy").format(cal.getTime()));
                Calendar first = (Calendar) cal.clone();
                first.set(Calendar.DAY_OF_MONTH, 1);
                int blanks = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
                for (int i = 0; i < blanks; i++) {
                    days.add(new Label(""));
                }
                for (int i = 1; i <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                    final int day = i;
                    Button b = new Button(String.valueOf(i));
                    b.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            cal.set(Calendar.DAY_OF_MONTH, day);
                            display(cal.getTime());
                            d.dispose();
                        }
                    });
                    days.add(b);
                }
                d.validate();
            }
        };
        ActionListener turn = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.add(Calendar.MONTH, "<".equals(e.getActionCommand()) ? -1 : 1);
                fill.run();
            }
        };
        prev.addActionListener(turn);
        next.addActionListener(turn);
        d.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                d.dispose();
            }
        });
        fill.run();
        d.pack();
        d.setLocationRelativeTo(this);
        d.setVisible(true);
    }
}
