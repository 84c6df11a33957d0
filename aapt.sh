#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): puts the AARs' classes on the class
# paths and compiles the app's and the libraries' resources with Debian's aapt into
# target/resources.ap_, generating the libraries' R classes. The app keeps its own committed R.java.
# Usage: bash aapt.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() packages=com.google.android.gms.common
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$t/classes
  case "$aar" in */aar-test/*) [ -e "$t/aar/$name.aar" ] && continue; out=$t/test-classes ;; esac
  dir=$t/aar-x/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qqo "$jar" -d "$out"
  done
  [ "$out" = "$t/classes" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
  -S src/main/res "${res[@]}" -J "$t/generated-sources/r" --extra-packages "$packages" \
  -F "$t/resources.ap_"
rm "$t/generated-sources/r/com/example/wular/R.java"
