#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt v1 (run by build/app/pom.xml).

The app's res/ comes first (the first -S wins), then each library's filtered res/
(build/libs/unpack.py). Writes R for the app's package and for every library that
has resources, the compiled resources (resources.ap_), and the test config that
hands them and the manifest to Robolectric.
usage: aapt.py <project root> <libraries' res folder> <target folder>
"""
import os, re, subprocess, sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.dorvoza.readawrite"


def main(root, libs, target):
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    gen, apk = os.path.join(target, "generated-sources", "r"), os.path.join(target, "resources.ap_")
    os.makedirs(gen, exist_ok=True)
    packages = [l.split() for l in open(os.path.join(libs, "packages.txt")) if l.strip()]
    # R for each library package whose R the libraries' code or the app's code reads
    readers = set(open(os.path.join(libs, "r-packages.txt")).read().split())
    for folder in ("src/main/java", "stubs"):
        for path, _, files in os.walk(os.path.join(root, folder)):
            for name in files:
                if name.endswith((".kt", ".java")):
                    readers.update(re.findall(r"\b([a-z][a-z0-9_]*(?:\.[a-z][a-z0-9_]*)+)\.R\b", open(os.path.join(path, name), errors="replace").read()))
    extra = sorted(({p for _, p in packages} & readers) - {PACKAGE})
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
               "--custom-package", PACKAGE, "--extra-packages", ":".join(extra),
               "-S", os.path.join(root, "src", "main", "res")]
    for lib, _ in packages:
        command += ["-S", os.path.join(libs, lib, "res")]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    if subprocess.run(command).returncode != 0:
        sys.exit("aapt failed")
    # MaterialButton reads R.styleable.ColorStateListItem_android_lStar, an attr that API 29 lacks.
    for folder, _, files in os.walk(gen):
        if "R.java" in files:
            path = os.path.join(folder, "R.java")
            text = open(path).read()
            m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
            if m and "ColorStateListItem_android_lStar" not in text:
                text = text.replace(m.group(0), m.group(0) +
                                    f"\n        public static {m.group(1) or ''}int ColorStateListItem_android_lStar = {m.group(2)};")
                open(path, "w").write(text)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                f"android_custom_package={PACKAGE}\n")


if __name__ == "__main__":
    main(*sys.argv[1:])
