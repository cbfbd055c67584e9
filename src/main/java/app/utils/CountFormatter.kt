/*
 * Stateless helpers for the reader UI: compact count strings, email masking, plain file reading
 * and writing, social-profile URL parsing, error-to-text mapping and substitution of reader-name
 * markers. The marker helpers branch on YourNameWithVersion: Version1 holds one name found through
 * ynPattern, and Version2 holds a list of named markers. highlightNames turns that list into one
 * alternation pattern plus a lower-cased lookup map. The Facebook and Twitter checks and
 * extractors share their prefix lists, and the Int and Long formatCount overloads funnel into the
 * Double version.
 */
package app.utils

import app.callback3.ApiError
import app.callback3.LoadError
import com.dorvoza.readawrite.ui.YourName
import com.dorvoza.readawrite.ui.YourNameWithVersion
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.floor
import kotlin.math.pow

private val ynPattern = Regex("([yY])/([nN])")

private val ynOptions = listOf("y/n", "Y/n", "y/N", "Y/N")

private val facebookPrefixes: List<String> by lazy {
    listOf("https://www.facebook.com/", "https://facebook.com/", "www.facebook.com/", "facebook.com/")
}

private val twitterPrefixes: List<String> by lazy {
    listOf(
        "https://www.twitter.com/", "https://twitter.com/", "www.twitter.com/", "twitter.com/",
        "https://www.x.com/", "https://x.com/", "www.x.com/", "x.com/",
    )
}

fun shortLabel(): String = UiHelper.getString3(2131954184)

fun longLabel(): String = UiHelper.getString3(2131954185)

fun unitLabel(): String = UiHelper.getString3(2131954186)

fun extraLabel(): String = UiHelper.getString3(2131954188)

/** True when this text is a y/n marker and a name other than the marker itself is set. */
fun String.hasCustomYourName(version: YourNameWithVersion?): Boolean = when (version) {
    is YourNameWithVersion.Version1 -> {
        val name = version.yourName.yourName
        // Version1 needs a marker in the text and a set name that is not a marker spelling, e.g.
        // name "Y/N" gives false and "Alex" gives true; Version2 needs an exact marker match whose
        // entry has a name.
        ynPattern.containsMatchIn(this) && name != null && !ynOptions.contains(name)
    }

    is YourNameWithVersion.Version2 ->
        version.yourNames.firstOrNull { it.yourNameContent.name == this }?.yourName != null

    null -> false
}

/**
 * Floors to one decimal for thousands and billions and two for millions, e.g. 1500 -> "1.5k",
 * 1234567 -> "1.23M", 2500000000 -> "2.5B"; above 99999 thousands drop the decimal, so 150500
 * gives "150k". Smaller values, negatives included, print as is, and whole ones print without
 * ".0".
 */
fun formatCount(raw: Double): String = buildString {
    val k = raw / 1_000.0
    val m = raw / 1_000_000.0
    val b = raw / 1_000_000_000.0
    when {
        raw >= 1_000 && raw < 1_000_000 -> if (k == floor(k) || raw > 99999) {
            append(k.toInt().toString())
            append("k")
        } else {
            append(k.floorToDecimals(1).toString())
            append("k")
        }

        raw >= 1_000_000 && raw < 1_000_000_000 -> if (m == floor(m)) {
            append(m.toInt().toString())
            append("M")
        } else {
            append(m.floorToDecimals(2).toString())
            append("M")
        }

        raw >= 1_000_000_000 -> if (b == floor(b)) {
            append(b.toInt().toString())
            append("B")
        } else {
            append(b.floorToDecimals(1).toString())
            append("B")
        }

        else -> if (raw == floor(raw)) {
            append(raw.toInt().toString())
        } else {
            append(raw.toString())
        }
    }
}

fun formatCount(raw: Int): String = formatCount(raw.toDouble())

fun formatCount(raw: Long): String = formatCount(raw.toDouble())

private fun Double.floorToDecimals(decimals: Int) =
    Math.floor(this * 10.0.pow(decimals)) / 10.0.pow(decimals)

fun String.maskEmail(): String? {
    val parts = split("@")
    if (parts.size != 2) return null

    val local = parts[0]
    val domain = parts[1]
    return if (local.length <= 1) {
        "*".repeat(local.length) + "@" + domain
    } else {
        local.take(1) + "*******" + "@" + domain
    }
}

fun readFileToString(filePath: String?): StringBuilder? {
    val path: String = filePath?.takeIf { it.startsWith("file:///" ) }
        ?.replace("file:///", "")
        ?: filePath
        ?: return null

    Logger2.logCheck("StructMeb start Read file ")

    val content = StringBuilder()
    try {
        val br = BufferedReader(FileReader(path))
        br.forEachLine { line ->
            content.append(line)
                .append('\n')
        }
        br.close()
    } catch (e: IOException) {
        Logger2.logCheckMessage("readFileToString : open file $filePath")
    }

    Logger2.logCheck("StructMeb end Read file ")
    return content
}

fun String.stripSizeSuffix(): String =
    Regex("[_@](?:1x|2x)(\\.\\w+)$").replace(this, "$1")

/**
 * Only the first match is replaced; an absent find returns the receiver unchanged, and an empty
 * find inserts replace at the start.
 */
fun String.replaceFirstOccurrence(find: String, replace: String): String {
    val builder = StringBuilder(this)
    val i = indexOf(find)
    if (i == -1) return this
    builder.replace(i, i + find.length, replace)
    return builder.toString()
}

/** y/n マーカーを名前で置換 */
private fun replaceYourName(text: String, yourName: YourName?): String {
    yourName?.yourName?.let { core ->
        return ynPattern.replace(text, core)
    }
    return text
}

/**
 * Replaces each Version2 marker by its display name, wrapped in <i> when userItalic is set.
 * Entries without a display name are left alone unless the marker contains "+", which then becomes
 * the marker minus "+", never italic, e.g. "Hero+" -> "Hero".
 */
private fun highlightNames(
    text: String,
    yourNames: List<YourName>,
    userItalic: Boolean = false,
): String {
    // Alternatives are tried in list order, so the earlier of two overlapping markers wins; an
    // empty list gives an empty pattern, which replaces nothing.
    val joined = yourNames.joinToString("|") { buildNamePattern(it) }
    val pattern = Pattern.compile(joined)
    val matcher = pattern.matcher(text)

    // lower-cased marker -> (replacement, wrap in <i>)
    val map = buildMap {
        // Keys are lower-cased so a match such as "Y/N" finds the "y/n" entry; a later entry with
        // the same lower-cased name overwrites an earlier one.
        yourNames.forEach { entry ->
            val display = entry.yourName
            val caseKey = entry.yourNameContent.name.lowercase()
            val value = if (display == null && entry.yourNameContent.name.contains("+")) {
                entry.yourNameContent.name.replace("+", "") to false
            } else {
                (entry.yourName ?: return@forEach) to userItalic
            }
            put(caseKey, value)
        }
    }

    val sb = StringBuffer()
    while (matcher.find()) {
        val matched = matcher.group()
        val key = matched.lowercase()
        // Matches with no map entry are skipped, and the next appendReplacement or appendTail
        // copies their original text into sb.
        map[key]?.let { (name, asItalic) ->
            if (asItalic) {
                matcher.appendReplacement(sb, "<i>$name</i>")
            } else {
                matcher.appendReplacement(sb, name)
            }
        }
    }
    matcher.appendTail(sb)
    return sb.toString()
}

private fun buildNamePattern(yourName: YourName): CharSequence {
    val wanted = yourName.yourNameContent.name.lowercase()
    return if (wanted == "y/n") {
        ynOptions.joinToString("|") { Pattern.quote(it) }
    } else {
        Pattern.quote(yourName.yourNameContent.name)
    }
}

/** y/n マーカーを <i> で囲んだ名前で置換 */
private fun highlightName(text: String, yourName: YourName?): String {
    yourName?.yourName?.let { core ->
        val bolded = "<i>$core</i>"
        return ynPattern.replace(text, bolded)
    }
    return text
}

fun parseBoolean(value: String?): Boolean =
    parseBooleanOr(value)

/**
 * Accepts only the exact strings "true" and "false"; "TRUE", " true" or null yield default.
 */
fun parseBooleanOr(value: String?, default: Boolean = false): Boolean =
    value?.toBooleanStrictOrNull() ?: default

fun writeToFile(source: StringBuilder, location: String) {
    try {
        val content = source.toString()
        val writer = BufferedWriter(FileWriter(location))
        writer.write(content)
        writer.flush()
        writer.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/** Non-blank hint of the name that this marker stands for, or null. */
fun String.findYourNameHint(version: YourNameWithVersion?): String? {
    val hint = when (version) {
        is YourNameWithVersion.Version1 -> {
            if (!ynPattern.containsMatchIn(this)) return null
            version.yourName.imagePath
        }

        is YourNameWithVersion.Version2 ->
            version.yourNames.firstOrNull { it.yourNameContent.name == this }?.imagePath ?: return null

        null -> return null
    }
    // Version1 takes the single name's image path when the text holds a marker; Version2 takes the
    // path of the entry named exactly like the text. Null or blank paths give null.
    return if (hint == null || hint.isBlank()) null else hint
}

fun String.applyYourName(version: YourNameWithVersion?): String = when (version) {
    is YourNameWithVersion.Version1 -> replaceYourName(this, version.yourName)
    is YourNameWithVersion.Version2 -> highlightNames(this, version.yourNames)
    null -> this
}

fun String.applyYourNameItalic(version: YourNameWithVersion?): String = when (version) {
    is YourNameWithVersion.Version1 -> highlightName(this, version.yourName)
    is YourNameWithVersion.Version2 -> highlightNames(this, version.yourNames, true)
    null -> this
}

fun String.isDefaultProfileImage(): Boolean =
    Regex(".*/(?:chat_story|images)/(?:default_character|profile-X)\\.\\w+$").matches(stripSizeSuffix())

fun String.trimLowercase(): String =
    trim().lowercase(Locale.getDefault())

fun String.isFacebookUrl(): Boolean =
    facebookPrefixes.any { startsWith(it) } && !extractFacebookId(this).isNullOrBlank()

fun String.isTwitterUrl(): Boolean =
    twitterPrefixes.any { startsWith(it) } && !extractTwitterId(this).isNullOrBlank()

fun String.isYourNameMarker(version: YourNameWithVersion?): Boolean = when (version) {
    is YourNameWithVersion.Version1 -> ynPattern.containsMatchIn(this)
    is YourNameWithVersion.Version2 -> version.yourNames.any { it.yourNameContent.name == this }
    null -> false
}

/**
 * Returns everything after the first matching prefix, further path included, e.g.
 * "facebook.com/a/b" -> "a/b".
 */
fun extractFacebookId(url: String): String? {
    val prefix = facebookPrefixes.firstOrNull { url.startsWith(it) } ?: return null
    return url.replaceFirst(prefix, "")
}

fun extractTwitterId(url: String): String? {
    val prefix = twitterPrefixes.firstOrNull { url.startsWith(it) } ?: return null
    return url.replaceFirst(prefix, "")
}

fun String.removeLeadingSymbol(): String {
    if (length <= 0) return this
    return when (first()) {
        ' ' -> removePrefix(" ")
        '#' -> removePrefix("#")
        '&' -> removePrefix("&")
        '*' -> removePrefix("*")
        '-' -> removePrefix("-")
        '.' -> removePrefix(".")
        else -> this
    }
}

/**
 * Truncates toward negative infinity, e.g. "3.149" -> "3.14" and "-1.005" -> "-1.01"; unparseable
 * text gives "--.--", and the separator follows the default locale.
 */
fun String.toFlooredDecimal(fixedTwoDecimals: Boolean = true): String {
    val pattern = if (fixedTwoDecimals) "0.00" else "0.##"
    return try {
        val format = DecimalFormat(pattern)
        format.roundingMode = RoundingMode.FLOOR
        format.format(BigDecimal(this))
    } catch (e: NumberFormatException) {
        "--.--"
    }
}

fun toFacebookUrl(value: String?): String? {
    if (value == null || value.isBlank()) return ""
    if (!value.isFacebookUrl()) return null
    val id = extractFacebookId(value) ?: return null
    return "https://www.facebook.com/$id"
}

fun toTwitterUrl(twitter: String): String? {
    if (twitter.isBlank()) return ""
    if (!twitter.isTwitterUrl()) return null
    val id = extractTwitterId(twitter) ?: return null
    return "https://twitter.com/$id"
}

fun unitTitle(): String {
    val unit = unitLabel().replaceFirstChar { it.uppercaseChar() }
    return UiHelper.getString(2131952608, unit)
}

/**
 * Cases carrying a message return it, HttpFail inserts its code into a formatted string, and the
 * rest share one string.
 */
fun ApiError.toErrorMessage(): String = when (this) {
    is ApiError.ApiFail -> message
    is ApiError.UnderMaintenance -> message
    is ApiError.Unexpected -> message
    ApiError.NoConnection -> UiHelper.getString3(2131952829)
    is ApiError.HttpFail -> UiHelper.getString(2131952833, code)
    ApiError.Timeout, ApiError.Cancelled, is ApiError.RequiredFieldMissing -> UiHelper.getString3(2131952832)
}

fun LoadError.toLoadErrorMessage(): String = when (this) {
    is LoadError.Failed -> message
    is LoadError.HttpError -> UiHelper.getString(2131952833, code)
    LoadError.Unspecified, LoadError.NoData, is LoadError.RequiredFieldIsMissing -> UiHelper.getString3(2131952832)
}

/**
 * Unlike isFacebookUrl, the remainder is not checked, so "facebook.com/" gives an empty id.
 */
fun facebookIdOrNull(value: String?): String? {
    if (value == null) return null
    return extractFacebookId(value)
}

fun twitterIdOrNull(value: String?): String? {
    if (value == null) return null
    return extractTwitterId(value)
}
