package app.search;

import app.listitem.EditorViewModel;

/** Binding adapters of the search input row. */
public final class ItemBindingAdapters {

    private ItemBindingAdapters() {
    }

    /**
     * The keyboard's search, go or done key does what the row's action button does: hands the typed
     * text to the row's view model.
     */
    public static void bindListItem(android.widget.EditText view, ListItemViewModel value) {
        if (value == null) {
            view.setOnEditorActionListener(null);
            return;
        }
        view.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
                    || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_GO
                    || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                value.onActionClicked(new EditorViewModel(v.getText().toString()));
                return true;
            }
            return false;
        });
    }
}
