#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs are copied into <build dir>/aars (the build
# dir is $1, target by default): unpacks them, puts their classes in <build dir>/classes, has
# Debian's aapt write R for the app and for every library package (one set of ids) and the
# resource apk, and tells Robolectric where those are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-$PWD/target}
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for file in $t/aars/*.aar; do
  aar=${file%.aar}/
  rm -rf "$aar" && unzip -q -o "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && (cd $t/classes && jar xf "$aar/classes.jar")
  for lib in "$aar"libs/*.jar; do [ -f "$lib" ] && (cd $t/classes && jar xf "$lib"); done
  # aapt reads an id only as <item type="id">, not as the newer <id> tag.
  [ -d "$aar/res" ] && res+=(-S "$aar/res") && find "$aar"res -path '*values*' -name '*.xml' \
    -exec sed -i 's/<id name=/<item type="id" name=/' {} +
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
rm -rf $t/classes/META-INF
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.talvora.statusguideserchat
PROPS
