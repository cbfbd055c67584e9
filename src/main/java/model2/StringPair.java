/*
 * Holds a key and value string, readable through getters and assignable only from the same
 * package.
 */
package model2;

public class StringPair {
    String key;
    String value;


    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }


}
