#!/usr/bin/env python3
"""Lays out the sources that the build compiles: .android/src/main mirrors src/main/java as symbolic links,
less each path named in build/left-out.txt (one path a line, then its reason; '#' starts a comment).
usage: sources.py [--check]   prints how many first-commit files are still left out."""
import os, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out = os.path.join(root, '.android', 'src', 'main')
left = {}
for line in open(os.path.join(root, 'build', 'left-out.txt')):
    line = line.strip()
    if line and not line.startswith('#'):
        path, _, why = line.partition(' ')
        left[path] = why.strip()
missing = [p for p in left if not os.path.exists(os.path.join(root, p))]
if missing:
    sys.exit('left-out.txt names files that do not exist: ' + ', '.join(missing[:5]))
src = os.path.join(root, 'src', 'main', 'java')
want = {}
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), root)
        if rel not in left:
            want[os.path.join(out, os.path.relpath(os.path.join(d, f), src))] = os.path.join(d, f)
# Update the tree in place (links added and removed), so a build running meanwhile keeps its files.
for d, _, files in os.walk(out):
    for f in files:
        p = os.path.join(d, f)
        if want.get(p) != (os.readlink(p) if os.path.islink(p) else None):
            os.remove(p)
for dst, target in want.items():
    if not os.path.lexists(dst):
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(target, dst)
n = len(want)
print(f'sources: {n} files in the build, {len(left)} left out (build/left-out.txt)')
