#!/usr/bin/env bash
# bash tools/aar.sh BASEDIR BUILDDIR  - run by exec-maven-plugin in generate-sources.
# Input: BUILDDIR/aar/{compile,test}.txt written by dependency:build-classpath (':'-separated .aar paths).
# 1. unpack each .aar to BUILDDIR/aar/NN-name/
# 2. its classes.jar + libs/*.jar -> BUILDDIR/classes (compile AARs) or BUILDDIR/aar-test-classes (test-only
#    AARs; NOT test-classes: surefire scans that dir and trips over monitor's Kotlin classes)
# 3. aapt: src/main/res first, then every AAR res/ (first -S wins) -> R.java for the app and for every AAR
#    package whose classes.jar references its own R, plus the resource apk Robolectric loads
set -euo pipefail
base=$1 build=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aar.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "aar.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

res_args=() extra=(com.example.cem.cemview) n=0
unz() { unzip -q -o "$@" || [ $? -eq 11 ]; }  # 11 = nothing to extract (e.g. support-v4's empty classes.jar)
unpack() {  # $1 = list file, $2 = class output dir, $3 = "res" to feed aapt
  local aar dir pkg
  mkdir -p "$2"
  for aar in $(tr ':' ' ' < "$1"); do
    n=$((n + 1))
    dir=$build/aar/$(printf %02d $n)-$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unz "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unz "$jar" -d "$2"; fi
    done
    if [ "${3:-}" = res ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      # R.java only for library packages whose own classes reference their R (pkg/R$id, pkg/R$styleable ...)
      if [ -f "$dir/classes.jar" ] && grep -a -q "${pkg//.//}/R\\$" <(unzip -p "$dir/classes.jar"); then
        case " ${extra[*]} " in *" $pkg "*) ;; *) extra+=("$pkg") ;; esac
      fi
    fi
  done
}
rm -rf "$build/aar"/[0-9][0-9]-*
unpack "$build/aar/compile.txt" "$build/classes" res
unpack "$build/aar/test.txt" "$build/aar-test-classes"

gen=$build/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$build/aapt"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra_args=()
[ ${#extra[@]} -eq 0 ] || extra_args=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
echo "aar.sh: $n AARs, $(( ${#res_args[@]} / 2 )) AAR res dirs, R.java for ${#extra[@]} library packages + the app"
[ -z "${AAR_SH_VERBOSE:-}" ] || set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  "${extra_args[@]}" \
  -J "$gen" \
  -F "$build/aapt/resources.ap_"
