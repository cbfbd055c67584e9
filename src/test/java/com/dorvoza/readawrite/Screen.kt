package com.dorvoza.readawrite

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The shared step of the job tests: every tap, typing and reading goes through it, as
 * a user's would. A view is used only once it is shown and enabled, has a size and lies inside
 * its window, after the lists and scroll views that hold it have been scrolled to it; a failed
 * check names the view, its id and the screen. Each use is written to the test's output with the
 * view's size and place ("[screen] tap ..."), which the closing notes quote. A text it reads or taps
 * must show in the screen as drawn, and a tap must reach its target where a finger lands.
 */
object Screen {
    private const val TIMEOUT_MILLIS = 30_000L

    // ------------------------------------------------------------ starting and following

    /** The app as a device's launcher starts it: the manifest's launcher activity with the launcher's intent. */
    fun launch(): ActivityController<out Activity> {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /**
     * The activity that the app started from [from] (after a tap), started by the system as on a
     * device with the app's own intent; waits until the app has started it.
     */
    fun <T : Activity> follow(from: Activity, type: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        waitFor("${from.javaClass.simpleName} to start ${type.simpleName}") {
            intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    // ------------------------------------------------------------ windows and views

    /**
     * The root views of the windows that show now (activities, dialogs, sheets, pop-ups), the top one last. The window of an
     * activity that has finished (a screen that answered and closed) is gone from a device's screen, though the host keeps it.
     */
    fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }
            .filter { it.isShown && it.width > 0 && it.height > 0 }
            .filter { w -> activityOf((w as? ViewGroup)?.getChildAt(0) ?: w)?.let { !it.isFinishing && !it.isDestroyed } ?: true }
    }

    private fun activityOf(view: View): Activity? {
        var c = view.context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c as? Activity
    }

    fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    /** The texts a user sees in [root] (each window's, when none is named), as they stand on the screen. */
    fun texts(root: View? = null): List<String> =
        (root?.let { listOf(it) } ?: windows()).flatMap { w ->
            w.tree().filterIsInstance<TextView>().filter { visible(it) != null }
                .map { it.text.toString() }.filter { it.isNotBlank() }.toList()
        }

    /**
     * The view that shows [text] (its whole text, or a part of it with [part]), in [root] or the top
     * windows first; the lists and scroll views that may hold it are scrolled as a user scrolls,
     * until it shows. Fails naming what the screen showed.
     */
    fun find(text: String, root: View? = null, part: Boolean = false): View {
        fun match(v: View) = v is TextView && v.text.toString().trim().let { if (part) text in it else it == text.trim() }
        var found: View? = null
        waitFor("\"$text\" on ${root?.let { screenOf(it) } ?: windows().lastOrNull()?.let { screenOf(it) }}") {
            root?.let { leftWindow(it, "\"$text\"") }
            val roots = root?.let { listOf(it) } ?: windows().reversed()
            found = roots.firstNotNullOfOrNull { r -> r.tree().firstOrNull { match(it) && visible(it) != null } }
                ?: roots.firstNotNullOfOrNull { r -> scrollTo(r) { v -> match(v) } }
            found != null
        }
        // the user reads it once it shows: scrolled to, as far as it fits (a text shows)
        return readable(found!!, found!!.height).also { bringIntoView(it); (it as? TextView)?.let { t -> shows(t) } }
    }

    /** The view with that id that a user sees in [root], scrolled to. */
    fun view(id: Int, root: View? = null): View {
        var found: View? = null
        waitFor("view ${idName(id)} on ${root?.let { screenOf(it) } ?: windows().lastOrNull()?.let { screenOf(it) }}") {
            root?.let { leftWindow(it, "view ${idName(id)}") }
            val roots = root?.let { listOf(it) } ?: windows().reversed()
            found = roots.firstNotNullOfOrNull { r -> r.tree().firstOrNull { it.id == id && visible(it) != null } }
                ?: roots.firstNotNullOfOrNull { r -> scrollTo(r) { it.id == id } }
            found != null
        }
        return found!!
    }

    /**
     * A view that the step looks in ([find]'s and [view]'s root: a card, a row) has left its window: a list bound its rows
     * again (a page's answer arriving) and what shows now is another view, which [afresh] finds.
     */
    class LeftWindow(message: String) : AssertionError(message)

    private fun leftWindow(root: View, what: String) {
        if (!root.isAttachedToWindow) throw LeftWindow("${describe(root)} on ${screenOf(root)} left its window while the step looked in it for $what")
    }

    /**
     * Runs [look], which finds each view it looks in from what shows (a card by its title, then a text in it), again from
     * the start where a view it looked in left its window meanwhile ([LeftWindow]), within the step's timeout.
     */
    fun <T> afresh(look: () -> T): T {
        val until = System.currentTimeMillis() + TIMEOUT_MILLIS
        while (true) {
            try {
                return look()
            } catch (e: LeftWindow) {
                if (System.currentTimeMillis() > until) throw e
                println("[screen] ${e.message}: looks again at what shows")
            }
        }
    }

    /** Checks that a user sees [view] (scrolled to first); returns it. */
    fun <V : View> seen(view: V, minDp: Int = 1): V {
        bringIntoView(view)
        val rect = visible(view)
        val density = view.resources.displayMetrics.density
        check(view, rect != null, "is not shown inside its window (shown ${view.isShown}, ${view.width}x${view.height})")
        check(view, rect!!.width() >= minDp * density && rect.height() >= minDp * density,
            "shows only ${rect.width()}x${rect.height()} px")
        return view
    }

    // ------------------------------------------------------------ using them

    /** Taps [view] as a finger does: the view checked as seen and enabled, then the view that takes the tap (it, or the row it stands in). */
    fun tap(view: View) {
        readable(seen(view)).let { (it as? TextView)?.let { t -> shows(t) } }
        var target = view
        while (!target.hasOnClickListeners() && !target.isClickable && target.parent !is AbsListView) {
            target = target.parent as? View ?: break
        }
        check(view, target.hasOnClickListeners() || target.isClickable || target.parent is AbsListView, "takes no tap, nor does a view that holds it")
        checkShows(target)
        // the finger's size counts on what takes the tap (a label's text may be narrower)
        seen(target, minDp = 8)
        check(target, target.isEnabled, "is not enabled")
        lands(view, target)
        val r = visible(target)!!
        println("[screen] tap ${describe(target)} ${r.width()}x${r.height()} at ${r.left},${r.top} on ${screenOf(view)}")
        // a row of a list view (a menu's entry) is tapped through its list, as the list takes a finger's tap on a row
        val list = (target.parent as? AbsListView)?.takeIf { !target.hasOnClickListeners() }
        if (list != null) list.getPositionForView(target).let { list.performItemClick(target, it, list.getItemIdAtPosition(it)) } else target.performClick()
        idle()
        settle()
    }

    /**
     * Taps [view] as a finger does where it takes the finger through its touch handling rather than a click (the reader's
     * list turns a tap into the next chat message or opens the page tapped): the view checked as seen and enabled, then a
     * press and a release at the middle of what shows of it (or at [across] and [down], parts of its width and height),
     * sent to its window as the screen sends them.
     */
    fun touch(view: View, across: Float = 0.5f, down: Float = 0.5f) {
        seen(view, minDp = 8)
        check(view, view.isEnabled, "is not enabled")
        val r = visible(view)!!
        val (x, y) = r.left + r.width() * across to r.top + r.height() * down
        println("[screen] touch ${describe(view)} ${r.width()}x${r.height()} at ${r.left},${r.top} (finger at $x,$y) on ${screenOf(view)}")
        val time = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, at, action, x, y, 0))
        }
        idle()
        settle()
    }

    /** Taps the view that shows [text] (found as [find] finds it). */
    fun tap(text: String, root: View? = null, part: Boolean = false) = tap(find(text, root, part))

    /** Taps the view with that id. */
    fun tap(id: Int, root: View? = null) = tap(view(id, root))

    /** Types [text] into a field the user sees, in place of what it held. */
    fun type(field: EditText, text: String) {
        seen(field, minDp = 8)
        check(field, field.isEnabled, "is not enabled")
        field.requestFocus()
        field.setText(text)
        field.setSelection(field.text.length)
        val r = visible(field)!!
        println("[screen] type \"$text\" in ${describe(field)} ${r.width()}x${r.height()} at ${r.left},${r.top} on ${screenOf(field)}")
        idle()
    }

    /** Checks that [text] shows (scrolled to), and gives its size to the test's output. */
    fun see(text: String, root: View? = null, part: Boolean = false): View {
        // A list that binds its rows again while it scrolls (a load arriving) leaves the row found first detached: found again.
        val v = seen(find(text, root, part).also { bringIntoView(it) }.takeIf { visible(it) != null } ?: find(text, root, part))
        readable(v).also { (it as? TextView)?.let { t -> shows(t) } }
        if (!v.isAttachedToWindow) throw LeftWindow("${describe(v)} on ${screenOf(v)} left its window as the step read it")
        val r = visible(v)!!
        println("[screen] see \"$text\" ${r.width()}x${r.height()} at ${r.left},${r.top} on ${screenOf(v)}")
        return v
    }

    // ------------------------------------------------------------ readable

    /**
     * Checks that a user can read the text of [view] (a text view; other views pass): its letters (the text size) and
     * [high] (the part of it that shows inside its window) at least 10dp high.
     */
    private fun <V : View> readable(view: V, high: Int = visible(view)?.height() ?: 0): V {
        val text = (view as? TextView)?.takeIf { it.text.isNotBlank() } ?: return view
        val min = 10 * view.resources.displayMetrics.density
        check(view, text.textSize >= min && high >= min, "is too small to read: its text ${text.textSize} px in size, $high px high (10dp needed)")
        return view
    }

    /** The same for a Compose text: its letters (the style's font size) and the part of the node that shows at least 10dp high. */
    private fun readable(node: SemanticsNode, shown: Rect, owner: View) {
        val layouts = mutableListOf<TextLayoutResult>()
        node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
        val metrics = owner.resources.displayMetrics
        val size = layouts.firstOrNull()?.layoutInput?.style?.fontSize?.takeIf { it.isSp }?.let { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, it.value, metrics) }
        if ((size ?: Float.MAX_VALUE) < 10 * metrics.density || shown.height() < 10 * metrics.density) {
            throw AssertionError("\"${node.words().joinToString()}\" on ${screenOf(owner)} is too small to read: its text $size px in size, ${shown.height()} px high (10dp needed)")
        }
        shows(node, shown, owner, layouts.firstOrNull())
    }

    // ------------------------------------------------------------ time

    fun idle() { shadowOf(Looper.getMainLooper()).idle(); frame() }

    /**
     * A device's frame after each change: it calls each view's computeScroll as it draws, which moves a
     * scroller's glide (a pager's page turn) on; the step calls it itself on each frame, so that a glide
     * moves on as on a device whether or not the host's frame draws the windows. The step draws the
     * windows into a picture ([draw]) where it looks at what shows (a text shows).
     */
    private fun frame() {
        frames++
        windows().forEach { w -> w.tree().toList().forEach { it.computeScroll() } }
    }

    /**
     * Runs frames (16 ms each) until no view scrolls any more: a device's frame calls each view's
     * computeScroll as it draws, which moves a pager or scroll view that a tap set scrolling and
     * ends its scroll (a pager's smooth scroll lasts up to 600 ms); the step's frame calls computeScroll itself.
     */
    private fun settle() = repeat(120) {
        fun offsets() = windows().flatMap { w -> w.tree().map { it.scrollX to it.scrollY }.toList() }
        val before = offsets()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        frame()
        if (it >= 45 && offsets() == before) return
    }

    /** Runs the main looper with its clock until [condition] holds (the web service answers on other threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + TIMEOUT_MILLIS
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            frame()
            if (condition()) return
            if (System.currentTimeMillis() > until) {
                throw AssertionError("Timed out waiting for $what; the screen shows: " +
                    windows().joinToString(" | ") { screenOf(it) + " " + texts(it) })
            }
            Thread.sleep(20)
        }
    }

    // ------------------------------------------------------------ inside

    /** The part of [view] that shows inside its window, or null where none does. */
    private fun visible(view: View): Rect? {
        if (!view.isShown || view.width <= 0 || view.height <= 0 || view.alpha == 0f) return null
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect) || rect.isEmpty) return null
        val root = view.rootView
        return if (rect.intersect(0, 0, root.width, root.height)) rect else null
    }

    /** Scrolls the lists and scroll views that hold [view] until it shows whole, or as much as fits. */
    private fun bringIntoView(view: View) {
        if (visible(view)?.let { it.width() == view.width && it.height() == view.height } == true) return
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
    }

    /**
     * Scrolls each list and scroll view of [root] from its top down, a screen at a time, until a
     * view that [match]es shows; null where none does.
     */
    private fun scrollTo(root: View, match: (View) -> Boolean): View? {
        // A pager's own list turns pages (another screen), which no search by scrolling does.
        val scrollers = root.tree().filter { visible(it) != null && it.parent !is ViewPager2 && (it is RecyclerView || it is ScrollView || it is NestedScrollView || it is AbsListView || it is HorizontalScrollView) }.toList()
        for (s in scrollers) {
            if (s.canScrollVertically(-1) && s.tree().none { match(it) && visible(it) != null }) {
                // from its top: what the user looks for may stand above what shows
                if (s is RecyclerView) s.scrollToPosition(0) else if (s is AbsListView) s.setSelection(0) else s.scrollTo(0, 0)
                idle()
                s.measure(View.MeasureSpec.makeMeasureSpec(s.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(s.height, View.MeasureSpec.EXACTLY))
                s.layout(s.left, s.top, s.right, s.bottom)
            }
            repeat(60) {
                s.tree().firstOrNull { match(it) && visible(it) != null }?.let { return it }
                val vertical = s.canScrollVertically(1)
                val horizontal = !vertical && s.canScrollHorizontally(1)
                if (!vertical && !horizontal) return@repeat
                checkRows(s)
                if (s is RecyclerView) {
                    if (vertical) s.scrollBy(0, s.height * 2 / 3) else s.scrollBy(s.width * 2 / 3, 0)
                } else if (s is AbsListView) s.scrollListBy(s.height * 2 / 3) else if (vertical) s.scrollBy(0, s.height * 2 / 3) else s.scrollBy(s.width * 2 / 3, 0)
                idle()
                s.measure(View.MeasureSpec.makeMeasureSpec(s.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(s.height, View.MeasureSpec.EXACTLY))
                s.layout(s.left, s.top, s.right, s.bottom)
            }
            s.tree().firstOrNull { match(it) && visible(it) != null }?.let { return it }
        }
        return null
    }

    // ------------------------------------------------------------ what shows

    /** Whether [v] itself shows a word (its text, or its hint while empty), a picture (an image, an image behind it, a check box's or switch's mark) or a description inside its window. */
    private fun showsOwn(v: View, anywhere: Boolean = false): Boolean =
        (if (anywhere) v.isShown && v.width > 0 && v.height > 0 && v.alpha > 0f else visible(v) != null) && (v is TextView && v.text.ifEmpty { v.hint ?: "" }.isNotBlank() ||
        v is ImageView && v.drawable != null || v.background?.current is BitmapDrawable || v is CompoundButton || !v.contentDescription.isNullOrBlank())

    /**
     * A tap's target shows a word, a picture or a description inside its window (its own or a view it holds), as the user
     * sees it when tapping (before the step brings a target taller than the window to its top).
     */
    private fun checkShows(target: View) {
        // a picture that the web service serves shows a moment after its view: the user waits for it before tapping
        if (target.tree().none { showsOwn(it) }) runCatching { waitFor("${describe(target)} to show") { target.tree().any { showsOwn(it) } } }
        check(target, target.tree().any { showsOwn(it) }, "shows no word, picture or description inside its window")
    }

    /**
     * A list the step scrolls (or a vertical list inside the view it scrolls) holds no blank row: a row taller than 48dp that stands
     * whole inside the window and shows no word, picture or control there (or that fills what shows of the list and shows
     * none anywhere in it) fails the step, named by its layout.
     */
    private fun checkRows(scroller: View) = scroller.tree().filter { (it is RecyclerView && it.layoutManager?.canScrollVertically() == true || it is AbsListView) && it.parent !is ViewPager2 }.forEach { list ->
        val listRect = visible(list) ?: return@forEach
        for (row in (list as ViewGroup).children) {
            val r = visible(row) ?: continue
            val whole = r.height() == row.height
            if (!whole && r.height() < listRect.height() || row.height <= 48 * row.resources.displayMetrics.density) continue
            val control = { v: View -> v !== row && (!whole || visible(v) != null) && v.isShown && v.isEnabled && (v.hasOnClickListeners() || v is ProgressBar) }
            val blank = { row.tree().none { showsOwn(it, anywhere = !whole) || control(it) } }
            // a row's picture that the web service serves shows a moment after the row: the user waits for it
            if (blank()) runCatching { waitFor("a row to show") { !blank() } }
            if (blank()) {
                throw AssertionError("a row of ${describe(list)} on ${screenOf(list)} shows nothing and stands ${r.width()}x${r.height()} " +
                    "at ${r.left},${r.top}: layout ${layoutOf(row, list)}")
            }
        }
    }

    /** The layout of a list's row: its view type where the adapter gives a layout as its type, else its binding or its class. */
    private fun layoutOf(row: View, list: View): String {
        val res = row.resources
        val type = (list as? RecyclerView)?.getChildViewHolder(row)?.itemViewType?.takeIf { it ushr 24 == 0x7f }
        return type?.let { t -> runCatching { res.getResourceEntryName(t).takeIf { res.getResourceTypeName(t) == "layout" } }.getOrNull() }
            ?: androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(row)?.javaClass?.simpleName?.let { "of binding $it" }
            ?: describe(row)
    }

    private fun check(view: View, ok: Boolean, what: String) {
        if (!ok) throw AssertionError("${describe(view)} on ${screenOf(view)} $what")
    }

    private fun idName(id: Int): String =
        if (id == View.NO_ID) "(no id)" else runCatching { RuntimeEnvironment.getApplication().resources.getResourceEntryName(id) }.getOrDefault("#$id")

    fun describe(view: View): String {
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            ?: view.tree().filterIsInstance<TextView>().map { it.text.toString() }.firstOrNull { it.isNotBlank() }
            ?: view.contentDescription?.toString()
        return "${view.javaClass.simpleName} ${idName(view.id)}" + (text?.let { " \"${it.take(40)}\"" } ?: "")
    }

    /** The screen a view stands on: its activity, and the window (a dialog's) where not the activity's. */
    fun screenOf(view: View): String {
        var c = view.context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        val activity = (c as? Activity)?.javaClass?.simpleName ?: "?"
        val window = view.rootView.javaClass.simpleName
        return if (c is Activity && view.rootView === c.window.decorView) activity else "$activity ($window)"
    }

    // ------------------------------------------------------------ Compose content

    /** The semantics nodes (merged, as a finger meets them) of the Compose views that show in [root] (or the windows), laid out as a frame lays them out. */
    private fun nodes(root: View?): List<Pair<SemanticsNode, View>> =
        (root?.let { listOf(it) } ?: windows().reversed()).flatMap { w -> w.tree().filter { it is RootForTest && it.isShown }.toList() }.flatMap { v ->
            (v as RootForTest).measureAndLayoutForTest()
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            all(v.semanticsOwner.rootSemanticsNode).map { it to v }
        }

    /** The part of a Compose node that shows inside its window (its bounds clipped by what holds it), or null where none does. */
    private fun visible(node: SemanticsNode, owner: View): Rect? {
        val b = node.boundsInWindow
        val rect = Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt())
        return rect.takeIf { owner.isShown && !it.isEmpty && it.intersect(0, 0, owner.rootView.width, owner.rootView.height) }
    }

    private fun SemanticsNode.words() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The texts the Compose views of [root] (or the windows) show inside their window. */
    fun composeTexts(root: View? = null): List<String> = nodes(root).filter { (n, v) -> visible(n, v) != null }.flatMap { it.first.words() }

    /** The Compose node that shows [text] (a part of it with [part]) inside its window, with a size; checked as [see] checks a view. */
    fun seeNode(text: String, root: View? = null, part: Boolean = false): Pair<SemanticsNode, View> {
        var found: Pair<SemanticsNode, View>? = null
        waitFor("\"$text\" in the Compose content of ${root?.let { screenOf(it) } ?: windows().lastOrNull()?.let { screenOf(it) }}") {
            found = nodes(root).firstOrNull { (n, v) -> n.words().any { if (part) text in it else it == text } && visible(n, v) != null }
            found != null
        }
        val r = visible(found!!.first, found!!.second)!!
        readable(found!!.first, r, found!!.second)
        println("[screen] see \"$text\" (Compose) ${r.width()}x${r.height()} at ${r.left},${r.top} on ${screenOf(found!!.second)}")
        return found!!
    }

    /** Taps the Compose node that shows [text] as a finger does: the node that takes the tap (it, or what holds it) shown inside its window, 8dp at least. */
    fun tapNode(text: String, root: View? = null, part: Boolean = false) {
        val (node, owner) = seeNode(text, root, part)
        val target = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: throw AssertionError("\"$text\" on ${screenOf(owner)} takes no tap, nor does a node that holds it")
        val r = visible(target, owner)
        val min = 8 * owner.resources.displayMetrics.density
        if (r == null || r.width() < min || r.height() < min) throw AssertionError("\"$text\"'s tap area on ${screenOf(owner)} shows only $r")
        lands(owner, owner, visible(node, owner) ?: r)
        println("[screen] tap \"$text\" (Compose) ${r.width()}x${r.height()} at ${r.left},${r.top} on ${screenOf(owner)}")
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        settle()
    }

    // ------------------------------------------------------------ the screen drawn

    /** Frames run so far ([frame]): a picture drawn in one frame stands for the screen until the next. */
    private var frames = 0
    private var picture: Pair<Int, Bitmap>? = null
    private var lastShown: Pair<Int, Any>? = null

    /**
     * The screen as the user sees it: the activity's window, then each window above it (a dialog, a sheet, a pop-up) at
     * its place on the screen, a window that dims what lies behind it (FLAG_DIM_BEHIND) dimming what is drawn below it by
     * its dimAmount, as the system does; over black, the screen's size. Windows under an opaque window that fills the
     * screen are not drawn (none of them shows).
     */
    fun draw(): Bitmap {
        val metrics = RuntimeEnvironment.getApplication().resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        val all = stacked()
        val first = all.indexOfLast { w ->
            origin(w).let { it.x <= 0 && it.y <= 0 } && w.width >= bitmap.width && w.height >= bitmap.height && w.background?.opacity == PixelFormat.OPAQUE
        }.coerceAtLeast(0)
        for (w in all.drop(first)) {
            val lp = w.layoutParams as? WindowManager.LayoutParams
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).roundToInt().coerceIn(0, 255), 0, 0, 0))
            }
            val at = origin(w)
            canvas.save()
            canvas.translate(at.x.toFloat(), at.y.toFloat())
            canvas.clipRect(0, 0, w.width, w.height)
            w.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    /**
     * The windows that show, from the bottom one up, as the window manager stacks them: each activity's window in the order
     * they came, and the windows of its token (its dialogs and sheets) over it, though the host may add a dialog that an
     * activity shows as it starts before the activity's own window.
     */
    private fun stacked(): List<View> {
        val all = windows()
        fun lp(w: View) = w.layoutParams as? WindowManager.LayoutParams
        val base = { w: View -> all.indexOfFirst { b -> lp(b)?.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && lp(b)?.token != null && lp(b)?.token == lp(w)?.token } }
        return all.withIndex().sortedWith(compareBy({ (i, w) -> base(w).takeIf { it >= 0 } ?: i }, { (_, w) -> if (lp(w)?.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) 0 else 1 }, { it.index })).map { it.value }
    }

    /** The screen drawn in this frame (drawn once a frame). */
    private fun picture(): Bitmap {
        picture?.takeIf { it.first == frames }?.let { return it.second }
        picture?.second?.recycle()
        return draw().also { picture = frames to it }
    }

    /**
     * Where a window stands on the screen: its root view's place on the screen, or (where the host leaves a window at the
     * top left) where its layout params put it on the screen, as the window manager places it (a dialog in the middle by
     * its gravity, a pop-up at its x and y).
     */
    private fun origin(root: View): Point {
        val at = IntArray(2).also { root.getLocationOnScreen(it) }
        if (at[0] != 0 || at[1] != 0) return Point(at[0], at[1])
        val lp = root.layoutParams as? WindowManager.LayoutParams ?: return Point(0, 0)
        val metrics = root.resources.displayMetrics
        val out = Rect()
        Gravity.apply(lp.gravity, root.width, root.height, Rect(0, 0, metrics.widthPixels, metrics.heightPixels), lp.x, lp.y, out, root.layoutDirection)
        return Point(out.left, out.top)
    }

    // ------------------------------------------------------------ a text shows

    /** WCAG's relative luminance of each channel's value (sRGB to linear). */
    private val linear = DoubleArray(256) { val c = it / 255.0; if (c <= 0.03928) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4) }

    private fun luminance(color: Int) = 0.2126 * linear[Color.red(color)] + 0.7152 * linear[Color.green(color)] + 0.0722 * linear[Color.blue(color)]

    private fun contrast(a: Double, b: Double) = (maxOf(a, b) + 0.05) / (minOf(a, b) + 0.05)

    private fun hex(color: Int) = "#%08X".format(color)

    /**
     * Checks that the text of [view] (its hint, while the field is empty) shows in the drawn screen: inside what shows of
     * its text's bounds, at least two pixels for each letter that shows (10 at the least) stand 3:1 (WCAG contrast ratio;
     * 2:1 for a hint) from the commonest colour there, the colour behind the text.
     */
    private fun shows(view: TextView) {
        val hint = view.text.isEmpty() && !view.hint.isNullOrBlank()
        val text = (if (hint) view.hint else view.text)?.takeIf { it.isNotBlank() } ?: return
        if (lastShown == frames to view) return
        // a list's rows glide and fade in as they arrive (its item animator): the user reads them once the list has settled
        val settling = { view.rootView.tree().any { (it as? RecyclerView)?.itemAnimator?.isRunning == true } }
        if (settling()) runCatching { waitFor("the list to settle") { !settling() } }
        val shown = visible(view) ?: return
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val bounds = Rect(at[0] + view.totalPaddingLeft, at[1] + view.totalPaddingTop,
            at[0] + view.width - view.totalPaddingRight, at[1] + view.height - view.totalPaddingBottom)
        val area = Rect(shown).takeIf { it.intersect(bounds) } ?: shown
        val layout = if (hint) runCatching { TextView::class.java.getDeclaredMethod("getHintLayout").apply { isAccessible = true }.invoke(view) as Layout? }.getOrNull() else view.layout
        val letters = layout?.let { letters(it, at[0] + view.totalPaddingLeft - view.scrollX, at[1] + view.totalPaddingTop - view.scrollY, area) }
            ?: text.count { !it.isWhitespace() }
        if (letters == 0) return
        val color = if (hint) view.currentHintTextColor else view.currentTextColor
        measure(area, view.rootView, letters, if (hint) 2.0 else 3.0) { count, need, behind, r ->
            "${describe(view)} on ${screenOf(view)} does not show its ${if (hint) "hint" else "text"} \"${text.toString().take(60)}\" " +
                "(text colour ${hex(color)} on ${hex(behind)} behind it): $count px of its ${r.width()}x${r.height()} at ${r.left},${r.top} " +
                "stand ${if (hint) 2 else 3}:1 from the colour behind it, $need needed for its $letters letters that show"
        }
        lastShown = frames to view
    }

    /** The letters of [layout] (drawn with its top left at [dx],[dy] in the window) that stand inside [area]: not spaces, nor cut by an ellipsis. */
    private fun letters(layout: Layout, dx: Int, dy: Int, area: Rect): Int {
        val text = layout.text
        var count = 0
        for (line in 0 until layout.lineCount) {
            if (dy + layout.getLineBottom(line) <= area.top || dy + layout.getLineTop(line) >= area.bottom) continue
            val start = layout.getLineStart(line)
            val cut = layout.getEllipsisCount(line).takeIf { it > 0 }?.let { start + layout.getEllipsisStart(line) until start + layout.getEllipsisStart(line) + it }
            val whole = dx + layout.getLineLeft(line) >= area.left && dx + layout.getLineRight(line) <= area.right
            for (i in start until minOf(layout.getLineEnd(line), text.length)) {
                if (text[i].isWhitespace() || cut?.contains(i) == true) continue
                if (whole || (dx + layout.getPrimaryHorizontal(i)).let { it >= area.left && it < area.right }) count++
            }
        }
        return count
    }

    /** The same for a Compose text: inside what shows of the node, against the commonest colour there. */
    private fun shows(node: SemanticsNode, shown: Rect, owner: View, layout: TextLayoutResult?) {
        val words = node.words().joinToString(" ")
        if (words.isBlank() || lastShown == frames to node.id) return
        val letters = layout?.let { l ->
            (0 until l.lineCount).sumOf { line -> l.layoutInput.text.text.substring(l.getLineStart(line), l.getLineEnd(line, visibleEnd = true)).count { !it.isWhitespace() } }
        }?.takeIf { it > 0 } ?: words.count { !it.isWhitespace() }
        val color = layout?.layoutInput?.style?.color?.takeIf { it.isSpecified }?.let { hex(it.toArgb()) } ?: "unspecified"
        measure(shown, owner.rootView, letters, 3.0) { count, need, behind, r ->
            "\"${words.take(60)}\" (Compose) on ${screenOf(owner)} does not show (text colour $color on ${hex(behind)} behind it): " +
                "$count px of its ${r.width()}x${r.height()} at ${r.left},${r.top} stand 3:1 from the colour behind it, $need needed for its $letters letters"
        }
        lastShown = frames to node.id
    }

    /**
     * Counts the pixels of [area] (in the window of [root]) in the drawn screen that stand [ratio]:1 from the commonest colour
     * there; fewer than two a letter (10 at the least) fails with [what] (the count, what was needed, that colour, the area).
     */
    private fun measure(area: Rect, root: View, letters: Int, ratio: Double, what: (Int, Int, Int, Rect) -> String) {
        val bitmap = picture()
        val o = origin(root)
        val r = Rect(area).apply { offset(o.x, o.y) }
        if (!r.intersect(0, 0, bitmap.width, bitmap.height)) return
        val pixels = IntArray(r.width() * r.height())
        bitmap.getPixels(pixels, 0, r.width(), r.left, r.top, r.width(), r.height())
        val sorted = pixels.sortedArray()
        var behind = sorted[0]
        var best = 0
        var i = 0
        while (i < sorted.size) {
            var j = i
            while (j < sorted.size && sorted[j] == sorted[i]) j++
            if (j - i > best) { best = j - i; behind = sorted[i] }
            i = j
        }
        val back = luminance(behind)
        val count = pixels.count { contrast(luminance(it), back) >= ratio }
        val need = maxOf(10, 2 * letters)
        if (count < need) throw AssertionError(what(count, need, behind, r))
        // what the check measured, for the test's output
        println("[screen] shows $count px at ${ratio.toInt()}:1 from ${hex(behind)} in ${r.width()}x${r.height()} at ${r.left},${r.top} ($need needed)")
    }

    // ------------------------------------------------------------ a tap lands

    /**
     * Checks that a finger at the middle of what shows of [view] ([shown], in its window; the part of it inside its window
     * by default) reaches what the step taps ([target]): the view that the windows hand the touch to (the topmost window
     * under the finger, a touch-modal window taking every touch; then in each group its children from the last drawn, Z
     * counted, down to the deepest view that takes a click) is the target, a view inside it, or the list that holds it.
     */
    private fun lands(view: View, target: View, shown: Rect? = visible(view)) {
        val r = shown ?: return
        val o = origin(view.rootView)
        val (x, y) = o.x + r.centerX() to o.y + r.centerY()
        val (window, reached) = reached(x, y)
        val ok = reached != null && (generateSequence(reached) { it.parent as? View }.any { it === target } ||
            (reached is AdapterView<*> || reached is RecyclerView) && generateSequence(target.parent as? View) { it.parent as? View }.any { it === reached })
        if (!ok) {
            throw AssertionError("${describe(view)} on ${screenOf(view)} is covered: a finger at its middle ($x,$y on the screen) reaches " +
                (reached?.let { v -> visible(v).let { "${describe(v)} ${it?.width()}x${it?.height()} at ${it?.left},${it?.top} on ${windowName(v.rootView)}" } }
                    ?: window?.let { "no view that takes a tap, in the window of ${windowName(it)} (${it.width}x${it.height} at ${origin(it).x},${origin(it).y})" }
                    ?: "no window"))
        }
    }

    /** A window named by its screen and its title (a dialog's or a pop-up's, where it has one). */
    private fun windowName(root: View) =
        screenOf(root) + ((root.layoutParams as? WindowManager.LayoutParams)?.title?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")

    /** The window a finger at [x],[y] on the screen falls in (the topmost under it, or a touch-modal one above it), and the view there that takes it. */
    private fun reached(x: Int, y: Int): Pair<View?, View?> {
        for (w in stacked().reversed()) {
            val flags = (w.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
            if (flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) continue
            val o = origin(w)
            if (x >= o.x && y >= o.y && x < o.x + w.width && y < o.y + w.height) return w to takes(w, (x - o.x).toFloat(), (y - o.y).toFloat())
            if (flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return w to null
        }
        return null to null
    }

    /** The deepest view under [x],[y] (in [v]'s own place) that takes a touch, as ViewGroup hands one on: children from the last drawn (Z counted). */
    private fun takes(v: View, x: Float, y: Float): View? {
        if (v is ViewGroup) {
            for (child in touchOrder(v).asReversed()) {
                if (child.visibility != View.VISIBLE && child.animation == null) continue
                val p = floatArrayOf(x + v.scrollX - child.left, y + v.scrollY - child.top)
                if (!child.matrix.isIdentity) Matrix().also { child.matrix.invert(it) }.mapPoints(p)
                if (p[0] < 0 || p[1] < 0 || p[0] >= child.width || p[1] >= child.height) continue
                takes(child, p[0], p[1])?.let { return it }
            }
        }
        return v.takeIf { it.isClickable || it.isLongClickable || it.hasOnClickListeners() || touchListener(it) || it is RootForTest }
    }

    /** The children of [group] in the order its touch dispatch walks them backwards: by Z, then in drawing order. */
    private fun touchOrder(group: ViewGroup): List<View> {
        group.buildTouchDispatchChildList()?.let { sorted -> return sorted.toList().also { sorted.clear() } }
        val custom = drawingOrderEnabled.invoke(group) as Boolean
        return (0 until group.childCount).map { group.getChildAt(if (custom) group.getChildDrawingOrder(it) else it) }
    }

    private val drawingOrderEnabled = ViewGroup::class.java.getDeclaredMethod("isChildrenDrawingOrderEnabled").apply { isAccessible = true }
    private val listenerInfo = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }
    private val onTouchListener = Class.forName("android.view.View\$ListenerInfo").getDeclaredField("mOnTouchListener").apply { isAccessible = true }

    private fun touchListener(v: View) = listenerInfo.get(v)?.let { onTouchListener.get(it) } != null
}
