/*
 * A list footer row whose layout depends on the compact flag. Any two footers count as the same
 * item with equal contents, so diffing treats a footer as unchanged.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import app.model3.ListItem2

class CharacterFooterItem(private val compact: Boolean = false) : ListItem2 {

    // Compact or normal footer layout
    override val layoutId: Int =
        if (compact) 2131559047
        else 2131559046

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is CharacterFooterItem
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return true
    }
}
