/*
 * Describes the action buttons of the chat novel chapter rows as a closed set of kinds. Each kind
 * fixes its title and icon resources, except CustomAction, which takes its icons from the caller,
 * and turns its enabled value and own options into a ChatNovelActionFlags through buttonState. The
 * two drawables are resolved from those resources through UiHelper on every read.
 */
package app.chatnovel.create

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.utils.UiHelper

/**
 * enabled is stored on every kind, but only some buttonState versions use it.
 */
sealed class ChatNovelActionButton constructor(val enabled: Boolean) {
    @get:StringRes
    abstract val titleResId: Int

    @get:DrawableRes
    abstract val iconResId: Int

    @get:DrawableRes
    abstract val secondaryIconResId: Int

    /**
     * A getter, not a stored value, so each read fetches the drawable again.
     */
    val primaryDrawable: Drawable
        get() = UiHelper.getResourcesDrawable(iconResId)

    val secondaryDrawable: Drawable
        get() = UiHelper.getResourcesDrawable(secondaryIconResId)

    /**
     * The colour resource of the action's title, as the chapter rows' bindings read it; -1 is
     * their default title colour.
     */
    open val spacing: Int = -1

    /**
     * Only the arguments each kind passes are set; the rest keep the ChatNovelActionFlags
     * defaults.
     */
    abstract fun buttonState(): ChatNovelActionFlags

    class PrimaryAction(
        enabled: Boolean,
    ) : ChatNovelActionButton(enabled) {
        override val titleResId: Int = 2131952063
        override val iconResId: Int = 2131232624
        override val secondaryIconResId: Int = 2131232623

        /**
         * disabled is always the opposite of enabled here, as in DestructiveAction and
         * ExpandableAction.
         */
        override fun buttonState(): ChatNovelActionFlags =
            ChatNovelActionFlags(
                pressed = true,
                expanded = true,
                disabled = !enabled,
                enabled = enabled,
                editable = true,
            )

        companion object
    }

    /**
     * Same icons as NeutralAction and only default flags; the two differ in title.
     */
    class SecondaryAction(
        enabled: Boolean,
    ) : ChatNovelActionButton(enabled) {
        override val titleResId: Int = 2131952069
        override val iconResId: Int = 2131232622
        override val secondaryIconResId: Int = 2131232621

        override fun buttonState(): ChatNovelActionFlags = ChatNovelActionFlags()
    }

    /**
     * enabled is kept but does not reach the flags; only loadingCorners and modified are set.
     */
    class CustomAction(
        @DrawableRes override val iconResId: Int,
        enabled: Boolean,
        @DrawableRes override val secondaryIconResId: Int,
    ) : ChatNovelActionButton(enabled) {
        override val titleResId: Int = 2131952064

        override fun buttonState(): ChatNovelActionFlags =
            ChatNovelActionFlags(
                loadingCorners = true,
                modified = true,
            )
    }

    /**
     * Like PrimaryAction but removable and not expanded.
     */
    class DestructiveAction(
        enabled: Boolean,
    ) : ChatNovelActionButton(enabled) {
        override val titleResId: Int = 2131951827
        override val iconResId: Int = 2131232626
        override val secondaryIconResId: Int = 2131232625

        override fun buttonState(): ChatNovelActionFlags =
            ChatNovelActionFlags(
                pressed = true,
                disabled = !enabled,
                enabled = enabled,
                removable = true,
                editable = true,
            )

        companion object {
        }
    }

    class NeutralAction(
        enabled: Boolean,
    ) : ChatNovelActionButton(enabled) {
        override val titleResId: Int = 2131952070
        override val iconResId: Int = 2131232622
        override val secondaryIconResId: Int = 2131232621

        override fun buttonState(): ChatNovelActionFlags = ChatNovelActionFlags()
    }

    /**
     * enabled does not reach the flags here either; toggled and highlighted come straight from the
     * constructor.
     */
    class ToggleAction(
        enabled: Boolean,
        private val toggled: Boolean,
        private val highlighted: Boolean,
    ) : ChatNovelActionButton(enabled) {
        override val titleResId: Int = 2131951826
        override val iconResId: Int = 2131232630
        override val secondaryIconResId: Int = 2131232629

        override fun buttonState(): ChatNovelActionFlags =
            ChatNovelActionFlags(
                expanded = true,
                removable = true,
                editable = true,
                toggled = toggled,
                highlighted = highlighted,
            )

        companion object {
        }
    }

    /**
     * The expanded argument goes into the toggled flag, while the expanded flag itself is always
     * true.
     */
    class ExpandableAction(
        enabled: Boolean,
        private val expanded: Boolean,
        private val highlighted: Boolean,
    ) : ChatNovelActionButton(enabled) {
        override val titleResId: Int = 2131952073
        override val iconResId: Int = 2131232628
        override val secondaryIconResId: Int = 2131232627
        /**
         * Keeps the base default of -1.
         */
        override val spacing: Int = -1

        override fun buttonState(): ChatNovelActionFlags =
            ChatNovelActionFlags(
                pressed = true,
                expanded = true,
                disabled = !enabled,
                enabled = enabled,
                removable = true,
                editable = true,
                toggled = expanded,
                highlighted = highlighted,
            )

        companion object {
        }
    }

    companion object
}
