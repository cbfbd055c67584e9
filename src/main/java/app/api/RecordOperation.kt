package app.api

/** The change a local database record goes through. */
sealed class RecordOperation {
    object Create : RecordOperation()
    object Update : RecordOperation()
    object Delete : RecordOperation()
}
