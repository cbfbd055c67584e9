package app.braberio.create

import app.braberio.reader.CreateBrabeRioCharacterModel
import app.cyritec.ui.ExtendedTagListener
import app.model3.ListItem2

/**
 * What the chat novel summary screen asks of its presenter: binding to the screen, reordering
 * chapters, dates and times of the schedule, and the characters it saves; it also takes the
 * list's and the tags' events.
 */
interface MelriDorSummaryInfoPresenter : BrabeRioListListener, ExtendedTagListener {
    fun attachView(view: CreateBrabeRioView, goToCreateChapter: Boolean, alreadyGoToChapter: Boolean)

    fun onDestroyView()

    /** Whether the presenter is in the middle of opening chapter creation. */
    fun isProcessingNow(): Boolean

    fun onContentChanged()

    fun onRefresh()

    fun reorderChapters(items: List<ListItem2>)

    fun onClear()

    fun onDateCleared(item: DateItemViewModel)

    fun onTimeCleared(item: DateItemViewModel)

    fun onTimeSelected(item: DateItemViewModel)

    fun showSubTitle(oldImageUrl: String)

    fun showSubItem(character: CreateBrabeRioCharacterModel)
}
