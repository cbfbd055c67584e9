package category

/** Category kinds the store tells apart by id. */
object CategoryTypes {
    /** No category id is known as the BL category, so none counts as one. */
    fun isBl(categoryId: Int?): Boolean = false
}
