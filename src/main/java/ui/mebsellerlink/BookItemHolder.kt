/*
 * Wraps a single BookItem, exposed as viewModel, and adds no behavior of its own.
 */
package ui.mebsellerlink

import app.bookstore.BookItem

class BookItemHolder(val viewModel: BookItem)
