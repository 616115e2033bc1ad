/*
 * Wraps one RXDbase instance behind a plain Java API, so callers can use String, String arrays and
 * two-dimensional String arrays instead of Rexx values. Each public method converts its arguments
 * to Rexx, calls the matching RXDbase method, and converts the Rexx result back to String types.
 * The four private helpers do the array conversions, and in both directions they turn a null or
 * zero-length array into null. Whichever constructor runs creates the single wrapped instance that
 * all the methods share. Only deletedb and disconnect take the lock on this wrapper.
 */
package nrio;

public class JRXDbase{

/* Java Proxy class for RXDbase. */

private static final java.lang.String SOURCE_FILE = "JRXDbase.nrx";
/**
 * Set once by whichever constructor runs; every public method goes through this object, so none
 * can be called before construction completes.
 */
private RXDbase RXDb;
private static final netrexx.lang.RexxSet NUMERIC;
static {
    NUMERIC = new netrexx.lang.RexxSet();
    // Sets the numeric settings to 32 significant digits.
    NUMERIC.setDigits(new netrexx.lang.Rexx(32));
}

/* From String[][] to Rexx[][] */
private netrexx.lang.Rexx[][] sDArrTorDArr(java.lang.String tablo[][]) {
// Sizes the output from row 0, so any later row longer than row 0 overflows the array, and shorter
// rows leave trailing nulls: {{"a","b"},{"c"}} gives a 2x2 result whose [1][1] is null.
int index = 0;
int i = 0;
if (tablo==null)
    return null;
// A zero-row input gives null rather than an empty array, so the callee cannot tell it apart from
// a null input.
if (tablo.length==0)
    return null;
// Only row 0 is checked here; if it is empty, the result is rows-by-0 even when later rows hold
// values.
if (tablo[0].length==0)
    return new netrexx.lang.Rexx[tablo.length][0];
netrexx.lang.Rexx arr[][] = new netrexx.lang.Rexx[tablo.length][tablo[0].length];
for(index=0;index<=(tablo.length-1);index++)
    for (i=0;i<=(tablo[index].length-1);i++)
        arr[index][i]=netrexx.lang.Rexx.toRexx(tablo[index][i]);
return(arr);
}
/* From Rexx[][] to String[][] */
private java.lang.String[][] rDArrTosDArr(netrexx.lang.Rexx tablo[][]) {
// Mirrors sDArrTorDArr, with the same null, zero-row and row-0-width rules, and converts each cell
// back with Rexx.toString.
int index = 0;
int i = 0;
if (tablo==null)
    return null;
if (tablo.length==0)
    return null;
if (tablo[0].length==0)
    return new java.lang.String[tablo.length][0];
java.lang.String arr[][] = new java.lang.String[tablo.length][tablo[0].length];
for(index=0;index<=tablo.length-1;index++)
    for (i=0;i<=tablo[index].length-1;i++)
        arr[index][i]=netrexx.lang.Rexx.toString(tablo[index][i]);
return(arr);
}
/* From String[] to Rexx[] */
private netrexx.lang.Rexx[] sArrTorArr(java.lang.String tablo[]) {
int index = 0;
// Both null and zero-length input come back as null, so delerec passes null to RXDbase for an
// empty list.
if (tablo==null)
    return null;
if (tablo.length==0)
    return null;
netrexx.lang.Rexx arr[] = new netrexx.lang.Rexx [tablo.length];
for(index=0;index<=(tablo.length-1);index++)
        arr[index]=netrexx.lang.Rexx.toRexx(tablo[index]);
return(arr);
}
/* From Rexx[] to String[] */
private java.lang.String[] rArrTosArr(netrexx.lang.Rexx tablo[]) {
// Turns the one-dimensional status and statistics results back into Strings; an empty result
// reaches the caller as null.
int index = 0;
if (tablo==null)
    return null;
if (tablo.length==0)
    return null;
java.lang.String arr[] = new java.lang.String [tablo.length];
for(index=0;index<=(tablo.length-1);index++) {
    arr[index]=netrexx.lang.Rexx.toString(tablo[index]);
}
return(arr);
}

public java.lang.String modfieldlength(java.lang.String a,java.lang.String b) {
return(netrexx.lang.Rexx.toString(RXDb.modfieldlength(netrexx.lang.Rexx.toRexx(a),netrexx.lang.Rexx.toRexx(b))));
}

/**
 * Builds the wrapped instance with no archive name; the other constructors pass an archive name,
 * and optionally a two-dimensional array.
 */
public JRXDbase() {
RXDb=new RXDbase();
}

public JRXDbase(java.lang.String archivio,java.lang.String prot[][]) {
// prot goes through sDArrTorDArr, so an empty array reaches RXDbase as null.
RXDb=new RXDbase(netrexx.lang.Rexx.toRexx(archivio),sDArrTorDArr(prot));
}

public JRXDbase(java.lang.String archivio) {
RXDb=new RXDbase(netrexx.lang.Rexx.toRexx(archivio));
}

/**
 * Holds this wrapper's monitor, but the unsynchronized methods never take it, so they can still
 * run during deletedb.
 */
public synchronized java.lang.String deletedb(java.lang.String user) {
return(netrexx.lang.Rexx.toString(RXDb.deletedb(netrexx.lang.Rexx.toRexx(user))));
}

public java.lang.String connect(java.lang.String a) {
return(netrexx.lang.Rexx.toString(RXDb.connect(netrexx.lang.Rexx.toRexx(a))));
}

/**
 * Same conversion as the two-argument constructor: an empty b arrives as null.
 */
public java.lang.String connect(java.lang.String a,java.lang.String b[][]) {
return(netrexx.lang.Rexx.toString(RXDb.connect(netrexx.lang.Rexx.toRexx(a),sDArrTorDArr(b))));
}

/**
 * The two-dimensional result is sized from its first row; a zero-row result becomes null here.
 */
public java.lang.String[][] getdbinfo() {
return(rDArrTosDArr(RXDb.getdbinfo()));
}

public java.lang.String[] getdbstatus() {
return(rArrTosArr(RXDb.getdbstatus()));
}

public java.lang.String[] getdbstats() {
return(rArrTosArr(RXDb.getdbstats()));
}

public java.lang.String status() {
return(netrexx.lang.Rexx.toString(RXDb.status()));
}

/**
 * Synchronized on the same monitor as deletedb, so the two never run at the same time on one
 * wrapper.
 */
public synchronized java.lang.String disconnect() {
return(netrexx.lang.Rexx.toString(RXDb.disconnect()));
}

public java.lang.String saverec(java.lang.String a[][],java.lang.String b) {
return(netrexx.lang.Rexx.toString(RXDb.saverec(sDArrTorDArr(a),netrexx.lang.Rexx.toRexx(b))));
}

public java.lang.String addidx(java.lang.String a,java.lang.String b,java.lang.String c) {
return(netrexx.lang.Rexx.toString(RXDb.addidx(netrexx.lang.Rexx.toRexx(a),netrexx.lang.Rexx.toRexx(b),netrexx.lang.Rexx.toRexx(c))));
}

/**
 * con_pack is passed through unchanged; only the String array is converted.
 */
public java.lang.String delerec(java.lang.String tablo[],boolean con_pack) {
return(netrexx.lang.Rexx.toString(RXDb.delerec(sArrTorArr(tablo),con_pack)));
}

/**
 * pt is passed as a primitive long, with no Rexx conversion.
 */
public java.lang.String delidx(java.lang.String idx,java.lang.String field,long pt) {
return(netrexx.lang.Rexx.toString(RXDb.delidx(netrexx.lang.Rexx.toRexx(idx),netrexx.lang.Rexx.toRexx(field),pt)));
}

public java.lang.String modirec(java.lang.String a[][]) {
return(netrexx.lang.Rexx.toString(RXDb.modirec(sDArrTorDArr(a))));
}

public java.lang.String modidx(java.lang.String a,long pt,java.lang.String b,java.lang.String c) {
return(netrexx.lang.Rexx.toString(RXDb.modidx(netrexx.lang.Rexx.toRexx(a),pt,netrexx.lang.Rexx.toRexx(b),netrexx.lang.Rexx.toRexx(c))));
}

public java.lang.String globalrebuildidx() {
return(netrexx.lang.Rexx.toString(RXDb.globalrebuildidx()));
}

public java.lang.String rebuildidx(java.lang.String a) {
return(netrexx.lang.Rexx.toString(RXDb.rebuildidx(netrexx.lang.Rexx.toRexx(a))));
}

public java.lang.String addfield(java.lang.String a,java.lang.String b,java.lang.String c) {
return(netrexx.lang.Rexx.toString(RXDb.addfield(netrexx.lang.Rexx.toRexx(a),netrexx.lang.Rexx.toRexx(b),netrexx.lang.Rexx.toRexx(c))));
}

public java.lang.String delfield(java.lang.String a) {
return(netrexx.lang.Rexx.toString(RXDb.delfield(netrexx.lang.Rexx.toRexx(a))));
}

public java.lang.String modfieldidx(java.lang.String a,java.lang.String b) {
return(netrexx.lang.Rexx.toString(RXDb.modfieldidx(netrexx.lang.Rexx.toRexx(a),netrexx.lang.Rexx.toRexx(b))));
}

public java.lang.String modfieldname(java.lang.String a,java.lang.String b) {
return(netrexx.lang.Rexx.toString(RXDb.modfieldname(netrexx.lang.Rexx.toRexx(a),netrexx.lang.Rexx.toRexx(b))));
}

public java.lang.String pack() {
return(netrexx.lang.Rexx.toString(RXDb.pack()));
}

/**
 * howMany and start are passed as Strings converted to Rexx, not as numbers; ascending is passed
 * unchanged, and the rows come back through rDArrTosDArr.
 */
public java.lang.String[][] loadrecwithfilter(java.lang.String sortIndex,java.lang.String howMany,java.lang.String start,boolean ascending,java.lang.String filter) {
return(rDArrTosDArr(RXDb.loadrecwithfilter(netrexx.lang.Rexx.toRexx(sortIndex),netrexx.lang.Rexx.toRexx(howMany),netrexx.lang.Rexx.toRexx(start),ascending,netrexx.lang.Rexx.toRexx(filter))));
}

public java.lang.String[][] loadrec(java.lang.String a,java.lang.String b,java.lang.String c,boolean d) {
return(rDArrTosDArr(RXDb.loadrec(netrexx.lang.Rexx.toRexx(a),netrexx.lang.Rexx.toRexx(b),netrexx.lang.Rexx.toRexx(c),d)));
}

public java.lang.String definefilter(java.lang.String a) {
return(netrexx.lang.Rexx.toString(RXDb.definefilter(netrexx.lang.Rexx.toRexx(a))));
}
}
