#!/usr/bin/env python3
"""The Android step of the Maven build (generate-sources).

Unpacks each AAR's classes onto the class path, rewrites the libraries' res/ (written for aapt2) so that
Debian's aapt reads it, merges the libraries' manifest entries into the app's, runs aapt for the app's R,
its R.txt and the resource apk that Robolectric reads, writes an R class for each library package with the
app's ids, and points Robolectric at the apk and manifest.

Usage: android_build.py <project dir> [<build dir>]
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.ixrotra.livelaw"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

base = os.path.abspath(sys.argv[1])
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(base, "target")
aar_dir = os.path.join(target, "aars")
gen_dir = os.path.join(target, "generated-sources", "r")


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, name)
    stamp = os.path.join(classes_dir, ".aar-" + name)
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_res(os.path.join(out, "res"))
        open(os.path.join(out, ".done"), "w").close()
    if not os.path.exists(stamp):
        os.makedirs(classes_dir, exist_ok=True)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if not entry.startswith("META-INF/") or entry.startswith("META-INF/services/"):
                            z.extract(entry, classes_dir)
        open(stamp, "w").close()
    return out


def fix_res(res):
    """Rewrites aapt2-only constructs into what aapt (API 29) reads."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        for f in os.listdir(path):
            if not f.endswith(".xml"):
                continue
            p = os.path.join(path, f)
            text = open(p, encoding="utf-8").read()
            new = text
            if folder.startswith("values"):
                new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', new)
                new = re.sub(r"<id name=\"([^\"]+)\"\s*>[^<]*</id>", r'<item type="id" name="\1"/>', new)
                new = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", new)
                new = re.sub(r"<attr format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"<attr \1", new)
                new = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                             r'<item name="\1" type="fraction">\2</item>', new)
                new = re.sub(r"<item name=\"android:lStar\"[^>]*>[^<]*</item>", "", new)
            else:
                new = new.replace('"@id/', '"@+id/')
                new = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", new)
            new = re.sub(r"@android:color/system_[a-z0-9_]+", "@android:color/darker_gray", new)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def manifest_package(manifest):
    m = re.search(r"package=\"([^\"]+)\"", open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def merge_manifests(app_manifest, libs):
    """Adds each library's application entries and permissions to the app's manifest."""
    text = open(app_manifest, encoding="utf-8").read()
    seen = set(re.findall(r"android:name=\"([^\"]+)\"", text))
    entries, permissions = [], []
    for lib in libs:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        pkg = manifest_package(path)
        body = open(path, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        body = re.sub(r"<!--.*?-->", "", body, flags=re.S)
        body = re.sub(r"\s+tools:[A-Za-z]+=\"[^\"]*\"", "", body)
        for perm in re.findall(r"<uses-permission[^>]*/>", body):
            name = re.search(r"android:name=\"([^\"]+)\"", perm).group(1)
            if name not in seen:
                seen.add(name)
                permissions.append(perm)
        app = re.search(r"<application[^>]*?(?:/>|>(.*?)</application>)", body, flags=re.S)
        if not app or not app.group(1):
            continue
        for m in re.finditer(r"<(activity|activity-alias|service|receiver|provider|meta-data)\b(.*?)(/>|>.*?</\1>)",
                             app.group(1), flags=re.S):
            element = m.group(0)
            name = re.search(r"android:name=\"([^\"]+)\"", element)
            if not name:
                continue
            full = name.group(1)
            if full.startswith("."):
                full = pkg + full
                element = element.replace('android:name="%s"' % name.group(1), 'android:name="%s"' % full, 1)
            if full in seen:
                continue
            seen.add(full)
            entries.append(element)
    text = text.replace("</application>", "\n".join(entries) + "\n</application>", 1)
    text = re.sub(r"(<application)", "\n".join(permissions) + "\n\\1", text, count=1)
    out = os.path.join(target, "AndroidManifest.xml")
    open(out, "w", encoding="utf-8").write(text)
    return out


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(lib_packages, app_symbols):
    for pkg, r_txt in lib_packages.items():
        by_type = {}
        for (kind, name), _ in read_symbols(r_txt).items():
            if (kind, name) in app_symbols:
                by_type.setdefault(kind, []).append(name)
        lines = ["package %s;" % pkg, "", "public final class R {"]
        for kind in sorted(by_type):
            lines.append("  public static final class %s {" % kind)
            for name in sorted(by_type[kind]):
                jtype, value = app_symbols[(kind, name)]
                lines.append("    public static final %s %s = %s;" % (jtype, name, value.replace("{", "new int[]{")
                                                                      if jtype == "int[]" else value))
            lines.append("  }")
        lines.append("}")
        out = os.path.join(gen_dir, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    main_aars = read_list("aars-main.txt")
    test_aars = [a for a in read_list("aars-test.txt") if a not in main_aars]
    libs = [unpack(a, os.path.join(target, "classes")) for a in main_aars]
    for a in test_aars:
        unpack(a, os.path.join(target, "test-classes"))

    manifest = merge_manifests(os.path.join(base, "src", "main", "AndroidManifest.xml"), libs)
    symbols_dir = os.path.join(target, "r-symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    os.makedirs(gen_dir, exist_ok=True)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(base, "src", "main", "res")]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen_dir, "--output-text-symbols", symbols_dir, "-F", apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in result.stderr.splitlines() if "nothing matches overlay" not in l and l.strip()]
    if result.returncode != 0:
        sys.stderr.write("\n".join(errors) + "\n")
        sys.exit(result.returncode)

    app_symbols = read_symbols(os.path.join(symbols_dir, "R.txt"))
    lib_packages = {}
    for lib in libs:
        r_txt = os.path.join(lib, "R.txt")
        pkg = manifest_package(os.path.join(lib, "AndroidManifest.xml"))
        if pkg and pkg != APP_PACKAGE and os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            lib_packages[pkg] = r_txt
    write_library_r(lib_packages, app_symbols)

    config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, "w").write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                            % (manifest, apk, APP_PACKAGE))


main()
