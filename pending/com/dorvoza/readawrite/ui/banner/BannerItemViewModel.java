/*
 * Holds one banner's display data for data binding and lets it travel through an Android Parcel.
 * The block type sits in an observable field, and a change callback recomputes the blocked flag
 * and the block style whenever that type changes, so views bound to either stay current. Both
 * constructors set up this wiring, and copy() rebuilds items through the public constructor.
 */
package com.dorvoza.readawrite.ui.banner;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;
import com.dorvoza.readawrite.ui.store.viewmodel.BlockArticleStyles;
import com.dorvoza.readawrite.ui.store.viewmodel.BlockArticleType;

import style.BlockStyle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class BannerItemViewModel implements Parcelable {

    /**
     * Returns a new list of copies made by copy(). Each copy still points at the same tags list
     * object as its source, because neither copy() nor the constructor copies that list. A null
     * list fails when the loop starts.
     */
    public static List<BannerItemViewModel> cloneList(List<BannerItemViewModel> list) {
        List<BannerItemViewModel> newList = new ArrayList<>();
        for (BannerItemViewModel bannerItem : list) {
            newList.add(bannerItem.copy());
        }
        return newList;
    }

    /**
     * Builds the copy through the public constructor, so it gets its own observables and sync
     * callback. Its isBlocked is worked out again from the block type, so a flag cleared by
     * resetBlocked is set back to true when the type reports itself blocked.
     */
    public BannerItemViewModel copy() {
        return new BannerItemViewModel(
                this.title,
                this.id,
                this.subtitle,
                this.imageUrl,
                this.linkUrl,
                this.position,
                this.visible,
                this.tags,
                this.blockType.get()
        );
    }

    /**
     * Passes the given type, which may be null, to BlockArticleStyles together with a callback
     * that clears this item's blocked flag, and wraps the result with fixed numeric settings.
     */
    public BlockStyle createBlockStyle(BlockArticleType blockArticleType) {

        return new BlockStyle(
                0f,
                0f,
                BlockArticleStyles.styleFor(blockArticleType, this::resetBlocked),
                false,
                13f
        );
    }

    /**
     * Returns Unit.INSTANCE so the method reference fits the Kotlin function type that styleFor
     * expects.
     */
    private Unit resetBlocked() {
        isBlocked.set(false);
        return Unit.INSTANCE;
    }

    public BannerItemViewModel(
            String title, int id, String subtitle, String imageUrl,
            String linkUrl, int position, boolean visible, List<TagData> tags,
            BlockArticleType blockType) {
        this.title = title;
        this.id = id;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.position = position;
        this.visible = visible;
        this.tags = tags;
        // A null block type means the item starts unblocked.
        this.isBlocked = new ObservableBoolean(blockType != null && blockType.isBlocked());
        this.blockType = new ObservableField<>(blockType);
        // isBlocked is assigned above, before this call, so the resetBlocked reference inside the
        // style always has a flag to clear.
        this.blockStyle = new ObservableField<>(createBlockStyle(blockType));

        // Keep the blocked flag and the style in sync with the block type.
        this.blockType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BlockArticleType type = BannerItemViewModel.this.blockType.get();
                BannerItemViewModel.this.isBlocked.set(type != null && type.isBlocked());
                BannerItemViewModel.this.blockStyle.set(BannerItemViewModel.this.createBlockStyle(BannerItemViewModel.this.blockType.get()));
            }
        });

    }

    final public String title;
    final public int id;
    final public String subtitle;
    final public String imageUrl;
    final public String linkUrl;
    public int position;
    public boolean visible;
    public List<TagData> tags;

    public ObservableBoolean isBlocked;
    public ObservableField<BlockArticleType> blockType;
    public ObservableField<BlockStyle> blockStyle;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Blocking is allowed only when the type is not NonBlock and the item is not already blocked.
     * With a null type, instanceof is false and isBlocked starts false, so canBlock returns true.
     */
    public boolean canBlock() {
        return !(blockType.get() instanceof BlockArticleType.NonBlock) && !isBlocked.get();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.id);
        dest.writeString(this.subtitle);
        dest.writeString(this.imageUrl);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.position);
        dest.writeInt(this.visible ? 1 : 0);
        dest.writeList(this.tags);
        dest.writeParcelable(this.blockType.get(),flags);
    }

    protected BannerItemViewModel(Parcel in) {
        this.title = in.readString();
        this.id = in.readInt();
        this.subtitle = in.readString();
        this.imageUrl = in.readString();
        this.linkUrl = in.readString();
        this.position = in.readInt();
        this.visible = in.readInt() == 1;
        // tags is always a new list after unparceling, and readList fills it in place.
        this.tags = new ArrayList<>();
        in.readList(this.tags,TagData.class.getClassLoader());

        // Like the public constructor, this one registers a change callback, so a later
        // blockType change also updates isBlocked and blockStyle.
        this.blockType = new ObservableField<>();
        // This set happens before the callback is registered, so it does not trigger the sync.
        // isBlocked and blockStyle are therefore computed directly just below.
        this.blockType.set(in.readParcelable(BlockArticleType.class.getClassLoader()));
        BlockArticleType type = this.blockType.get();
        this.isBlocked = new ObservableBoolean(type != null && type.isBlocked());
        this.blockStyle = new ObservableField<>(createBlockStyle(type));

        this.blockType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BlockArticleType type = BannerItemViewModel.this.blockType.get();
                BannerItemViewModel.this.isBlocked.set(type != null && type.isBlocked());
                BannerItemViewModel.this.blockStyle.set(BannerItemViewModel.this.createBlockStyle(type));
            }
        });
    }

    /**
     * Android uses this to rebuild items, and arrays of items, from a Parcel through the protected
     * constructor.
     */
    public static final Creator<BannerItemViewModel> CREATOR = new Creator<BannerItemViewModel>() {
        @Override
        public BannerItemViewModel createFromParcel(Parcel source) {
            return new BannerItemViewModel(source);
        }

        @Override
        public BannerItemViewModel[] newArray(int size) {
            return new BannerItemViewModel[size];
        }
    };
}
