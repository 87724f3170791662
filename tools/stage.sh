#!/usr/bin/env bash
# stage.sh SRC EXCLUDES DEST: mirror SRC into DEST as symlinks, minus what EXCLUDES lists
# (one path a line relative to SRC; a line ending in / leaves out that folder; # starts a comment)
set -euo pipefail
src=$(cd "$1" && pwd) excl=$2 dest=$3
rm -rf "$dest" && mkdir -p "$dest"
(cd "$src" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) |
  python3 -c '
import sys
ex = [l.split("#")[0].strip() for l in open(sys.argv[1])]
ex = [e for e in ex if e]
files, dirs = {e for e in ex if not e.endswith("/")}, tuple(e for e in ex if e.endswith("/"))
for f in sys.stdin.read().split("\n"):
    if f and f not in files and not f.startswith(dirs):
        print(f)' "$excl" |
  while IFS= read -r f; do mkdir -p "$dest/$(dirname "$f")"; ln -s "$src/$f" "$dest/$f"; done
