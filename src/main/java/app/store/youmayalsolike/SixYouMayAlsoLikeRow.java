/*
 * An immutable holder: the flag and the six card models are set once by the constructor and read
 * directly as public final fields, with no getters or later changes.
 */
package app.store.youmayalsolike;

/**
 * A row of six cover cards (recyclerview_item_six_you_may_also_like); an article-species row takes the wider bottom margin.
 */
public class SixYouMayAlsoLikeRow {
    public final boolean isArticleSpecies;
    public final YouMayAlsoLikeItem firstItem;
    public final YouMayAlsoLikeItem secondItem;
    public final YouMayAlsoLikeItem thirdItem;
    public final YouMayAlsoLikeItem fourthItem;
    public final YouMayAlsoLikeItem fifthItem;
    public final YouMayAlsoLikeItem sixthItem;

    /**
     * Each argument is stored in the field of the same position, first to sixth, without checks,
     * so a null argument stays null in its slot.
     */
    public SixYouMayAlsoLikeRow(boolean isArticleSpecies, YouMayAlsoLikeItem firstItem, YouMayAlsoLikeItem secondItem, YouMayAlsoLikeItem thirdItem,
                                YouMayAlsoLikeItem fourthItem, YouMayAlsoLikeItem fifthItem, YouMayAlsoLikeItem sixthItem) {
        this.isArticleSpecies = isArticleSpecies;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
    }
}
