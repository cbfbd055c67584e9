#!/usr/bin/env python3
"""Unpacks the libraries' AARs for the app's build (run by build/libs/pom.xml).

- classes.jar and libs/*.jar of every AAR go into target/classes, so that the app
  module has the libraries' classes on its class path (Kotlin module files kept;
  manifests, signatures and module-info left out).
- res/ of every AAR is copied to target/res/<aar>/res and filtered so that Debian's
  aapt v1 (API 29) reads it (see BUILD-NOTES); target/res/packages.txt lists the
  package of each library that has resources, and r-packages.txt the packages
  whose R classes the libraries' code reads (aapt writes R for those alone).
usage: unpack.py <folder of AARs> <target folder>
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SKIPPED = re.compile(r"^META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA|EC)|versions/.*)$|(^|/)module-info\.class$")


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out))


def too_new(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return m is not None and int(m.group(1)) > 29


def unpack_jar(data, classes, r_users):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or SKIPPED.search(entry.filename):
                continue
            path = os.path.join(classes, entry.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            body = jar.read(entry)
            if entry.filename.endswith(".class"):
                r_users.update(m.decode().replace("/", ".") for m in re.findall(rb"([A-Za-z0-9_/]+)/R\$[a-z]+", body))
            with open(path, "wb") as f:
                f.write(body)


def filter_values(text, attrs, macros):
    text = re.sub(r"<macro\b[^>]*>.*?</macro>\s*", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*(-?[0-9.]+%)\s*</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"(<attr\s+name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:)", r"<attr \1", text)

    def unknown(m):
        return m.group(1) not in attrs
    text = re.sub(r"<item\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)\s*",
                  lambda m: "" if unknown(m) else m.group(0), text, flags=re.S)
    text = re.sub(r"<attr\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</attr>)\s*",
                  lambda m: "" if unknown(m) else m.group(0), text, flags=re.S)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", once_each_attr, text, flags=re.S)


def once_each_attr(block):
    seen = set()

    def first(m):
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r"<attr\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)\s*", first, block.group(0), flags=re.S)


def filter_xml(text, attrs):
    return re.sub(r"\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"",
                  lambda m: "" if m.group(1) not in attrs else m.group(0), text)


def main(aars, target):
    classes, res_root = os.path.join(target, "classes"), os.path.join(target, "res")
    shutil.rmtree(res_root, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    attrs = framework_attrs()
    packages, r_users = [], set()
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            names = aar.namelist()
            for entry in names:
                if entry == "classes.jar" or re.match(r"^libs/[^/]+\.jar$", entry):
                    unpack_jar(aar.read(entry), classes, r_users)
            files = [n for n in names if n.startswith("res/") and not n.endswith("/")
                     and not too_new(n.split("/")[1])]
            if not files:
                continue
            texts = {n: aar.read(n) for n in files}
            manifest = aar.read("AndroidManifest.xml").decode()
            package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
        lib = os.path.join(res_root, name[:-4], "res")
        macros = {}
        for n, data in texts.items():
            if n.endswith(".xml") and n.split("/")[1].startswith("values"):
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", data.decode(), re.S):
                    macros[m.group(1)] = m.group(2).strip()
        ids, declared = set(), set()
        for n, data in texts.items():
            if n.endswith(".xml") and n.split("/")[1].startswith("values"):
                declared.update(re.findall(r"<(?:item\s+type=\"id\"\s+name|id\s+name)=\"([^\"]+)\"", data.decode()))
        for n, data in texts.items():
            if n.endswith(".xml"):
                text = data.decode()
                for mname, value in macros.items():
                    text = text.replace(f"@macro/{mname}", value)
                if n.split("/")[1].startswith("values"):
                    text = filter_values(text, attrs, macros)
                else:
                    text = filter_xml(text, attrs)
                ids.update(re.findall(r"@\+?id/([A-Za-z0-9_]+)", text))
                data = text.encode()
            path = os.path.join(lib, n[len("res/"):])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
        os.makedirs(os.path.join(lib, "values"), exist_ok=True)
        with open(os.path.join(lib, "values", "zz_declared_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids - declared)) + "</resources>\n")
        packages.append((name[:-4], package))
    with open(os.path.join(res_root, "packages.txt"), "w") as f:
        f.write("".join(f"{lib} {package}\n" for lib, package in packages))
    with open(os.path.join(res_root, "r-packages.txt"), "w") as f:
        f.write("".join(f"{package}\n" for package in sorted(r_users)))


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
