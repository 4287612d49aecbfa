#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ in place into what aapt v1 accepts (see shared/GUIDE.md):
<id name> -> <item type="id">, <macro> inlined, format= dropped on android: attrs in declare-styleable,
percent dimens -> fraction items, "@id/ -> "@+id/ outside values/; android:lStar (API 31, newer than the framework
aapt links against) left out of declare-styleable (tools/prepare gives its R index the one of the library's own lStar)."""
import os, re, sys

def fix_values(s):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    for name, val in macros.items():
        s = s.replace('@macro/' + name, val)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
               lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
    s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
    s = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
    return s

root = sys.argv[1]
for d in os.listdir(root):
    path = os.path.join(root, d)
    if not os.path.isdir(path):
        continue
    for f in os.listdir(path):
        if not f.endswith('.xml'):
            continue
        p = os.path.join(path, f)
        s = open(p, encoding='utf-8').read()
        t = fix_values(s) if d.startswith('values') else s.replace('"@id/', '"@+id/')
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
