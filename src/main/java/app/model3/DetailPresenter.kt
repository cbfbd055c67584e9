package app.model3

import androidx.databinding.ObservableBoolean

/**
 * The flag a list or pager layout shows its log-in-required view by (get() true: shown).
 */
open class DetailPresenter(value: Boolean = false) : ObservableBoolean(value)
