package nrio.utils;

/*******************************************************************************
* Base64 - encodes and decodes the text of the Base 64 tab of the conversion
*          utilities. One char is one byte (ISO-8859-1), so a binary file loaded
*          as text, encoded, decoded and saved comes back the same.
*******************************************************************************/
public class Base64{
  private static final java.nio.charset.Charset BYTES=java.nio.charset.StandardCharsets.ISO_8859_1;

  public Base64(){
    super();
  }

  /* internalEncode - the text as Base64, in lines of 76 chars */
  public String internalEncode(String sText){
    return new String(java.util.Base64.getMimeEncoder(76,new byte[]{'\n'}).encode(sText.getBytes(BYTES)),BYTES);
  }

  /* internalDecode - line ends and other chars outside the alphabet are skipped;
     a bad length throws IllegalArgumentException */
  public String internalDecode(String sText){
    return new String(java.util.Base64.getMimeDecoder().decode(sText.getBytes(BYTES)),BYTES);
  }
}
