/*
 * A closed set of actions for the publisher page. Actions without data are singleton objects, and
 * the rest are classes that carry their payload, such as a guid, a URL, an intent or initial
 * screen data. Because the class is sealed, a when over it can be exhaustive. Adding a subclass
 * then makes such whens fail to compile until the new case is handled.
 */
package com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel

import android.content.Intent
import app.userpage.UserPageInfo
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType

sealed class PublisherPageAction {
    /**
     * Objects carry no data and are compared by identity; the classes below are plain classes, not
     * data classes, so two instances with the same payload are not equal.
     */
    object Retry : PublisherPageAction()
    object Dismiss : PublisherPageAction()
    class ShowAuthor(val authorGuid: String) : PublisherPageAction()
    class OpenUrl(val url: String) : PublisherPageAction()
    class ShowUserPage(val userPageInfo: UserPageInfo) : PublisherPageAction()
    object Refresh : PublisherPageAction()
    object Cancel : PublisherPageAction()
    class OpenZoom(val initialData: ZoomActivityInitialData) : PublisherPageAction();
    class ShowPageById(val pageId: Int) : PublisherPageAction()
    /**
     * Opening and editing the intro carry the same initial-data type and differ only in which
     * action is sent.
     */
    class OpenPublisherIntro(val initialData: CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreatePublisherIntroInitialData) : PublisherPageAction();
    class EditPublisherIntro(val editPublisherIntroInitialData: CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreatePublisherIntroInitialData) : PublisherPageAction()
    class ShowTrophy(val trophy: TrophyInfo) : PublisherPageAction()
    class OpenLink(val url: String) : PublisherPageAction()
    class ShowMessage(val msg: String) : PublisherPageAction()
    class ShowBottomSheet(val items: List<ListBottomSheetItemType>) : PublisherPageAction()
    object Close : PublisherPageAction()
    class ShowContent(val content: String) : PublisherPageAction()
    class StartIntent(val intent: Intent) : PublisherPageAction()
}
