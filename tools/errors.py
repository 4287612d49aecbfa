#!/usr/bin/env python3
"""Reads a Maven log (target/build.log) and writes target/errors.txt: one `path:line:col: message` a compile
error, paths relative to the repo (target/live-src/ read as src/main/java/). Prints the files with most errors."""
import collections, os, re, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
log = sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, 'target/build.log')
pat = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?(\d+)[:,](\d+)\]?)?:?\s+(.*)$')
out, per = [], collections.Counter()
crash = re.compile(r'^(?:\[ERROR\] )?File being compiled: (/\S+)')
for line in open(log, encoding='utf-8', errors='replace'):
    c = crash.match(line)
    if c:  # the Kotlin backend failed on this file: counted as its error
        line = f'[ERROR] {c.group(1)}:0:0 Kotlin backend internal error\n'
    m = pat.match(line.rstrip('\n'))
    if not m:
        continue
    p = os.path.relpath(m.group(1), root)
    p = re.sub(r'^target/live-src/', 'src/main/java/', p)
    out.append(f'{p}:{m.group(2) or 0}:{m.group(3) or 0}: {m.group(4)}')
    per[p] += 1
open(os.path.join(root, 'target/errors.txt'), 'w').write(''.join(l + '\n' for l in out))
print(f'{len(out)} errors in {len(per)} files')
for p, n in per.most_common(int(os.environ.get('TOP', '30'))):
    print(f'{n:6d} {p}')
