/*
 * Shows the frame profile dialog from any context that unwraps to a FragmentActivity; otherwise
 * returns without showing anything.
 */
package app.winkprofile

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.imageprofile.FrameProfileDialogFragment
import app.ui.util.unwrapActivityContext

fun Context.showProfileDialog() {
  val activity = unwrapActivityContext() as? FragmentActivity ?: return
  val profileDialog = FrameProfileDialogFragment()
  profileDialog.show(activity.supportFragmentManager, "frameProfileDialog")
}
