/*
 * Models a letter chat message and exposes its ChatLetter through ChatLetterHolder. Both derived
 * values are computed once at construction: the letter text with yourName applied, and a local
 * image chosen by letter type from LetterTemplates. The align and character helpers return copies,
 * which recompute both values.
 */
package com.dorvoza.readawrite.ui.chatnovel

import app.chatnovel.reader.ChatLetterHolder
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.utils.applyYourName
import com.dorvoza.readawrite.business.articles.model.LetterTemplates
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.YourNameWithVersion

data class ChatNovelLetterMessageModel(
    override val character: ChatNovelCharacterModel,
    override val align: ChatNovelMessageAlign,
    val articleContentThumbnailEdition: Int,
    override val id: Int,
    val letter: ChatLetter,
    override val yourName: YourNameWithVersion? = null,
) : ChatNovelMessageModel(), ChatLetterHolder {

    override val chatLetter: ChatLetter
        get() = letter

    /**
     * Stays null when the letter has no content; otherwise applyYourName runs on the text.
     */
    val letterContent: String? = chatLetter.content?.applyYourName(yourName)

    /**
     * Sets only the light source, using the template's local drawable for chatLetter.type.
     */
    val contentModel: ImageItem = ImageItem(
        imageDisplay = CoverImages(
            lightSource = ImageSource.LocalResourceImageSource(
                LetterTemplates.coverOf(chatLetter.type).imageResId
            )
        )
    )

    override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelLetterMessageModel = copy(character = newCharacter)

    fun withAlignLeft(): ChatNovelLetterMessageModel = copy(align = AlignLeft)

    fun withAlignRight(): ChatNovelLetterMessageModel = copy(align = AlignRight)

}
