package chatreader

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.model3.ListItem
import com.dorvoza.readawrite.R

/** The chapter a shared chat image is made from, as its header shows it. */
class ShareChapterInfo(
    val articleName: String,
    val chapterTitle: String,
    val authorName: String,
    val isNightMode: Boolean,
    val backgroundColor: String
)

/** One shared image: its chapter header and the chat messages drawn under it. */
class ShareMessageGroup(val chapterInfo: ShareChapterInfo, val messages: List<ListItem>)

interface ShareMessageDialogListener {
    fun onSaveClick()
    fun onEditClick()
    fun onShareClick()
}

/** Asks what to do with the chosen chat messages: save them as an image, change the choice, or share. */
object ShareMessageDialog {
    fun show(fragment: Fragment, groups: List<ShareMessageGroup>, listener: ShareMessageDialogListener): Dialog {
        val info = groups.firstOrNull()?.chapterInfo
        return AlertDialog.Builder(fragment.requireContext())
            .setTitle(info?.chapterTitle)
            .setMessage(info?.articleName)
            .setPositiveButton(R.string.share) { _, _ -> listener.onShareClick() }
            .setNegativeButton(R.string.common_save) { _, _ -> listener.onSaveClick() }
            .setNeutralButton(R.string.common_edit) { _, _ -> listener.onEditClick() }
            .show()
    }
}
