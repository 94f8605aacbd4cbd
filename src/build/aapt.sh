#!/usr/bin/env bash
# Unpacks the .aar libraries that Maven copied to target/aars: their classes go into target/classes
# (on javac's and the tests' classpath), their res/ to Debian's aapt together with the app's own.
# aapt writes every R to target/generated-sources/r and the resources file Robolectric reads,
# target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/../.."
unpacked=target/aars-unpacked
generated=target/generated-sources/r
rm -rf "$unpacked" "$generated"
mkdir -p "$unpacked" "$generated" target/classes
resources=()
packages=()
for aar in target/aars/*.aar; do
  dir="$unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name=".."/> and the API 31 attribute android:lStar in these values files.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' {} +
    resources+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -f target/classes/module-info.class
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${resources[@]}" \
  -J "$generated" -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
