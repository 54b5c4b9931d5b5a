#!/usr/bin/env python3
"""Lays out the sources that the build compiles: .android/src/main mirrors src/main/java as symbolic links,
less each path named in build/left-out.txt (one path a line, then its reason; '#' starts a comment).
usage: sources.py [--check]   prints how many first-commit files are still left out."""
import os, shutil, sys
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
shutil.rmtree(out, ignore_errors=True)
src = os.path.join(root, 'src', 'main', 'java')
n = 0
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), root)
        if rel in left:
            continue
        dst = os.path.join(out, os.path.relpath(os.path.join(d, f), src))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.join(d, f), dst)
        n += 1
print(f'sources: {n} files in the build, {len(left)} left out (build/left-out.txt)')
