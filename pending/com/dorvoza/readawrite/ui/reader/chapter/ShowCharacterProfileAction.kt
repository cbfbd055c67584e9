/*
 * Opens a character profile as a CoverFragment in the slide_over container. It is built from the
 * chat character model, its blocked and deleted-chatroom flags, the version and the current
 * article block action value.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import app.ui.util.getFragmentManagerOrNull
import profile.CoverFragment

class ShowCharacterProfileAction(
    private val fragment: NewChapterReaderViewFragment,
    private val model: ChatNovelCharacterModel,
    private val isBlocked: Boolean,
    private val isFromDeletedChatroom: Boolean,
    private val version: YourNameWithVersion?
) : () -> Int? {
    override fun invoke(): Int? {
        // The chain is null-safe. With no fragment manager the result is null; otherwise the Int?
        // comes from the last call on the transaction. Both tag arguments are "ChatCharacter", and
        // a null block action passes null as the value.
        return fragment.chapterViewModel.blockArticleAction.let { articleBlockAction ->
            fragment.getFragmentManagerOrNull()?.beginTransaction()
                ?.c(
                    R.id.slide_over,
                    CoverFragment.newInstance(
                        setOf(model),
                        model.id,
                        isBlocked,
                        isFromDeletedChatroom,
                        version,
                        articleBlockAction?.value
                    ),
                    "ChatCharacter"
                )?.g("ChatCharacter")?.j()
        }
    }
}
