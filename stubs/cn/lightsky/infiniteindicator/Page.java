// Replacement for the infinite indicator library (cn.lightsky.infiniteindicator, not served by any
// registry here), written from the banner's callers: one page of the banner, holding the app's item.
package cn.lightsky.infiniteindicator;

public class Page {
    public final Object data;

    public Page(Object data) {
        this.data = data;
    }
}
