package profile

/**
 * The profile header's title as it loads: the fragment shows it once it is [Success].
 */
sealed class LoadState {
    object Loading : LoadState()
    data class Success(val text: String) : LoadState()

    fun isSuccess(): Boolean = this is Success

    fun getDisplayText(): String = (this as? Success)?.text.orEmpty()
}
