package app.store.youmayalsolike;

/**
 * A row of three cover cards (recyclerview_item_three_you_may_also_like); a wide row takes the wider bottom margin.
 */
public class ThreeYouMayAlsoLikeRow {
    public final boolean wide;
    public final YouMayAlsoLikeItem firstModel;
    public final YouMayAlsoLikeItem secondModel;
    public final YouMayAlsoLikeItem thirdModel;

    public ThreeYouMayAlsoLikeRow(boolean wide, YouMayAlsoLikeItem firstModel, YouMayAlsoLikeItem secondModel, YouMayAlsoLikeItem thirdModel) {
        this.wide = wide;
        this.firstModel = firstModel;
        this.secondModel = secondModel;
        this.thirdModel = thirdModel;
    }
}
