/*
 * Dismisses the dialog registered under the tag "groupMemberDialog", but only when the fragment
 * has a manager and that tagged fragment is a GroupMemberDialog.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.ui.util.getFragmentManagerOrNull
import members.GroupMemberDialog

class DismissGroupMemberDialogAction(private val fragment: NewChapterReaderViewFragment) :
    () -> Unit {
    override fun invoke() {
        (fragment.getFragmentManagerOrNull()?.findFragmentByTag("groupMemberDialog") as? GroupMemberDialog)?.also {
            // Any exception from dismiss() is caught and dropped.
            runCatching {
                it.dismiss()
            }
        }
    }
}
