/*
 * Static adapters that tie a search EditText to a StoreSearchPresenterContract. One handles the
 * keyboard's editor action and the other watches the text, and each can be attached alone.
 */
package app.article.filter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.articlelist.StoreSearchPresenterContract;

/** The search field's adapters: the keyboard's search key submits, and emptying the field clears the search. */
public final class FilterBindingAdapters {

    private FilterBindingAdapters() {
    }

    public static void setSearchActionListener(EditText view, StoreSearchPresenterContract presenter) {
        view.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed. For any other action, or with no presenter,
            // returning false leaves the EditText's default handling in place.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || presenter == null) return false;
            presenter.onSearchSubmit();
            return true;
        });
    }

    public static void setClearListener(EditText view, StoreSearchPresenterContract presenter) {
        // With no presenter, no watcher is added at all, whereas the search listener is always
        // installed and checks for null on each action.
        if (presenter == null) return;
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit that leaves the field empty, such as deleting the last
                // character or setting the text to "".
                if (s.length() == 0) presenter.onClear2();
            }
        });
    }
}
