package section

/**
 * A home section that the user's settings show or hide: the recommendations, or the category
 * sections.
 */
sealed class SectionToggle(val isHidden: Boolean) {
    class Recommend(isHidden: Boolean) : SectionToggle(isHidden)

    class Category(isHidden: Boolean) : SectionToggle(isHidden)
}
