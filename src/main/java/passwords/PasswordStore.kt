package passwords

import android.content.Context
import app.utils.AppContextHolder

/**
 * The password the user last confirmed a profile change with (ChangeProfile saves it once the
 * server has accepted it, and reads it back when the next change needs a password).
 */
interface PasswordStore {
    fun get(): String?

    fun savePassword(password: String)

    fun clear()
}

/** The one PasswordStore of the app, kept in the app's private preferences. */
object PasswordStoreProvider {
    private const val PREFERENCES_NAME = "password_store"
    private const val KEY_PASSWORD = "password"

    private val store: PasswordStore by lazy {
        val preferences = AppContextHolder.getInstance().context
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        object : PasswordStore {
            override fun get(): String? = preferences.getString(KEY_PASSWORD, null)

            override fun savePassword(password: String) {
                preferences.edit().putString(KEY_PASSWORD, password).apply()
            }

            override fun clear() {
                preferences.edit().remove(KEY_PASSWORD).apply()
            }
        }
    }

    @JvmStatic
    fun getInstance(): PasswordStore = store
}
