/*
 * Releases the given SoundPool's resources, after which the pool cannot play sounds.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.media.SoundPool

class ReleaseChatSoundCoroutine(
    private val soundPool: SoundPool
) {
    suspend fun execute() {
        soundPool.release()
    }
}
