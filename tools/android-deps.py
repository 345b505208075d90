#!/usr/bin/env python3
"""Regenerate the flattened Android dependency list in pom.xml.

Maven cannot consume current androidx/Material metadata directly: their POMs
often omit <type>aar</type> (so Maven looks for a non-existent .jar), KMP
modules (lifecycle, collection, room, ...) only point at their '-android'
artifact in Gradle module metadata, and strict '[x.y.z]' ranges clash.
This tool resolves the graph the way Gradle would (Gradle .module metadata,
runtime variant, Android platform, highest version wins, constraints applied
to modules already in the graph) and writes every artifact as a direct
dependency with the right <type> and a '*' exclusion, between
<!-- android-deps:begin --> and <!-- android-deps:end --> in pom.xml.

Run it only when tools/android-deps.txt changes:  python3 tools/android-deps.py
Input lines: [test:]group:artifact:version   (# comments allowed)
"""
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET
from functools import lru_cache

REPO = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2")
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)

def vkey(v):
    m = re.match(r"([0-9.]+)(?:-(.*))?$", v)
    nums = [int(x) for x in m.group(1).strip(".").split(".")] if m else [0]
    nums += [0] * (5 - len(nums))
    qual = m.group(2) if m else v
    return (nums, (1, "") if not qual else (0, qual))  # 1.1.0 > 1.1.0-beta02

@lru_cache(maxsize=None)
def fetch(path):
    try:
        with urllib.request.urlopen(f"{REPO}/{path}", timeout=60) as r:
            return r.read().decode("utf-8")
    except Exception:
        return None

def base(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"

def pick_variant(variants):
    def score(var):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") != "java-runtime" or at.get("org.gradle.category") != "library":
            return -1
        plat = at.get("org.jetbrains.kotlin.platform.type")
        env = at.get("org.gradle.jvm.environment")
        if plat == "androidJvm" or env == "android": return 3
        if plat is None and env is None: return 2
        if plat == "jvm" or env == "standard-jvm": return 1
        return -1
    best = max(variants, key=score, default=None)
    return best if best is not None and score(best) >= 0 else None

@lru_cache(maxsize=None)
def describe(g, a, v):
    """-> (g, a, v, type, deps[(g,a,v)], constraints[(g,a,v)]) after following available-at."""
    text = fetch(base(g, a, v) + ".module")
    if text:
        mod = json.loads(text)
        var = pick_variant(mod.get("variants", []))
        if var is None:  # metadata-only module (e.g. kotlin-stdlib-common 2.x): nothing to add
            return (g, a, v, "pom", [], [])
        if "available-at" in var:
            at = var["available-at"]
            return describe(at["group"], at["module"], at["version"])
        files = [f["name"] for f in var.get("files", [])]
        typ = "aar" if any(f.endswith(".aar") for f in files) else ("jar" if files else "pom")
        def ver(d):
            vv = d.get("version", {})
            return vv.get("strictly") or vv.get("requires") or vv.get("prefers")
        deps = [(d["group"], d["module"], ver(d)) for d in var.get("dependencies", [])
                if ver(d) and "platform" not in d.get("attributes", {}).get("org.gradle.category", "")]
        cons = [(d["group"], d["module"], ver(d)) for d in var.get("dependencyConstraints", []) if ver(d)]
        return (g, a, v, typ, deps, cons)
    pom = fetch(base(g, a, v) + ".pom")
    if pom is None:
        sys.exit(f"cannot fetch {g}:{a}:{v}")
    pom = re.sub(r'\sxmlns="[^"]+"', "", pom, count=1)
    x = ET.fromstring(pom)
    packaging = (x.findtext("packaging") or "jar").strip()
    typ = {"aar": "aar", "pom": "pom"}.get(packaging, "jar")
    deps = []
    for d in x.findall("./dependencies/dependency"):
        if (d.findtext("scope") or "compile") not in ("compile", "runtime") or d.findtext("optional") == "true" \
                or d.findtext("type") == "pom":
            continue
        dv = (d.findtext("version") or "").strip("[]() ")
        if not dv or "$" in dv:
            print(f"warning: {g}:{a}:{v} -> {d.findtext('groupId')}:{d.findtext('artifactId')} has no literal version; skipped", file=sys.stderr)
            continue
        deps.append((d.findtext("groupId"), d.findtext("artifactId"), dv))
    return (g, a, v, typ, deps, [])

def resolve(roots):
    sel = {}
    for g, a, v, _ in roots:
        k = (g, a)
        if k not in sel or vkey(v) > vkey(sel[k]): sel[k] = v
    while True:
        want, scope, info, seen = dict(), dict(), dict(), set()
        def bump(k, v):
            if k not in want or vkey(v) > vkey(want[k]): want[k] = v
        for g, a, v, _ in roots: bump((g, a), v)
        queue = [((g, a), s) for g, a, v, s in roots]
        cons = []
        while queue:
            k, s = queue.pop(0)
            if (k, s) in seen or (k, "compile") in seen: continue
            seen.add((k, s))
            d = describe(k[0], k[1], sel.get(k, want[k]))
            real = (d[0], d[1])
            info[k] = d
            if scope.get(real) != "compile": scope[real] = s
            cons += d[5]
            for dg, da, dv in d[4]:
                bump((dg, da), dv)
                queue.append(((dg, da), s))
        for cg, ca, cv in cons:
            if (cg, ca) in want: bump((cg, ca), cv)
        if want == sel:
            # order: every artifact before its dependencies (aapt: first -S wins on clashes)
            real = {k: (d[0], d[1]) for k, d in info.items()}
            edges = {}
            for k, d in info.items():
                edges.setdefault(real[k], set()).update(real[(dg, da)] for dg, da, _ in d[4] if (dg, da) in real)
            order, state = [], {}
            def visit(n):
                if state.get(n) == 2: return
                if state.get(n) == 1: return  # cycle: ignore
                state[n] = 1
                for m in sorted(edges.get(n, ())): visit(m)
                state[n] = 2; order.append(n)
            for g, a, v, _ in roots: visit(real[(g, a)])
            rank = {n: i for i, n in enumerate(reversed(order))}
            out = {}
            for k, d in info.items():
                real = (d[0], d[1])
                if real not in out or vkey(d[2]) > vkey(out[real][0]): out[real] = (d[2], d[3])
            return dict(sorted(out.items(), key=lambda kv: rank.get(kv[0], 0))), scope
        sel = want

def main():
    roots = []
    for line in open(os.path.join(HERE, "android-deps.txt")):
        line = line.split("#")[0].strip()
        if not line: continue
        s = "compile"
        if line.startswith("test:"): s, line = "test", line[5:]
        g, a, v = line.split(":")
        roots.append((g, a, v, s))
    out, scope = resolve(roots)
    ind = " " * 4
    lines = []
    for (g, a), (v, typ) in sorted(out.items(), key=lambda kv: scope[kv[0]] != "compile"):
        if typ == "pom": continue
        t = f"<type>{typ}</type>" if typ != "jar" else ""
        sc = "<scope>test</scope>" if scope[(g, a)] == "test" else ""
        lines.append(f"{ind}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}"
                     f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom_path = os.path.join(ROOT, "pom.xml")
    pom = open(pom_path).read()
    block = "<!-- android-deps:begin (generated by tools/android-deps.py from tools/android-deps.txt; do not edit) -->\n" + "\n".join(lines) + "\n" + ind + "<!-- android-deps:end -->"
    new, n = re.subn(r"<!-- android-deps:begin.*?<!-- android-deps:end -->", lambda m: block, pom, flags=re.S)
    if n != 1: sys.exit("pom.xml needs one <!-- android-deps:begin --> ... <!-- android-deps:end --> block")
    open(pom_path, "w").write(new)
    print(f"wrote {len(lines)} dependencies into pom.xml")
    for l in lines: print(re.sub(r"<exclusions>.*", "", l).replace(ind, "  "))

if __name__ == "__main__":
    main()
