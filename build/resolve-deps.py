#!/usr/bin/env python3
"""Computes the flat, fully pinned dependency list of the app from build/libraries.txt.

Google's POMs name AAR dependencies without their type and pin exact ranges that
clash, so Maven's own resolution fails (BUILD-NOTES). This walks the POMs (and a
Kotlin Multiplatform module's redirect to its Android or JVM variant), keeps the
highest version of each artifact, and prints one <dependency> a line-block with its
type and an exclusion of everything, for build/aars/pom.xml. Run it again after
changing build/libraries.txt: python3 build/resolve-deps.py --write (writes the list
between the markers of build/libs/pom.xml; without --write it prints it).
"""
import concurrent.futures, json, os, re, sys, urllib.request
import xml.etree.ElementTree as ET

REPO = "https://repo1.maven.org/maven2"
CACHE = os.path.expanduser("~/.cache/resolve-deps")
HERE = os.path.dirname(os.path.abspath(__file__))
KOTLIN = "2.2.21"
PINNED = {"org.jetbrains.kotlin:kotlin-stdlib": KOTLIN,
          "org.jetbrains.kotlin:kotlin-parcelize-runtime": KOTLIN,
          "org.jetbrains.kotlin:kotlin-android-extensions-runtime": KOTLIN}
# com.android.support: the old support library that AndroidX replaces (uCrop still names it)
DROPPED = {"org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-stdlib-jdk7",
           "org.jetbrains.kotlin:kotlin-stdlib-jdk8"}


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        with open(local, "rb") as f:
            return f.read() or None
    try:
        with urllib.request.urlopen(f"{REPO}/{path}", timeout=60) as r:
            data = r.read()
    except urllib.error.HTTPError as e:
        if e.code != 404:
            raise
        data = b""
    os.makedirs(os.path.dirname(local), exist_ok=True)
    with open(local, "wb") as f:
        f.write(data)
    return data or None


def base(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"


def strip(tag):
    return tag.split("}")[-1]


def child(el, name):
    for c in el:
        if strip(c.tag) == name:
            return c
    return None


def text(el, name, default=None):
    c = child(el, name) if el is not None else None
    return c.text.strip() if c is not None and c.text else default


class Pom:
    def __init__(self, g, a, v):
        data = fetch(base(g, a, v) + ".pom")
        if data is None:
            raise LookupError(f"no POM for {g}:{a}:{v}")
        root = ET.fromstring(re.sub(rb'xmlns="[^"]+"', b"", data, count=1))
        parent = child(root, "parent")
        self.parent = Pom(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version")) \
            if parent is not None else None
        self.g = text(root, "groupId") or (self.parent.g if self.parent else g)
        self.v = text(root, "version") or (self.parent.v if self.parent else v)
        self.packaging = text(root, "packaging", "jar")
        self.props = dict(self.parent.props) if self.parent else {}
        props = child(root, "properties")
        for p in (props if props is not None else []):
            if p.text:
                self.props[strip(p.tag)] = p.text.strip()
        self.props.update({"project.version": self.v, "project.groupId": self.g, "pom.version": self.v})
        self.managed = dict(self.parent.managed) if self.parent else {}
        dm = child(root, "dependencyManagement")
        for d in (child(dm, "dependencies") if dm is not None else []) or []:
            dg, da, dv = (self.expand(text(d, k)) for k in ("groupId", "artifactId", "version"))
            if text(d, "scope") == "import":
                try:
                    self.managed.update(Pom(dg, da, dv).managed)
                except LookupError:
                    pass
            else:
                self.managed[f"{dg}:{da}"] = dv
        self.deps = []
        deps = child(root, "dependencies")
        for d in (deps if deps is not None else []):
            if text(d, "optional") == "true" or text(d, "scope", "compile") not in ("compile", "runtime"):
                continue
            dg, da = self.expand(text(d, "groupId")), self.expand(text(d, "artifactId"))
            dv = self.expand(text(d, "version")) or self.managed.get(f"{dg}:{da}")
            if text(d, "classifier") is None and dv:
                self.deps.append((dg, da, dv))

    def expand(self, s):
        for _ in range(5):
            if not s or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def plain_version(v):
    m = re.match(r"^[\[(]([^,\])]*)", v)
    return m.group(1) if m else v


def key(v):
    parts = re.split(r"[.\-]", v)
    return [(0, int(p), "") if p.isdigit() else (-1, 0, p) for p in parts] + [(0, 0, "")]


def redirect(g, a, v):
    """A Kotlin Multiplatform root points at its Android or JVM variant."""
    data = fetch(base(g, a, v) + ".module")
    if not data:
        return g, a, v
    module = json.loads(data)
    for platform in ("androidJvm", "jvm"):
        for variant in module.get("variants", []):
            attrs = variant.get("attributes", {})
            if attrs.get("org.jetbrains.kotlin.platform.type") == platform and "available-at" in variant \
                    and attrs.get("org.gradle.usage") in ("java-runtime", "java-api"):
                at = variant["available-at"]
                if fetch(base(at["group"], at["module"], at["version"]) + ".pom"):
                    return at["group"], at["module"], at["version"]
    return g, a, v


def main():
    wanted = [l.split() [0] for l in open(os.path.join(HERE, "libraries.txt")) if l.strip() and not l.startswith("#")]
    chosen, poms, queue, seen = {}, {}, [tuple(w.split(":")) for w in wanted], set()
    explicit = {f"{g}:{a}": v for g, a, v in queue}
    with concurrent.futures.ThreadPoolExecutor(16) as pool:
        while queue:
            batch = [q for q in queue if q not in seen]
            queue = []
            seen.update(batch)
            for (g, a, v), (rg, ra, rv) in zip(batch, pool.map(lambda q: redirect(*q), batch)):
                ga = f"{rg}:{ra}"
                if ga in DROPPED or g in ("com.google.android", "com.android.support") or ga.startswith("org.robolectric:android-all"):
                    continue
                rv = PINNED.get(ga) or explicit.get(ga) or plain_version(rv)
                if ga in chosen and key(chosen[ga]) >= key(rv):
                    continue
                chosen[ga] = rv
                try:
                    pom = Pom(rg, ra, rv)
                except LookupError as e:
                    print(f"<!-- {e} -->", file=sys.stderr)
                    del chosen[ga]
                    continue
                poms[ga] = pom
                queue.extend((dg, da, plain_version(dv)) for dg, da, dv in pom.deps)
    best = {}  # one release of a library whose platform variants (-android, -jvm) stand beside it
    for ga, v in chosen.items():
        root = re.sub(r"-(android|jvm|desktop)$", "", ga)
        rank = (key(v), ga.endswith("-android"), ga.endswith("-jvm"))
        if root not in best or rank > best[root][0]:
            best[root] = (rank, ga)
    lines = []
    for ga in sorted(chosen):
        g, a = ga.split(":")
        if best[re.sub(r"-(android|jvm|desktop)$", "", ga)][1] != ga:
            continue
        pom = poms[ga]
        if pom.packaging == "pom":
            continue
        kind = "aar" if pom.packaging == "aar" else "jar"
        if kind == "jar" and fetch(base(g, a, chosen[ga]) + ".jar") is None:
            if fetch(base(g, a, chosen[ga]) + ".aar") is None:
                continue
            kind = "aar"
        t = f"<type>{kind}</type><scope>provided</scope>" if kind == "aar" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{chosen[ga]}</version>{t}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    if "--write" not in sys.argv:
        print("\n".join(lines))
        return
    pom = os.path.join(HERE, "libs", "pom.xml")
    text = open(pom).read()
    begin, end = "<!-- resolved: begin -->\n", "    <!-- resolved: end -->"
    text = text[:text.index(begin) + len(begin)] + "\n".join(lines) + "\n" + text[text.index(end):]
    open(pom, "w").write(text)


if __name__ == "__main__":
    main()
