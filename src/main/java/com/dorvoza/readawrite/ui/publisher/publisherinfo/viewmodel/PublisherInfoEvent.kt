package com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel

import com.dorvoza.readawrite.business.trophy.TrophyInfo

/**
 * What the publisher page tells its tabs: AuthorChosen, an author was picked by display name (the
 * article tab selects that author's articles); TrophyChosen, a trophy of the page was tapped.
 */
sealed class PublisherInfoEvent {
    class AuthorChosen(val authorName: String) : PublisherInfoEvent()
    class TrophyChosen(val trophy: TrophyInfo) : PublisherInfoEvent()
}
