/*
 * Keeps the observable state behind one donate book view: visibility flags, alphas, elevation,
 * insets and the tab icon drawable. The icon depends on four inputs. altIcons picks between two
 * icon sets, and purchased together with TYPE_PURCHASE picks the purchased variant. The selected
 * DonateType picks a book, folder or options icon. Callers change the icon by assigning
 * selectedType, whose setter reruns updateTabIcon; the other setters each write one observable
 * field.
 */
package app.details

import com.dorvoza.readawrite.R
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import app.donate.callback.BookType
import app.donate5.DonateType
import app.utils.UiHelper

class DonateBookModel(private val purchased: Boolean, private val bookType: BookType, private val altIcons: Boolean) {
    /**
     * Never changed here, it stays true.
     */
    val defaultVisible = ObservableBoolean(true)
    val coverVisible = ObservableBoolean(false)
    val labelVisible = ObservableBoolean(false)
    val badgeVisible = ObservableBoolean(false)
    val highlightVisible = ObservableBoolean(false)
    val iconAlpha = ObservableFloat()
    val titleAlpha = ObservableFloat()
    val elevation = ObservableFloat()
    val loading = ObservableBoolean(false)
    val atBoundary = ObservableBoolean(false)
    val nextEnabled = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)
    val sideMargin = ObservableFloat()
    val topInset = ObservableFloat()
    val bottomInset = ObservableFloat()

    /**
     * The initial value is stored straight into the backing field without running the setter, so
     * the starting icon comes from the background initializer below, which repeats the
     * PurchaseType branch of updateTabIcon. The setter does not compare with the old value, so
     * assigning the same type again still calls updateTabIcon.
     */
    var selectedType: DonateType = DonateType.PurchaseType
        set(value) {
            field = value
            updateTabIcon(value)
        }
    /**
     * Evaluated once when the model is built, before any tab is chosen.
     */
    val background: ObservableField<Drawable> = ObservableField(
        if (altIcons) {
            if (purchased && bookType == BookType.TYPE_PURCHASE) {
                UiHelper.getDrawable(R.drawable.ic_1purchased_book_alt)
            } else {
                UiHelper.getDrawable(R.drawable.ic_purchase_book_alt)
            }
        } else {
            if (purchased && bookType == BookType.TYPE_PURCHASE) {
                UiHelper.getDrawable(R.drawable.ic_purchased_book)
            } else {
                UiHelper.getDrawable(R.drawable.ic_purchase_book)
            }
        },
    )

    fun setBadgeVisible(value: Boolean) {
        badgeVisible.set(value)
    }

    fun setHighlightVisible(value: Boolean) {
        highlightVisible.set(value)
    }

    fun setCoverVisible(value: Boolean) {
        coverVisible.set(value)
    }

    fun setLabelVisible(value: Boolean) {
        labelVisible.set(value)
    }

    fun setElevation(value: Float) {
        elevation.set(value)
    }

    fun setIconAlpha(value: Float) {
        iconAlpha.set(value)
    }

    fun setTitleAlpha(value: Float) {
        titleAlpha.set(value)
    }

    /**
     * Returns a new field on every call, so each caller gets its own holder. TYPE_PURCHASE books
     * get thumb_cover_shadow and every other book type gets thumb_cover_shadow2.
     */
    fun getPlaceholder(): ObservableField<Drawable> {
        val image = ObservableField<Drawable>()
        if (bookType == BookType.TYPE_PURCHASE)
            image.set(UiHelper.getDrawable(R.drawable.thumb_cover_shadow))
        else
            image.set(UiHelper.getDrawable(R.drawable.thumb_cover_shadow2))
        return image
    }

    /**
     * Purchased icons appear only when purchased is true and bookType is TYPE_PURCHASE; CardType
     * ignores both and follows only altIcons. For example, with altIcons false, purchased true and
     * TYPE_PURCHASE, ReceiveType sets ic_purchased_folder, and the same call with purchased false
     * sets ic_new_folder.
     */
    fun updateTabIcon(donateBookTabType: DonateType) {
        if (altIcons) {
            when (donateBookTabType) {
                DonateType.PurchaseType -> background.set(
                    if (purchased && bookType == BookType.TYPE_PURCHASE) {
                        UiHelper.getDrawable(R.drawable.ic_1purchased_book_alt)
                    } else {
                        UiHelper.getDrawable(R.drawable.ic_purchase_book_alt)
                    },
                )

                DonateType.ReceiveType -> background.set(
                    if (purchased && bookType == BookType.TYPE_PURCHASE) {
                        UiHelper.getDrawable(R.drawable.ic_1purchased_folder_alt)
                    } else {
                        UiHelper.getDrawable(R.drawable.ic_new_folder_alt)
                    },
                )

                DonateType.CardType -> background.set(UiHelper.getDrawable(R.drawable.ic_options_menu_alt))
            }
        } else {
            when (donateBookTabType) {
                DonateType.PurchaseType -> background.set(
                    if (purchased && bookType == BookType.TYPE_PURCHASE) {
                        UiHelper.getDrawable(R.drawable.ic_purchased_book)
                    } else {
                        UiHelper.getDrawable(R.drawable.ic_purchase_book)
                    },
                )

                DonateType.ReceiveType -> background.set(
                    if (purchased && bookType == BookType.TYPE_PURCHASE) {
                        UiHelper.getDrawable(R.drawable.ic_purchased_folder)
                    } else {
                        UiHelper.getDrawable(R.drawable.ic_new_folder)
                    },
                )

                DonateType.CardType -> background.set(UiHelper.getDrawable(R.drawable.ic_options_menu))
            }
        }
    }

}
