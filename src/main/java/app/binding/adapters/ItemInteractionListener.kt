package app.binding.adapters

import app.cyritec.ui.TagSelectionListener

/**
 * Merges click and tag selection callbacks into one listener type.
 */
interface ItemInteractionListener : ItemClickListener, TagSelectionListener
