package com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel

/**
 * What the publisher page tells its tabs: AuthorChosen, an author was picked by display name (the
 * article tab selects that author's articles).
 */
sealed class PublisherInfoEvent {
    class AuthorChosen(val authorName: String) : PublisherInfoEvent()
}
