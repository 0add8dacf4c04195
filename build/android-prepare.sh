#!/usr/bin/env bash
# Unpacks AARs (copied by maven-dependency-plugin), puts their classes on Maven's class path
# (by extracting them into target/classes or target/test-classes), then runs aapt to make
# R.java (app package + every library package) and the resource APK Robolectric loads.
# The served apklibs (sources + res, no classes): their src goes to generated-sources/apklib, their res to aapt.
# Usage: android-prepare.sh <target-dir> <app-package> <manifest> <app-res-dir> <framework-res.apk> [own R packages, ':'-separated]
set -euo pipefail
T=$1; PKG=$2; MANIFEST=$3; APPRES=$4; FRAMEWORK=$5; OWN=${6:-}
AARS=$T/aar; R=$T/generated-sources/r; APK=$T/resources.ap_
mkdir -p "$AARS" "$R" "$T/classes" "$T/test-classes/com/android/tools"

extract_classes() {   # $1 = unpacked aar dir, $2 = class output dir
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$j")
  done; return 0
}
S=(-S "$APPRES"); P=()
[ -n "$OWN" ] && P+=("$OWN")
mkdir -p "$T/generated-sources/apklib"
for a in "$T"/aar-files/apklib/*.apklib; do
  [ -f "$a" ] || continue
  d=$AARS/$(basename "$a" .apklib)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "$a"); cp -r "$d"/src/. "$T/generated-sources/apklib/"
  fi
  # a class that stubs/ holds in a forked form replaces the apklib's own
  (cd "$d/src" && find . -name '*.java') | while read -r f; do
    if [ -f "stubs/src/main/java/$f" ]; then rm -f "$T/generated-sources/apklib/$f"; fi; done
  [ -d "$d/res" ] && S+=(-S "$d/res")
done
for a in "$T"/aar-files/main/*.aar; do
  [ -f "$a" ] || continue
  d=$AARS/$(basename "$a" .aar)
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a"); extract_classes "$d" "$T/classes"
  fi
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && P+=("$p")
done
for a in "$T"/aar-files/test/*.aar; do
  [ -f "$a" ] || continue
  d=$AARS/test-$(basename "$a" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d"; (cd "$d" && jar xf "$a"); extract_classes "$d" "$T/test-classes"; fi
done
EXTRA=$(IFS=:; echo "${P[*]}")
set -x
ASSETS=$(dirname "$APPRES")/assets
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${S[@]}" ${ASSETS:+$( [ -d "$ASSETS" ] && echo -A "$ASSETS")} -I "$FRAMEWORK" \
  -J "$R" -F "$APK" --custom-package "$PKG" ${EXTRA:+--extra-packages "$EXTRA"}
set +x
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(readlink -f "$MANIFEST")
android_resource_apk=$APK
android_custom_package=$PKG
P
