#!/usr/bin/env bash
# Usage: android-res.sh <basedir> <app-package>
# Expects AAR files (dependency:copy-dependencies) in target/aar-files/main and target/aar-files/test.
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
APP_PKG=${2:?app package}
T=$B/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

# 0. unzip each AAR into target/aars/<kind>/<name>/
rm -rf "$T/aars"
for kind in main test; do
  for a in "$T"/aar-files/$kind/*.aar; do
    [ -f "$a" ] || continue
    # the test-scope copy also holds the main AARs: keep only test-only ones there
    [ "$kind" = test ] && [ -f "$T/aar-files/main/$(basename "$a")" ] && continue
    d=$T/aars/$kind/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
  done
done

# 0b. make AAPT2-era values files digestible by aapt v1:
#     <id name="x"/>  ->  <item type="id" name="x"/>
#     <attr name="android:foo" format="..."/> inside declare-styleable -> drop the format (redefinition error)
for f in "$T"/aars/main/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  perl -pi -e 's{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
               s{<attr\b[^>]*name="android:[^"]*"[^>]*>}{(my $t=$&)=~s/\s+format="[^"]*"//; $t}ge' "$f"
done
# aapt v1 resolves no forward @id/ references inside a layout (Material's do): declare them where used
for f in "$T"/aars/main/*/res/layout*/*.xml; do
  [ -f "$f" ] && perl -pi -e 's{"\@id/}{"\@+id/}g' "$f"
done
# on unless LSTAR_SHIM=0: androidx.core >= 1.7 declares android:lStar (API 31) in ColorStateListItem; API-29
# framework-res lacks it. Drop it there, and later alias R.styleable.ColorStateListItem_android_lStar to _lStar.
if [ "${LSTAR_SHIM:-1}" = 1 ]; then
  for f in "$T"/aars/main/*/res/values*/*.xml; do
    [ -f "$f" ] && perl -pi -e 's{<attr\s+name="android:lStar"\s*/>}{}g' "$f"
  done
fi

# 1. AAR classes.jar (+ libs/*.jar) -> target/classes (main) / target/test-classes (test-only AARs)
for kind in main test; do
  out=$T/classes; [ "$kind" = test ] && out=$T/test-classes
  mkdir -p "$out"
  [ -d "$T/aars/$kind" ] || continue
  for d in "$T"/aars/$kind/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
  done
done

# 2. aapt: R.java for app + every library with resources, and the resources apk
RES=(-S "$B/src/main/res")
PKGS=()
for d in "$T"/aars/main/*/; do
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then RES+=(-S "$d"res); fi
  if [ -s "$d"R.txt ]; then
    p=$(tr '\n' ' ' < "$d"AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
GEN=$T/generated-sources/r
AND=$T/android
rm -rf "$GEN"; mkdir -p "$GEN" "$AND/assets" "$T/test-classes/com/android/tools"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${RES[@]}" -A "$B/src/main/assets" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  --output-text-symbols "$AND" \
  -F "$AND/resources.ap_"

if [ "${LSTAR_SHIM:-1}" = 1 ]; then
  find "$GEN" -name R.java -exec perl -pi -e 's{^(\s*public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\w+);)}{$1\n        public static final int ColorStateListItem_android_lStar=$2;}' {} +
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$AND/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(( ${#RES[@]} / 2 )) res dirs, R packages: $APP_PKG${EXTRA:+:$EXTRA}"
