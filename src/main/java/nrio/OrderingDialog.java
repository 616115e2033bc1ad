/*
 * Modal dialog that shows a list of field names and lets the user move the selected one up or
 * down, then returns the new order for a named section through OrderingDialogCaller. Each move
 * swaps two neighbours in the private copy elar, rebuilds the AWT list from that array and
 * reselects the moved entry, so list and array always share one order. Ok hands section and the
 * array to the caller; Cancel just disposes. The constructor returns only after the dialog closes,
 * since setVisible blocks for a modal dialog.
 */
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

/**
Field ordering dialog 
<br>Lets the user order the fields
*/
public class OrderingDialog extends Dialog implements ActionListener
{
   private static final String SOURCE_NAME="OrderingDialog.nrx";
   private static ResourceBundle iRes = ResourceBundle.getBundle("nrio.GenRes",Locale.getDefault());   
   private Panel pButtons = new Panel();
   private Panel pButtons2 = new Panel();
   private Button bOk = new Button(iRes.getString("ok"));
   private Button bCancel = new Button(iRes.getString("cancel"));
   private Button bDown = new Button(">");
   private Button bUp = new Button("<");
   private OrderingDialogCaller caller;
   /**
    * Not read here except to be passed back unchanged with the result, so the caller can tell
    * which set of fields was reordered.
    */
   private String section;
   private String[] elar;
   private List elem;
/**
Creates a list of the fields in the desired order
@param section the name of the section
@param caller the caller of this dialog (must implement OrderingDialogCaller)
@param elar list of the fields
@param title the title of the dialog
*/
   
   public OrderingDialog(String section,OrderingDialogCaller caller,String[] elar,String title,Frame frame)
   {
      super(frame, title,true);
      int i=0;
      this.caller=caller;
      this.section=section;
      // A copy is reordered, so Cancel leaves the caller's array as it was.
      this.elar=elar.clone();
      elem=new List();
      setLayout(new BorderLayout());
      setSize(500,200);

      elem.setBackground(new Color(255,255,204));
      elem.setMultipleMode(false);
      int count=elar.length;
      for(i=1;i<=count;i++)
         elem.add(elar[i-1]);
      elem.select(0);
      pButtons.setLayout(new FlowLayout());
      pButtons2.setLayout(new FlowLayout());     
      bCancel.addActionListener(this);
      bOk.addActionListener(this);
      bUp.addActionListener(this);
      bDown.addActionListener(this);
      pButtons.add(bOk);
      pButtons.add(bCancel);
      pButtons2.add(bUp);
      pButtons2.add(bDown);
      add(pButtons,BorderLayout.SOUTH);
      add(pButtons2,BorderLayout.NORTH);   
      add(elem,BorderLayout.CENTER);
      validate();
      Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
      setLocation((screenSize.width-getSize().width)/2, (screenSize.height-getSize().height)/2);
      setVisible(true);
      setLocation((screenSize.width-getSize().width)/2, (screenSize.height-getSize().height)/2);
   }
   public void actionPerformed(ActionEvent e)
   {
      String tmp;
      int n=0;
      int i=0;
      if (e.getSource()==bUp)
      {
         n=elem.getSelectedIndex(); 
         // Rules out both no selection (-1) and the top entry; with items a,b,c and c selected
         // (n=2), Up gives a,c,b and selects index 1.
         if (n>0)
         {
            tmp=elar[n];
            elar[n]=elar[n-1];
            elar[n-1]=tmp;
            // The whole list is refilled from elar rather than editing two rows, which keeps its
            // contents identical to the array.
            elem.removeAll();
            int count=elar.length;
            for(i=1;i<=count;i++)
               elem.add(elar[i-1]);
            elem.select(n-1);
         }   
      }
      if (e.getSource()==bDown)
      {
         n=elem.getSelectedIndex();
         // Accepts any selected entry except the last; n+1 stays inside elar because the list
         // holds exactly as many items as elar.
         if ((n>-1)&(n<elem.getItemCount()-1))
         {
            tmp=elar[n];
            elar[n]=elar[n+1];
            elar[n+1]=tmp;
            elem.removeAll();
            int count=elar.length;
            for(i=1;i<=count;i++)
               elem.add(elar[i-1]);
            elem.select(n+1);
         }
      }   
            
      if (e.getSource()==bOk)
      {
         // Passes back the reordered copy.
         caller.setOrderingDialogResult(section,elar); 
         dispose();
      }
      if (e.getSource()==bCancel) dispose();
   }
}
