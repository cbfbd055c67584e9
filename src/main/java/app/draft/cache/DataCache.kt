/*
 * Keeps byte arrays in two levels: an in-memory LRU of up to 5 MB in front of a disk LRU cache
 * that is opened lazily on a shared single-thread dispatcher. Keys are hashed with md5Key before
 * either level is touched. Writes go to memory first and then to disk. Reads check memory first
 * and copy disk hits into memory. The string and object helpers add UTF-8 and Gson on top of the
 * byte calls. Each instance registers with EventBus when it is built, so app termination flushes
 * and closes the disk cache, and trim-memory events evict memory or flush. Every disk call awaits
 * the deferred diskCache, so calls made before opening finishes simply suspend until it completes.
 */
package app.draft.cache

import android.content.ComponentCallbacks2
import app.event.ApplicationTerminateEvent
import app.event.TrimMemoryEvent
import app.ui.util.EventBus
import app.utils.CrashLog
import app.utils.DeviceId
import app.utils.Logger2
import com.google.gson.Gson
import com.dorvoza.android.lib.gsonx.GsonProvider
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import androidx.collection.LruCache
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.util.concurrent.Executors

/**
 * The default maxMDiskCacheSize of 100L shl 20 is 104,857,600 bytes. A non-null cacheParentDir
 * becomes the cache directory itself, not a parent of cacheName (see openDiskCache).
 */
class DataCache @JvmOverloads constructor(cacheName: String, cacheParentDir: File? = null, maxMDiskCacheSize: Long = 100L shl 20) {
    /**
     * 5 shl 20 = 5,242,880 bytes of total buffer capacity, because sizeOf weighs each entry by its
     * capacity.
     */
    private val memoryCache = ByteBufferLruCache(5 shl 20)
    private val gson: Gson = GsonProvider.getGson()
    /**
     * Resolves to null when both directories fail to open; every disk call then uses ?. so the
     * disk level does nothing.
     */
    private val diskCache = scope.async(dbDispatcher) {
        val context = DeviceId.getInstance().context
        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir == null) {
            Logger2.logTagged(TAG, "externalCacheDir is null, use internal cacheDir ($cacheName)")
        }

        var diskCache: com.bumptech.glide.disklrucache.DiskLruCache? = null

        // Prefer the external cache dir, fall back to the internal one
        if (externalCacheDir != null) {
            // Both attempts pass cacheParentDir, so when it is set they target the same directory.
            diskCache = openDiskCache(cacheParentDir, cacheName, this, maxMDiskCacheSize, externalCacheDir)
        }
        // Also taken when the external directory exists but opening it returned null.
        if (diskCache == null) {
            diskCache = openDiskCache(cacheParentDir, cacheName, this, maxMDiskCacheSize, context.cacheDir)
        }
        if (diskCache == null) {
            Logger2.logDebug(TAG, "disk cache unavailable ($cacheName) — โหลดจาก network ล้วนทั้ง process")
        }
        return@async diskCache
    }

    init {
        // Lets the two @Subscribe handlers below receive events; nothing in this class
        // unregisters.
        EventBus.register(this)
    }

    /**
     * Both levels are keyed only by this digest, never by the raw key.
     */
    private fun md5Key(key: String): String = AppPreferences.md5Hex(key)

    // Entries are weighed by their buffer capacity in bytes
    private class ByteBufferLruCache(maxSize: Int) : LruCache<String, ByteBuffer>(maxSize) {
        override fun sizeOf(key: String, value: ByteBuffer): Int = value.capacity()
    }

    suspend fun remove(key: String) {
        // NonCancellable lets the removal finish even if the caller is cancelled partway through.
        withContext(dbDispatcher + NonCancellable) {
            val hashKey: String = md5Key(key)
            memoryCache.remove(hashKey)
            try {
                // Failures other than IOException are swallowed without any output.
                diskCache.await()?.remove(hashKey)
            } catch (e: Throwable) {
                if (e is IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    suspend fun flush() {
        try {
            diskCache.await()?.flush()
        } catch (e: Throwable) {
            if (e is IOException) {
                CrashLog.logException(e)
            }
        }
    }

    suspend fun close() {
        try {
            diskCache.await()?.close()
        } catch (e: Throwable) {
            if (e is IOException) {
                CrashLog.logException(e)
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onApplicationTerminateEvent(applicationTerminateEvent: ApplicationTerminateEvent?) {
        // flush runs before close; both await opening first.
        scope.launch {
            flush()
            close()
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onApplicationTrimMemoryEvent(event: TrimMemoryEvent) {
        val level = event.level
        // RUNNING_LOW is 10 and BACKGROUND is 40. For example, level 20 evicts memory but does not
        // flush, level 60 does both, and level 5 does neither.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            memoryCache.evictAll()
        }
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            scope.launch { flush() }
        }
    }

    fun putAsync(key: String, bytes: ByteArray) {
        // Returns before the write happens, and errors are not reported, so a get made right after
        // may miss.
        scope.launch { put(key, bytes) }
    }

    suspend fun put(key: String, value: ByteArray) {
        // The single-thread dbDispatcher serializes puts and removes with one another.
        withContext(dbDispatcher + NonCancellable) {
            val hashKey: String = md5Key(key)
            // Memory is updated even when the disk write later fails. wrap shares value's array
            // rather than copying it.
            memoryCache.put(hashKey, ByteBuffer.wrap(value))
            // If no editor can be obtained, including when the disk cache is null or throws, the
            // value lives only in memory.
            val editor: com.bumptech.glide.disklrucache.DiskLruCache.Editor? = runCatching { diskCache.await()?.edit(hashKey) }.getOrNull()
            if (editor != null) {
                runCatching {
                    BufferedOutputStream(FileOutputStream(editor.getFile(0))).use {
                        it.write(value)
                        it.flush()
                        // Commit sits inside use, so it runs only after write and flush succeed.
                        editor.commit()
                    }
                }
                // Drops the edit when the write above did not commit
                editor.abortUnlessCommitted()
            }
        }
    }

    suspend fun get(key: String): ByteArray? {
        // Runs on Dispatchers.IO, not dbDispatcher, so reads are not ordered with pending puts.
        return withContext(Dispatchers.IO + NonCancellable) {
            val hashKey = md5Key(key)
            val buffer = memoryCache.get(hashKey)
            if (buffer != null) {
                // Hands back the wrapped backing array itself, the same array given to put or read
                // from disk.
                return@withContext buffer.array()
            }
            runCatching {
                val bytes = diskCache.await()?.get(hashKey)?.getFile(0)?.readBytes()
                if (bytes != null) {
                    // Promotes the disk hit so the next get for this key is served from memory.
                    memoryCache.put(hashKey, ByteBuffer.wrap(bytes))
                }
                bytes
            }.onFailure {
                if (it is IOException) {
                    CrashLog.logException(it)
                }
            }.getOrNull()
        }
    }

    fun putString(key: String, value: String) {
        try {
            // Encodes to UTF-8 and stores asynchronously through putAsync.
            putAsync(key, value.toByteArray(Charsets.UTF_8))
        } catch (e: Throwable) {
            if (e is UnsupportedEncodingException) {
                CrashLog.logException(e)
            }
        }
    }

    suspend fun getString(key: String): String? {
        // Null when the key is missing from both levels.
        val value = get(key) ?: return null
        return try {
            String(value, Charsets.UTF_8)
        } catch (e: Throwable) {
            when (e) {
                is UnsupportedEncodingException -> {
                    CrashLog.logException(e)
                    null
                }
                else -> null
            }
        }
    }

    fun <T> putObject(key: String, value: T, clazz: Class<T>) {
        // Pair with getObject using the same class to read the value back.
        putString(key, gson.toJson(value, clazz))
    }

    suspend fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = getString(key) ?: return null
        return try {
            // Malformed JSON or a type mismatch is logged with the text and turned into null
            // instead of throwing.
            gson.fromJson(json, clazz)
        } catch (e: Throwable) {
            CrashLog.logError("Parse json error, json = $json", e)
            null
        }
    }

    suspend fun has(key: String): Boolean {
        return withContext(Dispatchers.IO + NonCancellable) {
            val hashKey = md5Key(key)
            // A memory hit skips the disk check; on disk, presence means get returned a snapshot,
            // and the file is not read.
            var dataExist = memoryCache.get(hashKey) != null
            if (!dataExist) {
                dataExist = runCatching { diskCache.await()?.get(hashKey) != null }
                    .onFailure {
                        if (it is IOException) {
                            CrashLog.logException(it)
                        }
                    }
                    .getOrDefault(false)
            }
            return@withContext dataExist
        }
    }

    /**
     * Blocks the calling thread until get finishes, including any wait for the disk cache to open.
     */
    fun getBlocking(key: String): ByteArray? = runBlocking {
        get(key)
    }

    companion object {
        private const val TAG = "DataCache"
        /**
         * Shared by all instances, so puts and removes across every cache run one at a time on one
         * thread.
         */
        private val dbDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        /**
         * With SupervisorJob, one failed launch does not cancel the others.
         */
        private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

        private fun openDiskCache(cacheParentDir: File?, cacheName: String, coroutineScope: CoroutineScope, maxMDiskCacheSize: Long, dir: File): com.bumptech.glide.disklrucache.DiskLruCache? {
            // When cacheParentDir is given, dir and cacheName are ignored.
            val targetDir = cacheParentDir ?: File(dir, cacheName)
            // Version 1 with one value per entry matches getFile(0) in put and get. Any open
            // failure yields null, and an IOException is also logged with the path.
            return runCatching { com.bumptech.glide.disklrucache.DiskLruCache.open(targetDir, 1, 1, maxMDiskCacheSize) }.getOrElse { throwable ->
                when (throwable) {
                    is IOException -> {
                        CrashLog.logError("DataCache open fail: ${targetDir.absolutePath}", throwable)
                        null
                    }
                    else -> null
                }
            }
        }
    }
}
