/*
 * Modal dialog for editing a list of record fields. Each field is held in four parallel arrays:
 * the display entry with its two-character visibility prefix, the length, the indexing choice text
 * and the alignment text. Each List row index addresses the same position in all four arrays, so
 * add, delete and move update them together. Selecting a row loads its values into the editor
 * controls, and oldidx remembers that row so the next item event can write visibility and
 * alignment back before switching. Add, modify and delete report each change to the
 * DbStructureCaller at once, and OK hands over the final order.
 */
package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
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

public class DbStructure extends Dialog implements ActionListener,ItemListener
{
    // list entries are prefixed with "* " (visible) or "  " (hidden)
    private static final Rexx VISIBLE_MARK=new Rexx('*');
    private static final Rexx PREFIX_LENGTH=new Rexx(2);
    private static final Rexx VISIBLE_PREFIX=Rexx.toRexx("* ");
    private static final Rexx HIDDEN_PREFIX=Rexx.toRexx("  ");
    private static final Rexx EMPTY=Rexx.toRexx("");
    private static final Rexx ONE=new Rexx(1);
    private static final Rexx NONE_FLAG=new Rexx('N');
    private static final Rexx ZERO=new Rexx(0);

    private static final String SOURCE_NAME="DbStructure.nrx";
    /**
     * Supplies the dialog title, the button and label texts and the items of the indexing choice;
     * the alignment items are fixed English strings.
     */
    private static ResourceBundle iRes = java.util.ResourceBundle.getBundle ("nrio.DSIRes", Locale.getDefault());

    private Panel pButtons=new Panel();
    private Panel pButtons2=new Panel();
    private Button bUp=new Button("<");
    private Button bDown=new Button(">");
    private Button bOk=new Button(iRes.getString("ok"));
    private Button bCancel=new Button(iRes.getString("cancel"));
    private Button bModify=new Button(iRes.getString("bnmodifield"));
    private Button bDelete=new Button(iRes.getString("bndelefield"));
    private Button bAdd=new Button(iRes.getString("bnaddfield"));
    private Checkbox cbVisible=new Checkbox(iRes.getString("cbvisible"));
    /**
     * Holds the ten indexing texts from the bundle; elorder values are selected by their text, so
     * each must equal one of these items.
     */
    private Choice cIndex=new Choice();
    private Choice cAlignment=new Choice();
    private TextField tfName=new TextField();
    private TextField tfLength=new TextField();
    private List elem;
    private Label lName=new Label(iRes.getString("lfieldname"));
    private Label lLength=new Label(iRes.getString("lfieldlength"));
    private Label lIndex=new Label(iRes.getString("lindexing"));
    private Label lAlignment=new Label(iRes.getString("lalignment"));
    private Panel p1=new Panel();
    private Panel p2=new Panel();
    private Panel p3=new Panel();
    private Panel p4=new Panel();
    private Panel p5=new Panel();
    private Panel p6=new Panel();
    private DbStructureCaller caller;
    /**
     * Refers to the array passed to the constructor until an add or delete replaces it with a new
     * array; row edits, moves and visibility changes write into whichever array is current.
     */
    private String[] elar;
    private int[] ellength;
    private String[] elorder;
    private String[] elal;
    /**
     * Row last loaded into the editor; it starts at 0 to match the first selection made in the
     * constructor.
     */
    private int oldidx;

    public DbStructure(DbStructureCaller caller,String[] elar,int[] ellength,String[] elorder,String[] sal,Frame parent)
    {
        // The true flag makes the dialog modal.
        super(parent,iRes.getString("txmqs"),true);

        int i=0;
        this.caller=caller;
        this.elar=elar;
        this.ellength=ellength;
        this.elorder=elorder;
        elal=sal;
        p3.setLayout(new GridLayout(3,1));
        p2.setLayout(new FlowLayout(FlowLayout.LEFT));
        p1.setLayout(new GridLayout(1,4));
        p1.add(lLength);
        p1.add(tfLength);
        p1.add(lName);
        p1.add(tfName);
        cIndex.add(iRes.getString("txnone0"));
        cIndex.add(iRes.getString("txnone1"));
        cIndex.add(iRes.getString("txisam00"));
        cIndex.add(iRes.getString("txisam01"));
        cIndex.add(iRes.getString("txisam10"));
        cIndex.add(iRes.getString("txisam11"));
        cIndex.add(iRes.getString("txbtree00"));
        cIndex.add(iRes.getString("txbtree01"));
        cIndex.add(iRes.getString("txbtree10"));
        cIndex.add(iRes.getString("txbtree11"));
        cAlignment.add("Left");
        cAlignment.add("Right");
        cAlignment.add("Center");
        p2.add(cbVisible);
        p2.add(lAlignment);
        p2.add(cAlignment);
        p6.setLayout(new FlowLayout(FlowLayout.LEFT));
        p6.add(lIndex);
        p6.add(cIndex);
        p3.add(p1);
        p3.add(p6);
        p3.add(p2);
        p4.setLayout(new BorderLayout());
        p5.setLayout(new GridLayout(1,2));
        elem=new List();
        setLayout(new BorderLayout());
        setSize(640,400);
        elem.setBackground(new Color(255,255,204));
        elem.setMultipleMode(false);
        pButtons.setLayout(new FlowLayout());
        pButtons2.setLayout(new GridLayout(4,1));
        bCancel.addActionListener(this);
        bOk.addActionListener(this);
        bUp.addActionListener(this);
        bDown.addActionListener(this);
        bAdd.addActionListener(this);
        bModify.addActionListener(this);
        bDelete.addActionListener(this);

        elem.addItemListener(this);
        pButtons.add(bOk);
        pButtons.add(bCancel);
        p5.add(bUp);
        p5.add(bDown);
        pButtons2.add(p5);
        pButtons2.add(bAdd);
        pButtons2.add(bModify);
        pButtons2.add(bDelete);
        add(pButtons,BorderLayout.SOUTH);
        p4.add(pButtons2,BorderLayout.EAST);
        p4.add(elem,BorderLayout.CENTER);
        add(p4,BorderLayout.CENTER);
        add(p3,BorderLayout.NORTH);
        // The constructor reads element 0 of each array, so the arrays need at least one field.
        int ml=elar.length;
        for(i=1;i<=ml;i++)
        {

            elem.add(elar[i-1]);
        }
        elem.select(0);
        // The first character of an entry gives its visibility: "*" means visible.
        if(new Rexx(elar[0]).left(new Rexx(1)).OpEq(null,VISIBLE_MARK))
        {
            cbVisible.setState(true);
        }
        else cbVisible.setState(false);
        cIndex.select(elorder[0]);
        cAlignment.select(elal[0]);
        // right(length-2) strips the prefix, e.g. "* NAME" becomes "NAME".
        tfName.setText(Rexx.toString(new Rexx(elar[0]).right(new Rexx(elar[0].length()-2))));
        tfLength.setText(String.valueOf(ellength[0]));
        // From here on, checkbox and alignment changes go through itemStateChanged, just as list
        // selections do.
        cbVisible.addItemListener(this);
        cAlignment.addItemListener(this);
        this.validate();


        // Centers the dialog: a 1920x1080 screen and the 640x400 size set above give location
        // (640, 340).
        Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((d.width-this.getSize().width)/2,
                (d.height-this.getSize().height)/2);
        // Because the dialog is modal, setVisible blocks until it is hidden, so the constructor
        // returns only after OK or Cancel.
        setVisible(true);

        setLocation((d.width-this.getSize().width)/2,
                (d.height-this.getSize().height)/2);
    }

    /**
     * Handles list selection as well as checkbox and alignment changes. It first saves the
     * editor's visibility and alignment into row oldidx, then loads the currently selected row
     * into the controls. On a checkbox or alignment change both indexes name the same row; on a
     * new selection, the old row receives the edits made before the switch.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // Read before rebuildList, which empties the List and drops the selection.
        int selidx=elem.getSelectedIndex();
        if(cbVisible.getState()==true)
        {
            // Keeps the name and replaces the two-character prefix, e.g. "  CITY" with the box
            // checked becomes "* CITY".
            elar[oldidx]=Rexx.toString(VISIBLE_PREFIX.OpCc(null,new Rexx(elar[oldidx]).right(new Rexx(elar[oldidx]).length().OpSub(null,PREFIX_LENGTH))));
        }
        else
        {
            elar[oldidx]=Rexx.toString(HIDDEN_PREFIX.OpCc(null,new Rexx(elar[oldidx]).right(new Rexx(elar[oldidx]).length().OpSub(null,PREFIX_LENGTH))));
        }
        // The List holds its own copies of the strings, so it must be refilled to show the new
        // prefix.
        rebuildList();
        elem.select(selidx);



        elal[oldidx]=cAlignment.getSelectedItem();

        if(new Rexx(elar[selidx]).left(new Rexx(1)).OpEq(null,VISIBLE_MARK))
        {
            cbVisible.setState(true);
        }
        else
        {

            cbVisible.setState(false);
        }
        cIndex.select(elorder[selidx]);
        cAlignment.select(elal[selidx]);
        tfName.setText(Rexx.toString(new Rexx(elar[selidx]).right(new Rexx(elar[selidx].length()-2))));
        tfLength.setText(String.valueOf(ellength[selidx]));
        // From now on this row receives the next saved edits.
        oldidx=selidx;
    }

    /**
     * Dispatches on the button that fired; each branch works on the selected row and keeps the
     * four arrays in step.
     */
    public void actionPerformed(ActionEvent e)
    {
        int i=0;
        if (e.getSource()==bAdd)
        {
            // Adding needs a name, a whole-number length and a name not already in use; any
            // failure returns without a message.
            if(Rexx.toRexx(tfName.getText()).OpEq(null,EMPTY)) return;
            if(Rexx.toRexx(tfLength.getText()).OpEq(null,EMPTY)) return;
            if(new Rexx(tfLength.getText()).datatype(new Rexx('W')).OpNotEq(null,ONE)) return;
            int ml=elar.length;
            // Names are compared without their prefix, so "* ID" and "  ID" count as the same
            // field.
            for(i=1;i<=ml;i++) if(new Rexx(elar[i-1]).right(new Rexx(elar[i-1].length()-2)).OpEq(null,Rexx.toRexx(tfName.getText()))) return;
            // Each array grows by one through a copy, and the new field goes at the end.
            String[] telar=new String[elar.length+1];
            String[] telorder=new String[elorder.length+1];
            int[] tellength=new int[ellength.length+1];
            String[] tsal=new String[elorder.length+1];
            ml=elar.length;
            for(i=1;i<=ml;i++)
            {
                telar[i-1]=elar[i-1] ;
                telorder[i-1]=elorder[i-1] ;
                tellength[i-1]=ellength[i-1] ;
                tsal[i-1]=elal[i-1] ;
            }

            if(cbVisible.getState()==true)
            {
                telar[telar.length-1]=new StringBuffer("* ").append(tfName.getText()).toString() ;
            }
            else
            {
                telar[telar.length-1]=new StringBuffer("  ").append(tfName.getText()).toString() ;
            }
            // Appends to the List directly rather than rebuilding it.
            elem.addItem(telar[telar.length-1] );
            tellength[tellength.length-1]=Rexx.toRexx(tfLength.getText()).toint();
            tsal[tsal.length-1]=cAlignment.getSelectedItem() ;
            telorder[telorder.length-1]=cIndex.getSelectedItem() ;
            ellength=tellength;
            elorder=telorder;
            elar=telar;
            elal=tsal;
            // Here the caller gets the name with its visibility prefix, whereas the modify and
            // delete calls pass the bare name.
            caller.addField(telar[telar.length-1 ],
            tellength[tellength.length-1],
            telorder[telorder.length-1],
            tsal[tsal.length-1 ]);
        }

        if(e.getSource()==bModify)
        {
            if(Rexx.toRexx(tfName.getText()).OpEq(null,EMPTY)) return;
            if(Rexx.toRexx(tfLength.getText()).OpEq(null,EMPTY)) return;
            if(new Rexx(tfLength.getText()).datatype(new Rexx('W')).OpNotEq(null,ONE)) return;
            int selidx=elem.getSelectedIndex();
            int ml=elar.length;
            // The loop is 1-based, so i != selidx+1 skips the row being modified, which lets that
            // row keep its own name.
            for(i=1;i<=ml;i++) if(i!=(selidx+1)) if(new Rexx(elar[i-1]).right(new Rexx(elar[i-1].length()-2)).OpEq(null,Rexx.toRexx(tfName.getText()))) return;
            // at least one other field must stay indexed
            Rexx flag=new Rexx(0);
            ml=elorder.length;
            for(i=1;i<=ml;i++)
            {
                // Any indexing text whose first letter is not N counts as indexed.
                if(new Rexx(elorder[i-1]).left(new Rexx(1)).OpNotEq(null,NONE_FLAG) & i!=(selidx+1))
                {
                    flag=new Rexx(1) ;
                    break;
                }
            }
            // Refused only when no other field is indexed and the new choice is unindexed; e.g.
            // with two fields where the other has an N entry, choosing an N entry for this one
            // returns with nothing changed.
            if(flag.OpEq(null,ZERO) & new Rexx(cIndex.getSelectedItem()).left(new Rexx(1)).OpEq(null,NONE_FLAG)) return;
            // The old name, length and index are kept so that the caller hears only about values
            // that really changed.
            Rexx oldname=Rexx.toRexx(elar[selidx]);
            if(cbVisible.getState()==true)
            {
                elar[selidx]=new StringBuffer("* ").append(tfName.getText()).toString() ;
            }
            else
            {
                elar[selidx]=new StringBuffer("  ").append(tfName.getText()).toString() ;
            }
            rebuildList();
            elem.select(selidx);
            Rexx oldlen=new Rexx(ellength[selidx]);
            ellength[selidx]=Rexx.toRexx(tfLength.getText()).toint();
            Rexx oldid=Rexx.toRexx(elorder[selidx]);
            elorder[selidx]=cIndex.getSelectedItem() ;
            elal[selidx]=cAlignment.getSelectedItem() ;
            // Prefixes are stripped before comparing, so toggling visibility alone triggers no
            // rename.
            if(new Rexx(oldname).right(new Rexx(oldname).length().OpSub(null,PREFIX_LENGTH)).OpNotEq(null,new Rexx(elar[selidx]).right(new Rexx(elar[selidx]).length().OpSub(null,PREFIX_LENGTH))))
            {
                caller.modifyFieldName( Rexx.toString(new Rexx(oldname).right(new Rexx(oldname).length().OpSub(null,PREFIX_LENGTH))),
                            Rexx.toString(new Rexx(elar[selidx]).right(new Rexx(elar[selidx]).length().OpSub(null,PREFIX_LENGTH))));
            }
            // Alignment and visibility changes are not reported here; they reach the caller
            // through setNewFieldOrder on OK.
            if(oldlen.OpNotEq(null,new Rexx(ellength[selidx])))
            {


                caller.modifyFieldLength( Rexx.toString(new Rexx(elar[selidx]).right(new Rexx(elar[selidx]).length().OpSub(null,PREFIX_LENGTH))),ellength[selidx]);
            }
            if(oldid.OpNotEq(null,Rexx.toRexx(elorder[selidx])))
            {
                caller.modifyFieldIndex( Rexx.toString(new Rexx(elar[selidx]).right(new Rexx(elar[selidx]).length().OpSub(null,PREFIX_LENGTH))),elorder[selidx]);
            }
            elem.validate();
            elem.repaint();
        }

        if(e.getSource()==bDelete)
        {
            int selidx=elem.getSelectedIndex();
            // With no selection there is nothing to delete.
            if(selidx==-1) return;
            Rexx flag=new Rexx(0);
            int ml=elorder.length;
            for(i=1;i<=ml;i++)
            {
                if(new Rexx(elorder[i-1]).left(new Rexx(1)).OpNotEq(null,NONE_FLAG) & i!=(selidx+1))
                {
                    flag=new Rexx(1) ;
                    break;
                }
            }
            // Deleting needs another indexed field; since only other rows count, the last
            // remaining field can never be deleted.
            if(flag.OpEq(null,ZERO)) return;
            String[] telar=new String[elar.length-1];
            String[] telorder=new String[elorder.length-1];
            int[] tellength=new int[ellength.length-1];
            String[] telab=new String[elal.length-1];
            // pos is the next free slot in the shrunk arrays and advances only for kept rows; e.g.
            // deleting row 1 of [A,B,C] yields [A,C].
            Rexx pos=new Rexx(0);
            // Saved before the arrays are replaced, for the delField call.
            Rexx tmp=Rexx.toRexx(elar[selidx]);
            ml=elar.length;
            for(i=1;i<=ml;i++)
            {
                if(selidx!=i-1)
                {
                    telar[pos.toint() ]= elar[i-1] ;
                    telorder[pos.toint() ]= elorder[i-1] ;
                    tellength[pos.toint() ]= ellength[i-1] ;
                    telab[pos.toint() ]= elal[i-1 ];
                    pos=pos.OpAdd(null,ONE);
                }
            }
            ellength=tellength;
            elorder=telorder;
            elar=telar;
            elal=telab;
            rebuildList();
            // After a delete the editor returns to the first row, and oldidx is reset to match it.
            elem.select(0);
            caller.delField( Rexx.toString(new Rexx(tmp).right(new Rexx(tmp).length().OpSub(null,PREFIX_LENGTH))));
            if(new Rexx(elar[0]).left(new Rexx(1)).OpEq(null,VISIBLE_MARK))
            {
                cbVisible.setState(true);
            }
            else cbVisible.setState(false);
            cIndex.select(elorder[0]);
            cAlignment.select(elal[0]);
            tfName.setText(Rexx.toString(new Rexx(elar[0]).right(new Rexx(elar[0].length()-2))));
            tfLength.setText(String.valueOf(ellength[0]));
            oldidx=0;
        }

        if(e.getSource()==bUp)
        {
            int selidx=elem.getSelectedIndex();
            // Row 0 cannot move up, and -1 (no selection) also fails this test.
            if(selidx>0)
            {
                // All four arrays swap the same pair, so their rows stay aligned.
                Rexx swap=Rexx.toRexx(elar[selidx]);
                elar[selidx]=elar[selidx-1] ;
                elar[selidx-1]= Rexx.toString(swap);
                swap=new Rexx(ellength[selidx]);
                ellength[selidx]=ellength[selidx-1] ;
                ellength[selidx-1]= swap.toint();
                swap=Rexx.toRexx(elorder[selidx]);
                elorder[selidx]=elorder[selidx-1] ;
                elorder[selidx-1]= Rexx.toString(swap);
                swap=Rexx.toRexx(elal[selidx]);
                elal[selidx]=elal[selidx-1] ;
                elal[selidx-1]= Rexx.toString(swap);
                rebuildList();
                elem.select(selidx-1);
                // oldidx follows the moved row, so the next item event writes to it.
                oldidx=selidx-1;
            }
        }

        if(e.getSource()==bDown)
        {
            int selidx=elem.getSelectedIndex();
            // A move down needs a selected row that is not the last one.
            if((selidx>-1)&(selidx<(elem.getItemCount()-1)))
            {
                Rexx swap=Rexx.toRexx(elar[selidx]);
                elar[selidx]=elar[ selidx+1];
                elar[ selidx+1]= Rexx.toString(swap);
                swap=new Rexx(ellength[selidx]);
                ellength[selidx]=ellength[ selidx+1];
                ellength[ selidx+1]= swap.toint();
                swap=Rexx.toRexx(elorder[selidx]);
                elorder[selidx]=elorder[ selidx+1];
                elorder[ selidx+1]= Rexx.toString(swap);
                swap=Rexx.toRexx(elal[selidx]);
                elal[selidx]=elal[ selidx+1];
                elal[ selidx+1]= Rexx.toString(swap);
                rebuildList();
                elem.select(selidx+1);
                oldidx=selidx+1;
            }
        }

        if(e.getSource()==bOk)
        {
            // Only the prefixed names and the alignments are passed here; lengths and indexes were
            // reported to the caller as they changed.
            caller.setNewFieldOrder(elar,elal);
            dispose();
        }

        if(e.getSource()==bCancel)
        {
            // Cancel only closes the dialog; changes already sent through addField, the modify
            // calls or delField stay with the caller, and edits written into the arrays are not
            // rolled back.
            dispose();
        }
    }

    /**
     * Refills the List from the name array, which loses the selection, so callers reselect
     * afterwards. The null check covers any call made before the List exists.
     */
    public void rebuildList()
    {
        int i=0;
        if(elem==null) return;
        elem.removeAll();
        int ml=elar.length;
        for(i=1;i<=ml;i++)
        {
            elem.add(elar[i-1] );
        }
    }
}
