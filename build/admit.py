#!/usr/bin/env python3
"""Brings into src/main/java every file of pending/ that compiles with what is in.

Copies src/main/java and the candidate files of pending/ into a scratch folder,
compiles it there with the app's own build (Kotlin, then Java), drops each file
that has an error, and repeats until the rest compiles; then `git mv`s the files
that remain from pending/ into src/main/java. Run it from the project's root after
`mvn -q install -DskipTests` has built the libraries once:
    python3 build/admit.py [path prefix under pending/ ...]
With prefixes, only pending files under them are candidates (default: all).
--dry-run lists what would move without moving it; --only FILE takes the candidates
from a list (one path under pending/ a line); --demote moves a file of src/main/java
that no longer compiles (after a merge) back to pending/ instead of stopping.
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SCRATCH = os.path.join(ROOT, "build", "app", "target", "admit")
ERROR = re.compile(r"^(?:e: |\[ERROR\] )(?:file://)?(/[^:\[]+\.(?:kt|java))")


def sources(top):
    out = []
    for path, _, files in os.walk(top):
        out += [os.path.relpath(os.path.join(path, f), top) for f in files if f.endswith((".kt", ".java"))]
    return out


def compile_once(files):
    src = os.path.join(SCRATCH, "src")
    shutil.rmtree(SCRATCH, ignore_errors=True)
    # classes left by an earlier round would stand in for files that are no longer there
    shutil.rmtree(os.path.join(ROOT, "build", "app", "target", "classes"), ignore_errors=True)
    for rel, origin in files.items():
        os.makedirs(os.path.dirname(os.path.join(src, rel)), exist_ok=True)
        shutil.copyfile(origin, os.path.join(src, rel))
    run = subprocess.run(["mvn", "-B", "-o", "-q", "-pl", "build/app", "compile", f"-Dmain.sources={src}"],
                         cwd=ROOT, capture_output=True, text=True)
    log = run.stdout + run.stderr
    with open(os.path.join(os.path.dirname(SCRATCH), "admit-round.log"), "w") as f:
        f.write(log)
    bad = {os.path.relpath(m.group(1), src) for m in map(ERROR.match, log.splitlines()) if m}
    bad = {b for b in bad if b in files}
    if run.returncode != 0 and not bad:
        sys.exit("the build failed outside the candidate files:\n" + log[-5000:])
    return bad


def main(args):
    dry = "--dry-run" in args
    demote = "--demote" in args
    if demote:
        args.remove("--demote")
    demoted = set()
    only = None
    if "--only" in args:  # a file listing the candidates, one path under pending/ a line
        only = set(open(args.pop(args.index("--only") + 1)).read().split())
        args.remove("--only")
    prefixes = [a.rstrip("/") for a in args if a != "--dry-run"]
    main_dir, pending = os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "pending")
    files = {rel: os.path.join(main_dir, rel) for rel in sources(main_dir)}
    candidates = {rel: os.path.join(pending, rel) for rel in sources(pending)
                  if (not prefixes or any(rel == p or rel.startswith(p + "/") for p in prefixes))
                  and (only is None or rel in only)}
    files.update(candidates)
    while True:
        bad = compile_once(files)
        print(f"admit: {len(files)} files, {len(bad)} with errors", flush=True)
        if len(bad) < 10:
            print("".join(f"  out: {b}\n" for b in sorted(bad)), end="", flush=True)
        if not bad:
            break
        in_build = [b for b in bad if b not in candidates]
        if in_build and demote:
            demoted.update(in_build)
        elif in_build:
            print("admit: files already in src/main/java fail; fix them first:\n  " + "\n  ".join(sorted(in_build)))
            sys.exit(1)
        for b in bad:
            del files[b]
    for rel in sorted(demoted):
        print(f"admit: {rel} no longer compiles with what is in; it goes back to pending/")
        if not dry:
            os.makedirs(os.path.dirname(os.path.join(pending, rel)), exist_ok=True)
            subprocess.run(["git", "mv", os.path.join("src", "main", "java", rel), os.path.join("pending", rel)],
                           cwd=ROOT, check=True)
    moving = sorted(rel for rel in files if rel in candidates)
    print(f"admit: {len(moving)} files compile and move into src/main/java")
    for rel in moving:
        if dry:
            print("  " + rel)
            continue
        os.makedirs(os.path.dirname(os.path.join(main_dir, rel)), exist_ok=True)
        subprocess.run(["git", "mv", os.path.join("pending", rel), os.path.join("src", "main", "java", rel)],
                       cwd=ROOT, check=True)


if __name__ == "__main__":
    main(sys.argv[1:])
