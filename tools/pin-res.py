#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource that res/ defines to the id that
R.java of the app gives it, and declares each id that layouts make with @+id. Run it after adding
resources; the build then checks aapt's R against R.java."""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src/main/res")
R_JAVA = os.path.join(ROOT, "src/main/java/com/cyrirex/ctongapp/R.java")

ids, cls = {}, None
for line in open(R_JAVA, encoding="utf-8"):
    m = re.search(r"class (\w+) \{", line)
    if m:
        cls = m.group(1)
    m = re.search(r"int (\w+)\s*=\s*(0x7f[0-9a-f]+);", line)
    if m:
        ids[(cls, m.group(1))] = m.group(2)

defined, made_ids = set(), set()
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "string-array": "array", "array": "array", "integer-array": "array", "bool": "bool", "integer": "integer"}
for d in sorted(os.listdir(RES)):
    kind = d.split("-")[0]
    for f in sorted(os.listdir(os.path.join(RES, d))):
        path = os.path.join(RES, d, f)
        if kind == "values":
            if f == "public.xml":
                continue
            text = open(path, encoding="utf-8").read()
            for tag, name in re.findall(r"<([\w-]+)\s+name=\"(\w+)\"", text):
                if tag in VALUE_TAGS:
                    defined.add((VALUE_TAGS[tag], name))
            for t, name in re.findall(r"<item\s+type=\"(\w+)\"\s+name=\"(\w+)\"", text):
                defined.add((t, name))
        else:
            defined.add((kind, f.split(".")[0]))
            if f.endswith(".xml"):
                made_ids.update(re.findall(r"@\+id/(\w+)", open(path, encoding="utf-8").read()))
made_ids -= {n for t, n in defined if t == "id"}
defined.update(("id", i) for i in made_ids)

missing = sorted(k for k in defined if k not in ids)
if missing:
    sys.exit("not in R.java: " + ", ".join(t + "." + n for t, n in missing))
out = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- written by tools/pin-res.py: ids of R.java -->", "<resources>"]
out += ['    <item type="id" name="%s"/>' % i for i in sorted(made_ids)]
out += ['    <public type="%s" name="%s" id="%s"/>' % (t, n, ids[(t, n)]) for t, n in sorted(defined)]
out.append("</resources>")
open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8").write("\n".join(out) + "\n")
