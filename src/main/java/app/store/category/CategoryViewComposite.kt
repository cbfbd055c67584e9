/*
 * Groups the search result, query, clear and text-change callbacks into a single interface.
 */
package app.store.category

import app.search.SearchClearListener
import app.search.SearchQueryListener
import app.search.SearchResultCallback
import app.search.TextChangeListener

interface CategoryViewComposite : SearchResultCallback, SearchQueryListener, SearchClearListener, TextChangeListener
