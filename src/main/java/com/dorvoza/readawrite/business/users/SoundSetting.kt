/*
 * Seven sound choices, declared in the same order as the 0 to 6 codes used by toInt.
 */
package com.dorvoza.readawrite.business.users

enum class SoundSetting {
    NO_SOUND,
    SOUND_1,
    SOUND_2,
    SOUND_3,
    SOUND_4,
    SOUND_5,
    SOUND_6
}
