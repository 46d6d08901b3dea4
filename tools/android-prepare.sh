#!/usr/bin/env bash
# Run by Maven (antrun, phase generate-sources), after maven-dependency-plugin wrote the AAR
# lists target/android/aars-{main,test}.txt and the sources were staged in target/src-main.
#   android-prepare.sh BASEDIR TARGETDIR
# 1. unpacks each AAR once into target/android/libs/<scope>/<name>/ and merges its classes.jar
#    (+ libs/*.jar) into target/classes (main) or target/test-classes (test-scope AARs);
# 2. rewrites aapt2-only syntax in library res/values so aapt v1 reads it;
# 3. aapt v1: R.java for the app and for every library package (same ids) + resources.apk
#    (with the app's assets),
#    only when the manifest, res/ or the AAR set changed;
# 4. writes com/android/tools/test_config.properties for Robolectric's binary resources.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
t=${2:-$base/target}
a=$t/android
manifest=$base/src/main/AndroidManifest.xml
appres=$base/src/main/res
assets=$base/src/main/assets
gen=$t/generated-sources/r
command -v aapt >/dev/null || { echo "aapt is missing: run tools/install-build-deps.sh" >&2; exit 1; }
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
changed() { ! cmp -s "$1" "$1.prev"; }   # a list differs from the one of the last build

# Stale classes: when a source left the staged tree (build-excludes.txt grew, a file was
# deleted) or the AAR set changed, empty the output folder; everything is refilled below.
mkdir -p "$t/src-main" "$a"; find "$t/src-main" -type f | sort > "$a/sources.lst"
if [ -f "$a/sources.lst.prev" ] && [ -n "$(comm -13 "$a/sources.lst" "$a/sources.lst.prev")" ]; then
  echo "android-prepare: sources left the build, emptying target/classes"; rm -rf "$t/classes"
fi
# javac's up-to-date check sees only Java timestamps: when a Kotlin source changed, make the
# Java compile redo the whole module (Java may call the Kotlin that changed).
if [ -f "$a/sources.lst.prev" ] && [ -n "$(find "$t/src-main" -name '*.kt' -newer "$a/sources.lst.prev" -print -quit)" ]; then
  rm -rf "$t/maven-status/maven-compiler-plugin/compile"
fi
tr ':' '\n' < "$a/aars-main.txt" | grep . > "$a/aars-main.lst" || true
tr ':' '\n' < "$a/aars-test.txt" | grep . > "$a/aars-test.lst" || true
changed "$a/aars-main.lst" && rm -rf "$t/classes"
changed "$a/aars-test.lst" && rm -rf "$t/test-classes"

# --- 1 + 2: AARs ---
resdirs=(); pkgs=()
for scope in main test; do
  classes=$t/classes; [ $scope = test ] && classes=$t/test-classes
  mkdir -p "$classes" "$a/libs/$scope"
  keep=()
  while read -r aar; do
    name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")").$(basename "$aar" .aar)
    d=$a/libs/$scope/$name; keep+=("$name")
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" -d "$d" -x 'jni/*' 'assets/*'
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
          -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
        # aapt v1 wants ids declared before use: forward "@id/x" in layouts etc. -> "@+id/x"
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        # aapt2 <macro> (material >= 1.7): substitute @macro/x by its value, drop the definitions
        grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$d/res" \
          | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s~@macro/\1([^A-Za-z0-9_.])~\2\\1~g#' > "$d/macros.sed" || true
        if [ -s "$d/macros.sed" ]; then
          for _ in 1 2 3; do   # a macro may name another macro
            grep -rlE '@macro/' "$d/res" | xargs -r sed -i -E -f "$d/macros.sed" || true
          done
          grep -rlE '<macro ' "$d/res" | xargs -r sed -i -E '/<macro name=/d' || true
        fi
      fi
      touch "$d/.done"
    fi
    stamp=$classes/META-INF/aar-stamps/$name   # inside the output folder: refilled after a clean
    if [ ! -f "$stamp" ]; then
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then
          unzip -q -o "$jar" -d "$classes" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF'
        fi
      done
      mkdir -p "${stamp%/*}"; touch "$stamp"
    fi
    if [ $scope = main ]; then
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=(-S "$d/res"); fi
      # an R class only for libraries that have resources of their own (non-empty R.txt)
      if [ -s "$d/R.txt" ]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
    fi
  done < "$a/aars-$scope.lst"
  for d in "$a/libs/$scope"/*; do              # AARs no longer in the build
    [ -e "$d" ] || continue
    case " ${keep[*]} " in *" ${d##*/} "*) ;; *) rm -rf "$d" ;; esac
  done
done

# --- 3: aapt (inputs: manifest, app res, library res, framework table) ---
fwapk=/usr/share/android-framework-res/framework-res.apk   # Debian's android-framework-res (API 29)
stamp=$a/aapt.stamp
if [ ! -f "$stamp" ] || changed "$a/aars-main.lst" || [ ! -d "$gen" ] \
   || [ -n "$(find "$manifest" "$appres" "$assets" "$fwapk" "${BASH_SOURCE[0]}" -newer "$stamp" -print -quit)" ]; then
  # packages whose R the code names but that no AAR here brings (one a line, sorted)
  modpkgs=(
    androidx.databinding.library
    com.bigkoo.pickerview
    com.dratafen.route
    com.jalnonix.utils
    fm.jiecao.jcvideoplayer_lib
    vn.soltarix.mediapicker
  )
  extra=$(printf '%s\n' "${pkgs[@]}" "${modpkgs[@]}" | sort -u | grep -vxF "$(pkg_of "$manifest")" | paste -sd: -)
  rm -rf "$gen"; mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay \
    -M "$manifest" -S "$appres" "${resdirs[@]}" -A "$assets" \
    -I "$fwapk" --extra-packages "$extra" \
    -J "$gen" -F "$a/resources.apk"
  touch "$stamp"
  echo "android-prepare: aapt made $(find "$gen" -name R.java | wc -l) R.java and $a/resources.apk"
fi

# --- 4: Robolectric reads this from the test class path ---
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$a/resources.apk
android_custom_package=$(pkg_of "$manifest")
EOF
for f in sources aars-main aars-test; do cp "$a/$f.lst" "$a/$f.lst.prev"; done
