package nrio.mbapplet;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Label;

import netrexx.lang.Rexx;

import nrio.MBAParam;
import nrio.MaxBase;

/** MBApplet runs a MaxBase database in applet mode.
* <p>
* The run time options are read from the applet tag parameters:
* port, addmodidel, password, filter, shown, index, frameback, framefore,
* buttonback, buttonfore, listback, listfore, listselback, listselfore
* and customform. The host is taken from the document base.
 */
public  class MBApplet extends Applet  {
  /**
   * Not read anywhere in this class.
   */
  private final static String sourceName = "MBApplet.nrx";
    
  /** The standard java.applet.Applet() interface's init() for MBApplet.
  * Collects the applet parameters and starts MaxBase with them.
 */
public void init(){
      // This text stays until the MaxBase constructor returns, and is then replaced with "Applet
      // running..".
      Label l1 = new Label("Please wait, Applet loading..", Label.CENTER);
      
      MBAParam p1 = new MBAParam();   
        setLayout(new BorderLayout());
        add("Center", l1);
        
        // read the applet tag parameters
         p1.port = Rexx.toRexx(getParameter("port")
            );
         p1.addmodidel = Rexx.toRexx(getParameter("addmodidel")
            );
         p1.password = Rexx.toRexx(getParameter("password")
            );
         // The host comes from the page's own URL, so it cannot be set through a tag parameter.
         p1.host = Rexx.toRexx(getDocumentBase().getHost()
            );
         p1.filter = Rexx.toRexx(getParameter("filter")
            );
         p1.shown = Rexx.toRexx(getParameter("shown")
            );
         p1.index = Rexx.toRexx(getParameter("index")
            );
         p1.frameback = Rexx.toRexx(getParameter("frameback")
            );
         p1.framefore = Rexx.toRexx(getParameter("framefore")
            );
         p1.buttonback = Rexx.toRexx(getParameter("buttonback")
            );
         p1.buttonfore = Rexx.toRexx(getParameter("buttonfore")
            );
         p1.listback = Rexx.toRexx(getParameter("listback")
            );
         p1.listfore = Rexx.toRexx(getParameter("listfore")
            );
         p1.listselback = Rexx.toRexx(getParameter("listselback")
            );
         p1.listselfore = Rexx.toRexx(getParameter("listselfore")
            );
         p1.customform = Rexx.toRexx(getParameter("customform")
            );
    // No reference to the MaxBase object is kept; it gets the collected parameters plus the
    // applet's code base.
    new MaxBase(p1, 
       getCodeBase());         // now run MaxBase
    l1.setText("Applet running..");
}
 
    

}
