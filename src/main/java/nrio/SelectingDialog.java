package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import netrexx.lang.Rexx;

/**
 * A class used to show the choices for the order in which the information
 * will be shown to the user (this is used in Froms imported from MBIO).
 * It is basically a List.
 */
public class SelectingDialog extends Dialog implements ActionListener
  { private static final java.lang.String $0="SelectingDialog.nrx";

    private List elem;
    private Panel pButtons=new Panel();
    /**
     * These initializers use resources declared below. That works because resources is static and
     * is loaded when the class initializes, before any instance exists.
     */
    private Button bOk=new Button(resources.getString("ok"));
    private Button bCancel=new Button(resources.getString("cancel"));
    private OrderingDialogCaller caller;
    private String section;
    private String[] elar;
    private static ResourceBundle resources = ResourceBundle.getBundle("nrio.GenRes", Locale.getDefault());

    /**
     * The only constructor.
     * Constructs a selecting dialog and shows it.
     * @param sect String The section the result is reported for.
     * @param s OrderingDialogCaller The class that receives the result of
     * this dialog.
     * @param items String[] The items that will be shown.
     * @param sel String[] The strings in this array represent the items that
     * are already selected.
     * @param multi boolean true if the user can select more than one element.
     * @param selTitle String The string to be shown on the titlebar of the
     * dialog.
     * @param parent Frame The owner of the dialog.
     */
    public SelectingDialog(String sect, OrderingDialogCaller s, String[] items, 
        String[] sel, boolean multi, String selTitle, Frame parent)
      {
        // The third argument, true, makes the dialog modal.
        super(parent, selTitle, true);
        int i = 0;
        int j = 0;

        caller=s;
        section=sect;
        elar=items;
        elem=new List();
        setLayout(new BorderLayout());

        setSize(500,200);
        elem.setBackground(new Color(255,255,204));
        elem.setMultipleMode(multi);
        /*
         * Now all the possible items are added to the list
         */
        j=elar.length;
        // The loop is 1-based, so the array index is i-1.
        for (i=1;i<=j;i++)
          {
            elem.add(elar[i-1]);
          }

        /*
         * Select those items in the list that match the selected values
         * that are passed as arguments
         */
        if (null!=sel)
          {
            // Each wanted string selects only the first equal row (break). In single-select mode a
            // later match replaces an earlier selection.
            for (i=1,j=sel.length;i<=j;i++)
              /*
               * Check each one of the rows in the choicelist
               * to see if it must be marked as 'selected'.
               */
              for (int row=1,rows=elem.getItemCount();row<=rows;row++)
                if (Rexx.toRexx(elem.getItem(row-1)).OpEq(null,Rexx.toRexx(sel[i-1]))) {elem.select(row-1);break;}
          }
        else /* no value is selected */
          {elem.select(0);}

        pButtons.setLayout(new FlowLayout());
        bCancel.addActionListener(this);
        bOk.addActionListener(this);
        pButtons.add(bOk);
        pButtons.add(bCancel);
        add(pButtons,BorderLayout.SOUTH);
        add(elem,BorderLayout.CENTER);
        /*
         * Code used to center dialogs: BEGIN
         */
        this.validate();
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension currentScreenSize = tk.getScreenSize();
        int iScreenWidth = currentScreenSize.width;
        int iScreenHeight = currentScreenSize.height;
        int iDialogWidth = getSize().width;
        int iDialogHeight = getSize().height;
        // For example, a 1280x1024 screen and a 500x200 dialog give the location (390, 412).
        setLocation((iScreenWidth - iDialogWidth)/2, (iScreenHeight - iDialogHeight)/2);
        // The dialog is modal, so setVisible blocks until OK or Cancel disposes it. The
        // constructor returns only after any result has reached the caller.
        setVisible(true);
        setLocation((iScreenWidth - getSize().width)/2, (iScreenHeight - getSize().height)/2);
      }
    /**
     * Allows only the OK and CANCEL button to be pressed.
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
      {
        // OK always reports, even an empty array when nothing is selected. Cancel reports nothing
        // to the caller.
        if (e.getSource()==bOk)
          {caller.setOrderingDialogResult(section,elem.getSelectedItems());dispose();}
        else if (e.getSource()==bCancel)
          {dispose();}
      }
  }
