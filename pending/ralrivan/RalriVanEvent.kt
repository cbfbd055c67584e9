package ralrivan

import app.bookstore.BookItem

/** The seller-link search's picked book, posted on the event bus for the article form. */
class RalriVanEvent(val data: BookItem)
