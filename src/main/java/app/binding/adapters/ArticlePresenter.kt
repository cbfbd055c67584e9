package app.binding.adapters

import android.view.View

/**
 * A card's presenter: its primary and its secondary button.
 */
interface ArticlePresenter {
    fun onPrimaryClick(view: View?)

    fun onSecondaryClick(view: View?)
}
