/*
 * Contract for a title source that can be read once or observed through an Observable, with a
 * listener slot.
 */
package app.contract;

import reactive.Observable;

public interface StringProvider {
    void setListener(Listener listener);

    String getTitle();

    Observable<String> observeTitle();

    public interface Listener {

    }
}
