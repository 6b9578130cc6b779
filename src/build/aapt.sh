#!/bin/bash
# Unpacks the AARs that Maven copied, links the app's and the libraries' resources with Debian's aapt
# against its framework-res.apk, and writes R for the app and for every library package that reads its own R.
# Usage: aapt.sh PROJECT_DIR TARGET_DIR
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aars" "$target/aapt" "$target/generated-sources/r"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -d "$dir/res" ] && python3 "$base/src/build/fixres.py" "$dir/res"
    touch "$dir/.done"
  fi
done
for dir in "$target"/aars/*/; do
  [ -f "$target/aar-files/$(basename "$dir").aar" ] || rm -rf "$dir"
done
stamp="$target/aapt/stamp"
aars=$(ls "$target/aar-files")
newest=$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" -newer "$stamp" 2>/dev/null | head -1 || true)
if [ -f "$stamp" ] && [ -z "$newest" ] && [ "$aars" = "$(cat "$stamp")" ] && [ -f "$target/aapt/resources.ap_" ]; then exit 0; fi
args=(); pkgs=()
for dir in "$target"/aars/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" -S "$base/src/main/res" "${args[@]}" -A "$base/src/main/assets" \
  -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/aapt/resources.ap_"
# androidx.core reads this index; its attribute android:lStar is not in the API 29 framework, so it points at lStar.
core="$target/generated-sources/r/androidx/core/R.java"
sed -i 's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' "$core"
# R is compiled once here, without its comments, instead of with every source compile.
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s/\n\s*\n/\n/g'
mkdir -p "$target/classes"
find "$target/generated-sources/r" -name R.java > "$target/aapt/r-files"
javac -nowarn -encoding UTF-8 -d "$target/classes" @"$target/aapt/r-files"
echo "$aars" > "$stamp"
