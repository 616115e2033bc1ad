/*
 * Italian texts under the same keys as DSIRes. Because of the _it suffix, ResourceBundle picks
 * this class for an Italian locale and falls back to the base class for any key missing here.
 */
package nrio;

import java.util.ListResourceBundle;

public class DSIRes_it extends ListResourceBundle {
	/**
	 * The digit rule in the keys is the same as in DSIRes: accettando means accepted and scartando
	 * means refused.
	 */
	static final Object[][] contents = {
        {"bnmodifield","Modifica"},
        {"bndelefield","Elimina"},
        {"bnaddfield","Aggiungi"},
        {"ok","Ok"},
        {"cancel","Annulla"},
        {"txmqs","Modifica di struttura del database"},
        {"cbvisible","Visibile?"},
        {"lfieldname","Nome del campo"},
        {"lfieldlength","Lunghezza del campo"},
        {"lindexing","Indicizzazione"},
        {"lalignment","Allineamento"},
        {"txnone0","Nessuno (accettando i valori nulli)"},
        {"txnone1","Nessuno (scartando i valori nulli)"},
        {"txisam00","ISAM (accettando valori nulli e duplicati)"},
        {"txisam01","ISAM (accettando valori duplicati, ma non i nulli)"},
        {"txisam10","ISAM (accettando valori nulli, ma non i duplicati)"},
        {"txisam11","ISAM (scartando nulli e duplicati)"},
        {"txbtree00","B+Tree (accettando valori nulli e duplicati)"},
        {"txbtree01","B+Tree (accettando valori duplicati, ma non i nulli)"},
        {"txbtree10","B+Tree (accettando valori nulli, ma non i duplicati)"},
        {"txbtree11","B+Tree (scartando nulli e duplicati)"},
        
	};

    protected Object[][] getContents() 
    {
        return contents;
    }
	
}//class DSIRes_it
