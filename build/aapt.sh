#!/bin/bash
# Compiles src/main/res together with the res of every unpacked AAR (Debian's aapt on the API 29 framework):
# writes R.java for the app and for each library package, the resources apk and the config Robolectric loads.
set -e
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
res=()
pkgs=()
# dependency:copy puts each AAR at aar/<name>.jar, the path the pom's system dependencies name (Maven checks
# it before this runs): unpack it beside, then put its classes.jar in its place.
for a in "$target"/aar/*.jar; do
  unzip -l "$a" AndroidManifest.xml >/dev/null 2>&1 || continue
  d=${a%.jar}
  rm -rf "$d"
  unzip -qo "$a" -d "$d"
  # aapt (v1) knows neither the short <id> tag, a format given again on a framework attribute, nor an id used before its @+id
  find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
  find "$d" -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  cp "$d/classes.jar" "$a"
done
for d in "$target"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs+=("$p")
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.question.spring
PROPS
