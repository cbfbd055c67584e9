/*
 * An observable row model. Each field has a @Bindable getter and a setter that stores the value
 * and then calls notifyPropertyChanged with its own fixed id, so views bound to it refresh. A new
 * row shows its title in black with the divider visible.
 */
package app.list;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Row of a chat setting list dialog: a title and the divider under it.
 */
public class BaseListItem extends BaseObservable {

    private String title;
    /**
     * Holds a View visibility constant, VISIBLE by default.
     */
    private int titleVisibility = View.VISIBLE;
    /**
     * A packed color int, opaque black by default.
     */
    private int textForeGroundColor = Color.BLACK;
    private boolean dividerVisible = true;

    public BaseListItem(String title) {
        this.title = title;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(63);
    }

    @Bindable
    public int getTitleVisibility() {
        return titleVisibility;
    }

    public void setTitleVisibility(int titleVisibility) {
        this.titleVisibility = titleVisibility;
        notifyPropertyChanged(64);
    }

    @Bindable
    public int getTextForeGroundColor() {
        return textForeGroundColor;
    }

    public void setTextForeGroundColor(int textForeGroundColor) {
        this.textForeGroundColor = textForeGroundColor;
        notifyPropertyChanged(114);
    }

    @Bindable
    public boolean isDividerVisible() {
        return dividerVisible;
    }

    /**
     * Setting the same value again still notifies observers, because no equality check is made.
     */
    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
        notifyPropertyChanged(8);
    }
}
