package nrio.utils;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFReader;
import com.linuxense.javadbf.DBFRow;
import com.linuxense.javadbf.DBFWriter;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import nrio.JRXDbase;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;

/*******************************************************************************
* ImportExport - moves records between a MaxBase database and CSV, dBase III
*                and QIF files. Every job returns true on success.
*                A new database gets one field per column, as long as the
*                column's longest value; its first field is ISAM indexed.
*                An existing database is never overwritten.
*******************************************************************************/
public class ImportExport{
  // One char is one byte, as in the database files.
  private static final Charset BYTES=StandardCharsets.ISO_8859_1;
  private static final String READY="READY:";
  private static final String DAT_EXT=".dat";
  private static final String FIRST_TYPE="ISAM00";
  private static final String OTHER_TYPE="NONE00";
  private static final int DBF_MAX_CHARS=254;
  /* QIF line codes and the field names they get */
  private static final String QIF_CODES="DTUCNPMALSE$%";
  private static final String[] QIF_NAMES={"Date","Amount","UAmount","Cleared","Number","Payee","Memo","Address","Category","Split","SplitMemo","SplitAmount","SplitPercent"};

  public ImportExport(){
    super();
  }

  /* dbName - the database name without ".dat", which JRXDbase.connect adds */
  private String dbName(String sName){
    sName=sName.trim();
    if (sName.toLowerCase().endsWith(DAT_EXT)) return sName.substring(0,sName.length()-DAT_EXT.length());
    return sName;
  }

  private CSVFormat csvFormat(char delim){
    return CSVFormat.DEFAULT.builder().setDelimiter(delim).get();
  }

  /* toDat - creates the database dstDat and saves rows into it. A field is as long as its
     longest value, and at least lengths[i] when lengths is given. */
  private boolean toDat(String dstDat,List<String> names,int[] lengths,List<String[]> rows){
    int i,r,iLen;
    int n=names.size();
    String sRes;
    if (n==0) return false;
    String[][] struct=new String[n+1][3];
    String[][] recs=new String[n+1][rows.size()+1];
    struct[0][0]=String.valueOf(n);
    recs[0][0]=String.valueOf(rows.size());
    for (i=1;i<=n;i++){
      iLen=lengths==null?1:Math.max(1,lengths[i-1]);
      for (r=1;r<=rows.size();r++){
        String[] row=rows.get(r-1);
        recs[i][r]=(i<=row.length && row[i-1]!=null)?row[i-1]:"";
        iLen=Math.max(iLen,recs[i][r].length());
      }
      struct[i][0]=String.valueOf(iLen);
      struct[i][1]=names.get(i-1).trim();
      struct[i][2]=i==1?FIRST_TYPE:OTHER_TYPE;
    }
    JRXDbase db=new JRXDbase();
    try{
      if (!db.connect(dbName(dstDat),struct).startsWith(READY)) return false;
      if (rows.size()==0) return true;
      // The database is new, so OVERWRITE only writes the records; one "1" per saved record.
      sRes=db.saverec(recs,"OVERWRITE");
      return sRes.length()==rows.size() && sRes.replace("1","").length()==0;
    }finally{
      db.disconnect();
    }
  }

  /* loadDat - the field names (row 0) and the active records of a connected database that
     match filter ("" for all), in record order. Null on error. */
  private List<String[]> loadDat(JRXDbase db,String filter){
    int i,c,n,iIdx=0,iCount;
    String[][] info=db.getdbinfo();
    if (info==null || info[0][0].trim().matches("\\d+")==false) return null;
    n=Integer.parseInt(info[0][0].trim());
    String[] names=new String[n];
    for (i=1;i<=n;i++){
      names[i-1]=info[i][1];
      // Records are loaded through an indexed field.
      if (iIdx==0 && (info[i][2].toUpperCase().startsWith("ISAM") || info[i][2].toUpperCase().startsWith("B+TREE"))) iIdx=i;
    }
    if (iIdx==0) return null;
    String[][] t=db.loadrecwithfilter(String.valueOf(iIdx),"ALL","1",true,filter);
    List<String[]> recs=new ArrayList<String[]>();
    if (t==null) return null;
    iCount=Integer.parseInt(t[0][0].trim());
    // No match gives 0 in both cells, an error 0 and a message.
    if (iCount==0 && !t[0][1].trim().equals("0")) return null;
    String[][] sorted=new String[iCount][];
    for (c=1;c<=iCount;c++) sorted[c-1]=new String[]{t[n+2][c].trim(),String.valueOf(c)};
    // Index order to record order
    Arrays.sort(sorted,(a,b)->Long.compare(Long.parseLong(a[0]),Long.parseLong(b[0])));
    recs.add(names);
    for (c=0;c<iCount;c++){
      String[] row=new String[n];
      for (i=1;i<=n;i++){
        // Values are stored right aligned, padded on the left with blanks.
        row[i-1]=t[i][Integer.parseInt(sorted[c][1])].replaceFirst("^ +","");
      }
      recs.add(row);
    }
    return recs;
  }

  /* csvToDat - the first row names the fields, the others are the records */
  public boolean csvToDat(String srcCsv,String dstDat,char delim){
    List<String[]> rows=new ArrayList<String[]>();
    try (java.io.Reader in=Files.newBufferedReader(Paths.get(srcCsv),BYTES)){
      for (CSVRecord rec:csvFormat(delim).parse(in)) rows.add(rec.values());
    }catch (java.io.IOException|RuntimeException e){
      return false;
    }
    if (rows.size()==0) return false;
    return toDat(dstDat,Arrays.asList(rows.remove(0)),null,rows);
  }

  /* datToCsv - writes a header row with the field names, then the records */
  public boolean datToCsv(String srcDat,String filter,String dstCsv,char delim){
    JRXDbase db=new JRXDbase();
    try{
      if (!db.connect(dbName(srcDat)).startsWith(READY)) return false;
      List<String[]> recs=loadDat(db,filter);
      if (recs==null) return false;
      try (CSVPrinter out=new CSVPrinter(Files.newBufferedWriter(Paths.get(dstCsv),BYTES),csvFormat(delim))){
        for (String[] rec:recs) out.printRecord((Object[])rec);
      }
      return true;
    }catch (java.io.IOException|RuntimeException e){
      return false;
    }finally{
      db.disconnect();
    }
  }

  /* dbfValue - a dBase value as text: dates as yyyyMMdd, logicals as T/F */
  private String dbfValue(Object o){
    if (o==null) return "";
    if (o instanceof java.util.Date) return new java.text.SimpleDateFormat("yyyyMMdd").format((java.util.Date)o);
    if (o instanceof Boolean) return ((Boolean)o).booleanValue()?"T":"F";
    if (o instanceof java.math.BigDecimal) return ((java.math.BigDecimal)o).toPlainString();
    if (o instanceof byte[]) return new String((byte[])o,BYTES);
    return o.toString();
  }

  /* dbfToDat - records marked deleted are skipped unless importDeleted; then they come in as
     ordinary records */
  public boolean dbfToDat(String srcDbf,String dstDat,boolean importDeleted){
    int i,n;
    DBFRow rec;
    List<String> names=new ArrayList<String>();
    List<String[]> rows=new ArrayList<String[]>();
    int[] lengths;
    try (DBFReader in=new DBFReader(new java.io.BufferedInputStream(Files.newInputStream(Paths.get(srcDbf))),BYTES,true)){
      // With deleted records shown, field 0 is the reader's own deletion flag; it is left out.
      n=in.getFieldCount()-1;
      lengths=new int[n];
      for (i=0;i<n;i++){
        names.add(in.getField(i+1).getName());
        lengths[i]=in.getField(i+1).getLength();
      }
      while ((rec=in.nextRow())!=null){
        if (rec.isDeleted() && !importDeleted) continue;
        String[] row=new String[n];
        for (i=0;i<n;i++) row[i]=dbfValue(rec.getObject(i+1));
        rows.add(row);
      }
    }catch (java.io.IOException|RuntimeException e){
      return false;
    }
    return toDat(dstDat,names,lengths,rows);
  }

  /* dbfName - a dBase field name: letters, digits and '_', 1 to 10 chars */
  private String dbfName(String sName,int iField){
    sName=sName.trim().replaceAll("[^A-Za-z0-9_]","_");
    if (sName.length()==0) sName="FIELD"+iField;
    return sName.length()>10?sName.substring(0,10):sName;
  }

  /* datToDbf - every field becomes a character field of the same length (254 at most) */
  public boolean datToDbf(String srcDat,String dstDbf){
    int i;
    JRXDbase db=new JRXDbase();
    try{
      if (!db.connect(dbName(srcDat)).startsWith(READY)) return false;
      String[][] info=db.getdbinfo();
      List<String[]> recs=loadDat(db,"");
      if (recs==null) return false;
      DBFField[] fields=new DBFField[recs.get(0).length];
      for (i=0;i<fields.length;i++){
        fields[i]=new DBFField(dbfName(recs.get(0)[i],i+1),DBFDataType.CHARACTER,Math.min(DBF_MAX_CHARS,Integer.parseInt(info[i+1][0].trim())));
      }
      try (DBFWriter out=new DBFWriter(new java.io.BufferedOutputStream(Files.newOutputStream(Paths.get(dstDbf))),BYTES)){
        out.setFields(fields);
        for (i=1;i<recs.size();i++) out.addRecord((Object[])recs.get(i));
      }
      return true;
    }catch (java.io.IOException|RuntimeException e){
      return false;
    }finally{
      db.disconnect();
    }
  }

  /* qifToDat - one record per "^"-ended group of lines; each line code becomes a field, in the
     order first seen. A code repeated in a record (address lines, splits) is joined with ", ".
     Lines starting with "!" (types and options) are skipped. */
  public boolean qifToDat(String srcQif,String dstDat){
    List<String> lines;
    List<Character> codes=new ArrayList<Character>();
    List<LinkedHashMap<Character,String>> recs=new ArrayList<LinkedHashMap<Character,String>>();
    LinkedHashMap<Character,String> rec=new LinkedHashMap<Character,String>();
    try{
      lines=Files.readAllLines(Paths.get(srcQif),BYTES);
    }catch (java.io.IOException|RuntimeException e){
      return false;
    }
    for (String sLine:lines){
      if (sLine.length()==0 || sLine.charAt(0)=='!') continue;
      Character c=Character.valueOf(sLine.charAt(0));
      if (c.charValue()=='^'){
        if (!rec.isEmpty()) recs.add(rec);
        rec=new LinkedHashMap<Character,String>();
        continue;
      }
      if (!codes.contains(c)) codes.add(c);
      rec.merge(c,sLine.substring(1).trim(),(a,b)->a+", "+b);
    }
    if (!rec.isEmpty()) recs.add(rec);
    List<String> names=new ArrayList<String>();
    for (Character c:codes){
      int i=QIF_CODES.indexOf(c.charValue());
      names.add(i<0?"Field_"+c:QIF_NAMES[i]);
    }
    List<String[]> rows=new ArrayList<String[]>();
    for (LinkedHashMap<Character,String> r:recs){
      String[] row=new String[codes.size()];
      for (int i=0;i<row.length;i++) row[i]=r.getOrDefault(codes.get(i),"");
      rows.add(row);
    }
    return toDat(dstDat,names,null,rows);
  }
}
