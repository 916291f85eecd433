#!/usr/bin/env bash
# What the Android Gradle plugin would do before compiling, run by Maven in generate-sources:
# unpack the AARs (classes into target/classes, test-only ones into target/test-classes), link
# src/main/res with the AARs' resources by Debian's aapt into R classes and target/resources.ap_,
# write Robolectric's test_config.properties, and copy the sources that are built (all but the
# paths in build/not-built.txt) to target/sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of .aar files, $2: where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$1" != "$T/aar/main" ] && [ -e "$T/aar/main/$(basename "$aar")" ] && continue
    local dir="$T/aar-unpacked/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      (cd "$dir" && jar xf "$OLDPWD/$aar")
    fi
    mkdir -p "$2"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
    done
    # META-INF goes, but for the Kotlin module files, by which kotlinc finds the top-level
    # functions of the Kotlin AARs (core-ktx's View.isVisible and the like).
    find "$2/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
  done
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes" # only those that the tests alone bring

# Resources of the AARs, in copies that aapt v1 reads.
res_args=()
packages=()
for aar in "$T"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    copy="$T/aar-res/$name"
    if [ ! -d "$copy" ]; then
      mkdir -p "$copy" && cp -r "$dir/res/." "$copy/"
      find "$copy" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    fi
    res_args+=(-S "$copy")
  fi
done
# R packages that the code imports besides the app's own.
packages+=(com.renranex.roar io.rong.imkit io.rong.imlib)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.lianlwl.erpang$' | paste -sd: -)

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --custom-package com.lianlwl.erpang --extra-packages "$extra" >/dev/null
# The first commit's androidx/appcompat/R$integer.java is the generated androidx.appcompat.R.integer;
# public.xml pins its ids, so the generated copy is the one built.

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lianlwl.erpang
EOF

# The sources that are built.
rm -rf "$T/sources"
mkdir -p "$T/sources"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./#src/main/java/#' | sort) \
  | comm -23 - <(sort build/not-built.txt) | sed 's#^src/main/java/##' \
  | (cd src/main/java && xargs -r cp --parents -t "$OLDPWD/$T/sources")
true
