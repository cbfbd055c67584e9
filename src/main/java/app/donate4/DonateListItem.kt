/*
 * Donate list row carrying the id of the DonateItem it shows.
 */
package app.donate4

import app.model3.ListItem2

interface DonateListItem : ListItem2 {
    val itemId: Int
}
