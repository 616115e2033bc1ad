/*
 * Non-modal dialog owned by MaxBase that collects a host, port and password for a remote
 * connection. The constructor prefills host and port from the given values and shows the window,
 * returning at once because the dialog is not modal. Connect closes the dialog and then hands the
 * three field texts, wrapped as Rexx, to MaxBase.connectToHost; Cancel just disposes without
 * calling back.
 */
package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import netrexx.lang.Rexx;

public class RCDialog extends Dialog implements ActionListener
{
  private static final String SOURCE_NAME="RCDialog.nrx";
  private static ResourceBundle iRes=ResourceBundle.getBundle("nrio.RCIRes",Locale.getDefault());
  public Label laHost=new Label(iRes.getString("lhost")),
               laPort=new Label(iRes.getString("lport")),
               laPassword=new Label(iRes.getString("lpwd"));
   
  public TextField tfHost=new TextField(),
                   tfPort=new TextField(),
                   tfPassword=new TextField();
  public Button bConn=new Button(iRes.getString("connect")),
                bCanc=new Button(iRes.getString("cancel"));
  public MaxBase caller;
  public RCDialog(MaxBase c,Rexx sRcHost,Rexx sRcPort)
  {
   super(c,"MaxBase",false);
   super.setResizable(true);
   caller=c;
   setupFrame(sRcHost,sRcPort);
  }  
  public void setupFrame(Rexx sRcHost,Rexx sRcPort)
  {
    Container p1=new Panel(),p2=new Panel();
    setLayout(new BorderLayout());
    // Three rows of two cells filled left to right, so each label must be added just before its
    // text field.
    p1.setLayout(new GridLayout(3,2));   
    p1.add(laHost);
    p1.add(tfHost);
    p1.add(laPort);
    p1.add(tfPort);
    p1.add(laPassword);
    p1.add(tfPassword);
    tfPassword.setEchoChar('*');
    p2.setLayout(new FlowLayout(FlowLayout.CENTER));
    p2.add(bConn);
    p2.add(bCanc);
    bConn.addActionListener(this);
    bCanc.addActionListener(this);
    add(BorderLayout.CENTER,p1);
    add(BorderLayout.SOUTH,p2);
    // Centres a fixed 340x200 window by subtracting half its size from the screen centre; on a
    // 1920x1080 screen it lands at 790,440.
    setBounds(Toolkit.getDefaultToolkit().getScreenSize().width/2-170,Toolkit.getDefaultToolkit().getScreenSize().height/2-100,340,200);
    tfHost.setText(Rexx.toString(sRcHost));
    tfPort.setText(Rexx.toString(sRcPort)); 
    setVisible(true);
  }
 public void actionPerformed(ActionEvent e)
 {
   if (e.getSource()==bConn)
   {
    setVisible(false);
    dispose();
    //passare al Maxbase l'host,la porta,la pwd
    caller.connectToHost(Rexx.toRexx(tfHost.getText()),Rexx.toRexx(tfPort.getText()),Rexx.toRexx(tfPassword.getText()));
    }  
   if (e.getSource()==bCanc) dispose();
 }
}
