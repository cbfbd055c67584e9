/*
 * Most members only forward to top-level helpers of this package; the one with logic of its own is
 * format(error), which picks the message by runtime type. ApiError and LoadError go to exhaustive
 * whens. Status, Throwable and others fall back to their own description or message, then to the
 * connection-failure string with an empty or bracketed-code suffix. The many aliases give Java
 * callers static entry points to the same few calls.
 */
package app.utils

import app.callback3.ApiError
import app.callback3.LoadError
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.ui.YourNameWithVersion

/**
 * The text helpers of CountFormatter.kt under the names callers use: `CountFormatter.formatCount(n)`,
 * `CountFormatter.format(error)`, `CountFormatter.formatName(text, yourName)`, ... Errors of any
 * kind the app meets (ApiError, LoadError, Status, Throwable) read as the message shown to the user.
 */
object CountFormatter {
    // Counts: 1999 reads "1.9k", 1234567 "1.23M".
    @JvmStatic fun formatCount(count: Int): String = app.utils.formatCount(count)
    /**
     * The top-level calls are qualified with app.utils because an unqualified formatCount inside
     * this object would resolve to its own member and call itself without end.
     */
    @JvmStatic fun formatCount(count: Long): String = app.utils.formatCount(count)
    @JvmStatic fun formatCount(count: Double): String = app.utils.formatCount(count)
    /**
     * formatLargeCount, formatViewCount, formatLongCount and format(count) reach the same helper
     * as formatCount, so their thresholds and rounding never differ.
     */
    @JvmStatic fun formatLargeCount(count: Int): String = app.utils.formatCount(count)
    @JvmStatic fun formatLargeCount(count: Long): String = app.utils.formatCount(count)
    @JvmStatic fun formatViewCount(count: Int): String = app.utils.formatCount(count)
    @JvmStatic fun formatViewCount(count: Long): String = app.utils.formatCount(count)
    @JvmStatic fun formatLongCount(count: Long): String = app.utils.formatCount(count)
    @JvmStatic fun format(count: Int): String = app.utils.formatCount(count)
    @JvmStatic fun format(count: Long): String = app.utils.formatCount(count)
    @JvmStatic fun format(count: Double): String = app.utils.formatCount(count)

    /** A decimal amount as text, floored to two decimals ("--.--" when it is no number). */
    @JvmStatic fun format(amount: String): String = amount.toFlooredDecimal()

    /** The message an error is shown with. */
    @JvmStatic
    fun format(error: Any?): String = when (error) {
        // Null gives the bare connection-failure text with an empty suffix, the same text as
        // Timeout or NoData below.
        null -> UiHelper.getString(R.string.error_connection_failure, "")
        is ApiError -> apiErrorText(error)
        is LoadError -> loadErrorText(error)
        is Status -> error.description ?: error.message ?: UiHelper.getString(R.string.error_connection_failure, " (${error.code})")
        is Throwable -> NetworkUtils.getBaseErrorStatusFromThrowable(error).description ?: error.message.orEmpty()
        is CharSequence -> error.toString()
        else -> error.toString()
    }

    /**
     * No else branch: a new ApiError subtype stops this when from compiling until it is given a
     * text. HttpFail appends its code, so code 503 reads as the failure text followed by " (503)".
     */
    private fun apiErrorText(error: ApiError): String = when (error) {
        is ApiError.ApiFail -> error.message
        is ApiError.UnderMaintenance -> error.message
        is ApiError.Unexpected -> error.message
        // The only case of either error type with a string of its own rather than the
        // connection-failure one.
        ApiError.NoConnection -> UiHelper.getString(R.string.error_no_internet)
        is ApiError.HttpFail -> UiHelper.getString(R.string.error_connection_failure, " (${error.code})")
        // Timeout, Cancelled and a missing required field all read the same, so the user cannot
        // tell them apart.
        ApiError.Timeout, ApiError.Cancelled, is ApiError.RequiredFieldMissing ->
            UiHelper.getString(R.string.error_connection_failure, "")
    }

    /**
     * Mirrors apiErrorText for LoadError: Failed shows its message, HttpError its code, the rest
     * the bare failure text. It has no else branch either.
     */
    private fun loadErrorText(error: LoadError): String = when (error) {
        is LoadError.Failed -> error.message
        is LoadError.HttpError -> UiHelper.getString(R.string.error_connection_failure, " (${error.code})")
        LoadError.Unspecified, LoadError.NoData, is LoadError.RequiredFieldIsMissing ->
            UiHelper.getString(R.string.error_connection_failure, "")
    }

    /**
     * These twelve names all call format(error). A String passed to them reaches the CharSequence
     * branch and comes back unchanged, while a direct format("1.239") picks format(amount) and is
     * floored as a number.
     */
    @JvmStatic fun getErrorMessage(error: Any?): String = format(error)
    @JvmStatic fun formatError(error: Any?): String = format(error)
    @JvmStatic fun formatApiError(error: Any?): String = format(error)
    @JvmStatic fun formatLoadError(error: Any?): String = format(error)
    @JvmStatic fun formatThrowable(error: Any?): String = format(error)
    @JvmStatic fun formatFailure(error: Any?): String = format(error)
    @JvmStatic fun toErrorMessage(error: Any?): String = format(error)
    @JvmStatic fun toMessage(error: Any?): String = format(error)
    @JvmStatic fun toDisplayText(error: Any?): String = format(error)
    @JvmStatic fun getFailureMessage(error: Any?): String = format(error)
    @JvmStatic fun describeFailure(error: Any?): String = format(error)
    @JvmStatic fun errorMessage(error: Any?): String = format(error)

    // The reader's own name in place of the story's y/n marker.
    @JvmStatic fun format(text: String, yourName: YourNameWithVersion?): String = text.applyYourName(yourName)
    /**
     * This alias and the five below it all return text.applyYourName(yourName); a null yourName is
     * passed on as it is.
     */
    @JvmStatic fun formatName(text: String, yourName: YourNameWithVersion?): String = text.applyYourName(yourName)
    @JvmStatic fun replaceYourName(text: String, yourName: YourNameWithVersion?): String = text.applyYourName(yourName)
    @JvmStatic fun formatWithVersion(text: String, yourName: YourNameWithVersion?): String = text.applyYourName(yourName)
    @JvmStatic fun getDisplayText(text: String, yourName: YourNameWithVersion?): String = text.applyYourName(yourName)
    @JvmStatic fun getDisplayName(text: String, yourName: YourNameWithVersion?): String = text.applyYourName(yourName)
    @JvmStatic fun applyYourName(text: String, yourName: YourNameWithVersion?): String = text.applyYourName(yourName)
    /**
     * hasYourName and hasCustomIcon are checks on different helpers. The three getters after them
     * all return findYourNameHint, so each gives the same string or null.
     */
    @JvmStatic fun hasYourName(text: String, yourName: YourNameWithVersion?): Boolean = text.isYourNameMarker(yourName)
    @JvmStatic fun hasCustomIcon(text: String, yourName: YourNameWithVersion?): Boolean = text.hasCustomYourName(yourName)
    @JvmStatic fun getAvatarUrl(text: String, yourName: YourNameWithVersion?): String? = text.findYourNameHint(yourName)
    @JvmStatic fun getNameWithVersion(text: String, yourName: YourNameWithVersion?): String? = text.findYourNameHint(yourName)
    @JvmStatic fun getVersionedName(text: String, yourName: YourNameWithVersion?): String? = text.findYourNameHint(yourName)

    // Coins.
    @JvmStatic fun getCoinName(): String = shortLabel()
    /**
     * getCoinUnit and getUnitText go to different helpers, unitLabel and unitTitle, so their texts
     * can differ.
     */
    @JvmStatic fun getCoinUnit(): String = unitLabel()
    @JvmStatic fun getUnitText(): String = unitTitle()

    // Text and files.
    @JvmStatic fun maskEmail(email: String): String? = email.maskEmail()
    /**
     * Qualified for the same reason as formatCount above.
     */
    @JvmStatic fun parseBoolean(value: String?): Boolean = app.utils.parseBoolean(value)
    @JvmStatic fun readFileContent(path: String?): StringBuilder? = readFileToString(path)
    @JvmStatic fun writeText(source: StringBuilder, location: String) = writeToFile(source, location)
    @JvmStatic fun replaceSubstring(text: String, find: String, replace: String): String = text.replaceFirstOccurrence(find, replace)
    @JvmStatic fun normalize(imageUrl: String): String = imageUrl.stripSizeSuffix()
    /**
     * Only formatTwitterAddress takes a non-null String; the other three accept null and pass it
     * on to their helpers.
     */
    @JvmStatic fun formatFacebookAddress(value: String?): String? = toFacebookUrl(value)
    @JvmStatic fun formatTwitterAddress(value: String): String? = toTwitterUrl(value)
    @JvmStatic fun formatFacebookDisplay(value: String?): String? = facebookIdOrNull(value)
    @JvmStatic fun formatTwitterDisplay(value: String?): String? = twitterIdOrNull(value)
}
