/*
 * Holds the editor's state for one letter, seeding it from an optional ChatLetter saved under
 * "arg_chat_letter". The UI reads letterContentFlow and readonlyLetterState and calls the setters
 * on each edit. canSend derives from the form flow, while buildChatLetter and hasUnsavedChanges
 * read the current snapshot. The form fields and the type are compared against values captured at
 * construction.
 */
package app.createletter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import com.dorvoza.readawrite.business.articles.model.LetterInfo
import com.dorvoza.readawrite.business.articles.model.LetterTemplates
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter

class CreateChatLetterViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

  companion object

  /**
   * This is null when no letter was passed. Every field then falls back to an empty string and the
   * type falls back to 1.
   */
  val chatLetter: ChatLetter? = savedStateHandle["arg_chat_letter"]

  private val letterState = MutableStateFlow(LetterState.LETTER_CONTENT)
  val readonlyLetterState: StateFlow<LetterState> = letterState

  val letterInfo: LetterInfo = LetterTemplates.letterInfo

  private val letterContentState = MutableStateFlow(
    LetterFormState(
      chatLetter?.recipientName ?: "",
      chatLetter?.content ?: "",
      chatLetter?.senderName ?: "",
      chatLetter?.senderAddress ?: "",
      chatLetter?.recipientAddress ?: ""
    )
  )

  val letterContentFlow: StateFlow<LetterFormState> = letterContentState

  /**
   * WhileSubscribed stops the validity mapping when the last collector leaves. The value is false
   * until the first form state is mapped. For example, a message of "  " gives false, 1200
   * characters give true, and 1201 give false.
   */
  val canSend: StateFlow<Boolean> = SendableLetterFlow(
    letterContentFlow
  ).stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(),
    initialValue = false
  )

  private val letterTypeState = MutableStateFlow<Int>(
    chatLetter?.type ?:  1
  )

  private val letterTypeFlow: StateFlow<Int> = letterTypeState

  fun setLetterState(letterState: LetterState) {
    // tryEmit on a MutableStateFlow never fails. Emitting the state that is already current
    // changes nothing for collectors.
    this.letterState.tryEmit(letterState)
  }

  fun setContent(value: String) {
    // update retries its copy when another update wins the race, so setters called at the same
    // time keep each other's fields.
    letterContentState.update {
      it.copy(message = value)
    }
  }

  fun setRecipientAddress(value: String) {
    letterContentState.update {
      it.copy(recipientAddress = value)
    }
  }

  fun setLetterType(letterType: Int) {
    letterTypeState.value = letterType
  }

  fun setSenderAddress(value: String) {
    letterContentState.update {
      it.copy(senderAddress = value)
    }
  }

  fun setSenderName(value: String) {
    letterContentState.update {
      it.copy(senderName = value)
    }
  }

  fun setRecipientName(value: String) {
    letterContentState.update {
      it.copy(subject = value)
    }
  }

  /**
   * This uses the same fallbacks as the seed, so hasUnsavedChanges starts out false.
   */
  private val initialContent = LetterFormState(
    chatLetter?.recipientName ?: "",
    chatLetter?.content ?: "",
    chatLetter?.senderName ?: "",
    chatLetter?.senderAddress ?: "",
    chatLetter?.recipientAddress ?: ""
  )

  private val initialType = chatLetter?.type ?: 1

  /**
   * This reads the current values directly and ignores canSend, so it builds a letter even when
   * the message is blank or too long.
   */
  fun buildChatLetter(): ChatLetter {
    val currentContent = letterContentState.value

    return ChatLetter(
      type = letterTypeFlow.value,
      recipientName = currentContent.subject,
      senderName = currentContent.senderName,
      content = currentContent.message,
      recipientAddress = currentContent.recipientAddress,
      senderAddress = currentContent.senderAddress
    )
  }

  /**
   * Returns true as soon as any form field or the type differs from its value at construction.
   * Changing a field back to its original value makes it false again.
   */
  fun hasUnsavedChanges(): Boolean {
    return letterContentState.value != initialContent ||
      letterTypeState.value != initialType
  }

  // Maps each form state to whether its message is non-blank and at most 1200 characters.
  private class SendableLetterFlow(
    private val flow: Flow<LetterFormState>
  ) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
      flow.collect(ValidityFilterCollector(collector))
    }

    /**
     * One Boolean is emitted for every upstream state, repeats included. The StateFlow built by
     * stateIn drops consecutive equal values.
     */
    private class ValidityFilterCollector(private val collector: FlowCollector<Boolean>) :
      FlowCollector<LetterFormState> {
      override suspend fun emit(value: LetterFormState) {
        val isValid = value.message.isNotBlank() && value.message.length <= 1200

        collector.emit(isValid)
      }
    }
  }
}
