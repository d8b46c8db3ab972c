#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources (cwd = project basedir), after
# maven-dependency-plugin copied the AAR files to $TARGET/aar/{main,test}/<artifactId>.aar.
#   0. unpack each AAR to $TARGET/aar/{main,test}/<artifactId>/ and its classes.jar
#      (+ libs/*.jar) into $TARGET/classes (main) or $TARGET/test-classes (test),
#      so that kotlinc, javac and surefire see them (output dirs are on every class path)
#   1. aidl: src/main/aidl/**/*.aidl -> $TARGET/generated-sources/aidl
#   2. aapt: R.java for our package and for every AAR package that has res/
#            (--extra-packages) -> $TARGET/generated-sources/r,
#            plus the compiled resources $TARGET/robolectric/resources.ap_
#   3. com/android/tools/test_config.properties (tells Robolectric where the
#      manifest and resources.ap_ are) -> $TARGET/test-classes
# Needs Debian's packages: aapt aidl android-framework-res.
set -euo pipefail

TARGET=${1:-target}
MANIFEST=src/main/AndroidManifest.xml
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for tool in aapt aidl unzip; do
  command -v "$tool" >/dev/null || { echo "android-gen: '$tool' missing: apt-get install aapt aidl android-framework-res" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-gen: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# ---- 0. AARs ---------------------------------------------------------------
unpack_aars() {  # $1 = dir holding *.aar, $2 = class output dir
  local dir=$1 out=$2 aar d
  mkdir -p "$out"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
  done
  rm -f "$out"/META-INF/MANIFEST.MF "$out"/META-INF/*.version
}
unpack_aars "$TARGET/aar/main" "$TARGET/classes"
unpack_aars "$TARGET/aar/test" "$TARGET/test-classes"

# ---- 1. AIDL -------------------------------------------------------------
AIDL_OUT=$TARGET/generated-sources/aidl
rm -rf "$AIDL_OUT"; mkdir -p "$AIDL_OUT"
if [ -d src/main/aidl ]; then
  mapfile -t AIDLS < <(find src/main/aidl -name '*.aidl' | sort)
  # parcelable declarations (parcelable Foo;) are accepted and produce no output
  if [ ${#AIDLS[@]} -gt 0 ]; then aidl --lang=java -Isrc/main/aidl -o "$AIDL_OUT" "${AIDLS[@]}"; fi
fi

# ---- 2. resources ----------------------------------------------------------
R_OUT=$TARGET/generated-sources/r
RES_WORK=$TARGET/aar-res          # AAR res copied here and made readable by aapt v1
APK_DIR=$TARGET/robolectric
rm -rf "$R_OUT" "$RES_WORK"; mkdir -p "$R_OUT" "$RES_WORK" "$APK_DIR"

RES_ARGS=()
[ -d src/main/res ] && RES_ARGS+=(-S src/main/res)
PKGS=()
for aar in "$TARGET"/aar/main/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] || continue
  name=$(basename "$aar")
  cp -r "$aar/res" "$RES_WORK/$name"
  # aapt2-only shorthand <id name="x"/> -> aapt v1 form
  find "$RES_WORK/$name" -name '*.xml' -exec \
    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  RES_ARGS+=(-S "$RES_WORK/$name")
  PKGS+=("$pkg")
done

EXTRA=()
if [ ${#PKGS[@]} -gt 0 ]; then
  EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
fi
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)

run_aapt() {
  aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -I "$FRAMEWORK_RES" "${EXTRA[@]}" \
    -J "$R_OUT" -F "$APK_DIR/resources.ap_"
}

# Debian's framework-res.apk is API 29. AARs' declare-styleables may name newer
# framework attrs (androidx.core 1.7.0: android:lStar, API 31). aapt v1 then stops with
# "unable to find attribute android:X": turn each such <attr name="android:X"/> into a
# local attr "android_X", which keeps the R.styleable field name (Foo_android_X).
for attempt in $(seq 1 20); do
  if out=$(run_aapt 2>&1); then
    [ -n "$out" ] && echo "$out"
    break
  fi
  attr=$(echo "$out" | sed -n 's/.*unable to find attribute android:\([A-Za-z0-9_]*\).*/\1/p' | head -n1)
  if [ -z "$attr" ] || [ "$attempt" = 20 ]; then echo "$out" >&2; exit 1; fi
  echo "android-gen: framework-res lacks android:$attr, using a local attr android_$attr"
  grep -rl "name=\"android:$attr\"" "$RES_WORK" | xargs -r sed -i -E \
    "s#<attr name=\"android:$attr\"[[:space:]]*/>#<attr name=\"android_$attr\" format=\"float|integer|boolean|string|color|dimension|reference|fraction\"/>#g"
done

# ---- 3. Robolectric test config ---------------------------------------------
CFG_DIR=$TARGET/test-classes/com/android/tools
mkdir -p "$CFG_DIR"
ABS=$(cd "$TARGET" && pwd)
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/$MANIFEST
android_resource_apk=$ABS/robolectric/resources.ap_
android_custom_package=$PKG
EOF
echo "android-gen: aidl $(find "$AIDL_OUT" -name '*.java' | wc -l) file(s), R for $PKG ${PKGS[*]}"
