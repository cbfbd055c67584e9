package app.store.youmayalsolike;

/**
 * Clicks on a "you may also like" cover card: the cover opens the article, the action button acts on it.
 */
public interface YouMayAlsoLikeItemHandler {
    void onCoverClick(YouMayAlsoLikeItem item);

    void onActionClick(YouMayAlsoLikeItem item);
}
