#!/usr/bin/env python3
"""The app's resource step, run by the app module (generate-sources).

1. Copies each AAR's res/ (unzipped by the deps module) and normalises what Debian's aapt (v1)
   rejects: <id name="x"/> declarations (every id of the AAR's R.txt is declared up front instead),
   format on android: attrs, and android:lStar (API 31, unknown to the framework-res it links against),
   which becomes a local attr android_lStar.
2. Runs aapt on the manifest, the app's res (first, so it wins) and the AARs' res: it writes the app's
   R.java, the final R.txt and the resource apk that Robolectric loads.
3. Writes one R.java per AAR package, holding only the names of that AAR's R.txt, with the final ids.

usage: android-res.py APP_DIR AAR_DIR OUT_DIR PACKAGE
"""
import os
import re
import shutil
import subprocess
import sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def read_symbols(path):
    """R.txt lines 'int[] styleable X { ... }' / 'int type name value' -> {(type, name): (java type, value)}."""
    out = {}
    with open(path) as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4:
                out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def normalise(src, dst, ids):
    shutil.copytree(src, dst)
    for folder in os.listdir(dst):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(dst, folder)):
            path = os.path.join(dst, folder, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r'<id\s+name="[^"]*"\s*/>', "", text)
            text = re.sub(r'<item\s+(name="[^"]*"\s+type="id"|type="id"\s+name="[^"]*")\s*/>', "", text)
            text = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:)', r"\1\2", text)
            text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            text = text.replace("android:lStar", "android_lStar")
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)
    if ids:
        os.makedirs(os.path.join(dst, "values"), exist_ok=True)
        with open(os.path.join(dst, "values", "aar_ids.xml"), "w") as f:
            f.write("<resources>\n")
            for i in sorted(ids):
                f.write(f'  <item type="id" name="{i}"/>\n')
            f.write("</resources>\n")


def aar_package(aar):
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def write_r(gen, package, names, final):
    by_type = {}
    for (typ, name) in sorted(names):
        if (typ, name) in final:
            by_type.setdefault(typ, []).append((name, final[(typ, name)]))
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"/* Written by build/android-res.py from the AAR's R.txt and aapt's final ids. */\n")
        f.write(f"package {package};\n\npublic final class R {{\n")
        for typ in sorted(by_type):
            f.write(f"  public static final class {typ} {{\n")
            for name, (jtype, value) in by_type[typ]:
                if jtype == "int[]":
                    f.write(f"    public static final int[] {name} = {value};\n")
                else:
                    f.write(f"    public static final int {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")


def main():
    app, aar_dir, out, package = sys.argv[1:5]
    gen = os.path.join(out, "generated-sources", "r")
    work = os.path.join(out, "aar-res")
    for d in (gen, work):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    aars = sorted(os.path.join(aar_dir, a) for a in os.listdir(aar_dir))
    res_args = ["-S", os.path.join(app, "src", "main", "res")]
    for aar in aars:
        if os.path.isdir(os.path.join(aar, "res")):
            ids = set()
            if os.path.exists(os.path.join(aar, "R.txt")):
                ids = {n for (t, n) in read_symbols(os.path.join(aar, "R.txt")) if t == "id"}
            dst = os.path.join(work, os.path.basename(aar))
            normalise(os.path.join(aar, "res"), dst, ids)
            res_args += ["-S", dst]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(app, "src", "main", "AndroidManifest.xml"), *res_args,
           "-I", FRAMEWORK, "--custom-package", package, "-J", gen,
           "--output-text-symbols", out, "-F", os.path.join(out, "resources.ap_")]
    assets = os.path.join(app, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    final = read_symbols(os.path.join(out, "R.txt"))
    packages = {}
    for aar in aars:
        if os.path.exists(os.path.join(aar, "R.txt")):
            pkg = aar_package(aar)
            if pkg != package:
                packages.setdefault(pkg, set()).update(read_symbols(os.path.join(aar, "R.txt")))
    for pkg, names in packages.items():
        write_r(gen, pkg, names, final)


if __name__ == "__main__":
    main()
