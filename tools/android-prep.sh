#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Called by exec-maven-plugin (see pom.xml):
#   android-prep.sh main|test BASEDIR BUILDDIR APP_PACKAGE FRAMEWORK_RES FRAMEWORK_API
# Needs: bash, unzip, python3, aapt + android-framework-res (Debian packages).
# main: 1. classes.jar (+ libs/*.jar) of every unpacked main AAR -> BUILDDIR/classes
#          (the output folder is on every compile and test class path of kotlinc, javac, surefire)
#       2. aapt: app res + all AAR res -> R.java for the app and every AAR package
#          (BUILDDIR/generated-sources/r), BUILDDIR/resources.ap_ and BUILDDIR/R.txt
# test: 3. classes of test-only AARs (androidx.test:monitor) -> BUILDDIR/test-classes
#       4. BUILDDIR/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
mode=$1 base=$2 build=$3 pkg=$4 frameworkres=${5:-/usr/share/android-framework-res/framework-res.apk}
maxapi=${6:-29}   # API level of that framework-res.apk (Debian bookworm: Android 10 = 29)

# $1 = folder with the copied *.aar files (maven-dependency-plugin copy-dependencies), $2 = class output folder.
# Each AAR is unzipped into $1/<name>/ (res/, AndroidManifest.xml, classes.jar, libs/), then its jars into $2.
extract_aars() {
  local src=$1 dest=$2 stamp=$2/.aar-classes.stamp
  mkdir -p "$dest"
  [ -d "$src" ] || return 0
  # skip if no AAR changed since the last extraction
  if [ -f "$stamp" ] && [ -z "$(find "$src" -maxdepth 1 -name '*.aar' -newer "$stamp" -print -quit)" ]; then return 0; fi
  local aar dir jar
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    rm -f "$src/.aapt1-compat.stamp"
    unzip -qo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ $? -eq 11 ]
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qqo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
    done
  done
  touch "$stamp"
}

if [ "$mode" = main ]; then
  extract_aars "$build/aar/main" "$build/classes"

  manifest=$base/src/main/AndroidManifest.xml
  gen=$build/generated-sources/r
  stamp=$build/.aapt.stamp
  # rerun aapt only when a res file, the manifest or the AAR set changed
  if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "$manifest" -newer "$stamp" -print -quit)$(find "$build/aar/main" -maxdepth 1 -name '*.aar' -newer "$stamp" -print -quit)" ]; then
    exit 0
  fi
  # the app's R goes, whole, into every package the code imports R from (--extra-packages); library
  # packages get only their own names (tools/lib-r.py), as AGP's non-transitive R classes would
  apppkgs=$(sed -e 's/#.*//' -e '/^[[:space:]]*$/d' "$base/r-packages.txt" | tr -d ' ' | paste -sd:)
  resargs=() pkgs=() libres=() librs=()
  for d in "$build"/aar/main/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    # only libraries that have resources get an R class (like AGP's non-transitive R classes, roughly)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      resargs+=(-S "$d/res"); libres+=("$d/res")
      [ -n "$p" ] && [ -f "$d/R.txt" ] && librs+=("$p=$d/R.txt")
    fi
  done
  # aapt v1 cannot read some aapt2-era constructs in library res (<id>, <macro>, duplicate styleable attrs)
  [ -f "$build/aar/main/.aapt1-compat.stamp" ] || {
    python3 "$base/tools/aapt1-compat.py" "$maxapi" "$frameworkres" "${libres[@]}"; touch "$build/aar/main/.aapt1-compat.stamp"; }
  rm -rf "$gen" && mkdir -p "$gen"
  extra=$apppkgs
  # -S order = precedence: the app's res first, then the libraries'.
  aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
    -M "$manifest" -I "$frameworkres" \
    -S "$base/src/main/res" "${resargs[@]}" \
    --extra-packages "$extra" \
    -J "$gen" -F "$build/resources.ap_" --output-text-symbols "$build"
  python3 "$base/tools/lib-r.py" "$build/R.txt" "$gen" "${librs[@]}"
  # aapt's javadoc is two thirds of each app R.java: drop it so the compilers read less
  find "$gen" -name R.java -size +500k -exec python3 -c 'import re,sys
for f in sys.argv[1:]:
    t = open(f).read(); open(f, "w").write(re.sub(r"/\*.*?\*/", "", t, flags=re.S))' {} +
  touch "$stamp"
  echo "android-prep: aapt: ${#libres[@]} library res folders, R.java for $pkg, $extra and ${#librs[@]} library packages"
else
  extract_aars "$build/aar/test" "$build/test-classes"
  cfg=$build/test-classes/com/android/tools/test_config.properties
  mkdir -p "$(dirname "$cfg")"
  cat > "$cfg" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$build/resources.ap_
android_custom_package=$pkg
PROPS
fi
