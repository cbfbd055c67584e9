package app.utils

import com.dorvoza.android.lib.gsonx.GsonProvider
import java.net.URLEncoder

/**
 * Small conversions that the list and request code shares: flags as the 0/1 the web service
 * takes, missing values as their defaults, JSON and URL text.
 */
object ArticleListHelper {
    @JvmStatic fun toInt(flag: Boolean): Int = if (flag) 1 else 0
    @JvmStatic fun toInt(text: String?): Int = text?.toIntOrNull() ?: 0
    @JvmStatic fun booleanToInt(flag: Boolean): Int = toInt(flag)
    @JvmStatic fun boolToInt(flag: Boolean): Int = toInt(flag)
    @JvmStatic fun toFlag(flag: Boolean): Int = toInt(flag)

    @JvmStatic fun intOrZero(value: Int?): Int = value ?: 0
    @JvmStatic fun intOrDefault(value: Int?, default: Int): Int = value ?: default
    @JvmStatic fun valueOrZero(value: Long?): Long = value ?: 0L
    @JvmStatic fun <T> valueOrDefault(value: T?, default: T): T = value ?: default
    @JvmStatic fun <T> orDefault(value: T?, default: T): T = value ?: default
    @JvmStatic fun <T> orElse(value: T?, default: T): T = value ?: default

    /** Runs [otherwise] when [ran] is null, that is when the runIf before it did not run. */
    @JvmStatic fun orElse(ran: Unit?, otherwise: () -> Unit) {
        if (ran == null) otherwise()
    }

    /** [value] when [condition] holds, else null. */
    @JvmStatic fun <T> ifTrue(condition: Boolean, value: T): T? = if (condition) value else null

    /** Runs [block] when [condition] holds; null when it did not run. */
    @JvmStatic fun runIf(condition: Boolean, block: () -> Unit): Unit? = if (condition) block() else null
    @JvmStatic fun runWhen(condition: Boolean, block: () -> Unit): Unit? = runIf(condition, block)

    @JvmStatic fun stringOrEmpty(value: String?): String = value ?: ""
    @JvmStatic fun toNonNull(value: String?): String = value ?: ""
    @JvmStatic fun nullToEmpty(value: String?): String = value ?: ""
    @JvmStatic fun <T> orEmpty(list: List<T>?): List<T> = list ?: emptyList()
    @JvmStatic fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic fun toJson(value: Any?): String = GsonProvider.getGson().toJson(value)
    @JvmStatic fun toText(value: Any?): String = toJson(value)
    @JvmStatic fun urlEncode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
    @JvmStatic fun joinIds(ids: Collection<Any?>): String = ids.joinToString(",")

    /** A schedule of a kind the dialog does not offer: nothing to do. */
    @JvmStatic fun handleUnknownScheduleType() = Unit

    /** A branch that has nothing to do. */
    @JvmStatic fun doNothing() = Unit
}
