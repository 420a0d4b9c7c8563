#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class path (target/aar-classes, copied into target/classes, or target/test-libs for test-only ones) and runs Debian's aapt over
# src/main/res and their res/: R for the app, io.rong.imkit and each AAR's package (com.garsatro.common
# has its own hand-written R over the app's table), and
# the packed resources file that Robolectric loads (target/resources.ap_).
set -e
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/aar-classes $T/classes $T/test-libs $T/generated-sources/r
RES_ARGS=()
PACKAGES=(io.rong.imkit)
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        dest=$T/aar-classes
        case "$name" in test-*) dest=$T/test-libs;; esac
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
        if [ -d "$dir/res" ]; then
            # Debian's aapt reads Android 10 resources: three plain rewrites for newer AARs
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' \
                -e 's#<attr name="android:lStar"\s*/>##g' {} +
            find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        touch "$dir/.done"
    fi
    case "$name" in test-*) continue;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
cp -r $T/aar-classes/. $T/classes/
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -I "$FRAMEWORK_RES" -J $T/generated-sources/r --extra-packages "$EXTRA" \
    -F $T/resources.ap_
