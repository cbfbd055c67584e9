package cartoon

/**
 * Told when an image upload of the cartoon editor fails, and how many images have failed (null:
 * none).
 */
interface UploadCartoonStateListener {
    fun onError(message: String)
    fun onFailedCountChanged(failedCount: Int?)
}
