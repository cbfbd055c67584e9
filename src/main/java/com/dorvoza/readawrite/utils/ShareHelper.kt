/*
 * Turns a ShareAction.Builder into a two-row bottom sheet (copy link or see more) and carries out
 * the row the user picks. Both dialog paths send a picked ShareType into handleChoice, which
 * either puts text on the clipboard or opens the share flow with Twitter compose and DM screens
 * offered first. The clipboard and share actions need an Activity set by attachActivity; after
 * detachActivity they do nothing. buildShareText stands apart from this and only assembles hashtag
 * text from ShareData.
 */
package com.dorvoza.readawrite.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Parcelable
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.utils.ShareAction.Builder
import listeners.ChapterActionListener
import app.article.list2.ShareThumbnailLoader
import app.utils.Logger2
import app.utils.UiHelper

class ShareHelper : ChapterActionListener<Parcelable> {
    /**
     * Held only between attachActivity and detachActivity. Detaching when the host goes away stops
     * this helper from keeping a finished Activity reachable.
     */
    private var activity: Activity? = null

    companion object

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun detachActivity() {
        this.activity = null
    }

    /**
     * Build share text
     *
     * @param shareData data - All require parameters
     * @return share text - String
     */
    fun buildShareText(shareData: Builder.ShareData): String {
        // Generate hash tags
        val authorTagString = with(shareData) {
            // Blank and null both give an empty string, so a missing author still leaves its space
            // in the joined result.
            if (authorName == null || authorName.isBlank()) ""
            else "#$authorName"
        }

        val publisherTagString = with(shareData) {
            if (publisherName == null || publisherName.isBlank()) ""
            else "#$publisherName"
        }

        val tagText = with(shareData) {
            // Blank tags are dropped before the # prefix is added, and a null list gives an empty
            // string. Example: tags ["fantasy", " "] become "#fantasy".
            val result = tags?.filterNot(String::isBlank)?.map { "#$it" }
            result?.joinToString(" ") ?: ""
        }

        // Author tag (format depend on following condition)
        // Case 1: Only 1 author tag because author and publisher are same
        // Case 2: Separate author and publisher tag

        val authorTag = if (authorTagString.equals(publisherTagString, ignoreCase = true)) {
            authorTagString
        } else {
            "$authorTagString $publisherTagString"
        }

        val title = shareData.name
        val hashTag = "#${UiHelper.getString3(R.string.app_hash_tag)}"
        val authorsTag = authorTag
        val tags = tagText
        val url = shareData.url

        // Parts are joined with single spaces even when some are empty. Example: name "Book" with
        // no author, publisher or tags gives "Book", then the app tag, then runs of spaces before
        // the url.
        return "$title $hashTag $authorsTag $tags $url"
    }

    fun showCopyDialog(
        builder: Builder,
        childFragmentManager: FragmentManager,
    ) {
        // The Copy row copies the builder's text, or an empty string when none was set. The second
        // row wraps the builder's own Intent together with its title and hashtag text.
        val shareChoices = listOf(
            ListBottomSheetItemType.Choice(
                Builder.ShareType.Copy(
                    text = builder.text ?: "",
                ),
                null,
                UiHelper.getString3(R.string.copy_link),
            ),
            ListBottomSheetItemType.Choice(
                Builder.ShareType.ShareAction(
                    intent = builder.getIntent(),
                    customTitle = builder.title,
                    shareTextWithHashTag = builder.hashTag
                ),
                null,
                UiHelper.getString3(R.string.see_more),
            )
        )
        val dialog = ListBottomSheetDialog.newInstance<Parcelable>(
            items = shareChoices,
            multiSelect = true,
        )
        dialog.show(childFragmentManager, "copyTextShareDialog")
    }

    override fun onChoiceSelected(choice: Parcelable) {
        // The cast throws ClassCastException for any Parcelable that is not a ShareType, so only
        // ShareType payloads may reach this listener.
        handleChoice(choice as Builder.ShareType)
    }

    fun handleChoice(choice: Builder.ShareType) {
        when (choice) {
            is Builder.ShareType.Copy -> {
                copyToClipboard(choice.text)
            }
            is Builder.ShareType.ShareAction -> {
                shareToTargets(choice.intent, choice.customTitle, choice.shareTextWithHashTag)
            }
        }
    }

    private fun copyToClipboard(text: String) {
        // With no attached activity, nothing is copied and no toast appears.
        activity?.baseContext?.let { context ->
            try {
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("link url text", text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Copied!!", Toast.LENGTH_SHORT).show()
            } catch (e: SecurityException) {
                e.printStackTrace()
                Toast.makeText(context, "Copy Fail", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun shareToTargets(originalIntent: Intent, chooserTitle: String?, shareTextWithHashTag: String?) {
        // Twitter compose and DM activities are passed as initial intents of the share
        val targetShareIntents = mutableListOf<Parcelable>()

        // Prefers the builder's hashtag text. If that is null, it falls back to the EXTRA_TEXT
        // already in the intent, which setText fills.
        val shareText = shareTextWithHashTag ?: originalIntent.getStringExtra(Intent.EXTRA_TEXT)

        // Lists activities that accept a text send aimed at the Twitter package. A null activity
        // or a query that throws both give an empty list.
        val twitterInfo = try {
            activity
                ?.packageManager
                ?.queryIntentActivities(buildTwitterIntent(shareText), 0)
                ?.mapNotNull(ResolveInfo::activityInfo)
                ?.filter { twitterInfo ->
                    twitterInfo.packageName == "com.twitter.android"
                } ?: emptyList()
        } catch (e: Exception) {
            Logger2.logDebug("ShareAction", "queryIntentActivities failed: $e")
            emptyList()
        }

        // Picks at most one compose screen and one DM screen by class-name substring, ignoring
        // case. find takes the first match in the order the query returned.
        val twitterCompose =
            twitterInfo.find { it.name.contains("Composer", ignoreCase = true) }
        val twitterDm =
            twitterInfo.find {
                it.name.contains("Chat", ignoreCase = true) ||
                        it.name.contains("DM", ignoreCase = true)
            }

        val allowedTwitterInfo = listOfNotNull(
            twitterCompose,
            twitterDm
        )

        // With neither screen found, one Twitter intent limited to the package but without a class
        // is still offered.
        if (allowedTwitterInfo.isEmpty()) {
            targetShareIntents.add(buildTwitterIntent(shareText))
        } else {
            // Otherwise each found screen gets its own explicit intent, so at most two Twitter
            // entries are added.
            allowedTwitterInfo
                .forEach { targetInfo ->
                    targetShareIntents += buildTwitterIntent(shareText).also { intent ->
                        intent.setClassName(targetInfo.packageName, targetInfo.name)
                    }
                }
        }
        // apply changes the builder's own Intent rather than a copy, forcing ACTION_SEND on it.
        val defaultChooserIntent: Intent = originalIntent.apply {
            action = Intent.ACTION_SEND
        }
        try {
            // A non-null title wraps the intent in a system chooser with that title and the
            // Twitter intents as initial entries. A null title starts the intent directly with the
            // same extra attached. With no activity attached, both branches do nothing.
            chooserTitle?.let {
                activity?.let { activity ->
                    // create chooser
                    val chooser =
                        Intent.createChooser(defaultChooserIntent, chooserTitle).also { chooser ->
                            chooser.putExtra(
                                Intent.EXTRA_INITIAL_INTENTS,
                                targetShareIntents.toTypedArray()
                            )
                        }
                    // show chooser
                    activity.startActivity(chooser)
                }
            } ?: run {
                activity?.let { activity ->
                    defaultChooserIntent
                        .also { intent ->
                            intent.putExtra(
                                Intent.EXTRA_INITIAL_INTENTS,
                                targetShareIntents.toTypedArray()
                            )
                        }
                        .also(activity::startActivity)
                }
            }
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is handled here: it is logged, and a toast is shown
            // if an activity is still attached.
            Logger2.logDebug("ShareAction", "startActivity(share) failed: $e")
            activity?.let { activity ->
                Toast.makeText(activity, "Share Fail", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Used both for the query and for the offered entries, so the query matches the same action,
     * type and package that the entries carry.
     */
    private fun buildTwitterIntent(text: String?) = Intent(Intent.ACTION_SEND)
        .apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            `package` = "com.twitter.android"
        }

    /**
     * Show sharing dialog
     *
     * @param childFragmentManager fragmentManager of dialog fragment
     */
    fun showShareDialog(
        articleGuid: String,
        shareUrl: String,
        builder: Builder,
        childFragmentManager: FragmentManager,
    ) {
        // Does nothing without an attached activity, since the thumbnail loader is built from it.
        activity?.let { activity ->
            val shareTexts = listOf(
                Builder.ShareType.Copy(
                    text = builder.text ?: "",
                ) as Builder.ShareType to UiHelper.getString3(R.string.copy_link),
                Builder.ShareType.ShareAction(
                    intent = builder.getIntent(),
                    customTitle = builder.title,
                    shareTextWithHashTag = builder.hashTag
                ) as Builder.ShareType to UiHelper.getString3(R.string.see_more)
            )

            // Each pair becomes a row whose payload is the ShareType that handleChoice later
            // receives.
            val loadingListItem = shareTexts.map { (copyAction, title) ->
                ListBottomSheetItemType.Choice(
                    copyAction,
                    null,
                    title,
                )
            }

            val dialog = ListBottomSheetDialog.newInstance(
                items = loadingListItem,
                multiSelect = true,
                listener = object : ChapterActionListener<Builder.ShareType> {
                    override fun onChoiceSelected(choice: Builder.ShareType) {
                        handleChoice(choice)
                    }
                },
            )

            // The dialog is shown before loading starts, so the loader's callbacks act on a live
            // dialog: the flag toggles its loading state, and a loaded image URL makes it set its
            // rows again.
            dialog.show(childFragmentManager, "copyTextShareDialog")
            val shareThumbnailLoader = ShareThumbnailLoader(activity)
            shareThumbnailLoader.loadShareThumbnail(
                articleGuid,
                shareUrl,
                { flag -> setDialogFlag(dialog, flag) },
                { imgUrl -> refreshChoices(dialog, loadingListItem, imgUrl) }
            )
        }
    }

    private fun refreshChoices(
        dialog: ListBottomSheetDialog<Builder.ShareType>,
        listItems: List<ListBottomSheetItemType.Choice>,
        imgUrl: String
    ) {
        // Passes the dialog the same rows it was created with.
        dialog.setItems(listItems)
    }

    private fun setDialogFlag(dialog: ListBottomSheetDialog<Builder.ShareType>, flag: Boolean) {
        dialog.showLoading(flag)
    }

}
