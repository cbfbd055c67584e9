/*
 * Converts between the sound enum, its integer code and the reader's sound popup entries. toInt
 * and fromInt round-trip for codes 0 to 6, and toPopup and fromPopup map each entry to exactly one
 * counterpart. The JVM name fixes the class name that Java callers see.
 */
@file:JvmName("SoundSettingKt")

package com.dorvoza.readawrite.business.users

import com.dorvoza.readawrite.ui.reader.chapter.SoundMenuListPopup

/**
 * Any code outside 0 to 6, such as -1 or 7, falls back to SOUND_1 rather than NO_SOUND.
 */
fun Int.fromInt(): SoundSetting {
    return when (this) {
        0 -> SoundSetting.NO_SOUND
        1 -> SoundSetting.SOUND_1
        2 -> SoundSetting.SOUND_2
        3 -> SoundSetting.SOUND_3
        4 -> SoundSetting.SOUND_4
        5 -> SoundSetting.SOUND_5
        6 -> SoundSetting.SOUND_6
        else -> SoundSetting.SOUND_1
    }
}

/**
 * The when lists every popup entry with no else, so a new popup entry will not compile until it is
 * mapped here.
 */
fun SoundMenuListPopup.fromPopup(): SoundSetting {
    return when (this) {
        SoundMenuListPopup.MUTE -> SoundSetting.NO_SOUND
        SoundMenuListPopup.SOUND_TYPE_1 -> SoundSetting.SOUND_1
        SoundMenuListPopup.SOUND_TYPE_2 -> SoundSetting.SOUND_2
        SoundMenuListPopup.SOUND_TYPE_3 -> SoundSetting.SOUND_3
        SoundMenuListPopup.SOUND_TYPE_4 -> SoundSetting.SOUND_4
        SoundMenuListPopup.SOUND_TYPE_5 -> SoundSetting.SOUND_5
        SoundMenuListPopup.SOUND_TYPE_6 -> SoundSetting.SOUND_6
    }
}

/**
 * Inverse of fromInt for valid codes; for example, SOUND_4 gives 4, and 4 gives back SOUND_4.
 */
fun SoundSetting.toInt(): Int {
    return when (this) {
        SoundSetting.NO_SOUND -> 0
        SoundSetting.SOUND_1 -> 1
        SoundSetting.SOUND_2 -> 2
        SoundSetting.SOUND_3 -> 3
        SoundSetting.SOUND_4 -> 4
        SoundSetting.SOUND_5 -> 5
        SoundSetting.SOUND_6 -> 6
    }
}

fun SoundSetting.toPopup(): SoundMenuListPopup {
    return when (this) {
        SoundSetting.NO_SOUND -> SoundMenuListPopup.MUTE
        SoundSetting.SOUND_1 -> SoundMenuListPopup.SOUND_TYPE_1
        SoundSetting.SOUND_2 -> SoundMenuListPopup.SOUND_TYPE_2
        SoundSetting.SOUND_3 -> SoundMenuListPopup.SOUND_TYPE_3
        SoundSetting.SOUND_4 -> SoundMenuListPopup.SOUND_TYPE_4
        SoundSetting.SOUND_5 -> SoundMenuListPopup.SOUND_TYPE_5
        SoundSetting.SOUND_6 -> SoundMenuListPopup.SOUND_TYPE_6
    }
}
