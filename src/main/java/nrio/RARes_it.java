/*
 * Italian texts for a remote administration screen, picked by ResourceBundle.getBundle in place of
 * RARes when the default locale's language is Italian, with RARes as its parent.
 */
package nrio;

import java.util.ListResourceBundle;

public class RARes_it extends ListResourceBundle
{
  /**
   * Holds the same keys as RARes in the same order, so every lookup is answered by this table and
   * none falls through to the English text; a key added to RARes but not here would show in
   * English only for that key.
   */
  static final Object[][] contents = {

    {"title","Strumenti di amministrazione remota"},
    {"mhost", "Host del Metaserver:"},
    {"mport", "Porta del Metaserver:"},
    {"mpassword", "Password del Metaserver:"},
    {"mname", "Nome del Metaserver:"},
    {"mlog", "File registro per il Metaserver:"},
    {"mcout","Output del Metaserver:"},
    {"mquiet", "Il Metaserver e' silenzioso?"},
    {"msmtp", "Server SMTP del Metaserver:"},
    {"memail", "E-Mail dell'amministratore:"},
    {"msendaddr", "Identita' E-mail del Metaserver:"},
    {"mstore", "Registra config"},
    {"mrefresh", "Aggiorna"},
    {"mconnect", "Connetti"},
    {"mdisconnect", "Disconnetti"},
    {"mstop", "Ferma il Metaserver"},
    {"dstore", "Registra"},
    {"drefresh", "Aggiorna"},
    {"dnew", "Nuovo DB"},
    {"ddel", "Cancella DB"},
    {"dstop", "Ferma DB"},
    {"dstart", "(Ri)Avvia DB"},
    {"ddb", "Database:"},
    {"ddbname", "File del DB:"},
    {"ddesc", "Descrizione:"},
    {"dport", "Porta Tcp/Ip:"},
    {"dlog", "File registro (nome file):"},
    {"dpwd", "Protezione:"},
    {"dsafe", "Password abilitate?"},
    {"drpwd", "Password di lettura:"},
    {"dwpwd", "Password di scrittura:"},
    {"dapwd", "Password amministratore:"},
    {"dform", "Scheda per questo DB (nome file):"},
    {"dstat", "Stato DB:"},
    {"drun", "E' attivo?"},
    {"dsize", "Dimensioni in bytes:"},
    {"drecsize", "Dimensione di un record:"},
    {"dtotrec", "Record in archivio:"},
    {"dactiverec", "Record attivi:"},
    {"dcurcli", "Utenti collegati:"},
    {"dmaxcli", "Num.Massimo utenti finora:"},
    {"tl1", "Proprieta' Metaserver"},
    {"tl2", "Proprieta' Database"},
    {"lwait", "Attendere prego.."},
    {"lok", "Nessun errore riportato."}
  };

  /**
   * Returns the shared static array itself, as ListResourceBundle expects from getContents.
   */
  protected Object[][] getContents()
  {
    return contents; 
  }
}
