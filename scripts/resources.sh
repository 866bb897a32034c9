#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar(-test),
# links the app's resources with aapt against Debian's framework-res, and writes R, R2 and
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-unpacked"

res_args=()
packages=com.yh.modulelogin:com.yh.modulemaincity:com.yh.moduleamateur:com.yh.modulecertification:com.yh.moduledynamic:com.yh.modulemine:com.yh.modulemessage:com.yh.moduleresource:com.yh.modulelearning
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$t/aar-unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  case "$aar" in
    */aar-test/*) out=$t/test-classes ;;
    *) out=$t/classes ;;
  esac
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; fi
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; }
  done
  case "$aar" in */aar-test/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" --extra-packages "$packages" \
  -J "$t/generated-sources/r" -F "$t/app.ap_"

find "$t/generated-sources/r" -name R.java | while read -r r; do
  sed 's/public final class R {/public final class R2 {/' "$r" > "$(dirname "$r")/R2.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS
