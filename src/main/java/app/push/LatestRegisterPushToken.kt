/*
 * Value record of one push-token registration: user, both tokens, success flag and timestamp.
 */
package app.push

data class LatestRegisterPushToken(val userId: String, val token: String, val fcmToken: String, val success: Boolean, val timeStamp: Long)
