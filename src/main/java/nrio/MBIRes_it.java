/*
 * Supplies the Italian text for the program's menus, messages, captions and help dialogs as a
 * key-to-string table that Java's ResourceBundle machinery can load. Because the class name ends
 * in _it and it extends ListResourceBundle, ResourceBundle.getBundle can pick it for an Italian
 * locale. It then calls getContents once, on the first lookup, and builds its own lookup map from
 * the returned rows. Each later getString call is answered from that map. A key missing here is
 * looked up along the bundle's parent chain; if no bundle has it, getString throws
 * MissingResourceException.
 */
package nrio;

import java.util.ListResourceBundle;

/**
 * Holds only data. Its single override hands the table to the inherited ListResourceBundle code,
 * which owns the loading, caching and key lookup, so this class needs no constructor or state of
 * its own.
 */
public class MBIRes_it extends ListResourceBundle
{
  static final Object[][] contents = {
    {"mnfile", "Documento"},
    {"mnnew", "Nuovo"},
    {"mnlogin", "Connetti a.."},
    {"mnlogout", "Disconnettiti"},
    {"mnloadform", "Carica scheda"},
    {"mndeldb", "Cancella questo db"},
    {"mnexit", "Esci"},
    {"mnedit", "Modifica"},
    {"mndbstruct", "Struttura db"},
    {"mnadd", "Aggiungi"},
    {"mnmodify", "Modifica"},
    {"mndelete", "Cancella"},
    {"mnselall", "Seleziona tutti"},
    {"mndesall", "Deseleziona tutti"},
    {"mnview", "Vista"},
    {"mnquery", "Ricerca"},
    {"mnrefresh", "Aggiorna"},
    {"mnformview", "Vista a scheda"},
    {"mnlineview", "Vista a linea"},
    {"mnfirstrecord", "Primo record"},
    {"mnprevrecord", "Record precedente"},
    {"mnnextrecord", "Prossimo record"},
    {"mnlastrecord", "Ultimo record"},
    {"mnprevpage", "Pagina precedente"},
    {"mnnextpage", "Prossima pagina"},
    {"mnplugins", "Plugins"},
    {"mnaddplug", "Aggiungi un plugin.."}, 
    {"mnremoveplug", "Rimuovi plugin.."},
    {"mnsaveplug", "Registra i plugin"},
    {"mnoptions", "Opzioni"},         
    {"mnshow50", "Cinquanta record per volta"},
    {"mnshowall", "Tutti i record disponibili"},
    {"mnnetopt", "Opzioni di rete.."},
    {"mncolors", "Font e colori.."},
    {"mntools", "Strumenti"},          
    {"mnfileutils", "Database and file utilities"},        
    {"mnvfd", "Form designer"}, 
    {"mnnad", "Amministrazione remota"}, 
    {"mnmerge", "Report designer"},    
    {"mnpack", "Compatta DB"}, 
    {"mnhelp", "Aiuto"},
    {"mntipson", "Attiva tutti i tips"},
    {"mnactivetipson", "Attiva i tips non imparati"},
    {"mntipsoff", "Disattiva tutti i tips"},     
    {"mnabout", "Informazioni prodotto"},  
    {"txfeatdis", "Spiacente, questa funzione e' disabilitata."}, 
    {"txinfo", "Informazione"},
    {"txerconhost", "Impossibile contattare l'host,"},
    {"txconnabort", "connessione annullata."},
    {"txcantserve", "L'host non ha potuto completare il compito assegnato."},
    {"txnorecsel", "Nessun record selezionato."},
    {"txtryagain", "Selezionare un record e riprovare."},
    {"txaddrec", "Aggiunta record"},
    {"txinarchive", " in archivio."}, 
    {"txmodrec", "Modifica record"},
    {"txcantlaunch", "Impossibile lanciare il plugin"},
    {"txnoclassfile", "File .class inesistente?"},
    {"txnoindex", "Il DB deve avere almeno un indice non nullo"},
    {"txdbcorrupt", "Database rovinato?"},
    {"txdbcantserve", "Il DB non ha potuto portare a termine il compito assegnato."},
    {"txfieldnulldup", "[Un valore nullo o duplicato di troppo]"},          
    {"txweirderror", "Errore inatteso,"},
    {"txcontactmax", "contattare l'autore del programma."},
    {"txchoosedb", "Scegliere un database (.dat)"}, 
    {"txlineview", "Vista a linea per il db "},
    {"txactiverec", " record attivi; "}, 
    {"txshownhere", " mostrato/i qui"},                                                                                                    
    {"txdeletingdb", "Si sta per cancellare fisicamente il database corrente."},
    {"txconfirmcancel", "Scegliere 'Ok' per cancellarlo, 'Annulla' per ritornare indietro."},
    {"txdelerec", "Si sta per cancellare il record selezionato."}, 
    {"txgoingdel", "Si sta per cancellare i "}, 
    {"txselectedrecs", " record selezionati."},
    {"txconfirmcancel2", "Scegliere 'Ok' per continuare, 'Annulla' per tornare indietro."}, 
    {"txwarning", "Attenzione!"},                        
    {"txformviewadd", "Vista a scheda (aggiunta di record)"},
    {"txformviewmod", "Vista a scheda (modifica di record)"},
    {"txformviewbrowse", "Vista a scheda (visualizzazione)"},           
    {"txnone0", "Nessuno (accettando i valori nulli)"},                                                                 
    {"txnone1", "Nessuno (scartando i valori nulli)"},
    {"txisam00", "ISAM (accettando valori nulli e duplicati)"},
    {"txisam01", "ISAM (accettando valori duplicati, ma non i nulli)"},
    {"txisam10", "ISAM (accettando valori nulli, ma non i duplicati)"},
    {"txisam11", "ISAM (scartando nulli e duplicati)"},
    {"txbtree00", "B+Tree (accettando valori nulli e duplicati)"},  
    {"txbtree01", "B+Tree (accettando valori duplicati, ma non i nulli)"}, 
    {"txbtree10", "B+Tree (accettando valori nulli, ma non i duplicati)"},
    {"txbtree11", "B+Tree (scartando nulli e duplicati)"},
    {"txnoerr", "Nessun errore da riportare."},                                                                                                
    {"cyes", "Si"},
    {"cno", "No"},
    {"chelp", "Aiuto"},
    {"cerror", "Errore"},
    {"ccancel", "Annulla"},
    {"cadd", "Aggiungi"},
    {"cstore", "Registra"},
    {"cdone", "Fatto"},
    {"cdefault", "Default"},
    {"cinformation", "Informazioni"},
    {"txtunreg", "Spiacente, questa funzione non e' disponibile agli utenti non registrati."},  
    {"cdnewdb", "Quando crei un database devi fornire per prima cosa il nome del file e la locazione sul disco, poi potrai accedere all'editor della struttura del DB dove potrai aggiungere o modificare i campi. Ricorda: e' necessario avere almeno un campo con indice non nullo nei database."},
    {"cdquery", "Il sistema di ricerche di MaxBase permette di specificare condizioni 'filtro' (criteri di selezione) ed un campo rispetto al quale ordinare temporaneamente il database."},
    {"cdnoselect", "Nessun componente selezionato."},
    {"cdtip", "Tip!"},
    {"cddbstructure", "Modificare la struttura del db significa aggiungere, modificare, rimuovere campi e cambiare le loro proprieta' visive (allineamento, visibilita' in vista a linea). Le proprieta' visive sono modificate al volo, mentre occorre premere il pulsante 'modifica' per cambiare le altre proprieta' dei campi (ad esempio la lunghezza di un campo)."},
    {"cdformview", "La vista a scheda presenta i record utilizzando schede generate con il Visual Form Designer (VFD). Se chiudi MaxBase mentre sei in modalita' vista a scheda, la prossima volta che lo riapri lo ritroverai in modalita' vista a scheda."},       
    {"cdpack", "Eseguendo la procedura di compattazione sugli archivi eliminerai fisicamente i record marcati come 'cancellati' e gli indici verranno ricostruiti (percio' questo processo puo' richiedere del tempo)."},
    {"cdshow50", "Specificando una condizione filtro poco selettiva, c'e' la possibilita' che si ottengano molti record da visualizzare. Siccome spesso sono comunque pochi i record a cui si e' interessati, di default (e/o utilizzando questa opzione) MaxBase presentera' solo i primi cinquanta record riportati dalle ricerche."},
    {"cdchangepage", "Specificando una condizione filtro poco selettiva, c'e' la possibilita' che si ottengano molti record da visualizzare. Siccome spesso sono comunque pochi i record a cui si e' interessati, di default MaxBase presentera' solo i primi cinquanta record riportati dalle ricerche. Utilizzando questa funzione potrai sfogliare le varie pagine (da cinquanta record ognuna) che identificano l'insieme dei risultati della ricerca."},
    {"cdremoveplugs", "Rimuovendo un plugin non si eliminano fisicamente le classi Java di cui esso e' composto -- lo si sta semplicemente escludendo dall'insieme di plugin richiamabili da menu."},   
    {"cdmyownplugin", "Il mio plugin"}, 
    {"cdremoveplugin", "Selezionare i plugin da rimuovere"},
    {"cdnoplugins", "Non ci sono plugin da rimuovere."}, 
    {"cdnopluginlaunch", "Non si puo' lanciare il plugin perche' non e' stato selezionato alcun record."},
    {"cdnpl1", "Non si puo' lanciare il plugin: Java si lamenta del fatto che "},
    {"cdnpl2", " non e' reperibile nel classpath."},
    {"cdnplb", "Problema minore del plugin: ha lanciato un'eccezione."},
    {"cdnplc", "Problema del plugin (java.lang.throwable exception)."},
    {"cwmain", "Finestra principale"},
    {"cwbuttons", "Bottoni"},
    {"cwlist", "Lista"},
    {"cwlistsel", "Selezione della lista"},
    {"cwsection", "Sezione"},
    {"cwdeffont", "Font di default per questa finestra"},
    {"cwdeffontsize", "Dimensioni del font"},
    {"cwdeffontstyle", "Stile del font"},
    {"cwbgcolor", "Colore di sfondo"},
    {"cwfgcolor", "Colore delle scritte"},                 
    {"cdwelcome", "Benvenuti in MaxBase, IL database Java! Se sei nuovo di queste parti, probabilmente vorrai creare un nuovo database utilizzando la voce di menu 'Documento' -- 'nuovo' e/o esplorare le numerose opzioni del MaxBase stesso. Buon lavoro!"},         
    {"cdloadmfr", "Scegli un file MFR.."},
    {"cdreginfo", "Informazioni sulla licenza"},
    {"cdsharerant", "Supporta lo shareware! Questo programma ha richiesto innumerevoli ore di lavoro. Se ti piace, DEVI registrarlo dopo un periodo massimo di 30 (trenta) giorni dalla prima installazione. Consulta i manuali per informazioni sulla licenza. Gli autori di shareware contano sul tuo contributo per continuare ad aggiornare e migliorare i programmi!"},
    {"cdcreateform", "Nessuna scheda e' stata definita per questo database. Vuoi crearne una?"},     
    {"cdcantadd", "Non posso aggiungere i record, perche' non siamo collegati al database."},
    {"cdcantmodify", "Non posso modificare i record, perche' non siamo collegati al database."},                       
    {"cdcantdelete", "Non posso cancellare i record, perche' non siamo collegati al database."},                       
    {"cdsavenamechoose", "Scegli un nome di file (senza estensione)"},                 
    {"cdpluginname", "Nome del plugin"},
    {"cdclassname", "Nome del file Class"} };
  
  /**
   * ListResourceBundle calls this method lazily, when the bundle's first key is looked up, and
   * copies the pairs into its own map. Because of that, editing the returned array after the
   * bundle has been used does not change what getString returns. The method must never return
   * null, since the loader walks the array directly.
   */
  protected Object[][] getContents() {
    // Returns the one shared static table rather than a fresh copy. Every instance of this bundle
    // therefore reads the same rows, and nothing is rebuilt on each call.
    return contents;
  }
}
