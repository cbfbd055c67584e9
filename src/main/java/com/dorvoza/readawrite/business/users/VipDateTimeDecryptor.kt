/*
 * Converts epoch-millisecond values to and from Base64 AES ciphertext, using the device UUID
 * string as the password. Encryption prefixes the number with the password and delimiter.
 * Decryption strips every occurrence of that prefix and parses what remains as a Long. Decrypted
 * results are kept in a cache shared by all instances.
 */
package com.dorvoza.readawrite.business.users

import app.utils.AesCrypto
import app.utils.Base64Codec
import app.utils.DeviceId
import app.utils.parallelDispatcher
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.withContext

private const val KEY_DELIMITER = ""
private const val CACHED_SIZE = 20

class VipDateTimeDecryptor {

	/**
	 * Wrapping the result lets failed decryptions be cached as null, since ConcurrentHashMap
	 * rejects null values.
	 */
	private class CachedDate(val date: Long?)

	companion object {
		private val decryptCache = ConcurrentHashMap<String, CachedDate>()
	}

	suspend fun decryptDate(value: String): Long? {
		// trade off a little bit of memory
		// save time by returning deciphered datetime value from cacheMap
		val cachedValue = decryptCache[value]
		if (cachedValue != null) {
			return cachedValue.date
		}
		
		return withContext(parallelDispatcher) {
			val decryptedDate = decryptDateValue(value, fetchSecretKey(), KEY_DELIMITER)
			// Reaching CACHED_SIZE clears the whole map rather than evicting a single entry.
			if (decryptCache.size >= CACHED_SIZE) {
				// Clear all entries in cacheMap while exceeded the size
				decryptCache.clear()
			}

			decryptCache[value] = CachedDate(decryptedDate)
			decryptedDate
		}
	}

	suspend fun encryptDate(date: Long): String? {
		return withContext(parallelDispatcher) {
			encryptDateValue(date.toString(), fetchSecretKey(), KEY_DELIMITER)
		}
	}

	private fun replaceDelimiter(target: String, delimiter: String, replacement: String): String {
		// Replaces every occurrence of delimiter with replacement
		val sb = StringBuffer()
		var startPos = 0
		var endPos = 0
		// also stores each match index in endPos, so the text between matches is copied and each
		// match is replaced.
		while (target.indexOf(delimiter, startPos).also { endPos = it } >= 0) {
			sb.append(target.substring(startPos, endPos))
			sb.append(replacement)
			startPos = endPos + delimiter.length
		}

		sb.append(target.substring(startPos))

		return sb.toString()
	}

	/**
	 * Returns null when Base64 decoding or decryption throws, or when the stripped text is not a
	 * number.
	 */
	private fun decryptDateValue(value: String, password: String, delimiter: String): Long? {
		val targetDetect: String? = try {
			val encrypted = Base64Codec.decode(value)
			AesCrypto.decrypt(encrypted, password)
		} catch (ex: Exception) {
			ex.printStackTrace()
			null
		}

		return targetDetect
		?.let { replaceDelimiter(it, "$password$delimiter", "") }
		?.toLongOrNull()
	}

	private fun encryptDateValue(target: String, password: String, delimiter: String): String? {
		// The password is embedded in the plaintext so that decryptDateValue can strip it before
		// parsing.
		val value = "$password$delimiter$target"
		return try {
			val encrypted = AesCrypto.encrypt(value, password)
			Base64Codec.encode(encrypted)
		} catch (ex: Exception) {
			ex.printStackTrace()
			null
		}
	}

	private fun fetchSecretKey(): String {
		return DeviceId.getInstance().uuid.toString()
	}
}
