/*
 * Wraps a list of AuthorTrophy values in one holder, visible only within its module.
 */
package sorttrophy

import com.dorvoza.readawrite.ui.publisher.AuthorTrophy

internal class AuthorTrophyList(
    val authorTrophyList: List<AuthorTrophy>,
)
