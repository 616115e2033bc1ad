/*
 * Modal dialog that lets the user pick a refresh value from a fixed list and reports it back
 * through NetworkRefreshDialogCaller. The constructor builds the list, preselects the entry for
 * the current value and shows the dialog; because the dialog is modal, setVisible blocks until Ok
 * or Cancel disposes it. Ok parses the chosen text to an int and calls setNetworkRefreshResults
 * before closing, while Cancel closes without any callback.
 */
package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import netrexx.lang.Rexx;

/**
Network options dialog 
<br>Lets the user pick the network refresh value: 1,2,3,4,5,10 or 100
*/

public class NetworkRefreshDialog extends Dialog implements ActionListener
{
  private final static String SOURCE_NAME="NetworkRefreshDialog.nrx";
  /**
   * Loaded once for the class from the default locale; a key missing from the bundle makes
   * getString throw MissingResourceException while the fields are initialised.
   */
  private static ResourceBundle iRes=ResourceBundle.getBundle("nrio.GenRes",Locale.getDefault());
  private Button bOk=new Button(iRes.getString("ok")),bCancel=new Button(iRes.getString("cancel"));
  private NetworkRefreshDialogCaller caller;  
  private Panel p1=new Panel(), p2=new Panel();
  private Label laRefresh=new Label(iRes.getString("reftime"));
  private Choice chRefresh=new Choice();
  public NetworkRefreshDialog(NetworkRefreshDialogCaller caller,int refresh,Frame frame)
  {
    super(frame, iRes.getString("reftitle"),true);
    this.caller = caller;
    p1.setLayout(new FlowLayout());
    p2.setLayout(new FlowLayout());
    chRefresh.add("1");
    chRefresh.add("2");
    chRefresh.add("3");
    chRefresh.add("4");
    chRefresh.add("5");
    chRefresh.add("10");
    chRefresh.add("100");
    chRefresh.setBackground(new Color(255,255,204));
    // Indexes follow the add order above, so refresh 3 selects index 2, the item "3", and 10 and
    // 100 map to 5 and 6; Choice.select throws IllegalArgumentException for an index outside 0..6.
    if (refresh==100)
      chRefresh.select(6);
    else if (refresh==10)
      chRefresh.select(5);
    else chRefresh.select(refresh-1);
    p1.add(laRefresh);
    p1.add(chRefresh);
    p2.add(bOk);
    p2.add(bCancel);
    bOk.addActionListener(this);
    bCancel.addActionListener(this);
    setLayout(new BorderLayout());

    setSize(300,100);
    add(p1, BorderLayout.NORTH);
    add(p2, BorderLayout.SOUTH);
    validate();
    Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screenSize.width-getSize().width)/2, (screenSize.height-getSize().height)/2);
    setVisible(true);
    setLocation((screenSize.width-getSize().width)/2, (screenSize.height-getSize().height)/2);
  }
 
  /**
  Sets back the data typed in.
  <br>Calls NetworkRefreshDialogCaller.setNetworkRefreshResults(int refreshTime)
  @param e the occurred event
  */

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource()==bOk) {caller.setNetworkRefreshResults((Rexx.toRexx(chRefresh.getSelectedItem())).toint());dispose();}
    if (e.getSource()==bCancel) dispose();
  }
  
}
