#!/usr/bin/env bash
# Compile app res + every library AAR's res with Debian's aapt (API-29 framework-res),
# generate R.java for the app and every library package that has resources,
# write target/resources.ap_ and Robolectric's test_config.properties.
set -euo pipefail
B=target
AAR=$B/aar
OUT=$B/res-build
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$OUT" "$B/generated-sources/r" "$AAR"
# target/classes is on kapt's class path (see pom): classes left there by an earlier build make Hilt believe
# its root was already processed (no DaggerApp_HiltComponents_SingletonC). Start each build from a clean slate.
rm -rf "$B/classes" "$B/test-classes" "$B/generated-sources/kapt" "$B/kaptStubs"
# unzip each AAR into target/aar/<file name>; its classes (and libs/*.jar) into target/classes
# (target/test-classes for test-scoped AARs): the output dir is on every class path Maven builds.
unpack() { # $1 = dir of .aar files, $2 = classes dir
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$AAR/$(basename "$f" .aar)"
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
unpack "$B/aar-files/main" "$B/classes"
unpack "$B/aar-files/test" "$B/test-classes"
# test AARs have no res the app needs: keep them out of the aapt run
for f in "$B"/aar-files/test/*.aar; do rm -rf "$AAR/$(basename "$f" .aar)"; done
mkdir -p "$OUT/lib" "$B/generated-sources/r"
S=()
for d in "$AAR"/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$OUT/lib/$n"
    S+=(-S "$OUT/lib/$n")
  fi
done
# make the library res digestible for aapt v1 (see tools/ResFilter.java)
java tools/ResFilter.java "$OUT/lib"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I "$FW" -J "$B/generated-sources/r" --output-text-symbols "$OUT" \
  -F "$B/resources.ap_"
# one R class per library that has resources, holding its own symbols only (see tools/LibR.java)
java tools/LibR.java --skip-src src/main/java --skip-src src/main/kotlin "$OUT/R.txt" "$B/generated-sources/r" "$AAR"/*/
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$B/resources.ap_
android_custom_package=co.drasafen.mp3converter
P
