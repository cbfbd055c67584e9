/*
 * Result callback that also receives a server-maintenance notice with its message.
 */
package app.callback3

interface MaintenanceListener<T> : ResultCallback<T> {
    fun onServerMaintenance(message: String)
}
