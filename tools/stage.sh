#!/usr/bin/env bash
# stage.sh SRC EXCLUDES DEST [CLASSES]: mirror SRC into DEST as symlinks, minus what EXCLUDES lists
# (one path a line relative to SRC; a line ending in / leaves out that folder; # starts a comment).
# With CLASSES, the classes compiled earlier from SRC are removed there first, so a file that left the
# build can't be seen through a stale class (the AAR classes in the same folder stay).
set -euo pipefail
src=$(cd "$1" && pwd) excl=$2 dest=$3 classes=${4:-}
if [ -n "$classes" ] && [ -d "$classes" ]; then
  for d in "$src"/*/; do
    d=$(basename "$d")
    if [ "$d" = com ]; then
      for s in "$src"/com/*/; do rm -rf "$classes/com/$(basename "$s")"; done
    else
      rm -rf "${classes:?}/$d"
    fi
  done
fi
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
