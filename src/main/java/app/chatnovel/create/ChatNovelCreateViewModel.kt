/*
 * Holds the chat novel creation screen's loading flag and a set of one-off events. Each is exposed
 * as a read-only LiveData backed by a private MutableLiveData. Every send method wraps its payload
 * in a new ConsumableEvent and posts it with setValue, so calls must come from the main thread, as
 * LiveData requires for setValue. The loading flag is a plain Boolean that starts false and is
 * replaced rather than wrapped.
 */
package app.chatnovel.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sharelocation.LocationModel
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel

class ChatNovelCreateViewModel : ViewModel() {

    /**
     * Starts as false, so an observer attached before any setLoading call sees not-loading.
     * LiveData hands its latest value to each new observer.
     */
    private val loadingMutable = MutableLiveData<Boolean>(false)
    internal val loading: LiveData<Boolean> = loadingMutable

    private val mockVoiceMutable = MutableLiveData<ConsumableEvent<MockVoiceModel>>()
    internal val mockVoiceEvents: LiveData<ConsumableEvent<MockVoiceModel>> = mockVoiceMutable

    private val locationMutable = MutableLiveData<ConsumableEvent<LocationModel>>()
    internal val locationEvents: LiveData<ConsumableEvent<LocationModel>> = locationMutable

    private val messageMutable = MutableLiveData<ConsumableEvent<String>>()
    internal val messageEvents: LiveData<ConsumableEvent<String>> = messageMutable

    /**
     * Retry and close carry no data; the Unit inside the event only marks that the event happened.
     */
    private val retryMutable = MutableLiveData<ConsumableEvent<Unit>>()
    internal val retryEvents: LiveData<ConsumableEvent<Unit>> = retryMutable

    private val youtubeMutable = MutableLiveData<ConsumableEvent<YoutubeSearchModel>>()
    internal val youtubeEvents: LiveData<ConsumableEvent<YoutubeSearchModel>> = youtubeMutable

    private val closeMutable = MutableLiveData<ConsumableEvent<Unit>>()
    internal val closeEvents: LiveData<ConsumableEvent<Unit>> = closeMutable

    private val chatLetterMutable = MutableLiveData<ConsumableEvent<ChatLetter>>()
    internal val chatLetterEvents: LiveData<ConsumableEvent<ChatLetter>> = chatLetterMutable

    internal fun sendRetry() {
        retryMutable.setValue(ConsumableEvent(Unit))
    }

    internal fun sendYoutubeSearch(youtubeSearch: YoutubeSearchModel) {
        youtubeMutable.setValue(ConsumableEvent(youtubeSearch))
    }

    internal fun sendChatLetter(chatLetter: ChatLetter) {
        chatLetterMutable.setValue(ConsumableEvent(chatLetter))
    }

    internal fun sendMessage(message: String) {
        messageMutable.setValue(ConsumableEvent(message))
    }

    internal fun sendMockVoice(mockVoiceModel: MockVoiceModel) {
        mockVoiceMutable.setValue(ConsumableEvent(mockVoiceModel))
    }

    internal fun sendClose() {
        closeMutable.setValue(ConsumableEvent(Unit))
    }

    /**
     * Setting the same value again still notifies observers, because setValue does not compare it
     * with the old one.
     */
    internal fun setLoading(isLoading: Boolean) {
        loadingMutable.setValue(isLoading)
    }

    internal fun sendLocation(locationModel: LocationModel) {
        locationMutable.setValue(ConsumableEvent(locationModel))
    }

}
