package app.jallavan

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.imageprofile.FrameProfileDialog
import app.ui.util.unwrap

fun Context.showProfileDialog() {
  // Unwraps context wrappers to reach the activity; silently does nothing when none is a
  // FragmentActivity.
  val activity = unwrap() as? FragmentActivity ?: return
  val profileDialog = FrameProfileDialog()
  profileDialog.show(activity.supportFragmentManager, "frameProfileDialog")
}
