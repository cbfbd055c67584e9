/*
 * True for a Success or Failure content state, false for any other.
 */
package reader.chapter.presenter

import com.dorvoza.readawrite.ui.reader.chapter.ContentState

class ChatNovelContentCheck {
    suspend operator fun invoke(state: ContentState): Boolean = state is ContentState.Success || state is ContentState.Failure
}
