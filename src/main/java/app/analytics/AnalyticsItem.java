/*
 * Declares what an item must supply to be reported to analytics: an id, a name, a variant, a
 * product GUID and a price, plus a type tagged by a fixed string such as CHAPTER.
 */
package app.analytics;

/**
 * Item whose details are reported to analytics
 */

public interface AnalyticsItem {
    enum ItemType {
        TYPE_CHAPTER("CHAPTER");

        String value;
        ItemType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    String getAnalyticsItemId();
    String getAnalyticsItemName();
    String getAnalyticsItemVariant();
    String getProductGuid();
    double getProductPrice();
    ItemType getType();
}
