package nrio.utils;

/*******************************************************************************
* convert - changes the line ends of a text file.
*           Mode is <from>2<to> with P = CR LF (PC), U = LF (Unix), M = CR (Mac).
*******************************************************************************/
public class convert{
  private static final java.nio.charset.Charset BYTES=java.nio.charset.StandardCharsets.ISO_8859_1;

  public convert(){
    super();
  }

  /* lineEnd - the line end named by a mode letter, null when unknown */
  private String lineEnd(char cType){
    if (cType=='P') return "\r\n";
    if (cType=='U') return "\n";
    if (cType=='M') return "\r";
    return null;
  }

  /* translate - reads fileFrom, replaces its line ends and writes fileTo.
     Returns false on a bad mode or any I/O error. */
  public boolean translate(String mode,String fileFrom,String fileTo){
    String sFrom,sTo,sText;
    mode=mode.toUpperCase();
    if (mode.length()!=3 || mode.charAt(1)!='2') return false;
    sFrom=lineEnd(mode.charAt(0));
    sTo=lineEnd(mode.charAt(2));
    if (sFrom==null || sTo==null || sFrom.equals(sTo)) return false;
    try{
      // The whole file is read before writing, so fileTo may be fileFrom.
      sText=new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(fileFrom)),BYTES);
      java.nio.file.Files.write(java.nio.file.Paths.get(fileTo),sText.replace(sFrom,sTo).getBytes(BYTES));
    }catch (java.io.IOException|java.nio.file.InvalidPathException e){
      return false;
    }
    return true;
  }
}
