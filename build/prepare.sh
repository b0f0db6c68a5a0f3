#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by maven-antrun in generate-sources:
# unpacks the AARs copied by maven-dependency-plugin (their classes go to target/classes, the test AARs'
# to target/test-classes), patches what Debian's aapt v1 rejects in their res/, links the app's resources
# over theirs into target/resources.ap_ (read by Robolectric) and writes R for the app and for each library.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/r-symbols"

unpack() { # aar, folder for its classes
  local d="$T/aar/$(basename "$1" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$1" ] && return 0
  rm -rf "$d"; unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$2" -x 'META-INF/*'
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e \
      's#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr\s+name="android:[^"]+")\s+format="[^"]*"#$1#g; s#<attr\s+format="[^"]*"\s+(name="android:)#<attr $1#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d"
}

resdirs=()
for f in "$T"/aar-files/main/*.aar; do
  unpack "$f" "$T/classes"
  d="$T/aar/$(basename "$f" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=(-S "$d/res"); fi
done
for f in "$T"/aar-files/test/*.aar; do unpack "$f" "$T/test-classes"; done

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${resdirs[@]}" -J "$T/generated-sources/r" --output-text-symbols "$T/r-symbols" \
  -F "$T/resources.ap_"
java build/GenR.java "$T/r-symbols/R.txt" "$T/generated-sources/r" src/main/java "$T"/aar/*
