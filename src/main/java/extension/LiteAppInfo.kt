/*
 * getLiteAppInfo ignores context and always returns null name, null link and false for installed.
 */
package extension

import android.content.Context

class LiteAppInfo(val appName: String?, val deepLink: String?, val isInstalled: Boolean)

fun getLiteAppInfo(context: Context?): LiteAppInfo = LiteAppInfo(null, null, false)
