package myfollow

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType

/** Posted on the event bus when the user follows or unfollows an author or a publisher. */
class FollowChangedEvent(val type: AuthorInfoType)
