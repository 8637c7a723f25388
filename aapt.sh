#!/usr/bin/env bash
# Unpacks the AndroidX aars into target/classes and makes R and target/resources.ap_ with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
res=() packages=com.tapsdk.payment
for aar in aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r classes/com/android/tools
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > classes/com/android/tools/test_config.properties
