#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the AARs' classes (target/aar-classes,
# which pom.xml puts on the class path), then links the app's res with every AAR's res in Debian's aapt against
# framework-res (API 29). It writes R for the app and, through --extra-packages, for each library
# (lottie's and butterknife's R included, which some files import for app ids), the resource
# package Robolectric loads, and the test_config.properties that points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/aar-classes $T/generated-sources/r $T/generated-sources/apt
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d" ] || unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
done
# aapt v1 knows <item type="id">, not the newer <id> tag that some AARs use.
grep -lr '<id name=' $T/aar/*/res/values 2>/dev/null | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' || true
for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/aar-classes >/dev/null 2>&1 || true
done
# androidx.cardview's R is given in src/main/java and stays as it is.
pkgs=$(for m in $T/aar/*/AndroidManifest.xml; do
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
done | grep -vx 'androidx.cardview' | sort -u | paste -sd: -)
res=()
for r in $T/aar/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ok100.okreader
PROPS
