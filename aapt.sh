#!/bin/bash
# Resource build, run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aar, merges the assets and runs Debian's aapt, which writes R and resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
rm -rf "$target/aar-unpacked" "$target/android" "$target/generated-sources/r"
mkdir -p "$target/android/assets" "$target/generated-sources/r"
res_dirs=() packages=()
for scope in main test; do
  for aar in "$target/aar/$scope"/*.aar; do
    dir=$target/aar-unpacked/$scope/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    [ "$scope" = main ] || continue
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/android/assets/"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 refuses three aapt2-only spellings
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:)#\1\2#g' \
        -e 's#(<attr[^>]*name="android:[^"]*")([^>]*) format="[^"]*"#\1\2#g' {} +
      find "$dir/res" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' \) -exec sed -i 's#"@id/#"@+id/#g' {} +
      res_dirs+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
cp -r src/main/assets/. "$target/android/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" -A "$target/android/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/android/resources.ap_"
