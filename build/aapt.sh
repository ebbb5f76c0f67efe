#!/usr/bin/env bash
# Packs src/main/res (and the res of the AARs) with Debian's aapt into target/resources.ap_, which Robolectric reads,
# makes R for the app's package and every package whose R the code imports, and compiles R into target/classes.
# The ids of the first commit's R (src/main/java/com/rensano/android/activity/R.java) are kept through public.xml.
# Also unpacks each AAR's classes into target/classes (Maven puts no AAR on a class path).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
FW=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES=com.rensano.android:com.galnotec.live:com.android.frame:com.rensano.android.frame:com.rensano.guojiel.ksylib:com.rensano.turntable
rm -rf "$T/aar" "$T/r-pass1" "$T/generated-sources/r" "$T/public-res"
mkdir -p "$T/aar" "$T/r-pass1" "$T/generated-sources/r" "$T/public-res/values" "$T/classes" "$T/test-classes"
extra=$APP_PACKAGES
overlays=()
for aar in "${AARS:-$T/aars}"/*.aar; do
  [ -e "$aar" ] || continue
  n=$(basename "$aar" .aar); d="$T/aar/$n"
  unzip -qo "$aar" -d "$d"
  case "$n" in
    androidx.test*) out="$T/test-classes" ;;
    *) out="$T/classes" ;;
  esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$jar" ] && { unzip -qo "$jar" -x "META-INF/*" -d "$out" || [ $? -eq 11 ]; }
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    overlays+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
done
common=(-M src/main/AndroidManifest.xml -I "$FW" --auto-add-overlay --extra-packages "$extra")
# pass 1: what res/ defines, to pin only those names
aapt package -f -m "${common[@]}" -S src/main/res "${overlays[@]}" -J "$T/r-pass1"
python3 build/public.py src/main/java/com/rensano/android/activity/R.java \
  "$T/r-pass1/com/rensano/android/activity/R.java" > "$T/public-res/values/public.xml"
# pass 2: pinned ids, the resource APK and R
aapt package -f -m "${common[@]}" -S "$T/public-res" -S src/main/res "${overlays[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
javac -nowarn --release 8 -encoding UTF-8 -d "$T/classes" $(find "$T/generated-sources/r" -name '*.java')
