/*
 * Backs one bindable list row with fixed text and an optional icon. The selected flag drives theme
 * lookups for the state icon, the icon tint and the label tint. The visibility of the text and the
 * icon depends on whether each is present.
 */
package app.binding3;

import app.binding.adapters.ResourceUtils;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;

public class BaseListItem extends BaseObservable {

    protected boolean pressed = false;
    protected boolean selected = false;
    /**
     * No method here changes enabledState or visibleState; only subclasses can, through these
     * protected fields.
     */
    protected boolean enabledState = true;
    protected boolean visibleState = true;
    /** Nothing clears it: every row's icon takes the tint. */
    protected boolean iconTinted = true;

    private final String text;
    private final Drawable icon;

    public BaseListItem(final String text, final Drawable icon) {
        this.text = text;
        this.icon = icon;
    }

    public boolean isPressed() {
        return pressed;
    }

    /**
     * Unlike setSelected, this sends no change notification, so a bound view sees the new value
     * only when something else makes it re-read.
     */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // These two notifications make bound views refresh the values derived from selected.
        notifyPropertyChanged(41);
        notifyPropertyChanged(114);
    }

    public Drawable getStateIcon() {
        return ResourceUtils.getThemeDrawable(selected ? com.dorvoza.readawrite.R.attr.base_list_item_icon_2 : com.dorvoza.readawrite.R.attr.base_list_item_icon);
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconTint() {
        return ResourceUtils.getThemeColor(selected ? com.dorvoza.readawrite.R.attr.slider_color : com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off);
    }

    public int getIconVisibility() {
        return icon == null ? View.GONE : View.VISIBLE;
    }

    public String getText() {
        return text;
    }

    public int getTextVisibility() {
        // Null text and empty text both hide the label, while the icon is hidden only when it is
        // null.
        return (text != null && !text.isEmpty()) ? View.VISIBLE : View.GONE;
    }

    public int getLabelTint() {
        return ResourceUtils.getThemeColor(selected ? com.dorvoza.readawrite.R.attr.slider_color : com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list);
    }

    public boolean isEnabledState() {
        return enabledState;
    }

    public boolean isVisibleState() {
        return visibleState;
    }

    public boolean isIconTinted() {
        return iconTinted;
    }
}
