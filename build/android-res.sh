#!/usr/bin/env bash
# Turns the unpacked AARs and src/main/res into R classes and a resource package with Debian's aapt,
# puts the AARs' classes on the class path (target/classes) and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AARS=$T/aars
GEN=$T/generated-sources/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for f in "$T"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/res-aars"

# Packages whose R the first commit holds itself: no second R is generated for them.
OWN_R=" androidx.cardview com.valmenex "
extra="io.melrafen:com.alvarel.sdkone.offerwall"
res_args=()
for d in "$AARS"/*/; do
  name=$(basename "$d")
  if [ -f "$d/classes.jar" ]; then (cd "$T/classes" && unzip -qo "../../$d/classes.jar" -x 'META-INF/*' 2>/dev/null || true); fi
  # Kotlin finds a library's top-level functions (e.g. androidx.work.await) through its META-INF/*.kotlin_module.
  if [ -f "$d/classes.jar" ]; then (cd "$T/classes" && unzip -qo "../../$d/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -qo "../../$j" -x 'META-INF/*' 2>/dev/null || true); done
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 can't read some newer AAR resources: mend an unpacked copy.
    out="$T/res-aars/$name"
    rm -rf "$out"; cp -r "$d/res" "$out"
    find "$out" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    find "$out" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    res_args+=(-S "$out")
  fi
  case "$OWN_R" in *" $pkg "*) ;; *) [ -n "$pkg" ] && extra="$extra:$pkg";; esac
done

mkdir -p src/main/res src/main/assets
aapt package -f -m -J "$GEN" -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -F "$T/resources.ap_" --auto-add-overlay -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra"

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=app.elriro.earnreward.paybites
PROPS

# The stand-in native library "paybites" (stubs/native) that PB_AppController loads; surefire's
# java.library.path points at target/native.
mkdir -p "$T/native"
gcc -shared -fPIC -o "$T/native/libpaybites.so" stubs/native/paybites.c
