package authorsearch

/**
 * Where the author screens read a user's page and the signed-in user's pen names from.
 */
internal interface AuthorSource {
    fun fetchUserPageInfo(userId: Int, callback: BookListCallback)

    fun fetchAuthorList(callback: AuthorListCallback)
}
