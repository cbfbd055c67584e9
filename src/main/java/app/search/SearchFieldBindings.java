package app.search;

/** Binding adapters the search screen's binding calls. */
public final class SearchFieldBindings {

    private SearchFieldBindings() {
    }

    public static void bindSearchAction(android.widget.EditText view, SearchViewModel value) {
        view.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH && value != null) {
                value.postSearch(value.buildSearchParams());
                return true;
            }
            return false;
        });
    }

    public static void bindSearchInput(android.widget.EditText view, SearchViewModel value) {
        view.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (value != null) {
                    value.setQueryText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }
}
