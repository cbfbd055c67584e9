/*
 * Builds WorkManager constraints that let download work run only while a network connection is
 * present.
 */
package download

import androidx.work.Constraints
import androidx.work.NetworkType

object DownloadConstraints {

    fun create(): Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
}
