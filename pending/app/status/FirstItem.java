/*
 * Holds observable display state for one status entry, which a bound layout reads. bind copies the
 * entry's texts, formats its start date, chooses a numeric display mode and ends loading.
 * markLoading and markLoaded flip the two load flags together. Until bind runs, loading is true,
 * mode is 0 and the identifier is null.
 */
package app.status;

import app.utils.DateFormatter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import model.DetailItem;
import app.model3.TapToRetryItem;

public class FirstItem {

    public final ObservableBoolean loading = new ObservableBoolean(true);
    public final ObservableBoolean loaded = new ObservableBoolean(false);
    public final TapToRetryItem actions = new TapToRetryItem(true, null);

    public final ObservableInt title = new ObservableInt();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> formattedDate = new ObservableField<>();
    public final ObservableField<String> author = new ObservableField<>();
    public final ObservableField<String> summary = new ObservableField<>();
    public final ObservableField<String> caption = new ObservableField<>();
    public final ObservableInt mode = new ObservableInt(0);
    public final ObservableField<String> extra = new ObservableField<>();
    public final ObservableBoolean enabled = new ObservableBoolean(true);

    private String identifier;

    public FirstItem() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public void bind(final DetailItem status) {
        title.set(status.status);
        subtitle.set(status.subtitle);
        formattedDate.set(DateFormatter.formatFullDate(status.startDate));
        author.set(status.tag);
        summary.set(status.description);
        caption.set(status.caption);

        // The checks run in order and the first match wins: valid sections give 4, a closed
        // summary 5, a pending summary 3, published 2, and otherwise 1. For example, an entry that
        // is both pending and published gets 3.
        if (status.validateSections()) {
            mode.set(4);
        } else if (status.isSummaryClosed()) {
            mode.set(5);
        } else if (status.isSummaryPending()) {
            mode.set(3);
            // extra is set only in this case, so rebinding to an entry with another mode keeps the
            // earlier text.
            extra.set(status.summary.getText());
        } else if (status.isPublished()) {
            mode.set(2);
        } else {
            mode.set(1);
        }

        identifier = status.note;
        enabled.set(!status.isArchived());
        // loaded is left as it was, so after bind both flags can be false until markLoaded is
        // called.
        loading.set(false);
    }

    public void markLoading() {
        loading.set(true);
        loaded.set(false);
    }

    public void markLoaded() {
        loading.set(false);
        loaded.set(true);
    }

}
