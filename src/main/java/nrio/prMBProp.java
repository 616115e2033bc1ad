/*
 * Holds default colors and font settings for four groups of properties in public, mutable fields,
 * and the constructor fills every group with fixed values. Each group has a background and a
 * foreground color as a red, green and blue array, a font style, a font size and a font name.
 * Callers read or overwrite the fields directly.
 */
package nrio;

import netrexx.lang.Rexx;

/**
holds default colors and font settings.
*/

public class prMBProp {
   static final private String SOURCE_NAME = "prMBProp.nrx";

       //the following items hold information regarding the customizable
       //properties.
       //each item color information is a three element array, the first
       //element is red, then green, then blue.
       public int[] imwbgd=new int[3];
       public int[] imwfgd=new int[3];
       /**
        * Font style, which the constructor sets to a java.awt.Font style constant.
        */
       public int imwfst;
       /**
        * Font size, which the constructor sets to 14 for all four groups.
        */
       public int imwfsi;
       /**
        * Font name kept as a Rexx string, which the constructor sets to "Dialog" for every group.
        */
       public netrexx.lang.Rexx rmwfty;
       public int[] ibubgd=new int[3];
       public int[] ibufgd=new int[3];
       public int ibufst;
       public int ibufsi;
       public netrexx.lang.Rexx rbufty;
       public int[] ilibgd=new int[3];
       public int[] ilifgd=new int[3];
       public int ilifst;
       public int ilifsi;
       public netrexx.lang.Rexx rlifty;
       public int[] ilsbgd=new int[3];
       public int[] ilsfgd=new int[3];
       public int ilsfst;
       public int ilsfsi;
       public netrexx.lang.Rexx rlsfty;

    /**
    constructor
    */


   public prMBProp() {
       //prepopulate colors with some default values
        this.ilsbgd[0]=153;
        this.ilsbgd[1]=172;
        this.ilsbgd[2]=133;
        this.ilsfgd[0]=254;
        this.ilsfgd[1]=254;
        this.ilsfgd[2]=0;
        // Two groups default to italic and the other two to plain.
        this.ilsfst=java.awt.Font.ITALIC;
        this.ilsfsi=14;
        this.rlsfty=Rexx.toRexx("Dialog");
        this.ibubgd[0]=196;
        this.ibubgd[1]=203;
        this.ibubgd[2]=203;
        this.ibufgd[0]=0;
        this.ibufgd[1]=0;
        this.ibufgd[2]=46;
        this.ibufst=java.awt.Font.PLAIN;
        this.ibufsi=14;
        this.rbufty=Rexx.toRexx("Dialog");
        this.imwbgd[0]=190;
        this.imwbgd[1]=200;
        this.imwbgd[2]=200;
        this.imwfgd[0]=0;
        this.imwfgd[1]=0;
        this.imwfgd[2]=0;
        this.imwfst=java.awt.Font.PLAIN;
        this.imwfsi=14;
        this.rmwfty=Rexx.toRexx("Dialog");
        this.ilibgd[0]=199;
        this.ilibgd[1]=182;
        this.ilibgd[2]=171;
        this.ilifgd[0]=0;
        this.ilifgd[1]=0;
        this.ilifgd[2]=0;
        this.ilifst=java.awt.Font.ITALIC;
        this.ilifsi=14;
        // Assigned without this. but still the same field, since no local variable shadows it.
        rlifty=Rexx.toRexx("Dialog");
    }


}
