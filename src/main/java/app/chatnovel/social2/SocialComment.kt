/*
 * Marks a list row as a comment with an id, reply rows and an expanded flag.
 */
package app.chatnovel.social2

import androidx.databinding.ObservableBoolean
import app.model3.ListItem2

interface SocialComment : ListItem2 {
    val id: Int

    val replies: List<ListItem2>

    val expandedState: ObservableBoolean
}
