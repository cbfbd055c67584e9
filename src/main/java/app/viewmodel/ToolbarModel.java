package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import java.util.Date;

import app.model3.ItemCallbacks;
import app.model3.ListItem;
import app.model3.TapToRetryItem;

/**
 * Toolbar item whose icon tracks load state: retry, start and end each select a distinct drawable
 * resource id.
 */
public class ToolbarModel implements ListItem, ItemCallbacks {
    private final TapToRetryItem settings;
    public final ObservableField<String> title;
    public final int titleResId;
    public final ObservableBoolean visible;
    public final ObservableInt iconResId;
    public final ObservableBoolean loading;
    public final ObservableBoolean enabled;
    /**
     * date is never assigned in this class, so getDate returns null unless something else sets it.
     */
    private Date date;
    public final ObservableBoolean clickable;
    public final ObservableBoolean selected;
    public final ObservableBoolean expanded;
    private boolean pending;
    /** Nothing sets it: no header load reports a failure to this model yet. */
    public final ObservableBoolean error = new ObservableBoolean(false);
    /** Nothing sets it: the menu icon always shows. */
    public final ObservableBoolean menuIconHidden = new ObservableBoolean(false);
    /** Nothing sets it: the back button always shows. */
    public final ObservableBoolean backButtonHidden = new ObservableBoolean(false);
    /** Nothing sets it: 0 keeps the layout's title text size. */
    public final ObservableInt titleTextSize = new ObservableInt(0);
    /** Nothing sets it: the loading row shows only while loading is set. */
    public final ObservableBoolean loadingVisible = new ObservableBoolean(false);
    /** Nothing sets it: the retry row shows only on error. */
    public final ObservableBoolean retryVisible = new ObservableBoolean(false);

    /**
     * All observables start non-null with the item visible, enabled and clickable, not loading,
     * selected or expanded, and an empty title.
     */
    public ToolbarModel() {
        this.title = new ObservableField<>("");
        this.visible = new ObservableBoolean(true);
        this.loading = new ObservableBoolean(false);
        this.enabled = new ObservableBoolean(true);
        this.clickable = new ObservableBoolean(true);
        this.selected = new ObservableBoolean(false);
        this.expanded = new ObservableBoolean(false);
        this.settings = new TapToRetryItem(true, "");
        this.pending = false;
        this.titleResId = 2131755249;
        // The initial icon equals the one onRetryClick sets, so a fresh toolbar looks the same as
        // one after a retry.
        this.iconResId = new ObservableInt(2131165314);
    }

    @Override
    public int getLayoutId() {
        return 2131559416;
    }


    @Override
    public void onRetryClick() {
        this.iconResId.set(2131165314);
    }

    @Override
    public void onLoadingStart() {
        this.iconResId.set(2131165315);
    }

    @Override
    public void onLoadingEnd() {
        this.iconResId.set(2131165316);
    }


    public Date getDate() {
        return date;
    }

    public TapToRetryItem getSettings() {
        return this.settings;
    }
}
