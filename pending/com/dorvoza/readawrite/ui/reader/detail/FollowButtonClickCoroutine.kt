/*
 * Follows or unfollows the article's author or publisher. It clears
 * shareMenuState.enabled.isLoading, uses the presenter's current flag to pick the repository call,
 * and shows any failure as a toast. It then stores the presenter's flag on the article model as
 * the following state.
 */
package com.dorvoza.readawrite.ui.reader.detail

import app.article.list2.ShareMenuState
import app.utils.ToastHelper
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType

internal class FollowButtonClickCoroutine(
    private val shareMenuState: ShareMenuState,
    private val type: AuthorInfoType,
    private val presenter: ArticleDetailPresenterImpl
) {
    suspend operator fun invoke() {
        // Cleared for the whole request and set back to true on each exit.
        shareMenuState.enabled.isLoading = false

        // AUTHOR uses the author and checkEligibility(), and every other type goes to the
        // publisher branch and isPublisherUserFlag(). If the author or publisher is missing, the
        // call ends without a repository request.
        val typeResult = when (type) {
            AuthorInfoType.AUTHOR -> {
                val author =
                    presenter.articleModel.article.author ?: return@invoke run {
                        shareMenuState.enabled.isLoading = true
                    }
                if (!presenter.checkEligibility()) {
                    presenter.authorRepository.followAuthor(author)
                } else {
                    presenter.authorRepository.unfollowAuthor(author)
                }
            }

            else -> {
                val publisher =
                    presenter.articleModel.article.publisher ?: return@invoke run {
                        shareMenuState.enabled.isLoading = true
                    }
                if (!presenter.isPublisherUserFlag()) {
                    presenter.authorRepository.followPublisher(publisher, true)
                } else {
                    presenter.authorRepository.unfollowPublisher(publisher)
                }
            }
        }

        typeResult.apply {
            // A failure takes precedence over data. Its toast appears only when the description is
            // not blank, and control still reaches the state update below.
            val status = if (isFailure) failure else null
            if (status != null) {
                status.apply {
                    if (!description.isBlank()) {
                        ToastHelper.show(description)
                    }
                }
            } else if (data == null) {
                // Neither a failure status nor a result: leave the following state untouched
                shareMenuState.enabled.isLoading = true
                return
            }
        }

        // The flag is read again after the request, so the stored state reflects what the
        // presenter reports now, not the value that chose follow or unfollow.
        presenter.articleModel.setAuthorInfoFollowing(
            type,
            when (type) {
                AuthorInfoType.AUTHOR -> presenter.checkEligibility()
                else -> presenter.isPublisherUserFlag()
            }
        )

        shareMenuState.enabled.isLoading = true
    }
}
