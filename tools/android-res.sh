#!/usr/bin/env bash
# Pre-compile step run by Maven (exec-maven-plugin, phase generate-sources).
#  1. unpacks every AAR that maven-dependency-plugin:build-classpath listed
#     (target/aar-compile.txt, target/aar-test.txt) into target/aars/<name>/;
#  2. merges each AAR's classes.jar (+ libs/*.jar) into target/classes
#     (compile-scope AARs) or target/test-classes (test-only AARs), so
#     kotlinc/javac/surefire see them without any extra classpath plumbing;
#  3. runs Debian's aapt (v1) over the app res + every AAR res (with
#     values-vNN / *-vNN folders above the framework's API level removed),
#     writing R.java for the app and every library package, and the binary
#     resources package target/resources.ap_ for Robolectric;
#  4. writes target/test-classes/com/android/tools/test_config.properties.
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
BUILD=$2                       # ${project.build.directory}
APP_PACKAGE=$3                 # android_custom_package
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=${AAPT_MAX_API:-29}    # Debian's framework-res.apk is Android 10 (API 29)
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

TOOLS=$(cd "$(dirname "$0")" && pwd)
AARS=$BUILD/aars
GEN=$BUILD/generated-sources/r
mkdir -p "$AARS" "$GEN" "$BUILD/classes" "$BUILD/test-classes/com/android/tools"

# public attrs of the framework aapt compiles against; AAR resources using newer
# android:attrs (e.g. android:lStar, API 31) are rewritten below
FW_ATTRS=$AARS/.framework-attrs.txt
if [ ! -s "$FW_ATTRS" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#.*/##' | sort -u > "$FW_ATTRS"
fi

list() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t COMPILE_AARS < <(list "$BUILD/aar-compile.txt")
mapfile -t ALL_AARS < <(list "$BUILD/aar-test.txt")

# unpack one AAR (once per version); prints its directory
unpack() {
  local aar=$1 name dir
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # drop resource folders for API levels the API-29 aapt/framework cannot handle
    if [ -d "$dir/res" ]; then
      find "$dir/res" -mindepth 1 -maxdepth 1 -type d | while read -r d; do
        v=$(basename "$d" | grep -oE -- '-v[0-9]+$' | tr -dc 0-9 || true)
        if [ -n "$v" ] && [ "$v" -gt "$MAX_API" ]; then rm -rf "$d"; fi
      done
    fi
    # AAPT2-only syntax (<macro>, <id/>, formats on android: attrs) and attrs newer than API 29
    [ -d "$dir/res" ] && perl "$TOOLS/fix-aar-res.pl" "$dir/res" "$FW_ATTRS"
    touch "$dir/.done"
  fi
  echo "$dir"
}

merge_classes() { # $1 = aar dir, $2 = target classes dir
  local j
  # libraries still built on the old support library get AndroidX names (like Gradle's Jetifier)
  if [ -f "$1/classes.jar" ] && [ ! -f "$1/.jetified" ] && [ "$(unzip -p "$1/classes.jar" '*.class' | grep -ac 'android/support/v4/view/')" -gt 0 ]; then
    java -cp "$BUILD/jetifier/*" "$TOOLS/Jetify.java" "$1/classes.jar" "$1/classes-jetified.jar"
    mv "$1/classes-jetified.jar" "$1/classes.jar"; touch "$1/.jetified"
  fi
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2/META-INF/versions"
  return 0
}

declare -A IS_COMPILE=()
RES_ARGS=(-S "$BASEDIR/src/main/res")
PACKAGES=()
for aar in "${COMPILE_AARS[@]}"; do
  IS_COMPILE[$aar]=1
  dir=$(unpack "$aar")
  merge_classes "$dir" "$BUILD/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PACKAGES+=("$pkg")
  fi
done
for aar in "${ALL_AARS[@]}"; do
  [ -n "${IS_COMPILE[$aar]:-}" ] && continue
  dir=$(unpack "$aar")
  merge_classes "$dir" "$BUILD/test-classes"
done

ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" \
  -F "$BUILD/resources.ap_"
{ set +x; } 2>/dev/null

# Library R classes: instead of aapt --extra-packages (one full ~3 MB copy of R.java per
# library package), make the app's R.<type> classes non-final and give every library package
# an R whose nested classes just extend them. The JVM resolves getstatic
# androidx/appcompat/R$styleable.AppCompatTheme through the superclass, and javac/kotlinc see
# the inherited static fields, so library bytecode and app code both link.
APP_R="$GEN/${APP_PACKAGE//.//}/R.java"
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(grep -oE '^    public static class [a-z_]+ ' "$APP_R" | awk '{print $4}')
# the R classes the app's own code names in other packages (its modules and SDKs)
PACKAGES+=(com.tools.app com.tools.app.base com.tools.pay com.baidu.ocr.sdk)
for pkg in $(printf '%s\n' "${PACKAGES[@]}" | sort -u); do
  out="$GEN/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  # com.tools.app keeps its own R$xml (src/main/java/com/tools/app/R$xml.java)
  PKG_TYPES=$TYPES; [ "$pkg" = com.tools.app ] && PKG_TYPES=$(echo "$TYPES" | grep -vx xml)
  { echo "/* generated by tools/android-res.sh: library R delegating to $APP_PACKAGE.R */"
    echo "package $pkg;"
    echo "public final class R {"
    echo "    private R() {}"
    for t in $PKG_TYPES; do echo "    public static final class $t extends $APP_PACKAGE.R.$t { private $t() {} }"; done
    echo "}"; } > "$out"
done

cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$BUILD/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res: ${#COMPILE_AARS[@]} compile AARs, $(( ${#ALL_AARS[@]} - ${#COMPILE_AARS[@]} )) test-only AARs, R for $APP_PACKAGE + ${#PACKAGES[@]} library packages"
