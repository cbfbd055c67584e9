/*
 * Joins item click handling and tag selection in one listener type.
 */
package app.binding.adapters

import app.coin.ui.TagSelectionListener

interface ItemInteractionListener : ItemClickListener, TagSelectionListener
