package nrio;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

/**
 * Customizable CheckBox
 * <p><font color="darkblue" face="courier">init text</font>: any text
 * desired
 * <p><font color="darkblue" face="courier">bg color</font>: "<i>integer</i> <i>integer</i> <i>integer</i>" (No quotes, single spaces as separators) <b>OR</b> "-1 0 0" to denote transparency with parent
 * <p><font color="darkblue" face="courier">fg color</font>: "<i>integer</i> <i>integer</i> <i>integer</i>" (No quotes, single spaces as separators)<b>OR</b> "-1 0 0" if the current background color (or that of the parent) is to be assumed as the foreground color
 * <p><font color="darkblue" face="courier">font nam</font>: any valid font name
 * <p><font color="darkblue" face="courier">font type</font>: integer from 0 to 3 meaning plain, bold, italic, bold+italic
 * <p><font color="darkblue" face="courier">font size</font>: any integer
 *
 */
public class CBox extends Checkbox implements  MBIOComponent, FCSChooserCaller{
  
  private static final Rexx
  REXX_ZERO=new Rexx(0),REXX_ONE=new Rexx(1);
  
  private static final Rexx
  INIT=Rexx.toRexx("init"),
  NOINIT=Rexx.toRexx("noinit"),
  BG_COLOR=Rexx.toRexx("bg color");
  
  // parse template splitting "r g b" into three words
  private static final char[] PARSE_TEMPLATE=new char[]{
    '\u0001','\n','\u0003','\u0000','\u0001','\u0002','\u0000'
  };
 
  private static final Rexx
  FG_COLOR=Rexx.toRexx("fg color");
  
  private static final Rexx
  FONT_NAME=Rexx.toRexx("font nam");
  
  private static final String SOURCE_FILE="CBox.nrx";
  
  private boolean bgInvisible=false,fgInvisible=false;
  
  private Rexx[][] props; // 0="init"     ,1=lbl     ,
  //                   0="bg color",1=r g b,
  //                   0="fg color",1=r g b,
  //                   0="font nam",1=name,
  //                   0="font type",1=int,
  //                   0="font size",1=int,
  private int mode=4;
  private String fieldName="CB Field";
  private int oldmode;
  private String msg="Change me";
  private boolean validator=false;
  
  /**
   * Creates a new CBox with the default label
   */
  public CBox (){
    super("Change me");
    this.setFont(new Font("Dialog",Font.PLAIN,12));
    this.setState(false);
  }

  // MBIO
  public String getHelpText(){
    if(this.mode == 0){
      return "CBox is a widget that can be used to present very simple and precise questions, since it can be set in only one of"
      +" two states (on and off).";
    }else{
      return "This is a widget that is used to present very simple and precise questions, since it can be set in only one of"
      +" two states (on and off). If the check box is ON, the '1' value will be stored in the database, '0' otherwise.";
    }
  }

  // DBIO
  public String getFieldName(){
    return this.fieldName;
  }

  // DBIO
  public void setFieldName(String s){
    this.fieldName=s;
  }

  // DBIO
  public Object getValue(){
    return (this.getState())?
      "1":
      "0";
  }

  // DBIO
  public void setValue(Object o){
    Rexx ro;
    String s=(String)o;
    if (s == null)
      s="0";
    ro=Rexx.toRexx(s);
    if(((ro.OpNotEq(null,REXX_ZERO)))&((ro.OpNotEq(null,REXX_ONE))))
      s="0";
    this.setState((Rexx.toRexx(s).toboolean()));
  }

  // MBIO
  public int getMode(){
    return this.mode;
  }

  // MBIO
  public void setMode(int mode){
    if (mode == 1){
      if (this.mode!=1) oldmode=this.mode;
      FCSChooser fcsc= new FCSChooser(this,"customprops",
            this.getForeground(),fgInvisible,
            this.getBackground(),bgInvisible,
            this.getFont(),this.msg,2,"CheckBox customization");
    }

    this.mode=mode;
  }

  // MBIO
  public void setParentBackground(Color bg){
    if(props == null | bgInvisible){
      this.setBackground(bg);
    }

    if(props != null & !bgInvisible){
      int i,propCount;
      propCount=props[0][0].toint();
      for(i=1;i<=propCount;i++){
        if((props[i][0].OpEq(null,INIT))){
          props[i][0]=Rexx.toRexx("noinit");
        }
      }//for~~~
      this.setCustomProps(this.rDArrTosDArr(this.props));
      propCount=props[0][0].toint();
      for(i=1;i<=propCount;i++){
        if((props[i][0].OpEq(null,NOINIT))){
          props[i][0]=Rexx.toRexx("init");
        }
      }//for~~~
    }
  }

  // MBIO
  public void setParentForeground(Color fg){
    if(props == null){
      this.setForeground(fg);
    }else{
      if(fgInvisible){
        this.setFG(Color.black,true);
      }//if~~~
    }

    if(props != null & !fgInvisible){
      int i,propCount;
      propCount=props[0][0].toint();
      for(i=1;i<=propCount;i++){
        if((props[i][0].OpEq(null,INIT))){
          props[i][0]=Rexx.toRexx("noinit");
        }
      }//for~~~
      this.setCustomProps(this.rDArrTosDArr(this.props));
      propCount=props[0][0].toint();
      for(i=1;i<=propCount;i++){
        if((props[i][0].OpEq(null,NOINIT))){
          props[i][0]=Rexx.toRexx("init");
        }
      }//for~~~
    }
  }

  // MBIO
  public void setParentFont(Font parentfont){
    if(props == null){
      this.setFont(parentfont);
      return;
    }

    if(true){
      int i,propCount;
      propCount=props[0][0].toint();
      for(i=1;i<=propCount;i++){
        if((props[i][0].OpEq(null,INIT))){
          props[i][0]=Rexx.toRexx("noinit");
        }
      }//for~~~
      this.setCustomProps(this.rDArrTosDArr(this.props));
      propCount=props[0][0].toint();
      for(i=1;i<=propCount;i++){
        if((props[i][0].OpEq(null,NOINIT))){
          props[i][0]=Rexx.toRexx("init");
        }
      }//for~~~
    }
  }

  // DBIO
  public boolean isValidator(){
    return false;
  }

  // DBIO
  public void setRecordValues(Object[] valuearray){

  }

  // MBIO
  public Dimension getPreferredSize(Dimension containerdimension){
    return containerdimension;
  }

  // MBIO
  public String[][] getCustomProps(){
    String[][] s3d;
    Color c;
    s3d=new String[7][2];
    s3d[0][0]="6";
    s3d[1][0]="init";
    s3d[1][1]=msg;
    c=this.getBackground();
    s3d[2][0]="bg color";

    if(bgInvisible == true){
      s3d[2][1]="-1 0 0";
    }else{
      s3d[2][1]=String.valueOf(c.getRed())
      +" "+String.valueOf(c.getGreen())
      +" "+String.valueOf(c.getBlue());
    }//if~~~

    c=this.getForeground();
    s3d[3][0]="fg color";

    if(fgInvisible == true){
      s3d[3][1]="-1 0 0";
    }else{
      s3d[3][1]=String.valueOf(c.getRed())
      +" "+String.valueOf(c.getGreen())
      +" "+String.valueOf(c.getBlue());
    }//if~~~

    Font fc;
    fc=this.getFont();
    s3d[4][0]="font nam";
    s3d[4][1]=fc.getName();
    s3d[5][0]="font type";
    s3d[5][1]=String.valueOf(fc.getStyle());
    s3d[6][0]="font size";
    s3d[6][1]=String.valueOf(fc.getSize());
    return s3d;
  }

  // MBIO
  public void setCustomProps(String[][] fp){
    int i,propCount;
    Font fc;
    Rexx s;
    String fontName="Dialog";
    int fontType=Font.PLAIN,fontSize=12;
    int RED=0,GREEN=0,BLUE=0;
    Rexx[] rgb=null;
    props=this.sDArrTorDArr(fp);
    i=1;
    propCount=props[0][0].toint();

    while(i<= propCount){
      if((props[i][0].OpEq(null,INIT))){
        msg=Rexx.toString(props[i][1]);
        this.setLabel(msg);
        this.setState(false);
      }//if~~~

      if((props[i][0].OpEq(null,BG_COLOR))){
        s=props[i][1];
        rgb=new Rexx[3];
        RexxParse.parse(s,PARSE_TEMPLATE,rgb);
        RED=rgb[0].toint();
        GREEN=rgb[1].toint();
        BLUE=rgb[2].toint();

        if(RED == -1){
          this.bgInvisible=true;
          RED=0;// Arbitrarily
        }else{
          this.bgInvisible=false;
        }//if~~~

        this.setBG((new Color(RED,GREEN,BLUE)),bgInvisible);
      }//if~~~

      if((props[i][0].OpEq(null,FG_COLOR))){
        s=props[i][1];
        rgb=new Rexx[3];
        RexxParse.parse(s,PARSE_TEMPLATE,rgb);
        RED=rgb[0].toint();
        GREEN=rgb[1].toint();
        BLUE=rgb[2].toint();

        if(RED == -1){
          fgInvisible=true;
          RED=0;// Arbitrarily
        }else{
          fgInvisible=false;
        }//if~~~

        this.setFG((new Color(RED,GREEN,BLUE)),fgInvisible);
      }//if~~~

      if((props[i][0].OpEq(null,FONT_NAME))){
        fontName=Rexx.toString(props[i][1]);
      }//if~~~

      if((props[i][0].OpEq(null,Rexx.toRexx("font type")))){
        fontType=props[i][1].toint();
      }//if~~~

      if((props[i][0].OpEq(null,Rexx.toRexx("font size")))){
        fontSize=props[i][1].toint();
      }//if~~~

      i=i + 1;
    }

    fc=new Font(fontName,fontType,fontSize);
    this.setFont(fc);
  }

  private String[][] rDArrTosDArr(Rexx[][] rda){
    int i,j;
    String[][] sda=null;

    if(rda == null) return sda;
    if(rda.length == 0) return sda;
    if(rda[0].length == 0) return new String[rda.length][0];
    sda=new String[rda.length][rda[0].length];

    for(i=0;i<=(rda.length) - 1;i++){
      for(j=0;j<=(rda[i].length) - 1;j++){
        sda[i][j]=Rexx.toString(rda[i][j]);
      }//for~~~
    }//for~~~

    return sda;
  }

  private Rexx[][] sDArrTorDArr(String[][] sda){
    int i,j;
    Rexx[][] rda=null;

    if(sda == null) return rda;
    if(sda.length == 0) return rda;
    if(sda[0].length == 0) return new Rexx[sda.length][0];
    rda=new Rexx[sda.length][sda[0].length];

    for(i=0;i<=(sda.length) - 1;i++){
      for(j=0;j<=(sda[i].length) - 1;j++){
        rda[i][j]=Rexx.toRexx(sda[i][j]);
      }//for~~~
    }//for~~~

    return rda;
  }

  public void setBG(Color c,boolean b){
    this.bgInvisible=b;
    Container ref=null;

    if((b == true)){
      ref=this.getParent();
      if(ref == null) return;
      if(ref instanceof MBIOPanel){
        this.setBackground(((MBIOPanel)ref).getBackground());
        return;
      }else{

        // walk up the hierarchy until an MBIOPanel or the top is reached
        for(boolean first=true;first | !(ref instanceof MBIOPanel);first=false){
          ref=((Container)ref).getParent();
          if(ref == null){
            break;
          }//if~~~

        }//for~~~

      }//if~~~

      if(ref == null){
        this.setBackground(c);
      }else{
        this.setBackground(((MBIOPanel)ref).getBackground());
      }//if~~~

      return;
    }//if~~~

    this.setBackground(c);
  }

  public void setFG(Color c,boolean b){
    this.fgInvisible=b;
    Container ref=null;

    if((b == true)){
      ref=this.getParent();
      if(ref == null) return;
      if(ref instanceof MBIOPanel){
        this.setForeground(((MBIOPanel)ref).getBackground());
        return;
      }else{

        // walk up the hierarchy until an MBIOPanel or the top is reached
        for(boolean first=true;first | !(ref instanceof MBIOPanel);first=false){
          ref=((Container)ref).getParent();
          if(ref == null){
            break;
          }//if~~~

        }//for~~~

      }//if~~~

      if(ref == null){
        this.setForeground(c);
      }else{
        this.setForeground(((MBIOPanel)ref).getBackground());
      }//if~~~

      return;
    }//if~~~

    this.setForeground(c);
  }

  public void setFCSValues(String callerprop,Color fgc,boolean invfg,Color bgc,boolean invbg,Font fc,String lbl,int mode){
    if(Rexx.toRexx(callerprop).OpEq(null,Rexx.toRexx("customprops"))){
      this.msg=lbl;

      this.setBG(bgc,invbg);
      this.setFG(fgc,invfg);
      this.setFont(fc);

      if(msg == null) msg="Change me";
      this.setCustomProps(this.getCustomProps());
      this.mode=this.oldmode;
      return;
    }//if~~~

  }

  public void setDbInfo(String dbName,boolean isApplet){

  }

  public void setFieldInfo(String[] fl){

  }

  public void setFieldInfo(String[][] fl){

  }

  // MBIO
  public java.awt.Image getIcon(int iconsize,boolean selector){
    return null;
  }

  // MBIO's ValidateThis()
  public int ValidateThis(){
    return 0;
  }
  
  public void shutDown(int action){
    
  }
  
  public void setLPInterface(LPInterface lpi){
    
  }

  public void setValidator(boolean validator){
    this.validator=validator;
  }
}//class CBox
