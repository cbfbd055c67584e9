package com.dorvoza.readawrite.ui

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.dorvoza.readawrite.business.users.ShortcutSetting
import imageloader.ImageLoadCallback
import app.utils.Urls

class FrameProfileViewModel : UserReceiver {

    private val userData = MutableLiveData<ShortcutSetting?>()

    val user: LiveData<ShortcutSetting?> = userData
    /**
     * This maps to a frame URL only for an enabled user with a non-zero page count, and to null
     * otherwise.
     */
    val profileText: LiveData<String?> = user.map { formatProfile(this, it) }

    val avatarCallback: ImageLoadCallback<Drawable> = object : ImageLoadCallback<Drawable> {
        override fun shouldConsumeResult(): Boolean = true

        override fun onSuccess(result: Drawable?, url: String?) {
        }

        override fun onError(e: Exception?, url: String?) {
            // A failed avatar load clears the user, so profileText becomes null.
            clearUser()
        }
    }

    override fun setUser(shortcut: ShortcutSetting?) {
        // A zero page count is stored as no user.
        if (shortcut != null && shortcut.pageCount == 0) {
            userData.value = null
        } else {
            userData.value = shortcut
        }
    }

    private fun clearUser() {
        userData.value = null
    }

    private fun formatProfile(viewModel: FrameProfileViewModel, shortcut: ShortcutSetting?): String? {
        return when {
            shortcut == null -> {
                null
            }

            shortcut.enabled.not() -> {
                // For a disabled setting, the stored user is also cleared, which emits null again
                // and maps to null.
                viewModel.setUser(null)
                null
            }

            shortcut.pageCount == 0 -> {
                viewModel.setUser(null)
                null
            }

            else -> {
                Urls.profileFrameUrl(shortcut.pageCount, shortcut.sortOrder)
            }
        }
    }
}
