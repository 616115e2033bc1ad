/*
 * Shows a small, non-modal prompt that asks whether to connect locally or remotely. The label and
 * button texts come from the LRIRes bundle for the default locale. A button click closes the
 * dialog and calls back the owning window.
 */
package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

public class LRDialog extends Dialog implements ActionListener{

    private static final java.lang.String SOURCE_FILE = "LRDialog.nrx";
    /**
     * Loaded once for the class, when it is first used.
     */
    private static ResourceBundle iRes=ResourceBundle.getBundle("nrio.LRIRes", Locale.getDefault());
    public Label laHeader=new Label(iRes.getString("lconnect"));
    public Button blocal=new Button(iRes.getString("blocal"));
    public Button bremote=new Button(iRes.getString("bremote"));
    // Keep a ref to the caller as we want to notify it.
    public MaxBase caller;

    public LRDialog(MaxBase cal) {
        // The false argument makes the dialog non-modal, so the owner stays usable.
        super(cal,"MaxBase",false);
        super.setResizable(true);
        caller=cal;
        setupFrame();
    }

    public void setupFrame() {
        Panel p1=new Panel();
        Panel p2=new Panel();
        setLayout(new BorderLayout());
        p1.setLayout(new FlowLayout(FlowLayout.CENTER));
        p1.add(laHeader);
        p2.setLayout(new FlowLayout(FlowLayout.CENTER));
        p2.add(blocal); p2.add(bremote);
        blocal.addActionListener(this);
        bremote.addActionListener(this);
        add("Center",p1);
        add("South",p2);
        // Centers the 280x110 box; on a 1920x1080 screen x=960-140=820 and y=540-55=485.
        this.setBounds(Toolkit.getDefaultToolkit().getScreenSize().width/2-140,Toolkit.getDefaultToolkit().getScreenSize().height/2-55,280,110);
        this.setVisible(true);
    }

    // ActionListener
    public void actionPerformed(ActionEvent e) {
    if (e.getSource()==blocal) {
        // The dialog is hidden and disposed before the callback, so it is gone before the
        // connection work starts.
        this.setVisible(false); this.dispose();
        caller.connect();
    }
    else if (e.getSource()==bremote) {
        this.setVisible(false); this.dispose();
        caller.remoteConnect();
}}
}
