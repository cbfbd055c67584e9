package app.binding.adapters

import app.article2.AuthorItem

/**
 * Taps on an author header: the follow button beside the author's profile image.
 */
interface ImageProfileCallback {
    fun onClickFollowButton(viewModel: AuthorItem)
}
