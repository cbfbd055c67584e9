/*
 * Connects an EditText to search callbacks: its IME options, a clear callback when the text
 * becomes empty, a callback on each text change, and a query callback on the keyboard's search
 * key.
 */
package app.search;

/** Binding adapters the search field bindings call. */
public final class SearchViewBindingAdapters {

    private SearchViewBindingAdapters() {
    }

    /**
     * The value is applied as the field's IME options, such as EditorInfo.IME_ACTION_SEARCH, which
     * shows the key that setSearchQueryListener answers to.
     */
    public static void setHintVisibility(android.widget.EditText view, int value) {
        view.setImeOptions(value);
    }

    public static void setSearchClearListener(android.widget.EditText view, SearchClearListener value) {
        view.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Fires after each edit that leaves the field empty, whether by deleting the last
                // character or by setting empty text.
                if (value != null && s.length() == 0) {
                    value.clearSearch();
                }
            }
        });
    }

    public static void setTextChangeListener(android.widget.EditText view, TextChangeListener value) {
        view.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (value != null) {
                    // Passes the whole current text after each change, not just the changed span.
                    value.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }

    public static void setSearchQueryListener(android.widget.EditText view, SearchQueryListener value) {
        // Replaces any earlier editor action listener on the field. Only the search action is
        // consumed; returning false for other actions leaves them to the default handling.
        view.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH && value != null) {
                value.onSearchQuery(v.getText().toString());
                return true;
            }
            return false;
        });
    }
}
