/*
 * Hands a Value to the Listener given to requestValue.
 */
package provider;

public interface ValueSource<T> {
    interface Listener<T> {
        void onValue(Value<T> value);
    }
    void requestValue(Listener<T> listener);
}
