#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths and has Debian's
# aapt make R and target/resources.ap_ (manifest, resources, assets) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r"

res=() packages=()
for scope in main test; do
    dest=$t/classes
    [ "$scope" = test ] && dest=$t/test-aar-classes
    for aar in "$t/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        # the test scope lists the main AARs too: only test's own go to test-aar-classes
        [ "$scope" = test ] && [ -e "$t/aar/main/$(basename "$aar")" ] && continue
        dir=$t/aar/x/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qqo "$jar" -d "$dest"; fi
        done
        rm -rf "$dest/META-INF"
        [ "$scope" = main ] || continue
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        # androidx.core's R is src/main/java/androidx/core/R.java: its res goes last, with no R made
        if [ "$pkg" = androidx.core ]; then core=$dir/res; continue; fi
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        packages+=("$pkg")
    done
done
[ -n "${core:-}" ] && res+=(-S "$core")

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets \
    -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
