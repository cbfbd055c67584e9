/*
 * Classifies overlay guide types as public or not and gives FragmentActivity helpers that show
 * particular overlay guides through OverlayGuideFragment.show on the activity's
 * supportFragmentManager. Each helper wraps the show call in launchWhenStarted on the activity's
 * lifecycleScope, so it runs only once the activity is at least started. The chat fanfic guide
 * chains into the category setting guide from its result callback.
 */
package com.dorvoza.readawrite.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

/**
 * GET_PASS is the only type mapped to false, and the when has no else branch, so a new enum
 * constant must be added here or the build fails.
 */
val OverlayGuideType.isPublic: Boolean get() = when (this) {
    OverlayGuideType.GET_PASS -> false
    OverlayGuideType.CHAT_SOUND,
    OverlayGuideType.PROFILE_NEW_LOCATION,
    OverlayGuideType.BLOCK_USED_APP,
    OverlayGuideType.SHORTCUT_DESCRIPTION,
    OverlayGuideType.ARTICLE_DETAIL_CAN_SWIPE,
    OverlayGuideType.CHAT_LETTER,
    OverlayGuideType.SHARE_LOCATION,
    OverlayGuideType.SHOW_HINT_NEW_FONT,
    OverlayGuideType.VOICE_CHAT,
    OverlayGuideType.MENU_FANFIC,
    OverlayGuideType.OFFLINE_READING,
    OverlayGuideType.COMMENT_IN_PARAGRAPH,
    OverlayGuideType.CATEGORY_SETTING_FANFIC,
    OverlayGuideType.MENU_CHAT_FANFIC -> true
}

fun FragmentActivity.showOverlayGuideChatFanfic() {
    lifecycleScope.launchWhenStarted {
        OverlayGuideFragment.show(supportFragmentManager, OverlayGuideType.MENU_CHAT_FANFIC, object : OverlayGuideListener {
            override fun onGuideResult(isAgree: Boolean) {
                // The next guide follows regardless of isAgree.
                showOverlayGuideSettingFanfic()
            }
        })
    }
}

fun FragmentActivity.showOverlayGuideMenuFanfic(listener: OverlayGuideListener) {
    lifecycleScope.launchWhenStarted {
        OverlayGuideFragment.show(supportFragmentManager, OverlayGuideType.MENU_FANFIC, listener)
    }
}

fun FragmentActivity.showOverlayGuideOfflineReading() {
    lifecycleScope.launchWhenStarted {
        OverlayGuideFragment.show(supportFragmentManager, OverlayGuideType.OFFLINE_READING)
    }
}

fun FragmentActivity.showOverlayGuideSettingFanfic() {
    lifecycleScope.launchWhenStarted {
        OverlayGuideFragment.show(supportFragmentManager, OverlayGuideType.CATEGORY_SETTING_FANFIC)
    }
}
