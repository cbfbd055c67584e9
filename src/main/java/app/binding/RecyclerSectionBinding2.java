/*
 * Abstract data-binding base for a section with left and right icons, a header text, a
 * RecyclerView item list, and content and footer layouts, all exposed as public final views. It
 * also holds a DonateViewModel variable; subclasses implement setSection, and getSection returns
 * the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.donate4.DonateViewModel;

public abstract class RecyclerSectionBinding2 extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final RecyclerView itemList;
    public final RelativeLayout contentLayout;
    public final TextView headerText;
    public final RelativeLayout footerLayout;

    protected DonateViewModel mSection;

    /**
     * The views arrive already resolved from the layout and are stored unchanged; mSection stays
     * null until a subclass's setSection assigns it.
     */
    protected RecyclerSectionBinding2(Object bindingComponent, View root, int localFieldCount, ImageView leftIcon, ImageView rightIcon, RecyclerView itemList, RelativeLayout contentLayout, TextView headerText, RelativeLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);

        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.itemList = itemList;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.footerLayout = footerLayout;
    }

    public abstract void setSection(DonateViewModel mSection);

    public DonateViewModel getSection() {
        return mSection;
    }
}
