/*
 * Holds one shared instance that opens the Apple sign-in dialog and keeps the token and code it
 * returns until they are read. createLoginDialog wires the dialog's callback to store both values
 * and then run onSuccess. Callers are expected to call takeData afterwards; it returns the pair
 * and clears it, so a second call returns nulls.
 */
package apple.login

import android.content.Context

class AppleManager {
    companion object {
        private var instance : AppleManager? = null

        @JvmStatic
        fun getInstance() : AppleManager {
            // The instance is created lazily on the first call and reused afterwards.
            if(instance == null) {
                instance = AppleManager()
            }
            return instance as AppleManager
        }
    }
    private var appleToken: String? = null
    private var appleCode: String? = null

    fun createLoginDialog(
        context: Context,
        onSuccess: () -> Unit,
        onLoginCancel: () -> Unit = {}
    ) = AppleLoginDialog(context, object : AppleLoginCallback {
        override fun onTokenReceived(appleAccessToken: String, appleCode: String) {
            this@AppleManager.appleToken = appleAccessToken
            this@AppleManager.appleCode = appleCode
            onSuccess()
        }

        override fun onCancelled() {
            onLoginCancel()
        }
    })

    fun takeData() = AppleData(appleToken = appleToken, appleCode = appleCode).also {
        clearData()
    }

    private fun clearData() {
        this.appleToken = null
        this.appleCode = null
    }

    data class AppleData(
        val appleToken: String? = null,
        val appleCode: String? = null
    )
}
