package nrio;

import netrexx.lang.Rexx;

/**
 * Plain public holder. Every field starts as an empty Rexx string except index, which starts at 0.
 */
public class MBAParam {
private static final java.lang.String SOURCE_FILE = "MBAParam.nrx";
// Default-Initialized Data member vars and Options...
public Rexx port=Rexx.toRexx("");
public Rexx addmodidel=Rexx.toRexx("");
// password
public Rexx password=Rexx.toRexx("");
// host
public Rexx host=Rexx.toRexx("");
// filter
public Rexx filter=Rexx.toRexx("");
// These are the shown fields
public Rexx shown=Rexx.toRexx("");
// this is the current index
public Rexx index=new Rexx(0);
public Rexx frameback=Rexx.toRexx("");
public Rexx framefore=Rexx.toRexx("");
public Rexx buttonback=Rexx.toRexx("");
public Rexx buttonfore=Rexx.toRexx("");
public Rexx listback=Rexx.toRexx("");
public Rexx listfore=Rexx.toRexx("");
public Rexx listselback=Rexx.toRexx("");
public Rexx listselfore=Rexx.toRexx("");
public Rexx customform=Rexx.toRexx("");
}
