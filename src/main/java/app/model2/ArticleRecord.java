/*
 * Holds one record with a key, label, value and integer type, plus a Boolean flag that may be null
 * and is the only field that can change after construction.
 */
package app.model2;

public class ArticleRecord {
    public final String key;
    public final String label;
    public final String value;
    public final int type;

    public Boolean flag;

    /**
     * Constructor for the object; the type is 0.
     */
    public ArticleRecord(String key, String label, String value, Boolean flag) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.flag = flag;
        this.type = 0;
    }

    /**
     * Same as the four-argument form but takes the type as given; isType3 is true only for type 3.
     */
    public ArticleRecord(String key, String label, String value, Boolean flag, int type) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.flag = flag;
        this.type = type;
    }

    public boolean isType3() {
        return type == 3;
    }
}
