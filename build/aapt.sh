#!/usr/bin/env bash
# The resource step of the Maven build (pom.xml runs it in generate-sources):
# puts every unpacked AAR's classes on the class path (target/classes, and target/aar-classes
# for tools), then one call of Debian's aapt makes R.java for the app, for
# com.bl.skycastle and com.qiniu.shortvideo.app, for stubs/ and for every library package,
# and the resources table that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
target="$base/target"
aars="$target/aar"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar-classes" "$target/classes" "$target/generated-sources/r" \
  "$target/test-classes/com/android/tools" "$base/src/main/assets"

res=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res+=(-S "$base/stubs/res")
pkgs="com.bl.skycastle:com.qiniu.shortvideo.app:$(cat "$base/stubs/packages.txt" | tr '\n' ':' | sed 's/:$//')"
for a in "$aars"/*.aar; do
  d="${a%.aar}/"
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    # aapt v1 reads no <id> tag: the same id as an <item type="id">.
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' {} +
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/aar-classes"
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/aar-classes"; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; then
    pkg=$(tr -d '\n' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    pkgs="$pkgs:$pkg"
  fi
done
cp -r "$target/aar-classes/." "$target/classes/"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -A "$base/src/main/assets" -I "$framework" --extra-packages "$pkgs" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.cy8.android.myapplication
PROPS
