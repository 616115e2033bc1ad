/*
 * Builds an AWT frame that edits up to four optional settings and returns them through a
 * FCSChooserCaller: a string with its alignment, a foreground color, a background color and a
 * font. The constructor shows only the sections whose initial value is non-null, sizes the window
 * from that count and makes itself visible. Text, item and button events all come back to this
 * object. Color fields are clamped by colorValidate and repainted into swatch canvases, and
 * string, font, style, size and alignment edits restyle the labfont preview. Ok passes every value
 * back, null for hidden sections, then disposes; Cancel only disposes.
 */
package nrio;

import java.awt.Color;
import java.awt.Font;

public class FCSChooser extends java.awt.Frame implements java.awt.event.ItemListener,java.awt.event.ActionListener,java.awt.event.TextListener{
    /**
     * Rexx constants used by the size and color checks; MAX_COLOR is the upper clamp for one RGB
     * channel.
     */
    private static final netrexx.lang.Rexx ONE = new netrexx.lang.Rexx(1);
    private static final netrexx.lang.Rexx ZERO = new netrexx.lang.Rexx(0);
    private static final netrexx.lang.Rexx EMPTY = netrexx.lang.Rexx.toRexx("");
    private static final netrexx.lang.Rexx MAX_COLOR = new netrexx.lang.Rexx(255);

    private static final String SOURCE_FILE = "FCSChooser.nrx";
    
    /**
     * Key handed back unchanged to the caller with the edited values.
     */
    private String section=null;
    
    /**
     * Current values. A null fore, back, ft or str means that section is not shown, and null is
     * returned for it. fore and back are also overwritten live by forerepaint and backrepaint.
     */
    private Color fore=null;
    private Color back=null;
    private Font ft=null;    
    private String str=null;
    /**
     * Alignment as a java.awt.Label constant (LEFT, RIGHT or CENTER). The constructor treats the
     * value 3 as "show the string but hide the alignment choice".
     */
    private int algn;
    private boolean ftra=false;
    private boolean btra=false;   
    
    private FCSChooserCaller caller; 

    /**
     * Three-column RGB entry fields, reset to the channel values in the constructor when the
     * matching color is shown.
     */
    private java.awt.TextField     ftfr   = new java.awt.TextField("000",3);
    private java.awt.TextField     ftfg   = new java.awt.TextField("000",3);
    private java.awt.TextField     ftfb   = new java.awt.TextField("000",3);
    private java.awt.Label         flar   = new java.awt.Label("R");
    private java.awt.Label         flag   = new java.awt.Label("G");
    private java.awt.Label         flab   = new java.awt.Label("B");
    private java.awt.Label         flatext= new java.awt.Label("Foreground:"); 
    private java.awt.Label         blar   = new java.awt.Label("R");
    private java.awt.Label         blag   = new java.awt.Label("G");
    private java.awt.Label         blab   = new java.awt.Label("B");
    private java.awt.Label         blatext= new java.awt.Label("Background:");
    private java.awt.Canvas        fcnvs  = new java.awt.Canvas();
    private java.awt.Canvas        bcnvs  = new java.awt.Canvas();
    private java.awt.TextField     btfr   = new java.awt.TextField("000",3);
    private java.awt.TextField     btfg   = new java.awt.TextField("000",3);
    private java.awt.TextField     btfb   = new java.awt.TextField("000",3);
    private java.awt.Checkbox      ftracb = new java.awt.Checkbox("Transparent",false);
    private java.awt.Checkbox      btracb = new java.awt.Checkbox("Transparent",false);   
    private java.awt.Label         lastring= new java.awt.Label("String:");
    private java.awt.TextField     tfstring= new java.awt.TextField();
    private java.awt.TextField     siz= new java.awt.TextField();
    private java.awt.Choice        type= new java.awt.Choice();  
    private java.awt.Choice        fam = new java.awt.Choice(); 
    private java.awt.Choice        align = new java.awt.Choice();
    private java.awt.Label         ftlatext= new java.awt.Label("Font:"); 
    /**
     * Preview label. When a font section is shown it takes the chosen string, font, alignment and
     * colors, so edits are visible before Ok.
     */
    private java.awt.Label         labfont= new java.awt.Label("aAbBdDeEgG1234567890"); 
    private java.awt.Button        bnOk=new java.awt.Button("Ok");
    private java.awt.Button        bnCancel=new java.awt.Button("Cancel");
    /**
     * Row panels for string, foreground, background, font and buttons. Each is added as one
     * GridLayout row, in that order.
     */
    private java.awt.Panel         pfc=new java.awt.Panel();
    private java.awt.Panel         pbc=new java.awt.Panel();
    private java.awt.Panel         pf=new java.awt.Panel();
    private java.awt.Panel         ps=new java.awt.Panel();
    private java.awt.Panel         pb=new java.awt.Panel();

  public FCSChooser(FCSChooserCaller caller, String section,Color fore,boolean ftra,Color back, boolean btra, Font ft, String str, int algn,String title) {
    super(title);
    java.awt.Dimension     screend=null;
    // x counts grid rows and height is the frame height in pixels; both grow with each shown
    // section.
    int                    rang=0,x=0,height=120;
    String[]               fontlist;
    String[]               fontstylelist=new String[4];
    fontstylelist[0]="plain";
    fontstylelist[1]="bold";
    fontstylelist[2]="italic";
    fontstylelist[3]="bold+italic";
    
    
    setBackground(java.awt.Color.lightGray);
    
    this.caller=caller;
    this.section=section;
    this.fore=fore;
    this.back=back;
    this.ft=ft;
    this.str=str;
    this.algn=algn;
    this.ftra=ftra;
    this.btra=btra;    
    
    
    // String section: a text field plus an alignment choice. The order of the choice items fixes
    // the index mapping used by getAlignment and actionPerformed.
    if(this.str!=null)
    {
        x++;
        height+=40;
// This is the first section, containing a string
        ps.setLayout(new java.awt.FlowLayout());
        ps.add(lastring);
        tfstring.setText(this.str);
        tfstring.addTextListener(this);
        ps.add(tfstring);
        align.add("left aligned");
        align.add("right aligned");
        align.add("centered");
        align.addItemListener(this);
        // Any alignment other than LEFT or RIGHT selects "centered", index 2.
        if(this.algn==java.awt.Label.LEFT) align.select(0); else
        if(this.algn==java.awt.Label.RIGHT) align.select(1); else
        align.select(2);
        // With algn equal to 3 the choice is still filled and listened to but never added, so the
        // string can be edited without an alignment.
        if(this.algn!=3)
        ps.add(align);
    } 
    if(this.fore!=null)
    {
        x++;
        height+=40;
        pfc.setLayout(new java.awt.FlowLayout());
        pfc.add(flatext);
        pfc.add(flar);
        // Each channel is written as a decimal 0 to 255 and the canvas is painted with the same
        // color, so field text and swatch start in step.
        ftfr.setText(String.valueOf(fore.getRed()));
        ftfr.setColumns(3);          
        ftfr.addTextListener(this);
        pfc.add(ftfr);
        pfc.add(flag);
        ftfg.setText(String.valueOf(fore.getGreen()));
        ftfg.setColumns(3); 
        ftfg.addTextListener(this);
        pfc.add(ftfg);
        pfc.add(flab);
        ftfb.setText(String.valueOf(fore.getBlue()));
        ftfb.setColumns(3); 
        ftfb.addTextListener(this); 
        pfc.add(ftfb);
        fcnvs.setBackground(fore);        
        fcnvs.setSize(100,35);        
        pfc.add(fcnvs);
        // The transparency box starts from the caller's flag. While it is checked, RGB edits are
        // still validated but not repainted.
        ftracb.setState(ftra);
        ftracb.addItemListener(this);
        pfc.add(ftracb);
    }
    if(this.back!=null)
    {
        x++;
        height+=40;      
        pbc.setLayout(new java.awt.FlowLayout());
        pbc.add(blatext);
        pbc.add(blar);
        btfr.setText(String.valueOf(back.getRed()));
        btfr.setColumns(3);          
        btfr.addTextListener(this);
        pbc.add(btfr);
        pbc.add(blag);
        btfg.setText(String.valueOf(back.getGreen()));
        btfg.setColumns(3); 
        btfg.addTextListener(this);
        pbc.add(btfg);
        pbc.add(blab);
        btfb.setText(String.valueOf(back.getBlue()));
        btfb.setColumns(3); 
        btfb.addTextListener(this); 
        pbc.add(btfb);
        bcnvs.setBackground(back);        
        bcnvs.setSize(100,35);        
        pbc.add(bcnvs);  
        btracb.setState(btra);
        btracb.addItemListener(this);
        pbc.add(btracb);      
    }
    // Font section: family list, style list, size field and the preview label.
    if(this.ft!=null)
    {
        x++;
        height+=50;      
        pf.setLayout(new java.awt.FlowLayout());
        pf.add(ftlatext);
        fontlist=this.getToolkit().getFontList();
        fam.addItemListener(this);
        // The loop bound works out to fontlist.length, so every family name is added; likewise the
        // style loop below runs over indexes 0 to 3.
        for(rang=0;rang<0+(fontlist.length-1)-(0)+1;rang++){
            fam.addItem(fontlist[rang]); 
        }
        // Selects the current family by name so the preview starts from the incoming font.
        fam.select(ft.getFamily());
        pf.add(fam);         
        type.addItemListener(this);
        for(rang=0;rang<0+(3)-(0)+1;rang++){
            type.addItem(fontstylelist[rang]);
        }        
        pf.add(type);
        // Order matters here: bold-and-italic is tested before plain bold, so a bold italic font
        // selects index 3 rather than 1.
        if(ft.isPlain()) type.select(fontstylelist[0]); else
        if(ft.isBold() & ft.isItalic()) type.select(fontstylelist[3]); else
        if(ft.isBold()) type.select(fontstylelist[1]); else
        type.select(fontstylelist[2]); 
        siz.setText(String.valueOf(ft.getSize()));
        siz.addTextListener(this);
        pf.add(siz);
        // The preview copies the string, the font and the alignment just selected in the align
        // choice. Without a string the label keeps its sample characters.
        if((str!=null) & (ft!=null))
        {
            labfont.setText(str);
            labfont.setFont(ft);
            labfont.setAlignment(this.getAlignment());
        } 
        // Preview colors are applied only when the matching transparency box is clear, so a
        // transparent color leaves the label at its default.
        if((str!=null) & (back!=null) & (back!=null)&!btracb.getState())
        labfont.setBackground(back);
        if((str!=null) & (fore!=null) & (fore!=null)&!ftracb.getState())
        labfont.setForeground(fore);         
        pf.add(labfont); 
    }
    // One more row for the Ok/Cancel panel. Example: with all four sections shown, x = 5 and
    // height = 120 + 40 + 40 + 40 + 50 = 290.
    x++;  
    // The frame is 590 pixels wide but is centered as if it were 640 wide, so it sits 25 pixels
    // left of true center.
    setSize(640-50,height);
    screend=java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screend.width-640)/2,(screend.height-height)/2); 
    setLayout(new java.awt.GridLayout(x,1));
    bnOk.addActionListener(this);
    bnCancel.addActionListener(this);
    pb.add(bnOk);
    pb.add(bnCancel); 
    // Panels are added in a fixed order that matches the GridLayout rows counted above.
    if(this.str!=null) this.add(ps);
    if(fore!=null) this.add(pfc);
    if(back!=null) this.add(pbc);
    if(this.ft!=null) this.add(pf);
    this.add(pb);
    setVisible(true);
  }
  /**
   * Maps the align choice index to a Label constant: 0 gives LEFT, 1 gives RIGHT, anything else
   * gives CENTER.
   */
  public int getAlignment(){
   if(align.getSelectedIndex()==0) return java.awt.Label.LEFT; else
   if(align.getSelectedIndex()==1) return java.awt.Label.RIGHT; else
   return java.awt.Label.CENTER;  
  }
  /**
   * Restyles the preview on choice and checkbox changes. When there is no font section there is no
   * preview, so every item event is ignored.
   */
  public void itemStateChanged(java.awt.event.ItemEvent ie){
    java.awt.Font          ft=null;
    Font                   newft=null;
    int                    selft=0,style=0;

    if(this.ft!=null)
    {
        if(ie.getSource()==align){
            // Returns early after left or right; falling through sets CENTER.
            if(align.getSelectedIndex()==0) { labfont.setAlignment(java.awt.Label.LEFT); return; }
            if(align.getSelectedIndex()==1) { labfont.setAlignment(java.awt.Label.RIGHT); return; }
            labfont.setAlignment(java.awt.Label.CENTER); 
        } else        
        if(ie.getSource()==fam){
            ft=labfont.getFont(); 
            // The new Font keeps the preview's current style and size and changes only the family,
            // so earlier style and size edits survive.
            newft=new Font(fam.getSelectedItem(),ft.getStyle(),ft.getSize());
            labfont.setFont(newft); 
        } else
        if(ie.getSource()==type){
            ft=labfont.getFont();
            selft=type.getSelectedIndex();
            // Style indexes follow fontstylelist; index 3 gives BOLD+ITALIC, the value 3.
            if(selft==0) style = Font.PLAIN; else
            if(selft==1) style = Font.BOLD; else
            if(selft==2) style = Font.ITALIC; else
            style =  Font.BOLD+Font.ITALIC;  
            newft=new Font(ft.getFamily(),style,ft.getSize());
            labfont.setFont(newft); 
        } else
        if(ie.getSource()==btracb){
            // A transparent background is shown by painting the preview with the frame's own
            // background. Clearing the box restores back, which holds the latest repainted color.
            if(btracb.getState()&true) labfont.setBackground(this.getBackground()); else
            labfont.setBackground(back);
        } else
        if(ie.getSource()==ftracb){
            // A transparent foreground is likewise shown by setting the text color to the frame
            // background.
            if(ftracb.getState()&true) labfont.setForeground(this.getBackground()); else
            labfont.setForeground(fore);
        } 
    }
  }

  /**
   * Ok gathers values only for the sections that were shown, so hidden ones stay null. RGB text is
   * parsed with Rexx toint after colorValidate has kept it within 0 to 255.
   */
  public void actionPerformed(java.awt.event.ActionEvent ae){
    int r=0,g=0,b=0;


    if(ae.getSource()==bnOk) {
        if(back!=null)
        {
            r=netrexx.lang.Rexx.toRexx(btfr.getText()).toint();
            g=netrexx.lang.Rexx.toRexx(btfg.getText()).toint();
            b=netrexx.lang.Rexx.toRexx(btfb.getText()).toint();
            btra=btracb.getState();
            back=new Color(r,g,b);
        }
        if(fore!=null)
        {
            r=netrexx.lang.Rexx.toRexx(ftfr.getText()).toint();
            g=netrexx.lang.Rexx.toRexx(ftfg.getText()).toint();
            b=netrexx.lang.Rexx.toRexx(ftfb.getText()).toint();
            ftra=ftracb.getState();
            fore=new Color(r,g,b);
        }
        if(ft!=null)
        {
            // The font is taken from the preview label, which carries all family, style and size
            // edits.
            ft=labfont.getFont();
        }
        if(str!=null)
        {
            if(align.getSelectedIndex()==0) algn=java.awt.Label.LEFT; else
            if(align.getSelectedIndex()==1) algn=java.awt.Label.RIGHT; else
            algn=java.awt.Label.CENTER;
            str=tfstring.getText();
        } 
        // The caller is notified before dispose. Cancel disposes without any callback.
        caller.setFCSValues(section, fore,ftra,back,btra,ft,str,algn);
        this.dispose(); } else
    if(ae.getSource()==bnCancel) this.dispose();     
  }

  /**
   * Color fields are validated and flagged for repaint. String and size edits update the preview
   * only when a font section exists.
   */
  public void textValueChanged(java.awt.event.TextEvent te){
    int repff=0,repfb=0;
    java.awt.Font ft=null;
    java.awt.Font newft=null; 
    netrexx.lang.Rexx temp=null; 

    // repff and repfb record which swatch needs repainting once the field has been checked.
    if(te.getSource()==ftfr) 
    {
        colorValidate(ftfr);
        repff=1;
    } else
    if(te.getSource()==ftfg) 
    {  
        colorValidate(ftfg);
        repff=1;
    } else
    if(te.getSource()==ftfb)
    {
        colorValidate(ftfb);
        repff=1;
    } else
    if(te.getSource()==btfr)
    {
        colorValidate(btfr);
        repfb=1;
    } else
    if(te.getSource()==btfg)
    {
        colorValidate(btfg);
        repfb=1;
    } else
    if(te.getSource()==btfb)
    {
        colorValidate(btfb);
        repfb=1;
    }
    if(this.ft!=null)
    {
        if(te.getSource()==tfstring)
        {
            labfont.setText(tfstring.getText());
            // The label is resized to its preferred size and the panel revalidated, so longer text
            // is laid out again.
            labfont.setSize(labfont.getPreferredSize());
            labfont.validate();
            pf.validate();              
        } else
        if(te.getSource()==siz)
        {
            temp=new netrexx.lang.Rexx(siz.getText());
            // The size must be a whole number (datatype W gives 1) and greater than zero.
            // Otherwise the field is reset to 14 and the font is left unchanged; for example,
            // "abc" and "0" both become "14".
            if(!temp.datatype(new netrexx.lang.Rexx('W')).OpEq(null,ONE)) { siz.setText("14"); return; }
            if(!temp.OpGt(null,ZERO)) { siz.setText("14"); return; }
            ft=labfont.getFont();
            newft=new Font(ft.getFamily(),ft.getStyle(),netrexx.lang.Rexx.toRexx(siz.getText()).toint());
            labfont.setFont(newft);
        } 
    }
    // Repainting is skipped while the transparency box is checked, so the swatch and fore or back
    // keep their old colors; Ok still reads the fields.
    if(repff==1&!ftracb.getState()) forerepaint();
    if(repfb==1&!btracb.getState()) backrepaint();
  }

  /**
   * Rebuilds the foreground from the three fields, paints the swatch and the preview, and stores
   * the color in fore for later transparency toggles and for Ok.
   */
  public void forerepaint() { 
    int r=0,g=0,b=0;
    Color acolor=null;

    r=netrexx.lang.Rexx.toRexx(ftfr.getText()).toint();
    g=netrexx.lang.Rexx.toRexx(ftfg.getText()).toint();
    b=netrexx.lang.Rexx.toRexx(ftfb.getText()).toint();
    acolor=new Color(r,g,b);
    if(this.ft!=null) labfont.setForeground(acolor);
    fcnvs.setBackground(acolor);
    fore=acolor;
  }

  /**
   * Background counterpart of forerepaint; the result is stored in back.
   */
  public void backrepaint() { 
    int r=0,g=0,b=0;
    Color acolor=null;

    r=netrexx.lang.Rexx.toRexx(btfr.getText()).toint();
    g=netrexx.lang.Rexx.toRexx(btfg.getText()).toint();
    b=netrexx.lang.Rexx.toRexx(btfb.getText()).toint();
    acolor=new Color(r,g,b);
    if(this.ft!=null) labfont.setBackground(acolor);
    bcnvs.setBackground(acolor);
    back=acolor;
  }

  /**
   * Clamps one RGB field: empty or non-whole text becomes 000, values above 255 become 255, and
   * negatives become 000. For example, "300" becomes "255" and "1.5" becomes "000". Valid text is
   * left untouched.
   */
  private void colorValidate(java.awt.TextField aTextComponent) {
    netrexx.lang.Rexx    tempr=null;

    tempr=netrexx.lang.Rexx.toRexx(aTextComponent.getText());
    if(tempr.OpEq(null,EMPTY)) { aTextComponent.setText("000"); return; } // Safe default
    if(tempr.datatype(new netrexx.lang.Rexx('W')).OpEq(null,ZERO)) { aTextComponent.setText("000"); return; } // check whether we have a whole number
    if(tempr.OpGt(null,MAX_COLOR)) { aTextComponent.setText("255"); return; } // out of bounds
    if(tempr.OpLt(null,ZERO)) { aTextComponent.setText("000"); return; } // out of bounds - 0 is OK
  }
}
