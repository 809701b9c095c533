#!/usr/bin/env bash
# Run by Maven (generate-sources) after it copied the AARs to target/aars: unpacks them, puts their
# classes in target/classes (test-only ones in target/test-aar-classes) and compiles the resources
# with Debian's aapt, making R for the app and for each library that reads its own R.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r"

unpack() { # $1: folder of AARs, $2: where their classes go, $3: folder of AARs to leave out
    for aar in "$1"/*.aar; do
        name=$(basename "$aar" .aar)
        [ -n "${3:-}" ] && [ -e "$3/$name.aar" ] && continue
        dir=$t/aar/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
        done
    done
}
unpack "$t/aars/main" "$t/classes"
unpack "$t/aars/test" "$t/test-aar-classes" "$t/aars/main"

res=(-S src/main/res) packages=()
for aar in "$t"/aars/main/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
