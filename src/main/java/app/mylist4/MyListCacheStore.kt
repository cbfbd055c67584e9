/*
 * Caches list names by guid and tells registered listeners once a name arrives. A cached name
 * reaches a new listener at once, on the caller's thread. Otherwise load fetches the name on an IO
 * coroutine, stores it, and then, on the main thread, notifies every listener whose guid matches
 * at that moment. pending counts the fetches still in flight.
 */
package app.mylist4

import app.api.ApiRegistry
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserGetListInfoRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Names of the lists the screens watch, loaded once from the server's list info and kept until a
 * list is removed. A listener is told on the main thread when its list's name arrives.
 */
class MyListCacheStore(
    private val webServiceManager: ApiRegistry,
    private val userManager: UserManager,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val names = ConcurrentHashMap<String, String>()
    /**
     * Each listener watches one guid; adding it again with another guid replaces the old one.
     */
    private val listeners = ConcurrentHashMap<ConnectSocialEvent, String>()
    private val pending = AtomicInteger()

    fun addListener(listener: ConnectSocialEvent, listGuid: String) {
        listeners[listener] = listGuid
        val name = names[listGuid]
        if (name != null) {
            listener.onListLoaded(listGuid, name)
        } else {
            // Every miss starts its own fetch, even if one for the same guid is already running.
            load(listGuid)
        }
    }

    fun removeListener(listener: ConnectSocialEvent) {
        listeners.remove(listener)
    }

    /** How many list infos are still on their way. */
    fun getPendingCount(): Int? = pending.get()

    /**
     * Listeners stay registered; only a later addListener fetches the name again.
     */
    fun removeList(listGuid: String) {
        names.remove(listGuid)
    }

    /**
     * Empty until the name has loaded or after removeList.
     */
    fun getListName(listGuid: String): String = names[listGuid].orEmpty()

    private fun load(listGuid: String) {
        pending.incrementAndGet()
        scope.launch {
            try {
                // Without a token or a successful result, nothing is stored and no listener is
                // told; finally still lowers pending.
                val token = userManager.getUserToken() ?: return@launch
                val result = webServiceManager.fetchMyListApi()
                    .userGetListInfo(UserGetListInfoRequest(token, listGuid))
                    .awaitWithStatus()
                val name = result.successOrNull()?.list_name ?: return@launch
                names[listGuid] = name
                withContext(Dispatchers.Main) {
                    // Listeners added while the fetch ran are told too; removed ones are not.
                    listeners.filterValues { it == listGuid }.keys.forEach { it.onListLoaded(listGuid, name) }
                }
            } finally {
                pending.decrementAndGet()
            }
        }
    }
}
