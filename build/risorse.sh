#!/usr/bin/env bash
# Compiles src/main/res with Debian's aapt2 and links it against Debian's framework-res.apk,
# keeping every resource at the id that the committed R.java gives (--stable-ids), then writes
# the test_config.properties through which Robolectric finds the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${OUT:-target/android}
rm -rf "$out"; mkdir -p "$out/config/com/android/tools"
awk '/public static final class/ { tipo = $5 }
     /public static final int / && tipo != "styleable" { sub(/;/, "", $7); print "it.misanor.aroma:" tipo "/" $5 " = " $7 }' \
    src/main/java/it/misanor/aroma/R.java > "$out/stable-ids.txt"
aapt2 compile --dir src/main/res -o "$out/compiled.zip"
aapt2 link -o "$out/resources.apk" -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --stable-ids "$out/stable-ids.txt" \
    --min-sdk-version 14 --target-sdk-version 21 "$out/compiled.zip"
cat > "$out/config/com/android/tools/test_config.properties" <<PROP
android_resource_apk=$(realpath "$out/resources.apk")
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=it.misanor.aroma
PROP
