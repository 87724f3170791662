#!/usr/bin/env bash
# start.sh [deep-link-uri] [steps-file] [bank-sections.json]: boots the app under Robolectric as Android would
# (src/test/java/start/StartHarness.java), with the bank server stand-in on localhost, at the
# launcher activity or at the activity whose intent filter takes the deep link, then runs the
# steps (tap <id name or text>, press <id name>, type <id name or label> <text>, done <id name>, back, open <uri>, slide <id name>,
# page, date <yyyy-mm-dd|+days>, wait <ms>, frames (then frames come only as wait moves the clock), finger (answers the biometric prompt shown), root (a rooted phone), shot <file.png>)
# from the file, or from stdin when it is not a terminal. The JSON file's sections replace those of
# the bank stand-in's data file (src/test/resources/bank/bank-data.json).
set -euo pipefail
cd "$(dirname "$0")/.."
steps=${2:-}
if [ -z "$steps" ] && [ ! -t 0 ]; then
  steps=$(mktemp) && cat > "$steps"
fi
out=target/start-output.txt
mvn -B -o -q test -Dtest=StartHarness -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=true \
  -Dstart.link="${1:-}" -Dstart.steps="$(realpath -m "${steps:-/dev/null}")" -Dstart.out="$out" -Dstart.bank="${3:+$(realpath -m "$3")}" >target/start-build.log 2>&1 \
  || { grep -E "ERROR|Exception|at " target/start-build.log | head -40; }
cat "$out" 2>/dev/null
