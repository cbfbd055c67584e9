/*
 * Converts between stored name contents and list rows in both directions.
 */
package app.briderix

import app.model3.ListItem2
import com.dorvoza.readawrite.ui.createnovel.YourNameContent

fun List<YourNameContent>.toItems(): List<ListItem2> =
    map { content -> YourNameItem2(content) }

/**
 * Reads the edited fields rather than the stored content, and skips any row whose name or status
 * field is null.
 */
fun List<YourNameItem2>.toContents(): List<YourNameContent> =
    mapNotNull { item ->
        val yourName = item.yourNameField.get() ?: return@mapNotNull null
        val description = item.statusField.get() ?: return@mapNotNull null
        YourNameContent(yourName, description)
    }
