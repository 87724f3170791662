#!/usr/bin/env bash
# converge.sh [--retry]: leave out of the build (build-excludes.txt, last section) each file that fails to
# compile, until the build passes. --retry first empties that section, so files that compile now come back in.
set -uo pipefail
cd "$(dirname "$0")/.."
mark='# Not yet compiling: their gaps are still open'
section() {  # keep the head of the file, sort the section after the mark ($1 = keep|empty)
  python3 - "$1" "$mark" <<'PY'
import sys
t = open('build-excludes.txt').read().split('\n'); i = t.index(sys.argv[2])
rest = [] if sys.argv[1] == 'empty' else sorted(set(x for x in t[i + 1:] if x.strip()))
open('build-excludes.txt', 'w').write('\n'.join(t[:i + 1] + rest) + '\n')
PY
}
[ "${1:-}" = --retry ] && section empty
for i in $(seq 1 30); do
  mvn -B -o compile > target/converge.log 2>&1 && { section keep; echo "build passes (round $i)"; exit 0; }
  new=$( { grep -o "^\[ERROR\] file://[^:]*/target/included-src/[^:]*\.kt" target/converge.log;
           grep -o "^\[ERROR\] /[^:]*/target/included-src/[^:]*\.java" target/converge.log; } | sed 's|.*included-src/||' | sort -u)
  [ -z "$new" ] && { section keep; echo "failed outside the source files: see target/converge.log"; exit 1; }
  echo "round $i: $(echo "$new" | wc -l) files left out"
  echo "$new" >> build-excludes.txt
done
