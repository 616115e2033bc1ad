/*
 * English texts for a database structure customizer: buttons, labels and the indexing choices. In
 * the txisam and txbtree keys, the first digit is 1 when duplicates are refused and the second is
 * 1 when NULLs are refused; txnone1 discards NULLs, while txnone0 accepts them.
 */
package nrio;

import java.util.ListResourceBundle;

public class DSIRes extends ListResourceBundle {
	/**
	 * Every lookup shares this single array, from which ListResourceBundle builds its key table.
	 */
	static final Object[][] contents = {
        {"bnmodifield","Modify field"},
        {"bndelefield","Delete field"},
        {"bnaddfield","Add field"},
        {"ok","Ok"},
        {"cancel","Cancel"},
        {"txmqs","MaxBase Database Structure Customizer"},
        {"cbvisible","Visible?"},
        {"lfieldname","Field name"},
        {"lfieldlength","Field length"},
        {"lindexing","Indexing"},
        {"lalignment","Alignment"},
        {"txnone0","NONE (NULL values to be accepted)"},
        {"txnone1","NONE (NULL values to be discarded)"},
        {"txisam00","ISAM (NULL and duplicate values to be accepted)"},
        {"txisam01","ISAM (duplicate values to be accepted, but no NULLs)"},
        {"txisam10","ISAM (NULL values to be accepted, but no duplicates)"},
        {"txisam11","ISAM (no NULLs and no duplicates)"},
        {"txbtree00","B+Tree (NULL and duplicate values to be accepted)"},
        {"txbtree01","B+Tree (duplicate values to be accepted, but no NULLs)"},
        {"txbtree10","B+Tree (NULL values to be accepted, but no duplicates)"},
        {"txbtree11","B+Tree (no NULLs and no duplicates)"},
        
	};

    protected Object[][] getContents() 
    {
        return contents;
    }
	
}//class DSIRes
