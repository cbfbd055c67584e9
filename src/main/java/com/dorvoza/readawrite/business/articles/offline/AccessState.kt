package com.dorvoza.readawrite.business.articles.offline

import app.chatnovel.offline.RevokeCase

/**
 * Why a chapter kept on the device can't be read offline now: its trial ended ([Trial]), its file
 * is no longer on the device ([Locked]), it was free and isn't kept ([Free]), or the right to it
 * was taken back ([Revoked], with the case when one is known).
 */
sealed class AccessState {
    object Trial : AccessState()
    object Locked : AccessState()
    object Free : AccessState()
    class Revoked(val reason: RevokeCase?) : AccessState()
}
