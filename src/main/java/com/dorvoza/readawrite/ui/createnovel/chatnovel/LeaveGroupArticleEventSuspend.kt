/*
 * Closes the presenter's view, then posts an ArticleGuidEvent carrying the current article guid on
 * the event bus.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.chatnovel.event.ArticleGuidEvent
import app.ui.util.EventBus as EventBusHelper
internal suspend fun LeaveGroupArticleEventSuspend(presenter: CreateNovelSummaryInfoPresenterImpl) {
    presenter.view?.close()
    EventBusHelper.post(ArticleGuidEvent(presenter.currentArticleGuid))
}
