#!/usr/bin/env python3
"""Rewrites what Debian's aapt (v1) rejects in a library's unpacked res/ folder, in place.
Usage: fixres.py RES_DIR"""
import os, re, sys

res = sys.argv[1]
macros = {}
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()

def styleable(m):
    seen = set()
    def attr(a):
        n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if n in seen and a.group(0).endswith('/>'):
            return ''
        seen.add(n)
        return re.sub(r'\s+format="[^"]*"', '', a.group(0)) if n.startswith('android:') else a.group(0)
    return re.sub(r'<attr\b[^>]*>', attr, m.group(0))

for root, _, files in os.walk(res):
    values = os.path.basename(root).startswith('values')
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        s = t = open(p, encoding='utf-8').read()
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        if values:
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, t, flags=re.S)
            t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
            t = t.replace('<attr name="android:lStar"/>', '')
        else:
            t = t.replace('="@id/', '="@+id/')
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
