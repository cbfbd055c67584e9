package app.mylist4

/** The review of a reading list as it was last saved. */
data class ArticleContentResult(
    val listGuid: String,
    val review: String,
    val reviewTitle: String,
)
