/*
 * PKCE code challenge methods, each paired with its case-sensitive name string.
 */
package app.pkce;

public enum PkceMethod {
    PLAIN("plain"),
    S256("S256");

    private final String value;

    private PkceMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
