#!/usr/bin/env bash
# Build step (run by maven-antrun in generate-sources): unpacks each AAR that Maven resolved
# (classes.jar and libs/*.jar into the class output, res/ and the manifest beside it), then runs
# aapt once for R (the app's, the UIKit's and each AAR's package) and the resource package that
# Robolectric loads, named in a generated com/android/tools/test_config.properties.
# Arguments: AAR work dir (holds aars.txt), class output dir, R source dir, build dir.
set -euo pipefail
aar_dir=$1 classes=$2 r_dir=$3 build=$4
app_package=mega.sdbean.com.assembleinningsim
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$r_dir"
res_args=() packages=(com.netease.nim.uikit)
IFS=: read -r -a aars < "$aar_dir/aars.txt" || true
for aar in "${aars[@]}"; do
  rel=${aar#*/repository/}
  name=$(dirname "$rel" | tr / .)
  dir=$aar_dir/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    touch "$dir/.done"
  fi
  # the marker sits beside the class output, so a clean class output gets the classes again
  if [ ! -f "$classes.aar/$name" ] || [ "$dir/.done" -nt "$classes.aar/$name" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -x "META-INF/*" -d "$classes" || [ $? -eq 11 ]; }
    done
    mkdir -p "$classes.aar"; touch "$classes.aar/$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
tmp=$build/r-tmp
rm -rf "$tmp"; mkdir -p "$tmp"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$tmp" -F "$build/resources.ap_" --extra-packages "$extra"
# replace only the R files that changed, so that javac's stale check stays quiet
(cd "$tmp" && find . -name R.java) | while read -r f; do
  cmp -s "$tmp/$f" "$r_dir/$f" || { mkdir -p "$(dirname "$r_dir/$f")"; cp "$tmp/$f" "$r_dir/$f"; }
done
config=$build/test-config/com/android/tools
mkdir -p "$config"
printf 'android_resource_apk=%s\nandroid_custom_package=%s\nandroid_merged_manifest=%s\n' \
  "$build/resources.ap_" "$app_package" "$PWD/src/main/AndroidManifest.xml" > "$config/test_config.properties"
