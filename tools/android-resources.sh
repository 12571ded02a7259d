#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and makes R and the resource package with Debian's aapt.
# Run by Maven in generate-sources, from the project's root; $1 is the framework-res.apk to link against.
set -euo pipefail
framework=$1
out=target
rm -rf "$out/libres" "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/libres" "$out/generated-sources/r"

# classes.jar and libs/*.jar of an AAR into a class folder
unpack() {
  local tmp
  tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"
  done
  rm -rf "$tmp"
}

resdirs=() packages=()
for aar in "$out"/aars/main/*.aar; do
  unpack "$aar" "$out/classes"
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$out/libres/$name" 2>/dev/null || true
  packages+=("$(grep -o 'package="[^"]*"' "$out/libres/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$out/libres/$name/res" ]; then
    # aapt v1 reads neither aapt2's id shorthand nor android:lStar (unknown to its framework)
    find "$out/libres/$name/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#\s*android:lStar="[^"]*"##g' {} +
    resdirs+=(-S "$out/libres/$name/res")
  fi
done
for aar in "$out"/aars/test/*.aar; do
  [ -f "$out/aars/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^$' | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"

# Robolectric finds the app through this file on the test class path
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.solrovex.maps.addon.gashme
EOF
