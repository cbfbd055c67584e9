/*
 * Marker interface that adds nothing beyond the inherited tag selection callback.
 */
package app.topfantag

import app.coin.ui.TagSelectionListener

interface AllTopFanTagContract : TagSelectionListener {
}
