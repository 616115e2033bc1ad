/*
 * An AWT window that administers a remote metaserver through a NetAdminClient. One tab edits the
 * metaserver's own settings, and the other edits, starts, stops, creates and deletes single
 * databases. Button clicks reach actionPerformed and changes of the database choice reach
 * itemStateChanged; both dispatch to private handlers. Every handler that talks to the server,
 * apart from connect, returns at once while nac is null. Server replies count as success only when
 * their first six characters are "READY:", and setStatus turns the "wait", "error..." and "ok"
 * codes into the coloured status bar. Most write operations end in mstore, which saves the
 * metaserver configuration and then calls getSnap; getSnap reloads every field and the database
 * list, and updateDbProps then fills the database tab for the selected entry.
 */
package nrio;

import com.magelang.tabsplitter.TabSplitter;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;
import java.util.ResourceBundle;

import netrexx.lang.Rexx;

/*
 * RemoteAdmin is a desktop window for administering a metaserver
 * and its databases through a NetAdminClient.
 */
public class RemoteAdmin extends Frame implements ActionListener, ItemListener, WindowListener{
    /**
     * Status codes for setStatus, which matches only prefixes: "wait" on its first four
     * characters, "error" on five and "ok" on two, so any text may follow a code.
     */
    private static final Rexx WAIT= Rexx.toRexx("wait");
    private static final Rexx ERROR= Rexx.toRexx("error");
    /**
     * The length of "error", used by setStatus both to detect the prefix and to cut it off before
     * the message is shown.
     */
    private static final Rexx ERROR_LENGTH= new Rexx(5);
    private static final Rexx ERROR_PREFIX= Rexx.toRexx("Error: ");
    private static final Rexx OK= Rexx.toRexx("ok");
    /**
     * A server reply whose first six characters equal this is treated as success; any other reply
     * is shown as an error with the reply text appended.
     */
    private static final Rexx READY= Rexx.toRexx("READY:");
    /**
     * A database name whose first character is this is left alone by dbDel.
     */
    private static final Rexx STAR= new Rexx('*');
    private static final Rexx EMPTY= Rexx.toRexx("");
    private static final Rexx ONE= new Rexx(1);
    
    /**
     * Passes true, so closing the window ends the JVM through windowClosing.
     */
    public static void main(String[] args){
        new RemoteAdmin(new Rexx(
        true));}
    
    private static final String SOURCE_FILE="RemoteAdmin.nrx";
    /**
     * Every visible label and button caption is looked up in this bundle for the default locale,
     * so a missing key makes getString throw while the window is being built.
     */
    private static ResourceBundle resources=ResourceBundle.getBundle("nrio.RARes", Locale.getDefault());
    
    /**
     * When true, closing the window calls System.exit; when false, closing only hides the frame.
     */
    private boolean jvmExit=true;
    
    /**
     * The initial window size, also used to centre the window on the screen.
     */
    private Dimension sz= new Dimension(640, 550);
    
    //-Panel 1
    private TextField tfName= new TextField();
    private TextField tfLog= new TextField();
    /**
     * These defaults for port and host are restored by disconnect, so both places must be changed
     * together.
     */
    private TextField tfPort= new TextField("6700");
    private TextField tfEmail= new TextField();
    private TextField tfSenderAddress= new TextField();
    private TextField tfSMTP= new TextField();
    private TextField tfPassword= new TextField();
    private TextField tfHost= new TextField("127.0.0.1");
    /**
     * Replaced in metaPanelInit by a checkbox with a localized caption; the replacement is the one
     * added to the panel and read by mstore.
     */
    private Checkbox cbQuiet= new Checkbox("Is metaserver quiet?", false);
    
    //-Panel 2
    private TextField tfDbdesc= new TextField();
    private TextField tfDbPort= new TextField();
    private TextField tfDbLog= new TextField();
    private TextField tfDbReadPWD= new TextField();
    private TextField tfDbAdminPWD= new TextField();
    private TextField tfDbWritePWD= new TextField();
    private TextField tfDbName= new TextField();
    private TextField tfDbForm= new TextField();
    /**
     * Text and colours are changed only through setStatus.
     */
    private Label laStatus= new Label("Status line");
    private Label laDbSize= new Label("0");
    private Label laDbRecSize= new Label("0");
    private Label laDbRecs= new Label("0");
    private Label laDbActiveRecs= new Label("0");
    private Label laDbCurClients= new Label("0");
    private Label laDbMaxClients= new Label("0");
    /**
     * Both checkboxes are replaced in dbPanelInit. The state of cbDbActive decides whether Start
     * means start or restart, whether Stop contacts the server at all, and whether updateDbProps
     * fetches statistics.
     */
    private Checkbox cbDbActive= new Checkbox("Db running?", false);
    private Checkbox cbDbSafe= new Checkbox("Safe mode?", false);
    
    private Button bnDBNew= new Button("New DB");
    private Button bnDBDelete= new Button("Delete DB");
    private Button bnDBStop= new Button("Stop DB");
    private Button bnDBStart= new Button("Start DB");
    /**
     * Filled by getSnap from the server's database list; its selected item names the target of
     * every database operation.
     */
    private Choice chDatabase= new Choice();
    
    /**
     * Captions are set later from the resource bundle in metaPanelInit and dbPanelInit.
     */
    private Button bnMStore= new Button();
    private Button bnMRefresh= new Button();
    private Button bnMConnect= new Button();
    private Button bnMDisconnect= new Button();
    private Button bnQuit= new Button();
    private Button bnDBStore= new Button();
    private Button bnDBRefresh= new Button();
    
    private TabSplitter tsmain;
    private Panel metaPanel;
    private Panel dbPanel;
    /**
     * The live connection: set by connect, cleared by disconnect and by getSnap when a reply
     * cannot be parsed; null means disconnected.
     */
    private NetAdminClient nac;
    
    
    /**
     * The panels are built before tabSplitterInit because that method adds metaPanel and dbPanel,
     * which are still null until then. A showAlone value of true makes window closing exit the
     * JVM.
     */
    public RemoteAdmin(Rexx showAlone){
        super();
        nac=null;
        jvmExit=showAlone.toboolean();
        metaPanelInit();
        dbPanelInit();
        tabSplitterInit();
        listenerInit();
        Dimension ss=Toolkit.getDefaultToolkit().getScreenSize();
        setVisible(false);
        /* start initialize */
        setSize(sz);
        // Centres the frame; on a 1280x1024 screen the 640x550 window goes to (320, 237).
        setLocation((ss.width-sz.width)/2,(ss.height-sz.height)/2);
        setTitle(resources.getString("title"));
        /* set up the frame */
        setLocation((ss.width-sz.width)/2,(ss.height-sz.height)/2);
        setLayout(new BorderLayout());
        add("Center",tsmain);
        // Set before the label is added, so the bar first shows the "lok" text on blue.
        setStatus(OK);
        add("South",laStatus);
        setVisible(true);
    }
    
    /**
     * Chooses the look from the code's prefix: "wait" gives the localized wait text on yellow,
     * "error..." gives red with the rest of the text, and "ok" gives the localized ready text on
     * blue. A code that matches none leaves the bar unchanged.
     */
    private void setStatus(Rexx stat){
        Rexx type = stat.left(new Rexx(4));
        if (type.OpEq(null, WAIT)){
            laStatus.setBackground(Color.yellow);
            laStatus.setForeground(Color.black);
            laStatus.setText(resources.getString("lwait"));
        }else if (stat.left(ERROR_LENGTH).OpEq(null, ERROR)){
            laStatus.setBackground(Color.red);
            laStatus.setForeground(Color.yellow);
            // Drops the five-character prefix: "errorNot Yet Implemented." has length 25,
            // right(20) keeps "Not Yet Implemented.", and the bar shows "Error: Not Yet
            // Implemented.".
            laStatus.setText(Rexx.toString((ERROR_PREFIX).OpCc(null, stat.right((stat.length()).OpSub(null, ERROR_LENGTH)))));
        }else if (stat.left(new Rexx(2)).OpEq(null, OK)){
            laStatus.setBackground(Color.blue);
            laStatus.setForeground(Color.yellow);
            laStatus.setText(resources.getString("lok"));
        }
    }
    
    
    /**
     * Forgets the client without sending anything to the server, then resets every field and label
     * to its initial value and empties the database list.
     */
    private void disconnect(){
        nac=null;
        tfName.setText("");
        tfLog.setText("");
        tfPort.setText("6700");
        tfEmail.setText("");
        tfSenderAddress.setText("");
        tfSMTP.setText("");
        tfPassword.setText("");
        tfHost.setText("127.0.0.1");
        tfDbdesc.setText("");
        tfDbPort.setText("");
        tfDbLog.setText("");
        tfDbReadPWD.setText("");
        tfDbAdminPWD.setText("");
        tfDbWritePWD.setText("");
        tfDbName.setText("");
        tfDbForm.setText("");
        laDbSize.setText("0");
        laDbRecSize.setText("0");
        laDbRecs.setText("0");
        laDbActiveRecs.setText("0");
        laDbCurClients.setText("0");
        laDbMaxClients.setText("0");
        cbDbActive.setState(false);
        cbDbSafe.setState(false);
        chDatabase.removeAll();
        setStatus(OK);
    }
    
    /**
     * Every button routes to actionPerformed and the database choice routes to itemStateChanged;
     * cbQuiet and the other checkboxes have no listeners and are only read when data is stored.
     */
    private void listenerInit(){
        bnMDisconnect.addActionListener(this);
        bnMConnect.addActionListener(this);
        bnMStore.addActionListener(this);
        bnQuit.addActionListener(this);
        bnMRefresh.addActionListener(this);
        bnDBStore.addActionListener(this);
        chDatabase.addItemListener(this);
        bnDBRefresh.addActionListener(this);
        bnDBStop.addActionListener(this);
        bnDBStart.addActionListener(this);
        bnDBNew.addActionListener(this);
        bnDBDelete.addActionListener(this);
        addWindowListener(this);
    }
    
    private void metaPanelInit(){
        Panel p1=new Panel();
        Container buttons=new Panel();
        Container reset=new Panel();
        Container connection=new Panel();
        metaPanel= new Panel();
        metaPanel.setLayout(new BorderLayout());
        // Nine rows of label and field pairs: host, port, password, name, log, quiet flag, SMTP
        // server, email and sender address.
        p1.setLayout(new GridLayout(9,2));
        buttons.setLayout(new FlowLayout());
        reset.setLayout(new FlowLayout());
        connection.setLayout(new FlowLayout());
        p1.add(new Label(resources.getString("mhost")));p1.add(tfHost);
        p1.add(new Label(resources.getString("mport")));p1.add(tfPort);
        // Masks the password so typed characters show as '*'.
        tfPassword.setEchoChar('*');
        p1.add(new Label(resources.getString("mpassword")));p1.add(tfPassword);
        p1.add(new Label(resources.getString("mname")));p1.add(tfName);
        p1.add(new Label(resources.getString("mlog")));p1.add(tfLog);
        p1.add(new Label(resources.getString("mcout")));
        cbQuiet= new Checkbox(resources.getString("mquiet"), false);
        p1.add(cbQuiet);
        p1.add(new Label(resources.getString("msmtp")));p1.add(tfSMTP);
        p1.add(new Label(resources.getString("memail")));p1.add(tfEmail);
        p1.add(new Label(resources.getString("msendaddr")));p1.add(tfSenderAddress);
        p1.setLocation(1,1);
        p1.setName("mp2");
        p1.setSize(600, 220);
        
        // All five metaserver buttons share this object as their listener, so their captions can
        // change freely; dispatch compares object identity, not labels.
        bnMStore.setLabel(resources.getString("mstore"));
        bnMRefresh.setLabel(resources.getString("mrefresh"));
        bnMConnect.setLabel(resources.getString("mconnect"));
        bnMDisconnect.setLabel(resources.getString("mdisconnect"));
        bnQuit.setLabel(resources.getString("mstop"));
        
        reset.add(bnMStore);reset.add(bnMRefresh);
        connection.add(bnMConnect);connection.add(bnMDisconnect);
        connection.add(bnQuit);
        
        buttons.add(connection);
        buttons.add(reset);
        metaPanel.add(p1,"North");
        metaPanel.add(buttons,"South");
    }
    
    private void dbPanelInit(){
        Container over=new Panel();
        Container buttons=new Panel();
        Container fields=new Panel();
        Container recs=new Panel();
        Container active=new Panel();
        Container clients=new Panel();
        Container maxclients=new Panel();
        Container store=new Panel();
        Container newdel=new Panel();
        Container startstop=new Panel();
        dbPanel=new Panel();
        dbPanel.setLayout(new BorderLayout());
        
        bnDBStore.setLabel(resources.getString("dstore"));
        bnDBRefresh.setLabel(resources.getString("drefresh"));
        bnDBNew.setLabel(resources.getString("dnew"));
        bnDBDelete.setLabel(resources.getString("ddel"));
        bnDBStop.setLabel(resources.getString("dstop"));
        bnDBStart.setLabel(resources.getString("dstart"));
        over.setLayout(new BorderLayout());
        over.add(new Label(resources.getString("ddb")),"West");
        over.add(chDatabase,"Center");
        buttons.setLayout(new FlowLayout());
        store.add(bnDBStore);store.add(bnDBRefresh);
        buttons.add(store);
        startstop.add(bnDBStop);
        startstop.add(bnDBStart);
        buttons.add(startstop);
        newdel.add(bnDBNew);newdel.add(bnDBDelete);
        buttons.add(newdel);
        // Fourteen rows: twelve label and value pairs, then one row with total and active record
        // counts side by side and one with current and maximum client counts.
        fields.setLayout(new GridLayout(14,2));
        fields.add(new Label(resources.getString("ddbname")));fields.add(tfDbName);
        fields.add(new Label(resources.getString("ddesc")));fields.add(tfDbdesc);
        fields.add(new Label(resources.getString("dport")));fields.add(tfDbPort);
        fields.add(new Label(resources.getString("dlog")));fields.add(tfDbLog);
        fields.add(new Label(resources.getString("dpwd")));cbDbSafe=new Checkbox(resources.getString("dsafe"), false);
        fields.add(cbDbSafe);
        fields.add(new Label(resources.getString("drpwd")));fields.add(tfDbReadPWD);
        fields.add(new Label(resources.getString("dwpwd")));fields.add(tfDbWritePWD);
        fields.add(new Label(resources.getString("dapwd")));fields.add(tfDbAdminPWD);
        fields.add(new Label(resources.getString("dform")));fields.add(tfDbForm);
        fields.add(new Label(resources.getString("dstat")));
        cbDbActive=new Checkbox(resources.getString("drun"), false);fields.add(cbDbActive);
        fields.add(new Label(resources.getString("dsize")));fields.add(laDbSize);
        fields.add(new Label(resources.getString("drecsize")));fields.add(laDbRecSize);
        recs.setLayout(new FlowLayout());recs.add(new Label(resources.getString("dtotrec")));recs.add(laDbRecs);
        active.setLayout(new FlowLayout());active.add(new Label(resources.getString("dactiverec")));active.add(laDbActiveRecs);
        fields.add(recs);
        fields.add(active);
        clients.setLayout(new FlowLayout());clients.add(new Label(resources.getString("dcurcli")));clients.add(laDbCurClients);
        maxclients.setLayout(new FlowLayout());maxclients.add(new Label(resources.getString("dmaxcli")));maxclients.add(laDbMaxClients);
        fields.add(clients);
        fields.add(maxclients);
        dbPanel.add(over,"North");
        dbPanel.add(buttons,"South");
        dbPanel.add(fields,"Center");
    }
    
    /**
     * Tab captions and colours are given in the same order in which the metaserver panel and then
     * the database panel are added.
     */
    private void tabSplitterInit(){
        String[] labels= new String[2];
        Color[] colors= new Color[2];
        labels[0]=resources.getString("tl1");
        labels[1]=resources.getString("tl2");
        colors[0]=new Color(0xffff00);
        colors[1]=new Color(0xc8c800);
        tsmain=new TabSplitter();
        tsmain.setTabText(labels); tsmain.setTabColors(colors);
        tsmain.add(metaPanel); tsmain.add(dbPanel);}
    
    
    /**
     * Choosing another database reloads its settings and statistics from the server.
     */
    public void itemStateChanged(ItemEvent e) {
        if ((e.getSource()==chDatabase)){
            updateDbProps();
        }
    }
    
    public void windowClosed(WindowEvent w) {
    }
    
    /**
     * Either ends the JVM or just hides the window, as chosen by the constructor argument.
     */
    public void windowClosing(WindowEvent w) {
        if (this.jvmExit){
            System.exit(0);
            return;
        }
        this.setVisible(false);
    }
    
    public void windowOpened(WindowEvent w) {
    }
    
    public void windowActivated(WindowEvent w) {
    }
    
    public void windowDeactivated(WindowEvent w) {
    }
    
    public void windowIconified(WindowEvent w) {
    }
    
    public void windowDeiconified(WindowEvent w){}
    
    
    /**
     * Sources that are not buttons are ignored; each known button maps to exactly one handler, and
     * any other button produces an error status.
     */
    public void actionPerformed(ActionEvent e) {
        if (!(e.getSource() instanceof Button)){return;}
        if ((e.getSource()==bnMConnect)){
            this.connect();
            return;
        }else if ((e.getSource()==bnMDisconnect)){
            this.disconnect();
            return;
        }else if ((e.getSource()==bnMStore)){
            this.mstore();
            return;
        }else if ((e.getSource()==bnQuit)){
            this.msquit();
            return;
        }else if ((e.getSource()==bnMRefresh)){
            this.getSnap();
            return;
        }else if ((e.getSource()==bnDBStore)){
            this.dbStore();
            return;
        }else if ((e.getSource()==bnDBRefresh)){
            this.updateDbProps();
            return;
        }else if ((e.getSource()==bnDBStop)){
            this.dbStop();
            return;
        }else if ((e.getSource()==bnDBStart)){
            this.dbStart();
            return;
        }else if ((e.getSource()==bnDBNew)){
            this.dbNew();
            return;
        }else if ((e.getSource()==bnDBDelete)){
            this.dbDel();
            return;
        }else{
            setStatus(Rexx.toRexx("errorNot Yet Implemented."));
            return;
        }
    }
    
    /**
     * Refuses without contacting the server when the checkbox already shows the database as
     * stopped. On success it clears the checkbox and calls mstore, which reloads the whole form
     * from the server.
     */
    private void dbStop() {
        String result=null;
        if (nac==null){
            return;
        }
        if (cbDbActive.getState()==false){
            setStatus(Rexx.toRexx("errorDB is already stopped."));
            return;
        }
        setStatus(WAIT);
        result=nac.stopDb(this.chDatabase.getSelectedItem());
        // The reply is judged on its first six characters, so "READY: stopped" succeeds while
        // "Database busy" shows "Error: Database busy".
        if (Rexx.toRexx(result).left(new Rexx(6)).OpEq(null, READY)){
            cbDbActive.setState(false);
            setStatus(OK);
            this.mstore();
        }else{
            // mstore runs first here so that its own status does not hide the error set right
            // after.
            this.mstore();
            setStatus(ERROR.OpCc(null, Rexx.toRexx(result)));
        }
    }
    
    /**
     * A database already marked as running is restarted instead of started.
     */
    private void dbStart() {
        String result=null;
        if (nac==null){
            return;
        }
        if (cbDbActive.getState()==true){
            this.dbRestart();
            return;
        }
        setStatus(WAIT);
        result=nac.startDb(this.chDatabase.getSelectedItem());
        if (Rexx.toRexx(result).left(new Rexx(6)).OpEq(null, READY)){
            setStatus(OK);
            cbDbActive.setState(true);
            this.mstore();
        }else{
            this.mstore();
            setStatus(ERROR.OpCc(null, Rexx.toRexx(result)));
        }
    }
    
    /**
     * Unlike start and stop, a restart does not call mstore, so the form is not reloaded
     * afterwards.
     */
    private void dbRestart() {
        String result=null;
        if (nac==null){
            return;
        }
        setStatus(WAIT);
        result=nac.restartDb(this.chDatabase.getSelectedItem());
        if (Rexx.toRexx(result).left(new Rexx(6)).OpEq(null, READY)){
            setStatus(OK);
            cbDbActive.setState(true);
        }else{
            setStatus(ERROR.OpCc(null, Rexx.toRexx(result)));
        }
    }
    
    /**
     * After the request, getSnap reloads the list whatever the outcome, so a deleted name
     * disappears from chDatabase and the first entry becomes selected.
     */
    private void dbDel() {
        String result=null;
        if (nac==null){
            return;
        }
        if (new Rexx(chDatabase.getSelectedItem()).left(new Rexx(1)).OpEq(null, STAR)){
            //-Entries marked with '*' are never deleted
            return;}
        setStatus(WAIT);
        result=nac.deleteDb(chDatabase.getSelectedItem());
        if (Rexx.toRexx(result).left(new Rexx(6)).OpEq(null, READY)){
            setStatus(OK);
        }else{
            setStatus(ERROR.OpCc(null, Rexx.toRexx(result)));
        }
        this.getSnap();
    }
    
    /**
     * The new database takes its name from tfDbName, not from the choice list; an empty name does
     * nothing.
     */
    private void dbNew() {
        String result=null;
        if (nac==null){
            return;
        }
        Rexx dbname=Rexx.toRexx(tfDbName.getText());
        if (dbname.OpEq(null, EMPTY)){
            //-No name specified!
            return;
        }
        setStatus(WAIT);
        result=nac.createDb(Rexx.toString(dbname));
        // Saves and reloads before checking the reply, so the list already shows the new database
        // when the status is set.
        this.mstore();
        if (Rexx.toRexx(result).left(new Rexx(6)).OpEq(null, READY)){
            setStatus(OK);
        }else{
            setStatus(ERROR.OpCc(null, Rexx.toRexx(result)));
        }
    }
    
    /**
     * Copies the database tab into a ServerSettings and sends it for the name selected in
     * chDatabase, then saves and reloads through mstore.
     */
    private void dbStore() {
        ServerSettings ss=new ServerSettings();
        String result=null;
        if (nac==null){
            return;
        }
        // Only text that is a Rexx whole number is used as the port: "7001" gives 7001, while
        // "abc" or an empty field falls back to 6789.
        if (new Rexx(tfDbPort.getText()).datatype(new Rexx('W')).OpEq(null, ONE)){
            ss.port=Rexx.toRexx(tfDbPort.getText()).toint();
        }else{
            ss.port=6789;
        }
        ss.log=Rexx.toRexx(tfDbLog.getText());
        ss.safe=cbDbSafe.getState();
        ss.active=cbDbActive.getState();
        ss.dbname=Rexx.toRexx(tfDbName.getText());
        ss.dbdesc=Rexx.toRexx(tfDbdesc.getText());
        ss.dbAdminPassword=Rexx.toRexx(tfDbAdminPWD.getText());
        ss.dbReadPassword=Rexx.toRexx(tfDbReadPWD.getText());
        ss.dbWritePassword=Rexx.toRexx(tfDbWritePWD.getText());
        ss.form=Rexx.toRexx(tfDbForm.getText());
        setStatus(WAIT);
        result=nac.setDbInfo(chDatabase.getSelectedItem(), ss);
        this.mstore();
        // On success the status is the one mstore left; an error reply is shown over it.
        if (Rexx.toRexx(result).left(new Rexx(6)).OpNotEq(null, READY)){
            setStatus(ERROR.OpCc(null, Rexx.toRexx(result)));
        }
    }
    
    /**
     * Asks the metaserver to quit and then drops the connection through disconnect, which resets
     * the whole form.
     */
    private void msquit() {
        if (nac==null){
            return;
        }
        setStatus(WAIT);
        nac.quit();
        nac.quit();
        setStatus(OK);
        this.disconnect();
    }
    
    /**
     * Pushes the metaserver tab's name, log, email, password and quiet settings to the client,
     * asks the server to save its configuration, and then reloads everything through getSnap so
     * the form shows what the server holds.
     */
    private void mstore() {
        String result=null;
        if (nac==null){
            return;
        }
        setStatus(WAIT);
        nac.setName(tfName.getText());
        nac.setLogName(tfLog.getText());
        nac.setEmailInfo(tfEmail.getText(), tfSenderAddress.getText(), tfSMTP.getText());
        nac.setPwd(tfPassword.getText());
        nac.setQuiet(cbQuiet.getState());
        result=nac.saveConfig();
        if (Rexx.toRexx(result).left(new Rexx(6)).OpEq(null, READY)){
            setStatus(OK);
        }else{
            setStatus(ERROR.OpCc(null, Rexx.toRexx(result)));
        }
        this.getSnap();
    }
    
    /**
     * The port text is turned into an int by Rexx.toint, and getSnap then makes the first
     * requests, so problems with host, port or password surface there.
     */
    private void connect(){
        setStatus(WAIT);
        nac=new NetAdminClient(tfHost.getText(), Rexx.toRexx(tfPort.getText()).toint(), tfPassword.getText());
        this.getSnap();
    }
    
    
    /**
     * Reloads the metaserver tab and database list. A NullPointerException from getDbList is
     * reported as no metaserver on that host and keeps nac. A NumberFormatException anywhere in
     * the block is reported as a likely wrong password and clears nac, so later actions do nothing
     * until the next connect.
     */
    private void getSnap(){
        String[] dbNames=null;
        String[] conf=null;
        int x=0;
        
        if (nac==null){
            return;
        }
        try{
            try{
                dbNames=nac.getDbList();
            }catch(NullPointerException npe){
                this.setStatus(Rexx.toRexx("errorMetaserver Not Running On Specified Host."));
                return;
            }
            tfName.setText(nac.getName());
            tfLog.setText(nac.getLogName());
            conf=nac.getEmailInfo();
            cbQuiet.setState(nac.getQuiet());
            tfEmail.setText(conf[0]);
            tfSenderAddress.setText(conf[1]);
            tfSMTP.setText(conf[2]);
            chDatabase.removeAll();
            if (dbNames !=null){
                // the first entry holds the number of database names that follow
                for (x=1; x<=Rexx.toRexx(dbNames[0]).toint(); x++){
                    chDatabase.add(dbNames[x]);
                }
            }
            // The first database is selected and its settings are loaded, so the database tab
            // always reflects the list just fetched.
            chDatabase.select(0);
            this.updateDbProps();
        }catch(NumberFormatException nfe){
            this.setStatus(Rexx.toRexx("errorProblems (wrong password?)"));
            nac=null;
            return;
        }
        this.setStatus(OK);
    }
    
    /**
     * Fetches the settings of the selected database; a null result clears the tab to empty fields
     * and zero counts.
     */
    private void updateDbProps() {
        ServerSettings ss=new ServerSettings();
        String[] dbStats=null;
        if (nac==null){
            return;
        }
        setStatus(WAIT);
        ss=nac.getDbInfo(chDatabase.getSelectedItem());
        if (ss==null){
            tfDbdesc.setText("");
            tfDbPort.setText("");
            tfDbLog.setText("");
            tfDbReadPWD.setText("");
            tfDbAdminPWD.setText("");
            tfDbForm.setText("");
            tfDbWritePWD.setText("");
            tfDbName.setText("");
            laDbSize.setText("0");
            laDbRecSize.setText("0");
            laDbRecs.setText("0");
            laDbActiveRecs.setText("0");
            laDbCurClients.setText("0");
            laDbMaxClients.setText("0");
            cbDbActive.setState(false);
            cbDbSafe.setState(false);
            
        }else{
            tfDbdesc.setText(Rexx.toString(ss.dbdesc));
            // The port is an int, so it is turned into text by concatenation.
            tfDbPort.setText(ss.port+"");
            tfDbLog.setText(Rexx.toString(ss.log));
            tfDbReadPWD.setText(Rexx.toString(ss.dbReadPassword));
            tfDbAdminPWD.setText(Rexx.toString(ss.dbAdminPassword));
            tfDbForm.setText(Rexx.toString(ss.form));
            tfDbWritePWD.setText(Rexx.toString(ss.dbWritePassword));
            tfDbName.setText(Rexx.toString(ss.dbname));
            cbDbActive.setState(ss.active);
            cbDbSafe.setState(ss.safe);
            // Statistics are requested only for a running database, in the order size, record
            // size, total records, active records, current clients and maximum clients.
            if ((cbDbActive.getState()?1:0)==1){
                dbStats=nac.getDbStats(chDatabase.getSelectedItem());
                laDbSize.setText(dbStats[0]);
                laDbRecSize.setText(dbStats[1]);
                laDbRecs.setText(dbStats[2]);
                laDbActiveRecs.setText(dbStats[3]);
                laDbCurClients.setText(dbStats[4]);
                laDbMaxClients.setText(dbStats[5]);
            }
        }
        setStatus(OK);
    }
}
