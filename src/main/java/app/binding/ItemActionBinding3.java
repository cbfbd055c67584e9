package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import app.authorlist.dialog.AuthorListDialogItemViewModel;
import app.authorlist.dialog.AuthorSelectionListener;
import bindingadapters.ImageAdapters;
import app.adapters.TextAdapters;
import app.ui.listener.IndexedClickListener;
import app.util.ViewBindingUtils;

/**
 * Dirty bits: 1 selected state, 2 selection listener, 4 item view model, 8 full invalidate. Bits
 * 16 and 32 record the selected state false or true and are set only inside executeBindings.
 */
public class ItemActionBinding3 extends AuthorListDialogItemBinding implements IndexedClickListener.ClickHandler {

    // UI-элементы макета и их связи
    private final android.view.View.OnClickListener mCallback;  // Callback для клика на элемент
    private final ConstraintLayout container;  // Контейнер для макета

    // Структурная информация о том, какие макеты включены в этот
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Идентификаторы для UI-компонентов
    private static final SparseIntArray sViewsWithIds = null;
    // Метка обновления данных
    private long mDirtyFlags;  // Используем mDirtyFlags для отслеживания изменений данных

    /**
     * Конструктор, который инициализирует данные и связывает UI-компоненты с данными.
     */
    public ItemActionBinding3(DataBindingComponent bindingComponent, View view) {
        // The 3 views mapped here are read back by index 0 to 2 in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Обрабатывает изменения полей данных. В данном случае это видимость элемента.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only field id 0, the selected flag, is registered. Any other id is not handled here.
        if (i != 0) {
            return false;
        }
        return onChangeItemVisible((ObservableBoolean) obj, i2);  // Обработка изменений в поле ItemVisible
    }

    /**
     * Слушатель на изменения ObservableBoolean для видимости элемента
     */
    private boolean onChangeItemVisible(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }

        synchronized (this) {  // Синхронизация для безопасности потоков
            this.mDirtyFlags |= 1;  // Обновляем метку состояния
        }
        return true;
    }

    /**
     * Устанавливает переменные, соответствующие полям макета.
     * Например, viewModel, presenter
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (69 == i) {
            setItemPresenterOrModel((AuthorSelectionListener) obj);  // Устанавливаем модель презентации
            return true;
        } else if (135 != i) {
            return false;
        } else {
            setItemPresenter((AuthorListDialogItemViewModel) obj);  // Устанавливаем презентатор элемента списка автора
            return true;
        }
    }

    /**
     * Устанавливает обработчик выбора для элемента списка авторов.
     */
    public void setItemPresenterOrModel(AuthorSelectionListener authorSelectionListener) {
        this.viewModel = authorSelectionListener;  // Устанавливаем модель представления
        synchronized (this) {  // Синхронизация для безопасности потоков
            // Bit 2 is not part of any mask in executeBindings. A new listener updates no view and
            // is read only when a click happens.
            this.mDirtyFlags |= 2;  // Обновляем метку данных
        }
        notifyPropertyChanged(69);  // Уведомляем об изменении свойства
        super.requestRebind();  // Вызываем родительский метод для запроса перерисовки
    }

    /**
     * Устанавливает презентатор для подробного отображения информации об авторе.
     */
    public void setItemPresenter(AuthorListDialogItemViewModel authorListDialogItemViewModel) {
        this.presenter = authorListDialogItemViewModel;  // Устанавливаем презентатор
        synchronized (this) {  // Синхронизация для безопасности потоков
            this.mDirtyFlags |= 4;  // Обновляем метку данных
        }
        notifyPropertyChanged(135);  // Уведомляем об изменении свойства
        super.requestRebind();  // Вызываем родительский метод для запроса перерисовки
    }

    /**
     * Основной метод связывания, в котором происходит обновление данных в UI-компонентах.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable drawable;
        float iconSize;
        String authorName;
        int selectionIconRes;
        int i;
        AuthorListDialogItemViewModel presenter = this.presenter;  // Получаем текущий презентатор
        // 13 is 8+4+1. The selected flag is re-read on a full invalidate, on a new item, or when
        // the selection itself toggles.
        long changedFlags = dirtyFlags & 13;  // Изменения, связанные с презентатором или его выбором
        if (changedFlags != 0) {
            // Получаем состояние выбора элемента
            ObservableBoolean visible = presenter != null ? presenter.getSelected() : null;
            // Registering null when there is no item drops the subscription on the previous item's
            // flag.
            updateRegistration(0, visible);  // Подписываемся на изменения
            // A missing item or flag counts as not selected.
            boolean selected = visible != null ? visible.get() : false;
            if (changedFlags != 0) {
                // Обновляем флаги состояния
                dirtyFlags |= selected ? 32 : 16;
            }
            // The checkbox icon resource for the current selection is drawn beside the label.
            selectionIconRes = presenter != null ? presenter.getSelectionIconRes(selected) : 0;  // Иконка в зависимости от выбора
            // 0 and 4 are View.VISIBLE and View.INVISIBLE. An unselected icon keeps its space, so
            // the row layout does not shift.
            i = selected ? 0 : 4;  // Иконка скрыта, если элемент не выбран
            // 12 is 8+4. Size, icon and name are plain getters, so a selection toggle alone leaves
            // them untouched.
            if ((dirtyFlags & 12) == 0 || presenter == null) {
                iconSize = 0.0f;  // Размер иконки
                drawable = null;  // Иконка элемента
                authorName = null;  // Имя автора
            } else {
                iconSize = presenter.getIconSize();  // Размер иконки
                authorName = presenter.getAuthorName();  // Имя автора
                drawable = presenter.getIcon();  // Иконка элемента
            }
        } else {
            iconSize = 0.0f;
            authorName = null;
            drawable = null;
            selectionIconRes = 0;
            i = 0;
        }
        // Устанавливаем размеры и иконки для UI-компонентов
        if ((dirtyFlags & 12) != 0) {
            // Width and height get the same value, so the icon is always square.
            ViewBindingAdapters.setWidthPx(this.iconImage, iconSize);  // Устанавливаем ширину
            ViewBindingAdapters.setHeightPx(this.iconImage, iconSize);  // Устанавливаем высоту
            ImageBindingAdapter.setImageDrawable(this.iconImage, drawable);  // Устанавливаем иконку
            TextAdapters.setText(this.labelText, authorName);  // Устанавливаем имя автора
        }
        // Настроим видимость и иконку выбора
        if ((dirtyFlags & 13) != 0) {
            // Visibility and the checkbox icon depend on the selection, so they use mask 13 and
            // not 12.
            this.iconImage.setVisibility(i);
            format.BindingAdapters.setLeftIconRes(this.labelText, selectionIconRes);
        }
        // Обработчик клика на UI-компоненты
        if ((dirtyFlags & 8) != 0) {
            // The colour filter and the listener do not depend on data, so they are applied only
            // on a full invalidate.
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);  // Применяем цветовой фильтр к иконке
            this.container.setOnClickListener(this.mCallback);  // Устанавливаем обработчик клика
        }
    }

    /**
     * Проверка, есть ли незавершенные изменения данных, требующие обновления UI.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // This layout has no included bindings, so its own flags are the whole pending state.
            return false;
        }
    }

    /**
     * Принудительное обновление всех данных и перерисовка UI
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;  // Устанавливаем флаг, который указывает, что все данные изменены
        }
        requestRebind();  // Запрашиваем перепривязку
    }

    /**
     * Обработчик клика на элемент списка.
     */
    @Override
    public final void clickItem(int i, View view) {
        AuthorSelectionListener authorSelectionListener = this.viewModel;  // Получаем модель представления
        AuthorListDialogItemViewModel authorListDialogItemViewModel = this.presenter;  // Получаем презентатор
        if (authorSelectionListener != null) {
            // The item is passed even if it is null. Only a missing listener stops the call.
            authorSelectionListener.onAuthorSelected(authorListDialogItemViewModel);  // Обработка выбора автора
        }
    }

    /**
     * Конструктор, который инициализирует UI-компоненты и их содержимое.
     */
    private ItemActionBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ImageView) bindings[2], (TextView) bindings[1]);  // Изначально инициализируем ImageView и TextView
        // Set to all bits first, then narrowed to 8 by the invalidateAll call at the end of the
        // constructor.
        this.mDirtyFlags = -1;  // Устанавливаем все флаги изменений, чтобы UI обновлялся
        this.iconImage.setTag(null);  // Сбрасываем тег иконки
        this.container = (ConstraintLayout) bindings[0];  // Контейнер для элементов
        this.container.setTag(null);  // Сбрасываем тег контейнера
        this.labelText.setTag(null);  // Сбрасываем тег текста
        setRootTag(view);  // Привязываем корневой тег
        this.mCallback = new IndexedClickListener(this, 1);  // Обработчик кликов
        invalidateAll();  // Перерисовываем UI, обновляя все данные
    }
}
