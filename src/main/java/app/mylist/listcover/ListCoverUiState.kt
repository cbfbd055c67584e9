/*
 * An immutable snapshot of what a list cover displays: its text, privacy icon and label, follow
 * state and count, owner flag and image strings.
 */
package app.mylist.listcover

import android.graphics.drawable.Drawable

data class ListCoverUiState(
    val title: String,
    val description: String,
    val imageIconPrivacy: Drawable?,
    val textPrivacy: String,
    val editDate: String,
    val isPublic: Boolean,
    val isFollowing: Boolean,
    val followText: String,
    val followerCount: Int,
    val isOwnerMyList: Boolean,
    val imageProfile: String,
    val listImages: List<String>
)
