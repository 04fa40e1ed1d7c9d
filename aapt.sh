#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks each AAR that copy-dependencies put in
# target/dependency/<scope>/, puts its classes on the class path (test-scope ones on the test
# class path only), makes R.java and target/resources.ap_ with Debian's aapt from the app's and
# the AARs' resources, and tells Robolectric where that resource apk is.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar generated-sources/r classes test-classes/com/android/tools
res=() packages=()
for f in dependency/*/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    case $f in dependency/test/*) classes=test-classes ;; *) classes=classes ;; esac
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes" -x 'META-INF/*'; fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -S ../src/main/res "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
