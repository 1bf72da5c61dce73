#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied into target/aar, puts their classes on the classpath, and runs
# aapt once over the app's and the libraries' resources. It writes the R sources, the resource
# package (.ap_) and the test_config.properties through which Robolectric finds them.
# Usage: bash android-build.sh <framework-res.apk>
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")"
target="$PWD/target"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1: folder of .aar files, $2: where their classes go
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/unpacked/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$2"
        fi
        if [ -d "$dir/res" ]; then
            res_args+=(-S "$dir/res")
        fi
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="${packages:+$packages:}$package"
    done
}

res_args=()
packages=""
unpack "$target/aar/main" "$target/classes"
main_res=("${res_args[@]}")
main_packages="$packages"
unpack "$target/aar/test" "$target/test-classes"

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I "$framework_res" \
    -S src/main/res "${main_res[@]}" \
    -A src/main/assets \
    --extra-packages "$main_packages" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=tools.com.alf_mcdonald.app.base.calculadorademadera
EOF
