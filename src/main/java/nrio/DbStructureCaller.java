/*
 * Callbacks a DbStructure dialog uses to report field additions, deletions, renames, length and
 * index changes, and the final field order.
 */
package nrio;

public interface DbStructureCaller
{
    static final String SOURCE_NAME="DbStructureCaller.nrx";

    void setNewFieldOrder(String[] elar,String[] elal);
    void modifyFieldName(String oldone,String newone);
    void modifyFieldLength(String field,int newlen);
    void modifyFieldIndex(String field,String index);
    void addField(String name,int len,String order,String al);
    void delField(String name);

}
