package item

import app.model3.ListItem2

/**
 * A row of the store home list: a whole section (articles, banners, footer) or one article card
 * inside a section. The home screen hands these to its list and to its long-click handling.
 */
interface ArticleItemViewModel : ListItem2
