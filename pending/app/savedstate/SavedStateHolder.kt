/*
 * Keeps saved values in a mutable map, optionally shadowed by per-key state flows, and writes them
 * into a Bundle when the saved-state registry asks. Reads prefer a flow's non-null value over the
 * map. Writes update the map and any flow already registered for that key, but never create a
 * flow. Removing a key clears it from the map and both flow maps together.
 */
package app.savedstate

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateWriter
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateHolder(initialState: Map<String, Any?> = mapOf()) {
    val values: MutableMap<String, Any?> = initialState.toMutableMap()

    private val providers: MutableMap<String, SavedStateRegistry.SavedStateProvider> = mutableMapOf()
    private val valueStates: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf()
    val liveStates: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? {
        return try {
            val liveState = liveStates[key] as? MutableStateFlow<T?>
            // A flow holding null falls back to the map, so a null flow value never hides a stored
            // value.
            if (liveState?.value != null) {
                liveState.value
            } else {
                values[key] as? T
            }
        } catch (e: ClassCastException) {
            // Drop the entry whose type doesn't match and return null.
            remove<T>(key)
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> remove(key: String): T? {
        return values.remove(key).also {
            valueStates.remove(key)
            liveStates.remove(key)
        } as? T
    }

    operator fun <T> set(key: String, value: T) {
        this.values[key] = value
        valueStates[key]?.value = value
        liveStates[key]?.value = value
    }

    val savedStateProvider = SavedStateRegistry.SavedStateProvider {
        // Flow values are copied into the map first and provider output second, so a provider's
        // value wins when both use the same key.
        for ((key, state) in liveStates.toMap()) {
            set(key, state.value)
        }
        for ((key, provider) in providers.toMap()) {
            set(key, provider.saveState())
        }
        val array: Array<Pair<String, Any?>> = values.map { it.key to it.value }.toTypedArray()
        // bundleOf throws for value types a Bundle cannot hold.
        val bundle = bundleOf(*array)
        SavedStateWriter(bundle)
        bundle
    }
}
