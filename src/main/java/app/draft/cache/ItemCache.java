/*
 * In-memory map from string keys to ApiResponse values. putItem replaces any earlier value under
 * the same key.
 */
package app.draft.cache;

import java.util.HashMap;

public class ItemCache {

    private final HashMap<String,ApiResponse> items  = new HashMap<>();

    public void clearItems() {
        items.clear();
    }

    /**
     * Returns null for an empty cache, for a missing key, and for a key stored with a null value.
     */
    public ApiResponse getItem(String key) {
        if (items.isEmpty()) {
            return null;
        }
        if (!items.containsKey(key)) {
            return null;
        }
        return items.get(key);
    }

    public void putItem(String key, ApiResponse apiResponse) {
        items.put(key,apiResponse);
    }

    public void removeItem(String key) {
        if (items.containsKey(key)) {
            items.remove(key);
        }
    }


}
