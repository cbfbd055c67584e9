/*
 * Keeps a comment sort header in step with a CommentSortItem and a SortOptionPresenter; the header
 * is made of a title TextView, a ConstraintLayout container, a FrameLayout and an included
 * sort-button binding. Four observables of the item are registered in slots 0–3, and their changes
 * set dirty bits 1, 2, 4 and 8. Setting the click handler sets bit 16, setting the item sets 32,
 * and invalidateAll sets 64. executeBindings takes and clears those bits, then updates only the
 * views whose mask shares a bit with them. A click on the FrameLayout goes through
 * IndexedClickListener to clickItem, which asks the presenter to show the sort menu.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.adapters.TextAdapters;
import app.adapters.ViewAdapters;
import app.ui.listener.IndexedClickListener;
import app.writecomment.SortOptionPresenter;
import app.items.CommentSortItem;
import app.utils.SortOrder;
import app.util.ViewBindingUtils;

public class CommentHeaderSortBinding extends CommentSortOptionBinding implements IndexedClickListener.ClickHandler {

    /**
     * Переменные для связи с макетом
     */
    private final ItemImageBinding commentHeaderSortButton; // Связывание для кнопки сортировки
    /**
     * IndexedClickListener with id 1 that forwards FrameLayout clicks to clickItem; it is attached
     * only during a full rebind.
     */
    private final View.OnClickListener mCallback;
    /**
     * Pending-update bits: 1 sort type, 2 label, 4 icon value, 8 colour value, 16 click handler,
     * 32 item, 64 full rebind; always accessed under synchronized(this).
     */
    private long mDirtyFlags; // Переменная для отслеживания изменений в данных

    /**
     * Константы, которые описывают структуру привязки данных
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes; // Информация о вложенных макетах
    private static final SparseIntArray sViewsWithIds; // Идентификаторы UI-элементов

    /**
     * Создаёт привязку для заголовка сортировки.
     */
    public CommentHeaderSortBinding(DataBindingComponent bindingComponent, View view) {
        // Maps four view slots (container, title, frame, included button) from the inflated view
        // for the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Обрабатывает изменения наблюдаемых полей модели.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The first argument is the slot used by updateRegistration in executeBindings: 0 sort
        // type, 1 label, 2 icon value, 3 colour value. Any other slot reports no change.
        switch (i) {
            case 0:
                return onChangeViewModelItems((ObservableField) obj, i2);
            case 1:
                return onChangeViewModelTitle((ObservableField) obj, i2);
            case 2:
                return onChangeViewModelCount((ObservableInt) obj, i2);
            case 3:
                return onChangeViewModelSortMode((ObservableInt) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Отслеживание изменений данных в модели представления
     */
    private boolean onChangeViewModelSortMode(ObservableInt observableInt, int i) {
        // Only a whole-value notification (field id 0) marks bit 8; other property ids return
        // false, so no rebind is scheduled. The three handlers below do the same with bits 4, 1
        // and 2.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelCount(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelItems(ObservableField<SortOrder> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Установка жизненного цикла для его связанных элементов
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.commentHeaderSortButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Установка переменных в соответствии с идентификаторами BR
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        // Any id other than 69 or 135 returns false, telling the caller this layout does not use
        // that variable.
        if (69 == i) {
            setClickHandler((SortOptionPresenter) obj);
            return true;
        } else if (135 != i) {
            return false;
        } else {
            setViewModel((CommentSortItem) obj);
            return true;
        }
    }

    /**
     * Основной процесс связывания
     * В этом методе устанавливается все необходимое для связи данных с UI-компонентами
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change during the pass sets
        // fresh bits for a later pass instead of being lost. After the view updates, the included
        // button binding is always flushed.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int backgroundColor;
        int drawable;
        String text;
        SortOrder sortOrder;
        boolean isNotShowCount;
        CommentSortItem commentSortItem = this.presenter;
        // 111 is every bit except 16, so a pass caused only by a new click handler reads nothing
        // from the item. Example: a label change sets bit 2, and 2 & 111 = 2. Only the 98 branch
        // (64|32|2) reads the label; the other locals keep defaults that are never applied,
        // because their masks miss.
        long changedFlags = dirtyFlags & 111;
        int marginPx;
        if (changedFlags != 0) {
            if ((dirtyFlags & 97) != 0) {
                ObservableField<SortOrder> sortType = (commentSortItem != null ? commentSortItem.getSortType() : null);
                // Replaces whatever was registered in slot 0. With a null item or field, the slot
                // is cleared and the sort order becomes null.
                updateRegistration(0, sortType);
                sortOrder = sortType != null ? sortType.get() : null;
            }
            else {
                sortOrder = null;
            }

            if ((dirtyFlags & 98) != 0) {
                ObservableField<String> sortLabelObservable = (commentSortItem != null ? commentSortItem.getSortLabel() : null);
                updateRegistration(1, sortLabelObservable);
                text = sortLabelObservable != null ? sortLabelObservable.get() : null;
            }
            else {
                text = null;
            }

            // Margin and the hide-count flag are plain getters, not observables, so they refresh
            // only on a new item (32) or a full rebind (64). A null item gives 0 and false, which
            // keeps the frame shown.
            if ((dirtyFlags & 96) != 0 && commentSortItem != null) {
                marginPx = commentSortItem.getMarginPx();
                isNotShowCount = commentSortItem.isNotShowCount();
            }
            else {
                isNotShowCount = false;
                marginPx = 0;
            }

            if ((dirtyFlags & 100) != 0) {
                ObservableInt iconRes = (commentSortItem != null ? commentSortItem.getIconRes() : null);
                updateRegistration(2, iconRes);
                drawable = iconRes != null ? iconRes.get() : 0;
            }
            else {
                drawable = 0;
            }

            if ((dirtyFlags & 104) != 0) {
                ObservableInt textColorRes = (commentSortItem != null ? commentSortItem.getTextColor() : null);
                updateRegistration(3, textColorRes);
                backgroundColor = textColorRes != null ? textColorRes.get() : 0;
            }
            else {
                backgroundColor = 0;
            }
        }
        else {
            isNotShowCount = false;
            marginPx = 0;
            sortOrder = null;
            text = null;
            drawable = 0;
            backgroundColor = 0;
        }

        // Установка текста в UI-компонент
        if ((dirtyFlags & 98) != 0) {
            TextAdapters.setText(this.titleText, text);
        }

        // Установка цвета текста
        if ((dirtyFlags & 100) != 0) {
            // The slot 2 value read from getIconRes is what is passed here, under mask 100
            // (64|32|4).
            this.titleText.setTextColor(drawable);
        }

        // Обновление кнопки сортировки
        if ((dirtyFlags & 97) != 0) {
            this.commentHeaderSortButton.setArticleInfo(sortOrder);
        }

        // Обновление контейнера и видимости элементов
        if ((dirtyFlags & 96) != 0) {
            ViewAdapters.setMargin(this.contentLayout, marginPx);
            ViewBindingAdapters.setGoneIfTrue(this.frameLayout, isNotShowCount);
        }

        // Установка фона заголовка
        if ((dirtyFlags & 104) != 0) {
            // Uses the slot 3 value under mask 104 (64|32|8); a value of 0 is still converted into
            // a drawable.
            ViewAdapters.setBackground(this.contentLayout, Converters.convertColorToDrawable(backgroundColor));
        }

        // Обработка нажатий
        if ((dirtyFlags & 64) != 0) {
            this.frameLayout.setOnClickListener(this.mCallback);
        }

        // Выполнение привязок кнопки сортировки
        ViewDataBinding.executeBindingsOn(this.commentHeaderSortButton);
    }

    /**
     * Устанавливает обработчик нажатий для заголовка сортировки.
     */
    public void setClickHandler(SortOptionPresenter sortOptionPresenter) {
        // Kept in the field named viewModel. clickItem reads it at click time, so a new handler
        // needs no view update.
        this.viewModel = sortOptionPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Устанавливает представление, которое содержит данные сортировки.
     */
    public void setViewModel(CommentSortItem commentSortItem) {
        // Kept in the field named presenter. Bit 32 makes the next pass re-read every value and
        // re-register all four observables from the new item.
        this.presenter = commentSortItem;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Проверка наличия незавершенных обновлений данных
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included sort button also counts as pending here.
        return this.commentHeaderSortButton.hasPendingBindings();
    }

    /**
     * Помечает все привязки как изменённые и запрашивает перепривязку
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 64 is in every apply mask and so covers any
            // older bits. The included binding is invalidated too.
            this.mDirtyFlags = 64;
        }
        this.commentHeaderSortButton.invalidateAll();
        requestRebind();
    }

    /**
     * Этот метод будет вызван, когда пользователь нажмет на контейнер сортировки.
     */
    @Override
    public final void clickItem(int i, View view) {
        SortOptionPresenter sortOptionPresenter = this.viewModel;
        // A click with no handler set does nothing.
        if (sortOptionPresenter != null) {
            sortOptionPresenter.showSortMenu(view);
        }
    }

    /**
     * Конструктор для создания привязки с данными и инициализация привязки
     */
    private CommentHeaderSortBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the container, 1 the title, 2 the frame; 4 is the number of observable slots.
        super(bindingComponent, view, 4, (TextView) bindings[1], (ConstraintLayout) bindings[0], (FrameLayout) bindings[2]);
        // invalidateAll at the end of the constructor overwrites this, leaving only bit 64
        // pending.
        this.mDirtyFlags = -1;
        this.titleText.setTag(null);
        this.commentHeaderSortButton = (ItemImageBinding) bindings[3];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.commentHeaderSortButton);
        this.contentLayout.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(view);
        this.mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    // Структурная информация о том, какие макеты включены в этот
    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includes;
        // The include sits inside view slot 2 (the frame), uses the layout named
        // comment_header_sort_button and fills binding slot 3.
        includes.setIncludes(2, new String[]{"comment_header_sort_button"}, new int[]{3}, new int[]{2131558537});
        // Null, so only the tagged views and the include are mapped.
        sViewsWithIds = null;
    }
}
