/*
 * Receives the result or error of one load, together with the loaded model as text.
 */
package imageloader;

public interface ImageLoadCallback<T> {
    boolean shouldConsumeResult();

    void onSuccess(T resource, String url);

    void onError(Exception e, String url);
}
