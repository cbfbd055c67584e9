#!/usr/bin/env python3
"""layoutpass: lays out the written layouts plainly.

Usage:  python3 build/layoutpass.py [REPO] [--dry-run] [--log FILE]
REPO defaults to the current directory (a worktree of the app). Re-runnable and idempotent:
a layout it wrote carries the marker comment below and is re-derived from its views on each
run; a layout that lays out its views by hand (positions, margins, gravity, behaviours) and
has no marker is left as it is, apart from the ids that its binding reads.

What it does to each layout under src/main/res/layout*/:
1. ids: each view tagged binding_N gets the id that its binding's id map (sViewsWithIds /
   VIEW_ID_MAP) names for slot N (layout -> binding class through the app's
   DataBinderMapperImpl, numeric id -> name through res/values/public.xml).
   A view whose id the code reads (binding.frameView.id) or a pager gets an id (the binding
   field's name); a view that the layout's one user looks up by a typed findViewById under
   another id than its binding's keeps its slot through a binding_N tag and takes the code's
   id; a view whose layout params the code casts (binding.statusText.layoutParams as?
   RelativeLayout.LayoutParams) is put in a parent of that type.
2. fragment containers: where an activity or fragment hands a fragment transaction an id
   (R.id.X) and the layout it inflates has no view with that id, its content frame (the
   binding's contentFrame/container field, else its first empty FrameLayout) gets a
   full-size FrameLayout child with that id (one nested in the other for several ids).
3. plain layout: the views one below the other in the given order, full width:
   - LinearLayout without orientation: vertical;
   - an AppBarLayout: first, with the toolbars, collapsing toolbars and tab layouts that stand
     beside it moved into it (a toolbar into the collapsing toolbar where there is one);
   - ConstraintLayout: each view constrained below the previous (helpers stay as they are);
   - RelativeLayout: layout_below the previous;
   - FrameLayout (and CoordinatorLayout without an app bar): the views go into a vertical
     LinearLayout (id column_wrapper); a CoordinatorLayout with an app bar keeps the bar and
     gives the rest, wrapped the same way where more than one, the scrolling behaviour;
   - the list, pager or fragment container takes the room that is left (0dp + weight 1, or
     the ConstraintLayout / RelativeLayout equivalent) where the group fills the screen;
   - a bottom navigation bar, and a view its binding calls a bottom bar or footer, after it;
   - ConstraintLayout helpers (guidelines, barriers, groups) take no room; a frame that
     measures itself at the size offered (ScalableFrameLayout) gets a fixed size.
   A group whose direct child is an <include> keeps that child where it is (the binding
   finds an include through its parent); such a FrameLayout stays unwrapped.
   A view that its binding scales (setScale(x, s), x.setScaleX(s)) draws about its middle
   past its bounds: it wraps its content, in the middle of its row, with room above and below
   (SCALE_ROOM), so that it stands over no other row and inside the window.
   A list row's cover that takes its height from its width (a FixRatioImageView its
   binding names a cover) stands at a store card's cover width (COVER_WIDTH), not the row's.
4. item layouts (recyclerview_*, item_*, ... rows of a list), and the layouts that a list
   item's layoutId / layoutRes or an adapter's onCreateViewHolder names, get a wrap_content root
   height (an empty one takes no room).
5. an empty container takes no room (a content frame fills only where a fragment
   transaction uses it); an empty refresh frame holds the list that follows it, else the first
   empty scroll view after it; an empty scroll view holds the views around it (up to a bar,
   list, pager, include, helper or fragment container) in a column; a view that its binding
   makes clickable and that holds no word or picture shows one word or two naming what a tap
   does (from the handler its clickItem case calls), 48dp high, its words in
   res/values/layoutpass_strings.xml (written on each run, keeping the words that hand-laid
   layouts, the code or the tests name). So does a text view or RawButton (its
   rawButtonText) whose word neither the layout nor its binding (nor code using the binding) sets,
   and a group whose views show none; an image that shows no picture gets them as its description;
   a check box or switch whose state its binding reads back shows the value it sets.
A layout is the pass's only where it carries the marker; any other is laid out by hand.
"""
import os
import re
import sys
import xml.dom.minidom as minidom

ANDROID = "http://schemas.android.com/apk/res/android"
APP = "http://schemas.android.com/apk/res-auto"
TOOLS = "http://schemas.android.com/tools"
MARKER = " layoutpass: laid out by build/layoutpass.py; edits below are re-derived on its next run "

HELPERS = ("Guideline", "Barrier", "Group", "Flow", "Layer", "Placeholder", "ReactiveGuide",
           "ViewStub", "Space", "MockView")
FILLER_SUFFIX = ("RecyclerView", "ListView", "ViewPager", "ViewPager2", "FragmentContainerView",
                 "WebView", "GridView", "ExpandableListView", "ViewFlipper")
APPBAR_CHILD = ("Toolbar", "MaterialToolbar", "TabLayout", "TabLayoutWithBadge", "CollapsingToolbarLayout")
BOTTOM_BAR = ("BottomNavigationView", "BottomNavigationWithBadge", "BottomAppBar")
BOTTOM_FIELD = re.compile(r"(?i)^m?(bottom(bar|layout|container|panel|navigation|frame|menulayout)|"
                          r"footer(layout|container|frame|panel|view)?|layoutbottom|framebottom)$")
ITEM_NAME = re.compile(r"^(recyclerview|recycleview|recycler|item|row|viewholder|adapter|list_item|"
                       r"spinner|card|donator|tag)_|_item(_|$)")
# views that measure themselves at whatever size their parent offers (ScalableFrameLayout's
# onMeasure takes the spec's size times its scale, in any mode): a fixed size, so that
# they leave the rest of the column to the views below them
SPEC_SIZED = {"ScalableFrameLayout": "48dp"}
# the room above and below a view that its binding scales: half of what a 48dp row grows
# at the largest scale the code gives (ArticleCoverViewModel's cover scale, at most 1.45), rounded up
SCALE_ROOM = "12dp"
# the width of a list row's cover: a store card's (res/values/cover_dimens.xml)
COVER_WIDTH = "@dimen/list_cover_width"
WORD_VIEW = re.compile(r"(TextView|Button|CheckBox|RadioButton|Chip|EditText)$")
SCROLLERS = ("SwipeRefreshLayout", "ScrollView", "NestedScrollView")
CONTAINER_FIELD = re.compile(r"(?i)(contentframe|container|content|fragment)")

GENERATED_CL = ("layout_constraintTop_toTopOf", "layout_constraintTop_toBottomOf",
                "layout_constraintBottom_toTopOf", "layout_constraintBottom_toBottomOf",
                "layout_constraintStart_toStartOf", "layout_constraintEnd_toEndOf",
                "layout_constraintVertical_bias")
GENERATED_RL = ("layout_below", "layout_above", "layout_alignParentBottom", "layout_alignParentTop")


def short(tag):
    return tag.split(".")[-1]


# ---------------------------------------------------------------- reading the code

def norm(field):
    """mEditorText -> editorText: the binding's field as its subclasses and callers name it."""
    return field[1].lower() + field[2:] if re.match(r"m[A-Z]", field or "") else field


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


class Code:
    def __init__(self, repo):
        self.repo = repo
        self.java = os.path.join(repo, "src/main/java")
        res = os.path.join(repo, "src/main/res")
        pub = read(os.path.join(res, "values/public.xml"))
        self.id_names = {int(v, 16): n for n, v in
                         re.findall(r'<public type="id" name="(\w+)" id="(0x[0-9a-fA-F]+)"', pub)}
        self.layout_names = {int(v, 16): n for n, v in
                             re.findall(r'<public type="layout" name="(\w+)" id="(0x[0-9a-fA-F]+)"', pub)}
        self.files = {}
        self.by_simple = {}
        for root, _, names in os.walk(self.java):
            for n in names:
                if n.endswith((".java", ".kt")):
                    p = os.path.join(root, n)
                    rel = os.path.relpath(p, self.java)
                    fq = rel.rsplit(".", 1)[0].replace(os.sep, ".")
                    self.files[fq] = p
                    self.by_simple.setdefault(fq.split(".")[-1], []).append(fq)
        self.bindings = self.read_mapper()
        # binding fields whose layout params the code casts to a parent's type
        self.parent_type = {}
        groups = {"RelativeLayout": "RelativeLayout", "LinearLayout": "LinearLayout",
                  "FrameLayout": "FrameLayout",
                  "ConstraintLayout": "androidx.constraintlayout.widget.ConstraintLayout"}
        for p in self.files.values():
            src = read(p)
            # a binding's field: binding?.statusText?.layoutParams as? RelativeLayout.LayoutParams,
            # (RelativeLayout.LayoutParams) binding.mEditorTextTwo.getLayoutParams()
            casts = re.findall(r"\w\??\.(\w+)\??\.layoutParams\s+as\??\s+(?:[\w.]*\.)?(\w+)\.LayoutParams", src)
            casts += [(f, t) for t, f in re.findall(
                r"\(\s*(?:[\w.]*\.)?(\w+)\.LayoutParams\s*\)\s*\w+\.(\w+)\.getLayoutParams\(\)", src)]
            users = set(re.findall(r"\b([A-Z]\w*Binding\w*)\b", src))
            for f, t in casts:
                if t in groups:
                    self.parent_type.setdefault(norm(f), []).append((groups[t], users))
        # binding fields whose view id the code reads (a fragment transaction's container,...)
        self.id_read = set()
        for p in self.files.values():
            src = read(p)
            self.id_read.update(re.findall(r"\b(\w+)\??\.id\b(?!\s*=[^=])", src))
            self.id_read.update(re.findall(r"\b(\w+)\.getId\(\)", src))
            self.id_read.update(re.findall(r"\bget(\w+)\(\)\.getId\(\)", src))
        # binding fields whose view id a file that commits fragment transactions reads (its
        # container: replace(binding.contentFrame.id, ...), binding?.frameView?.let { add(it.id, ...) })
        self.tx = {}
        for p in self.files.values():
            src = read(p)
            if re.search(r"beginTransaction|\.commit\w*\(", src):
                users = set(re.findall(r"\b([A-Z]\w*Binding\w*)\b", src))
                for f in re.findall(r"\b(\w+)\??\.(?:id|getId\(\))\b", src) + re.findall(r"\bget(\w+)\(\)\.getId\(\)", src) + \
                        re.findall(r"(\w+)\??\.let\s*\{(?=[^}]*\bit\.id\b)", src):
                    self.tx.setdefault(norm(f[0].lower() + f[1:]), []).append(users)
        # binding fields that the code gives a text or fills with views (they hold a word)
        self.texted = set()
        for p in self.files.values():
            self.texted.update(norm(f) for f in re.findall(
                r"\b(\w+)\??\.(?:(?:text|hint)\s*=[^=]|set(?:Text|Hint)\(|addView\()", read(p)))
        self.binding_info = {}
        self.rows = self.row_layouts()
        # binding fields that code other than the bindings gives a word (binding.newButton.setRawButtonText(...))
        binds = {self.files.get(c) for c in self.bindings.values()}
        self.code_texted = {}
        for p in self.files.values():
            if p not in binds:
                src = read(p)
                users = set(re.findall(r"\b([A-Z]\w*Binding\w*)\b", src))
                for f in re.findall(r"\b(\w+)\??\.(?:(?:text|hint)\s*=[^=]|set(?:Text|Hint|RawButtonText)\()", src):
                    self.code_texted.setdefault(norm(f), []).append(users)
                for f in re.findall(r"\b(\w+)\??\.(?:setImage\w*\(|(?:imageBitmap|imageDrawable)\s*=[^=])|\.into\(\s*(?:\w+\??\.)*?(\w+)\s*\)", src):
                    self.code_texted.setdefault(norm(f[0] or f[1]) + "#picture", []).append(users)
        self.bases = {}

    def row_layouts(self):
        """The layouts that list items name as their rows: an item's layoutId / layoutRes (in a file
        that holds no fragment, dialog or activity), or what an adapter's onCreateViewHolder inflates."""
        out = set()
        for p in self.files.values():
            s = read(p)
            if re.search(r"\bclass\s+\w+[^{]*?(?::|extends)\s*[\w.]*(Fragment|Dialog|Activity|Sheet)\w*\b", s):
                continue
            for m in re.finditer(r"\boverride\s+val\s+(?:layoutId|layoutRes)\b|\b(?:int|fun)\s+get(?:LayoutId|LayoutRes)\s*\(|"
                                 r"\bonCreateViewHolder\s*\(", s):
                body = s[m.end():m.end() + 3000]
                nxt = re.search(r"\n\s*(?:[@\w]+\s+)*(?:fun|val|var|void|class|object|interface)\b|\n\s*(?:@Override|public|private|protected)\b", body)
                body = body[:nxt.start()] if nxt else body
                out.update(re.findall(r"R\.layout\.(\w+)", body))
                out.update(self.layout_names[int(n)] for n in re.findall(r"\b(2131\d{6})\b", body) if int(n) in self.layout_names)
        return out

    def read_mapper(self):
        p = os.path.join(self.java, "com/dorvoza/readawrite/DataBinderMapperImpl.java")
        s = read(p)
        imports = {i.split(".")[-1]: i for i in re.findall(r"^import ([\w.]+);", s, re.M)}
        out = {}
        for tag, cls in re.findall(r'"(layout[\w-]*/\w+?)_0"\.equals\(\w+\)\)\s*\{\s*(?://[^\n]*\n\s*)*return new ([\w.]+)\(', s):
            out[tag] = imports.get(cls, cls if "." in cls else "app.binding." + cls)
        return out

    def resolve_class(self, name, ctx_src, ctx_pkg):
        m = re.search(r"^import ([\w.]*\b%s);" % re.escape(name), ctx_src, re.M)
        if m:
            return m.group(1)
        if ctx_pkg + "." + name in self.files:
            return ctx_pkg + "." + name
        c = self.by_simple.get(name, [])
        return c[0] if len(c) == 1 else None

    def id_name(self, expr):
        expr = expr.strip()
        if expr.isdigit():
            return self.id_names.get(int(expr))
        m = re.search(r"R\.id\.(\w+)$", expr)
        return m.group(1) if m else None

    def binding(self, fq):
        """-> (slot -> id name, slot -> field name) for a binding class."""
        if fq in self.binding_info:
            return self.binding_info[fq]
        ids, fields = {}, {}
        p = self.files.get(fq)
        if p:
            s = read(p)
            for expr, slot in re.findall(r"\.put\(([\w.]+),\s*(\d+)\)", s):
                n = self.id_name(expr)
                if n:
                    ids[int(slot)] = n
            for f, slot in re.findall(r"this\.(\w+)\s*=\s*\([\w.<>]+\)\s*\w+\[(\d+)\]", s):
                fields[int(slot)] = f
            m = re.search(r"\bsuper\(\s*\w+\s*,\s*\w+\s*,\s*[^,]+", s)
            ext = re.search(r"class \w+\s+extends\s+([\w.]+)", s)
            if ext:
                self.bases[fq] = ext.group(1).split(".")[-1]
            if m and ext:
                args = split_args(s, m.start() + len("super"))
                pkg = fq.rsplit(".", 1)[0]
                base = self.resolve_class(ext.group(1).split(".")[-1], s, pkg)
                params = self.ctor_params(base) if base else None
                if params:
                    for a, pname in zip(args[3:], params[3:]):
                        b = re.search(r"^\([\w.<>]+\)\s*\w+\[(\d+)\]$", a)
                        if b:
                            fields.setdefault(int(b.group(1)), pname)
        self.binding_info[fq] = (ids, fields)
        return ids, fields

    def slots(self, fq):
        """field -> slot for every view a binding keeps (this.x = (T) bindings[N], mX = (T) bindings[N],
        x = T.class.cast(bindings[N]), and the fields its base class takes; its own field first)."""
        ids, fields = self.binding(fq)
        slot_of = {f: k for k, f in fields.items()}
        for f, a, b in re.findall(r"(?<![\w.])(?:this\.)?(\w+)\s*=\s*(?:\([\w.<>]+\)\s*\w+\[(\d+)\]|[\w.<>]+\.class\.cast\(\s*\w+\[(\d+)\]\s*\))",
                                  read(self.files[fq])):
            slot_of[f] = int(a or b)
        return slot_of

    def sets_text(self, fq, s, f):
        """Whether the binding fq (its source s), or code that uses it, gives its view f a word (a text,
        hint or button text)."""
        if any({fq.split(".")[-1], self.bases.get(fq)} & users for users in self.code_texted.get(norm(f), [])):
            return True
        for m in re.findall(r"\.(\w*(?:[Tt]ext|Html)\w*)\(\s*(?:this\.)?%s\b" % f, s):
            if not re.search(r"(?i)color|size|bold|style|appearance|typeface|watcher|font|gravity|listener|movement", m):
                return True
        return bool(re.search(r"(?<![\w.])(?:this\.)?%s\.set(?:Text|Hint|RawButtonText)\(|\.(?:setButtonText|setIntValue)\(\s*(?:this\.)?%s\b"
                              % (f, f), s))

    def sets_picture(self, fq, s, f):
        """Whether the binding fq (its source s), or code that uses it, gives its image view f a picture."""
        if any({fq.split(".")[-1], self.bases.get(fq)} & users for users in self.code_texted.get(norm(f) + "#picture", [])):
            return True
        for m in re.findall(r"\.(\w*(?:Image|Icon|Drawable|Bitmap|Src|Url|Uri|Cover|Photo|Avatar|Thumbnail)\w*)\(\s*(?:this\.)?%s\b" % f, s):
            if not re.search(r"(?i)tint|filter|alpha|scale|visib|click|enabled", m):
                return True
        return bool(re.search(r"(?<![\w.])(?:this\.)?%s\.set(?:Image\w*|Background\w*)\(" % f, s))

    def clicks(self, fq):
        """slot -> (words, text set) for the views that a binding gives a click listener (x.setOnClickListener(cb),
        or an adapter's setOnClick(x, cb, ...) / setListenerEnabled(x, cb, ...)): one word or two naming what a tap does, from the handler that
        its clickItem case calls (an enum constant it passes, else the method's name:
        onSettingTypeClicked(SettingType.CONTACT_US) -> "Contact us", onLogoutClicked() -> "Logout"), and
        whether the binding sets its text."""
        s = read(self.files[fq])
        slot_of = self.slots(fq)
        m = re.search(r"void clickItem\(\s*(?:final )?int \w+,", s)
        out = {}
        if not m:
            return out
        i = s.index("{", m.end())
        depth, j = 0, i
        while j < len(s):
            depth += {"{": 1, "}": -1}.get(s[j], 0)
            if depth == 0:
                break
            j += 1
        body = "\n".join(l for l in s[i:j].split("\n") if not l.strip().startswith("//"))
        sets = re.findall(r"(?:this\.)?(\w+)\.setOnClickListener\(\s*(?:this\.)?(\w+)\s*\)", s) + \
            re.findall(r"\.\w*(?:Click|Listener)\w*\(\s*(?:this\.)?(\w+)\s*,\s*(?:this\.)?(\w+)\s*[,)]", s)
        for f, lis in sets:
            n = re.search(r"\b%s\s*=\s*\(?\s*new \w*ClickListener\w*\(\s*this\s*,\s*(\d+)\s*\)" % lis, s)
            if f not in slot_of or not n:
                continue
            case = re.search(r"\bcase\s+%s\s*:" % n.group(1), body)
            part = body
            if case:
                nxt = re.search(r"\bcase\s+\d+\s*:", body[case.end():])
                part = body[case.end():case.end() + nxt.start()] if nxt else body[case.end():]
            calls = [c for c in re.findall(r"\.(\w+)\(([^;]*?)\);", part) if not re.match(r"(get|is|safeUnbox)", c[0])]
            if not calls:
                continue
            meth, args = calls[-1]
            const = re.search(r"\b([A-Z]\w*)\.([A-Z][A-Z0-9_]+)\b", args)
            if const and const.group(2) == "INSTANCE":  # a Kotlin object: its name
                parts = [w.lower() for w in re.findall(r"[A-Z]+(?![a-z])|[A-Z]?[a-z]+", const.group(1))]
            elif const:
                parts = const.group(2).lower().split("_")
            else:
                name = re.sub(r"(Clicked|Click|Tapped|Pressed)$", "", re.sub(r"^(on)?(Click)?(?=[A-Z])", "", meth)) or meth
                parts = [w.lower() for w in re.findall(r"[A-Z]+(?![a-z])|[A-Z]?[a-z]+", name)]
            out[slot_of[f]] = (" ".join(parts[:2]).capitalize(), self.sets_text(fq, s, f))
        return out

    def scaled(self, fq):
        """The slots of the views that a binding scales (an adapter's setScale(x, s), x.setScaleX(s) /
        setScaleY(s)): drawn larger than their bounds, about their middle."""
        s = read(self.files[fq])
        slot_of = self.slots(fq)
        fs = re.findall(r"\.setScale\(\s*(?:this\.)?(\w+)\s*,\s*([^;]*?)\)\s*;", s) + \
            re.findall(r"(?<![\w.])(?:this\.)?(\w+)\.setScale[XY]\(\s*([^;]*?)\)\s*;", s)

        def grows(arg):
            # a scale that only shrinks (a literal, or a value given only literals, none above 1) stands over nothing
            sets = re.findall(r"(?<![\w.])%s\s*=\s*([^;=][^;]*);" % re.escape(arg), s) if re.match(r"\w+$", arg) else [arg]
            nums = [float(n) for e in sets for n in re.findall(r"(?<![\w.])(\d+(?:\.\d+)?)[fFdD]?\b", e)]
            return not all(re.fullmatch(r"[\s()?:.\dfFdD]*|.*\?.*:.*", e) and not re.search(r"\w\(", e) for e in sets) or \
                any(n > 1 for n in nums)
        return {slot_of[f] for f, arg in fs if f in slot_of and slot_of[f] and grows(arg.strip())}

    def covers(self, fq):
        """The slots of the image views that a binding hands a cover picture (an adapter's setImage(x, cover...)):
        a list row's cover, at the picture's own size unless laid out."""
        slot_of = self.slots(fq)
        fs = re.findall(r"\.setImage\(\s*(?:this\.)?(\w+)\s*,\s*(\w*[Cc]over\w*)\s*,", read(self.files[fq]))
        return {slot_of[f] for f, _ in fs if f in slot_of and slot_of[f]}

    def checks(self, fq):
        """slot -> words for the check boxes and switches whose state a binding reads back (setListeners(x, ...,
        an InverseBindingListener that reads x.isChecked()): the value it sets, vm.getCommentEnabledFlag()
        -> "Comment enabled"."""
        s = read(self.files[fq])
        slot_of = self.slots(fq)
        out = {}
        for f, lis in re.findall(r"\.setListeners\(\s*(?:this\.)?(\w+)\s*,[^;]*?,\s*(?:this\.)?(\w+)\s*\)\s*;", s):
            m = re.search(r"\b%s\s*=\s*new [\w.]*InverseBindingListener\(\)\s*\{" % lis, s)
            if f not in slot_of or not m:
                continue
            part = s[m.end():s.find("};", m.end())]
            if ".isChecked()" not in part:
                continue
            names = re.findall(r"\.(?:get|is)(\w+)\(\)", part.split(".isChecked()", 1)[1]) or \
                re.findall(r"\.set(\w+)\(\s*\w+\s*\)", part)
            if not names:
                continue
            parts = [w.lower() for w in re.findall(r"[A-Z]+(?![a-z])|[A-Z]?[a-z]+", names[-1])
                     if w.lower() not in ("flag", "field", "observable", "value", "live", "data")]
            if parts:
                out[slot_of[f]] = " ".join(parts[:2]).capitalize()
        return out

    def ctor_params(self, fq):
        p = self.files.get(fq)
        if not p:
            return None
        s = read(p)
        simple = fq.split(".")[-1]
        for m in re.finditer(r"\b%s\s*\(" % re.escape(simple), s):
            args = split_args(s, m.end() - 1)
            if len(args) > 3:
                return [a.split()[-1] if a.split() else "" for a in args]
        return None

    def containers(self):
        """layout name -> set of container id names that fragment transactions hand it."""
        helpers = {"showActivityLayout": "activity_simple_frame", "showDefaultLayout": "activity_simple_frame",
                   "showLayoutWithPadding": "activity_simple_frame", "showLayoutWithInsets": "activity_simple_frame"}
        # the helpers that take a literal layout id
        util = self.files.get("app.ui.util.BindingUtilsKt")
        if util:
            s = read(util)
            for m in re.finditer(r"fun (?:<[^>]*>\s*)?[\w.]*?\.(\w+)\(", s):
                body = s[m.end():]
                nxt = re.search(r"\nfun ", body)
                body = body[:nxt.start()] if nxt else body
                lit = re.search(r"\b(2131\d{6})\b", body)
                if lit and int(lit.group(1)) in self.layout_names:
                    helpers[m.group(1)] = self.layout_names[int(lit.group(1))]
        self.helpers = helpers
        out = {}
        for fq, p in self.files.items():
            s = read(p)
            ids = re.findall(r"\.(?:replace|add)\(\s*R\.id\.(\w+)\s*,", s)
            if not ids:
                continue
            layouts = self.inflated(s)
            if len(layouts) != 1:
                if layouts:
                    log("containers: %s inflates %s; ids %s left to the code" % (fq, sorted(layouts), ids))
                continue
            lay = layouts.pop()
            out.setdefault(lay, [])
            for i in ids:
                if i not in out[lay]:
                    out[lay].append(i)
        return out

    def lookups(self):
        """layout name -> [(view type, id name)] that its one user looks up by a typed findViewById."""
        out = {}
        for fq, p in self.files.items():
            s = read(p)
            looks = re.findall(r"(?<![?.\w])findViewById<([\w.]+)>\(\s*R\.id\.(\w+)\s*\)", s)
            if not looks:
                continue
            layouts = self.inflated(s)
            if len(layouts) == 1:
                out.setdefault(layouts.pop(), []).extend(looks)
        return out

    def inflated(self, s):
        """The layouts that a source file inflates (directly or through the layout helpers)."""
        helpers = self.helpers
        layouts = set()
        for h, lay in helpers.items():
            if re.search(r"\b%s\(" % h, s) and not re.search(r"fun [\w.<>]*\b%s\(" % h, s):
                layouts.add(lay)
        for lay in re.findall(r"(?:setContentView|setContentViewBinding|bindActivityWithInsets|"
                              r"inflateFragmentBinding|inflateActivityBinding|DataBindingUtil\.inflate|"
                              r"\.inflate)\b[^;\n]*?R\.layout\.(\w+)", s):
            layouts.add(lay)
        for num in re.findall(r"(?:setContentView|setContentViewBinding|bindActivityWithInsets|"
                              r"inflateFragmentBinding|\.inflate)\b[^;\n]*?\b(2131\d{6})\b", s):
            if int(num) in self.layout_names:
                layouts.add(self.layout_names[int(num)])
        return layouts


def split_args(s, open_paren):
    """The top-level arguments of the call whose '(' is at s[open_paren]."""
    depth, cur, args = 0, [], []
    i = open_paren
    while i < len(s):
        c = s[i]
        if c in "([{":
            depth += 1
            if depth == 1:
                i += 1
                continue
        elif c in ")]}":
            depth -= 1
            if depth == 0:
                args.append("".join(cur).strip())
                return [a for a in args if a]
        if c == "," and depth == 1:
            args.append("".join(cur).strip())
            cur = []
        else:
            cur.append(c)
        i += 1
    return args


# ---------------------------------------------------------------- layouts

LOG = []


def log(msg):
    LOG.append(msg)


def attr(e, name, ns=ANDROID):
    return e.getAttributeNS(ns, name) if e.hasAttributeNS(ns, name) else None


def set_attr(e, name, value, ns=ANDROID):
    prefix = {ANDROID: "android", APP: "app", TOOLS: "tools"}[ns]
    e.setAttributeNS(ns, prefix + ":" + name, value)


def del_attr(e, name, ns=ANDROID):
    if e.hasAttributeNS(ns, name):
        e.removeAttributeNS(ns, name)


def kids(e):
    return [c for c in e.childNodes if c.nodeType == c.ELEMENT_NODE]


def new_id(e):
    i = attr(e, "id")
    if i:
        return re.sub(r"^@\+?id/", "", i)
    return None


def is_helper(e):
    return short(e.tagName) in HELPERS


def is_filler(e, container_ids):
    t = short(e.tagName)
    if t.endswith(FILLER_SUFFIX) or t in ("ScrollView", "NestedScrollView", "SwipeRefreshLayout"):
        return True
    return new_id(e) in container_ids or getattr(e, "lp_container", False)


def is_list(e):
    return e.tagName != "include" and short(e.tagName).endswith(("RecyclerView", "ListView", "GridView")) and \
        not short(e.tagName).startswith("Horizontal")


def walk(e):
    yield e
    for c in kids(e):
        yield from walk(c)


class Pass:
    def __init__(self, code, dry):
        self.code = code
        self.dry = dry
        self.containers = code.containers()
        self.lookups = code.lookups()
        self.row = 0
        self.changed = 0
        self.strings = {}

    def run(self):
        res = os.path.join(self.code.repo, "src/main/res")
        for d in sorted(os.listdir(res)):
            if not d.startswith("layout"):
                continue
            for n in sorted(os.listdir(os.path.join(res, d))):
                if n.endswith(".xml"):
                    self.one(os.path.join(res, d), d, n[:-4])
        # the words of the clickable views (rule above), in the pass's own resource file; a word that a
        # layout laid out by hand, the code or a test still names is kept
        old = os.path.join(res, "values/layoutpass_strings.xml")
        kept = dict(re.findall(r'<string name="(\w+)">([^<]*)</string>', read(old))) if os.path.exists(old) else {}
        for top in ("src/main/res", "src/main/java", "src/test/java"):
            for d, _, names in os.walk(os.path.join(self.code.repo, top)):
                for n in [n for n in names if n.endswith((".xml", ".kt", ".java")) and "values" not in d]:
                    with open(os.path.join(d, n), encoding="utf-8", errors="replace") as f:
                        text = f.read()
                    for k in re.findall(r"(?:@string/|R\.string\.)(layoutpass_\w+)", text):
                        if k in kept:
                            self.strings.setdefault(k, kept[k])
        out = '<?xml version="1.0" encoding="utf-8"?>\n<!-- written by build/layoutpass.py: the words it gives the ' \
              'clickable views that hold none, from the handlers their bindings call -->\n<resources>\n' + \
              "".join('    <string name="%s">%s</string>\n' % kv for kv in sorted(self.strings.items())) + "</resources>\n"
        if not self.dry:
            with open(os.path.join(res, "values/layoutpass_strings.xml"), "w", encoding="utf-8") as f:
                f.write(out)

    def one(self, folder, qual, name):
        path = os.path.join(folder, name + ".xml")
        text = read(path)
        dom = minidom.parseString(text)
        root = dom.documentElement
        mine = any(c.nodeType == c.COMMENT_NODE and MARKER.strip() in c.data for c in dom.childNodes)
        by_hand = not mine  # a layout without the marker is laid out by hand
        tag = attr(root, "tag")
        binding = self.code.bindings.get("%s/%s" % (qual, name)) if tag else None
        ids, fields = self.code.binding(binding) if binding else ({}, {})
        base = self.code.bases.get(binding)
        # 1. ids from the binding's id map
        slot_view = {}
        for v in walk(root):
            t = attr(v, "tag")
            if v is root and t and t.startswith("layout"):
                slot_view[0] = v
            elif t and t.startswith("binding_") and t[8:].isdigit():
                slot_view[int(t[8:])] = v
        by_id = {}
        for v in walk(root):
            if new_id(v) and new_id(v) not in by_id:
                by_id[new_id(v)] = v
        for slot, idn in ids.items():
            # a view that its binding finds by id alone
            if slot not in slot_view and idn in by_id:
                slot_view[slot] = by_id[idn]
        for slot, idn in sorted(ids.items()):
            v = slot_view.get(slot)
            if v is None:
                continue
            cur = new_id(v)
            if cur is None:
                set_attr(v, "id", "@+id/" + idn)
            elif cur != idn:
                log("%s/%s: slot %d has id %s, its binding names %s; kept" % (qual, name, slot, cur, idn))
        # a view whose id the code reads (binding.frameView.id), or a pager (which needs an
        # id for its adapter), has one: the binding field's name, else "view_pager"
        present = {new_id(v) for v in walk(root)}
        for slot, v in sorted(slot_view.items()):
            f = fields.get(slot)
            if new_id(v) is None and f and f not in present and (f in self.code.id_read or f[0].upper() + f[1:] in self.code.id_read):
                set_attr(v, "id", "@+id/" + f)
                present.add(f)
        for v in walk(root):
            if new_id(v) is None and short(v.tagName).endswith(("ViewPager", "ViewPager2")):
                slot = [k for k, x in slot_view.items() if x is v]
                f = fields.get(slot[0]) if slot else None
                n = f if f and f not in present else "view_pager"
                set_attr(v, "id", "@+id/" + n)
                present.add(n)
                log("%s/%s: pager id %s" % (qual, name, n))
        for slot, v in slot_view.items():
            if fields.get(slot):
                v.lp_field = fields[slot]
        # a view that the layout's user looks up (findViewById<Toolbar>(R.id.toolbar)) while its
        # binding finds it by another id: the binding takes it by its tag, the code by the id
        present = {new_id(v) for v in walk(root)}
        for typ, want in self.lookups.get(name, []):
            if want in present:
                continue
            cands = [(slot, v) for slot, v in sorted(slot_view.items()) if slot and
                     short(v.tagName) == short(typ) and not (attr(v, "tag") or "").startswith("binding_")]
            if not cands:
                log("%s/%s: looked up %s %s: no such view" % (qual, name, typ, want))
                continue
            slot, v = cands[0]
            set_attr(v, "tag", "binding_%d" % slot)
            set_attr(v, "id", "@+id/" + want)
            present.add(want)
            log("%s/%s: slot %d tagged, id %s for the code's lookup" % (qual, name, slot, want))
        # a view whose layout params the code casts to a parent's type stands in such a parent
        for slot, v in sorted(slot_view.items()):
            want = [t for t, users in self.code.parent_type.get(norm(fields.get(slot, "")), [])
                    if {binding.split(".")[-1], base} & users]
            want = want[0] if want else None
            par = v.parentNode
            if not slot or not want or v.tagName == "include" or par.nodeType != par.ELEMENT_NODE:
                continue
            if short(par.tagName) == short(want):
                continue
            w = dom.createElement(want)
            set_attr(w, "layout_width", "match_parent")
            set_attr(w, "layout_height", "wrap_content")
            par.insertBefore(w, v)
            par.removeChild(v)
            w.appendChild(v)
            log("%s/%s: %s put in a %s (the code casts its layout params)" % (qual, name, fields[slot], short(want)))
        # 2. fragment containers
        cont = self.containers.get(name, [])
        present = {new_id(v) for v in walk(root)}
        missing = [c for c in cont if c not in present]
        if missing:
            frame = self.content_frame(root, slot_view, fields)
            if frame is None:
                log("%s/%s: no content frame for container ids %s" % (qual, name, missing))
            else:
                for c in missing:
                    inner = dom.createElement("FrameLayout")
                    set_attr(inner, "id", "@+id/" + c)
                    set_attr(inner, "layout_width", "match_parent")
                    set_attr(inner, "layout_height", "match_parent")
                    frame.appendChild(inner)
                    frame = inner
                log("%s/%s: container ids %s" % (qual, name, missing))
        cont_ids = set(cont)
        for slot, v in slot_view.items():
            # the binding's content frame: an empty frame named so (or holding only the frames above)
            # (an empty one only where a fragment transaction uses it; else it takes no room)
            f = norm(fields.get(slot, ""))
            if v is not root and CONTAINER_FIELD.search(f) and \
                    short(v.tagName) in ("FrameLayout", "FragmentContainerView") and \
                    all(new_id(k) in cont for k in kids(v)) and (kids(v) or any(
                        {binding.split(".")[-1], base} & users for users in self.code.tx.get(f, []))):
                v.lp_container = True
        if by_hand:
            # laid out by hand: left as it is; what it lacks is noted
            need = [(s_, i) for s_, i in sorted(ids.items()) if s_ in slot_view and new_id(slot_view[s_]) is None]
            if need or missing:
                log("%s/%s: laid out by hand, left as it is; it lacks ids %s %s" % (qual, name, need, missing))
            return
        # a view that its binding makes clickable and that shows no word or picture (a text view or
        # RawButton whose word nothing sets, a group whose views show none, with no picture or include in
        # it) shows a word or two naming what a tap does (its handler's) at a touch height, a check box or
        # switch whose state the binding reads the value it sets; re-derived on each run
        for v in list(walk(root)):
            if (attr(v, "rawButtonText", APP) or "").startswith("@string/layoutpass_"):
                del_attr(v, "rawButtonText", APP)
            if (attr(v, "contentDescription") or "").startswith("@string/layoutpass_"):
                del_attr(v, "contentDescription")
            if (attr(v, "text") or "").startswith("@string/layoutpass_"):
                if v.tagName == "TextView" and not attr(v, "tag") and re.match(r"(row\d+)?$", new_id(v) or ""):
                    v.parentNode.removeChild(v)
                for a in ("text", "minHeight", "gravity"):
                    del_attr(v, a)
        clicks = self.code.clicks(binding) if binding else {}
        src = read(self.code.files[binding]) if binding else ""
        field_of = {k: f for f, k in self.code.slots(binding).items()} if binding else {}

        def shows_word(v, slot=None):
            t = short(v.tagName)
            slot = slot if slot is not None else next((k for k, x in slot_view.items() if x is v), None)
            if t.endswith("RawButton"):
                return bool(attr(v, "rawButtonText", APP) or attr(v, "drawableStart", APP) or attr(v, "drawableEnd", APP)
                            or slot in field_of and self.code.sets_text(binding, src, field_of[slot]))
            return bool(attr(v, "text") or attr(v, "hint") or slot in field_of and self.code.sets_text(binding, src, field_of[slot]))

        labels = []
        for slot, (words, texted) in sorted(clicks.items()):
            v = slot_view.get(slot)
            t = short(v.tagName) if v is not None else ""
            if v is None or getattr(v, "lp_container", False) or new_id(v) in cont_ids or not words:
                continue
            if t.endswith("RawButton") or WORD_VIEW.search(t) and not re.search(r"(Image|Switch|Action)Button$", t):
                if not texted and not shows_word(v, slot):
                    labels.append((v, v, words))
            elif "Image" in t and not (attr(v, "src") or attr(v, "srcCompat", APP) or attr(v, "contentDescription") or
                                       slot in field_of and self.code.sets_picture(binding, src, field_of[slot])):
                # an image that shows no picture: its words as its description
                labels.append((v, None, words))
        for slot, words in sorted(self.code.checks(binding).items()) if binding else []:
            v = slot_view.get(slot)
            if v is not None and re.search(r"(CheckBox|RadioButton|Switch|SwitchCompat|SwitchMaterial)$", v.tagName) and \
                    not shows_word(v, slot):
                labels.append((v, v, words))
        labelled = {id(v) for v, _, _ in labels}
        for slot, (words, texted) in sorted(clicks.items()):
            v = slot_view.get(slot)
            t = short(v.tagName) if v is not None else ""
            if v is None or getattr(v, "lp_container", False) or new_id(v) in cont_ids or not words:
                continue
            if t.endswith(("Layout", "CardView")) and norm(fields.get(slot, "")) not in self.code.texted and not any(
                    c.tagName == "include" or "Image" in c.tagName or id(c) in labelled or
                    (WORD_VIEW.search(short(c.tagName)) or short(c.tagName).endswith("RawButton")) and shows_word(c)
                    for c in walk(v) if c is not v):
                label = dom.createElement("TextView")
                set_attr(label, "layout_width", "match_parent")
                set_attr(label, "layout_height", "wrap_content")
                v.appendChild(label)
                labels.append((v, label, words))
        for v, label, words in labels:
            sname = "layoutpass_" + re.sub(r"\W", "_", words.lower())
            self.strings[sname] = words
            if label is None:
                set_attr(v, "contentDescription", "@string/" + sname)
                continue
            set_attr(label, "rawButtonText" if short(label.tagName).endswith("RawButton") else "text", "@string/" + sname,
                     APP if short(label.tagName).endswith("RawButton") else ANDROID)
            set_attr(label, "minHeight", "48dp")
            set_attr(label, "gravity", "center_vertical")
        # a view that its binding scales draws past its bounds, over the rows beside it and
        # past the window's edge: it wraps its content, in the middle of its row, with room above and
        # below for half a scale (SCALE_ROOM)
        for slot in sorted(self.code.scaled(binding)) if binding else []:
            v = slot_view.get(slot)
            if v is not None and v is not root and v.tagName != "include":
                v.lp_scaled = True
        # a list row's cover that takes its height from its width (FixRatioImageView, a binding
        # field named cover) keeps a card's cover size (COVER_WIDTH), not the row's full width
        if (ITEM_NAME.search(name) or name in self.code.rows) and binding:
            for slot, v in slot_view.items():
                if v is not root and short(v.tagName) == "FixRatioImageView" and "cover" in fields.get(slot, field_of.get(slot, "")).lower():
                    v.lp_cover = True
            # so does a plain image view that the binding hands a cover picture, its height following the
            # picture's ratio: at the row's width a served cover (2:3) was taller than the list, and the rows after it
            # left the screen once it arrived
            for slot in self.code.covers(binding):
                v = slot_view.get(slot)
                if v is not None and v is not root and short(v.tagName) == "ImageView":
                    v.lp_cover = True
        # 3. plain layout; a list's row (so named, or named by a list item or an adapter) wraps its content
        screen = not ITEM_NAME.search(name) and name not in self.code.rows
        if not screen and attr(root, "layout_height") == "match_parent" and (kids(root) or name in self.code.rows):
            set_attr(root, "layout_height", "wrap_content")
        self.lay(root, dom, cont_ids, fills=screen and attr(root, "layout_height") == "match_parent")
        self.write(path, dom, text, mine=True)

    def content_frame(self, root, slot_view, fields):
        best = None
        for slot, v in sorted(slot_view.items()):
            f = fields.get(slot, "")
            if slot and CONTAINER_FIELD.search(f) and short(v.tagName) in ("FrameLayout", "FragmentContainerView",
                                                                           "CoordinatorLayout", "RelativeLayout"):
                if best is None or "frame" in f.lower() or "container" in f.lower():
                    best = v
                    if "contentframe" in f.lower() or f.lower() == "container":
                        break
        if best is None:
            for v in walk(root):
                if v is not root and short(v.tagName) == "FrameLayout" and not kids(v):
                    return v
            if short(root.tagName) == "FrameLayout":
                return root
            return None
        while kids(best) and short(kids(best)[-1].tagName) == "FrameLayout" and new_id(kids(best)[-1]):
            best = kids(best)[-1]
        return best

    # ------------------------------------------------------------ the plain layout of one group
    def lay(self, g, dom, cont_ids, fills):
        t = short(g.tagName)
        children = kids(g)
        # an empty refresh or scroll frame wraps what its screen scrolls (left empty, a refresh
        # frame takes the whole room offered, a scroll frame none): a refresh frame the list that
        # follows it, else the first empty scroll view after it; a scroll view, or a refresh frame
        # beside no list, the views around it, up to a bar, list, pager, include, helper or
        # fragment container, in a column
        for c in [c for c in kids(g) if short(c.tagName) in SCROLLERS and not kids(c)]:
            if c.parentNode is not g:
                continue
            row = kids(g)
            inner = c
            if short(c.tagName) == "SwipeRefreshLayout":
                after = row[row.index(c) + 1:]
                lists = after[:1] if after and is_list(after[0]) else \
                    [x for x in after if short(x.tagName) in SCROLLERS[1:] and not kids(x)]
                if not lists and any(is_list(x) for x in row):
                    continue  # a list that does not follow it: left as it stands (the code may hide it)
                if lists:
                    inner = lists[0]
                    self.move(inner, c)
                    set_attr(inner, "layout_height", "match_parent")
                    if is_list(inner):
                        continue
            row = kids(g)
            k = row.index(c)
            stop = [n for n, x in enumerate(row) if n != k and self.stops(x, cont_ids)]
            run = row[max([n for n in stop if n < k], default=-1) + 1:min([n for n in stop if n > k], default=len(row))]
            col = dom.createElement("LinearLayout")
            set_attr(col, "layout_width", "match_parent")
            set_attr(col, "layout_height", "wrap_content")
            set_attr(col, "orientation", "vertical")
            inner.appendChild(col)
            for x in run:
                if x is not c:
                    self.move(x, col)
        children = kids(g)
        has_include = any(c.tagName == "include" for c in children)
        # nested groups first
        for c in children:
            if c.tagName != "include" and kids(c) and new_id(c) not in cont_ids and \
                    not getattr(c, "lp_container", False):
                self.lay(c, dom, cont_ids, fills=False)
        self.app_bar(g, dom)
        children = kids(g)
        if t == "LinearLayout":
            if attr(g, "orientation") is None:
                set_attr(g, "orientation", "vertical")
            if attr(g, "orientation") == "vertical":
                self.column(g, children, cont_ids, fills)
        elif t == "ConstraintLayout":
            self.constraint_chain(g, children, cont_ids, fills)
        elif t == "RelativeLayout":
            self.relative_chain(g, children, cont_ids, fills)
        elif t in ("FrameLayout", "CoordinatorLayout") or t.endswith("FrameLayout"):
            self.frame(g, dom, children, cont_ids, fills, has_include)

    def move(self, v, into):
        """Moves v into the group `into`, without the place the chain gave it."""
        v.parentNode.removeChild(v)
        into.appendChild(v)
        for a in GENERATED_RL + ("layout_weight",):
            del_attr(v, a)
        for a in GENERATED_CL:
            del_attr(v, a, APP)
        set_attr(v, "layout_width", "match_parent")

    def stops(self, x, cont_ids):
        """A view that a scroll frame's column does not take: a bar, list, pager, include, helper, frame."""
        t = short(x.tagName)
        return x.tagName == "include" or is_helper(x) or t == "AppBarLayout" or t in APPBAR_CHILD or \
            t in BOTTOM_BAR or BOTTOM_FIELD.search(getattr(x, "lp_field", "")) or \
            t.startswith(SCROLLERS) or t.endswith(SCROLLERS) or is_filler(x, cont_ids)

    def app_bar(self, g, dom):
        children = kids(g)
        bars = [c for c in children if short(c.tagName) == "AppBarLayout"]
        if not bars:
            return
        bar = bars[0]
        coll = [c for c in kids(bar) if short(c.tagName) == "CollapsingToolbarLayout"]
        for c in children:
            if c is bar or short(c.tagName) not in APPBAR_CHILD:
                continue
            if short(c.tagName) == "CollapsingToolbarLayout":
                g.removeChild(c)
                bar.appendChild(c)
                coll.append(c)
            elif short(c.tagName) in ("Toolbar", "MaterialToolbar") and coll:
                g.removeChild(c)
                coll[0].appendChild(c)
            else:
                g.removeChild(c)
                bar.appendChild(c)
        first = kids(g)[0]
        if first is not bar:
            g.removeChild(bar)
            g.insertBefore(bar, first)
        for c in kids(bar):
            if short(c.tagName) != "include":
                set_attr(c, "layout_width", "match_parent")
                if attr(c, "layout_height") in (None, "match_parent"):
                    set_attr(c, "layout_height", "wrap_content")

    def plain(self, c, cont_ids=()):
        if c.tagName == "include" or new_id(c) in cont_ids or getattr(c, "lp_container", False):
            return
        if short(c.tagName) in SPEC_SIZED:
            set_attr(c, "layout_width", SPEC_SIZED[short(c.tagName)])
            set_attr(c, "layout_height", SPEC_SIZED[short(c.tagName)])
        elif not is_helper(c):
            set_attr(c, "layout_width", "match_parent")
            if attr(c, "layout_height") in (None, "match_parent", "0dp"):
                set_attr(c, "layout_height", "wrap_content")
        self.scaled_room(c)
        self.cover_size(c)

    def cover_size(self, c):
        """A list row's cover: a card's cover width (its height follows from its ratio)."""
        if getattr(c, "lp_cover", False):
            set_attr(c, "layout_width", COVER_WIDTH)
            if short(c.tagName) == "ImageView":
                set_attr(c, "adjustViewBounds", "true")

    def scaled_room(self, c):
        """A view that its binding scales: its content's width, in the middle of its row, with
        SCALE_ROOM above and below it, so that drawn at its scale it stands over no other row."""
        if not getattr(c, "lp_scaled", False):
            return
        t = short(c.parentNode.tagName)
        set_attr(c, "layout_width", "wrap_content")
        if t == "RelativeLayout":
            set_attr(c, "layout_centerHorizontal", "true")
        elif t != "ConstraintLayout":
            set_attr(c, "layout_gravity", "center_horizontal")
        set_attr(c, "layout_marginTop", SCALE_ROOM)
        set_attr(c, "layout_marginBottom", SCALE_ROOM)

    def pick_fillers(self, children, cont_ids):
        fl = [c for c in children if c.tagName != "include" and is_filler(c, cont_ids)]
        if any(short(c.tagName).endswith(("ViewPager", "ViewPager2")) for c in fl):
            fl = [c for c in fl if short(c.tagName).endswith(("ViewPager", "ViewPager2"))]
        # an empty scroll or refresh frame beside a list leaves the room to the list
        lists = [c for c in fl if short(c.tagName) not in ("ScrollView", "NestedScrollView", "SwipeRefreshLayout")
                 or kids(c)]
        return lists or fl

    def bottom_bars(self, g, children, fillers):
        """Moves bottom navigation bars after the last filler; returns the children."""
        if not fillers:
            return children
        last = children.index(fillers[-1])
        bars = [c for c in children if short(c.tagName) in BOTTOM_BAR or
                (children.index(c) < last and BOTTOM_FIELD.search(getattr(c, "lp_field", "")))]
        for b in bars:
            g.removeChild(b)
            g.appendChild(b)
        return kids(g)

    def column(self, g, children, cont_ids, fills):
        fillers = self.pick_fillers(children, cont_ids) if fills else []
        children = self.bottom_bars(g, children, fillers)
        for c in children:
            self.plain(c, cont_ids)
            if c.tagName == "include":
                continue
            del_attr(c, "layout_weight")
            if c in fillers:
                set_attr(c, "layout_height", "0dp")
                set_attr(c, "layout_weight", "1")

    def ids_for_chain(self, g, children):
        used = {new_id(c) for c in walk(g)}
        out = []
        n = 0
        for c in children:
            i = new_id(c)
            if i is None:
                while True:
                    n += 1
                    cand = "row%d" % n
                    if cand not in used:
                        break
                used.add(cand)
                set_attr(c, "id", "@+id/" + cand)
                i = cand
            out.append(i)
        return out

    def constraint_chain(self, g, children, cont_ids, fills):
        chain = [c for c in children if not is_helper(c)]
        for c in children:
            # a helper (guideline, barrier, group) takes no room: a full-size guideline of the
            # other orientation leaves ConstraintLayout without the anchor it sizes it by
            if is_helper(c):
                set_attr(c, "layout_width", "wrap_content")
                set_attr(c, "layout_height", "wrap_content")
        for c in chain:
            for a in GENERATED_CL:
                del_attr(c, a, APP)
        if len(chain) == 0:
            return
        fillers = self.pick_fillers(chain, cont_ids)[:1] if fills else []
        if fillers:
            self.bottom_bars(g, chain, fillers)
            chain = [c for c in kids(g) if not is_helper(c)]
        ids = self.ids_for_chain(g, chain)
        fi = chain.index(fillers[0]) if fillers else None
        for k, c in enumerate(chain):
            if short(c.tagName) in SPEC_SIZED:
                self.plain(c)
            elif c.tagName == "include":
                set_attr(c, "layout_width", "0dp")
            else:
                set_attr(c, "layout_width", "0dp")
                if attr(c, "layout_height") in (None, "match_parent", "0dp"):
                    # (an empty refresh frame, which measures itself at the room offered, takes none)
                    set_attr(c, "layout_height", "0dp" if short(c.tagName) == "SwipeRefreshLayout" and not kids(c) else "wrap_content")
            set_attr(c, "layout_constraintStart_toStartOf", "parent", APP)
            set_attr(c, "layout_constraintEnd_toEndOf", "parent", APP)
            self.scaled_room(c)
            self.cover_size(c)
            if fi is not None and k > fi:
                # below the filler: chained up from the bottom
                if k == len(chain) - 1:
                    set_attr(c, "layout_constraintBottom_toBottomOf", "parent", APP)
                else:
                    set_attr(c, "layout_constraintBottom_toTopOf", "@+id/" + ids[k + 1], APP)
                continue
            if k == 0:
                set_attr(c, "layout_constraintTop_toTopOf", "parent", APP)
            else:
                set_attr(c, "layout_constraintTop_toBottomOf", "@+id/" + ids[k - 1], APP)
            if k == fi:
                set_attr(c, "layout_height", "0dp")
                if k == len(chain) - 1:
                    set_attr(c, "layout_constraintBottom_toBottomOf", "parent", APP)
                else:
                    set_attr(c, "layout_constraintBottom_toTopOf", "@+id/" + ids[k + 1], APP)
            elif fi is None or k < fi:
                pass

    def relative_chain(self, g, children, cont_ids, fills):
        for c in children:
            for a in GENERATED_RL:
                del_attr(c, a)
        if len(children) < 2 and not fills:
            for c in children:
                self.plain(c, cont_ids)
            return
        fillers = self.pick_fillers(children, cont_ids)[:1] if fills else []
        if fillers:
            children = self.bottom_bars(g, children, fillers)
        ids = self.ids_for_chain(g, children) if len(children) > 1 else [new_id(c) for c in children]
        fi = children.index(fillers[0]) if fillers else None
        for k, c in enumerate(children):
            self.plain(c, cont_ids)
            if fi is not None and k > fi:
                if k == len(children) - 1:
                    set_attr(c, "layout_alignParentBottom", "true")
                else:
                    set_attr(c, "layout_above", "@+id/" + ids[k + 1])
                continue
            if k > 0:
                set_attr(c, "layout_below", "@+id/" + ids[k - 1])
            if k == fi:
                set_attr(c, "layout_height", "match_parent")
                if k < len(children) - 1:
                    set_attr(c, "layout_above", "@+id/" + ids[k + 1])

    def frame(self, g, dom, children, cont_ids, fills, has_include):
        t = short(g.tagName)
        bar = None
        if t == "CoordinatorLayout":
            bars = [c for c in children if short(c.tagName) == "AppBarLayout"]
            bar = bars[0] if bars else None
        rest = [c for c in children if c is not bar]
        wrapper = [c for c in rest if new_id(c) == "column_wrapper"]
        if wrapper:
            w = wrapper[0]
            for c in rest:
                if c is not w and c.tagName != "include" and not is_helper(c):
                    g.removeChild(c)
                    w.appendChild(c)
            self.column(w, kids(w), cont_ids, fills)
            rest = [w]
        elif len(rest) == 1:
            c = rest[0]
            self.plain(c, cont_ids)
            if fills and c.tagName != "include" and (is_filler(c, cont_ids) or bar is not None or kids(c)):
                set_attr(c, "layout_height", "match_parent")
        elif len(rest) > 1:
            if has_include:
                log("%s: a group with an include among %d views stays as it is" % (g.getAttribute("android:tag") or t, len(rest)))
                for c in rest:
                    self.plain(c, cont_ids)
                return
            w = dom.createElement("LinearLayout")
            set_attr(w, "id", "@+id/column_wrapper")
            set_attr(w, "layout_width", "match_parent")
            set_attr(w, "layout_height", "match_parent" if fills or bar is not None else "wrap_content")
            set_attr(w, "orientation", "vertical")
            for c in rest:
                g.removeChild(c)
                w.appendChild(c)
            g.appendChild(w)
            self.column(w, kids(w), cont_ids, fills or bar is not None)
            rest = [w]
        if bar is not None and rest:
            set_attr(rest[0], "layout_behavior", "@string/appbar_scrolling_view_behavior", APP)
            set_attr(rest[0], "layout_height", "match_parent")

    # ------------------------------------------------------------ writing
    def write(self, path, dom, old, mine):
        out = serialize(dom.documentElement, mine)
        if out != old:
            self.changed += 1
            if not self.dry:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(out)


ORDER = ["id", "layout_width", "layout_height", "tag"]


def serialize(root, mine):
    lines = ['<?xml version="1.0" encoding="utf-8"?>']
    if mine:
        lines.append("<!--%s-->" % MARKER)

    def attrs_of(e, is_root):
        items = []
        for k in range(e.attributes.length):
            a = e.attributes.item(k)
            if a.name.startswith("xmlns"):
                continue
            items.append((a.name, a.value))

        def key(kv):
            n = kv[0]
            local = n.split(":")[-1]
            if n.startswith("android:") and local in ORDER:
                return (0, ORDER.index(local), n)
            return (1, 0 if n.startswith("android:") else 1, n)
        items.sort(key=key)
        s = " ".join('%s="%s"' % (n, esc(v)) for n, v in items)
        return s

    def emit(e, depth):
        pad = "    " * depth
        body = attrs_of(e, depth == 0)
        ks = kids(e)
        if depth == 0:
            ns = ['xmlns:android="%s"' % ANDROID, 'xmlns:app="%s"' % APP]
            if any(a.startswith("tools:") for v in walk(e) for a in v.attributes.keys()):
                ns.append('xmlns:tools="%s"' % TOOLS)
            head = "<%s %s\n    %s" % (e.tagName, " ".join(ns), body)
        else:
            head = "%s<%s %s" % (pad, e.tagName, body)
        if ks:
            lines.append(head + ">")
            for c in ks:
                emit(c, depth + 1)
            lines.append("%s</%s>" % (pad, e.tagName))
        else:
            lines.append(head + "/>")
    emit(root, 0)
    return "\n".join(lines) + "\n"


def esc(v):
    return v.replace("&", "&amp;").replace('"', "&quot;").replace("<", "&lt;")


def main(argv):
    repo = "."
    dry = "--dry-run" in argv
    logf = None
    rest = [a for a in argv if a != "--dry-run"]
    if "--log" in rest:
        i = rest.index("--log")
        logf = rest[i + 1]
        del rest[i:i + 2]
    if rest:
        repo = rest[0]
    code = Code(os.path.abspath(repo))
    p = Pass(code, dry)
    p.run()
    text = "\n".join(LOG) + "\n"
    if logf:
        with open(logf, "w") as f:
            f.write(text)
    print("layoutpass: %d bindings read, %d layouts changed%s; %d notes%s" % (
        len(code.bindings), p.changed, " (dry run)" if dry else "", len(LOG),
        " in " + logf if logf else ""))


if __name__ == "__main__":
    main(sys.argv[1:])
