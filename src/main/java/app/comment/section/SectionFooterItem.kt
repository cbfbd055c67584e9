package app.comment.section

import app.model3.ListItem2

/** The footer row of a comment section; the full comment list (see all) leaves it out. */
interface SectionFooterItem : ListItem2
