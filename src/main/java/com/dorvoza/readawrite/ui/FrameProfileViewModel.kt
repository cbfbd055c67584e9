/*
 * Holds the signed-in user's profile frame setting as LiveData and derives a frame URL text from
 * it. Settings arrive through setUser, which observe can feed from the user manager's flows.
 * profileText recomputes from user, and a failed avatar load or a disabled or zero-page setting
 * clears the stored value to null. Every write goes through LiveData.value, so calls must come on
 * the main thread.
 */
package com.dorvoza.readawrite.ui

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import imageloader.ImageLoadCallback
import app.utils.Urls

class FrameProfileViewModel : UserReceiver {

    private val userData = MutableLiveData<ShortcutSetting?>()

    val user: LiveData<ShortcutSetting?> = userData
    val profileText: LiveData<String?> = user.map { formatProfile(this, it) }

    /**
     * Success changes nothing, but any avatar load error clears the stored setting, which also
     * empties profileText.
     */
    val avatarCallback: ImageLoadCallback<Drawable> = object : ImageLoadCallback<Drawable> {
        override fun shouldConsumeResult(): Boolean = true

        override fun onSuccess(result: Drawable?, url: String?) {
        }

        override fun onError(e: Exception?, url: String?) {
            clearUser()
        }
    }

    /**
     * A setting with pageCount 0 is stored as null even when it is enabled, so observers see no
     * frame.
     */
    override fun setUser(shortcut: ShortcutSetting?) {
        if (shortcut != null && shortcut.pageCount == 0) {
            userData.value = null
        } else {
            userData.value = shortcut
        }
    }

    /**
     * Hands the signed-in user's profile frame to the receiver, again each time the user or the
     * frame changes; suspends until the calling scope is cancelled.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun observe(userManager: UserManager, userReceiver: UserReceiver) {
        // flatMapLatest drops the old user's frame flow on each user change, and having no user
        // emits a single null.
        userManager.userFlow
            .flatMapLatest { user -> user?.profileFrameFlow ?: flowOf(null) }
            .collect { userReceiver.setUser(it) }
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
