#!/usr/bin/env bash
# Runs in Maven's generate-sources phase with the file that holds the project's class path.
# Unpacks each AAR (classes onto target/classes, res/ for aapt), then has Debian's aapt make R
# for the app and each library with resources, and the resources package Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r"
packages=()
resdirs=()
for entry in $(tr ':' ' ' < "$1"); do
  case "$entry" in *.aar) ;; *) continue ;; esac
  name=$(basename "$entry" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$entry" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=bodybuilder.photo.suit.editor.vectorart
PROPS
# The backend stand-in's certificate and the truststore named in surefire's argLine, made before any
# test JVM starts, since the JVM reads its default truststore only once.
sh stubs/server/make-cert.sh
