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
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.ResourceBundle;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

/**
Query dialog
<br>Lets the user edit queries
*/
public class QueryDialog extends Dialog implements ActionListener,ItemListener
{
   private static final char[] PARSE_TEMPLATE={'\u0001','\n','\u0002','\u0000','\u0001','\u0000'};
   private static final Rexx SPACE=new Rexx(' ');
   private static final Rexx CHAR_N=new Rexx('N');
   private static final String SOURCE_NAME="QueryDialog.nrx";
   private static ResourceBundle iRes=ResourceBundle.getBundle("nrio.QDIRes",Locale.getDefault());
   private int iIdx;
   private Rexx[][] rRecordStr;
   private Button bOk=new Button(iRes.getString("ok")),bCancel=new Button(iRes.getString("cancel"));
   private QueryDialogCaller caller;
   private Panel p3=new Panel(),
                 p5=new Panel(),
                 p6=new Panel(),
                 p7=new Panel(),
                 p8=new Panel(),
                 p9=new Panel();
   private Label laFilter=new Label(iRes.getString("bnquerymatching")),
                 laOrder=new Label(iRes.getString("bnorderby"));
   private Choice chOrder=new Choice();
   private TextField tfCrName=new TextField();
   private List TokenList=new List();
   private List FieldList=new List();
   /**
    Creates query dialog.
    @param caller the caller of the form (must implement QueryDialogCaller)
    @param rRecordStr the string array containing informations on the fields
    @param fieldAccess per-field entries holding the read flag and the field number
    @param crName the initial query criterion
    @param iIdx the index of the field by which the results are ordered
    @param frame the frame that calls the dialog
    @see         QueryDialogCaller
    */
   
   public QueryDialog(QueryDialogCaller caller,Rexx[][] rRecordStr,Rexx[] fieldAccess,Rexx crName,int iIdx,Frame frame)
   {
      super(frame,iRes.getString("txmqs"),true);
      int i=0,j=0;
      Rexx read;
      
      this.caller=caller;
      this.rRecordStr=rRecordStr;
      p3.setLayout(new BorderLayout());
      p3.add(BorderLayout.WEST,laFilter);
      p3.add(BorderLayout.CENTER,tfCrName);
      tfCrName.setText(Rexx.toString(crName));
      // qui popolo la combobox
      this.iIdx=iIdx;
      FieldList.removeAll();
      chOrder.removeAll();
      int fieldCount=rRecordStr[0][0].toint();
      for(i=1;i<=fieldCount;i++)
      {
         int entryCount=rRecordStr[0][0].toint();
         for(j=1;j<=entryCount;j++)
         {
            Rexx[] parts=new Rexx[2];
            RexxParse.parse(fieldAccess[j-1],PARSE_TEMPLATE,parts);
            read=parts[0];
            if ((parts[1].OpEq(null,new Rexx(i))))
            {
               if (read.toboolean())
               {
                  FieldList.addItem(Rexx.toString(rRecordStr[i][1].OpCc(null,SPACE)));
                  if (rRecordStr[i][2].left(new Rexx(1)).upper().OpNotEq(null,CHAR_N))
                     chOrder.add(Rexx.toString(rRecordStr[i][1]));
               }
               break;
            }
         }
      }
      chOrder.select(Rexx.toString(rRecordStr[this.iIdx][1]));

      TokenList.removeAll();
      TokenList.addItem("(");
      TokenList.addItem(")");
      TokenList.addItem(" & ");
      TokenList.addItem(" | ");
      TokenList.addItem(" = ");
      TokenList.addItem(" <> ");
      TokenList.addItem(" > ");
      TokenList.addItem(" >= ");
      TokenList.addItem(" < ");
      TokenList.addItem(" <= ");
      
      TokenList.setBackground(new Color(255,255,204));
      FieldList.setBackground(new Color(255,255,204));
      p5.setLayout(new BorderLayout());
      p6.setLayout(new BorderLayout());
      p7.setLayout(new BorderLayout());
      p5.add(BorderLayout.EAST,TokenList);
      p5.add(BorderLayout.CENTER,FieldList);
      p7.add(BorderLayout.WEST,laOrder);
      p7.add(BorderLayout.CENTER,chOrder);
      p6.add(BorderLayout.CENTER,p5);
      p6.add(BorderLayout.SOUTH,p7);
      p8.setLayout(new BorderLayout());
      p8.add(BorderLayout.CENTER,p6);
      p8.add(BorderLayout.NORTH,p3);
      p9.setLayout(new FlowLayout());
      p9.add(bOk);
      p9.add(bCancel);
    bOk.addActionListener(this);
    bCancel.addActionListener(this);
    FieldList.addItemListener(this);
    TokenList.addItemListener(this);
    chOrder.addItemListener(this);

    setLayout(new BorderLayout());
    setSize(450,300);
    add(p8,BorderLayout.CENTER);
    add(p9,BorderLayout.SOUTH);
    validate();
    Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screenSize.width-getSize().width)/2, (screenSize.height-getSize().height)/2);
    setVisible(true);
    setLocation((screenSize.width-getSize().width)/2, (screenSize.height-getSize().height)/2);
    tfCrName.requestFocus();
  }
  
 
  public void itemStateChanged(ItemEvent e)
  {
    String tmp;
    if (e.getSource()==FieldList)
    {
      tmp=tfCrName.getText();
      tfCrName.setText(tmp+FieldList.getSelectedItem());
      FieldList.deselect(FieldList.getSelectedIndex()); 
      tfCrName.requestFocus();
      tfCrName.setCaretPosition(tfCrName.getText().length());  
    }
    else
    {
      if (e.getSource()==TokenList)
      {
       tmp=tfCrName.getText();
       tfCrName.setText(tmp+TokenList.getSelectedItem());
       TokenList.deselect(TokenList.getSelectedIndex());
       tfCrName.requestFocus();
       tfCrName.setCaretPosition(tfCrName.getText().length());
      }
      else
      {
        if (e.getSource()==chOrder)
        {
         //visto che la combobox contiene SOLO voci indicizzate...
          iIdx=getFieldNum(chOrder.getSelectedItem());
        }
      }
    }
  }

  /**
    Sets back the data edited.
    <br>Calls QueryDialogCaller.setQuery(String sBnMatching,int nBnOrder)
    @param e the occurred event
    */
  
  public void actionPerformed(ActionEvent e)
  {
      if (e.getSource()==bOk) {caller.setQuery(tfCrName.getText(),iIdx);dispose();}
      if (e.getSource()==bCancel) dispose();
  } 
  /**
   Retrieves a field number from a field name
   */
  
  public int getFieldNum(String name)
  {
      int i=0,nRet=0;
      int fieldCount=rRecordStr[0][0].toint();
      for(i=1;i<=fieldCount;i++)
         if (Rexx.toRexx(name).OpEq(null,rRecordStr[i][1])) {nRet=i;break;}
      return nRet;
  }         

}
