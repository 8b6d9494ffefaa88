#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AAR dependencies onto
# the class paths, makes R and the resource apk with Debian's aapt, and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
LIB_R=src/main/java/com/github/pwittchen/weathericonview/library/R.java

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi

rm -rf "$T/aar/x" "$T/generated-sources/r" "$T/res-pin" "$T/assets"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/res-pin/values" "$T/assets"

res_args=()
packages=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/x/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$T/aar/main/$name.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$dir/res" ]; then
    # aapt 1 does not know AAPT2's <id name="x"/> form.
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$T/assets/"; fi
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ "$pkg" != com.github.pwittchen.weathericonview.library ]; then packages+=("$pkg"); fi
  fi
done

common=(--auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res)

# Pass 1 lists every resource, so each type can be given a type id.
aapt package -f "${common[@]}" "${res_args[@]}" -P "$T/public-list.xml" -F "$T/pass1.ap_" >/dev/null

# The committed weathericonview R keeps its numbers: its attrs (type 4) and strings (type 15) are
# pinned to them, and one resource of every other type takes a free type id, from 2 up.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk '/class attr/{t="attr"} /class string/{t="string"} /class styleable/{t=""}
       t && /public static final int/ {gsub(/;/,""); printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, $5, $7}' "$LIB_R"
  next=2
  for type in $(sed -n 's/.*<public type="\([^"]*\)".*/\1/p' "$T/public-list.xml" | sort -u); do
    case $type in attr|string) continue ;; esac
    [ $next -eq 4 ] && next=5
    [ $next -eq 15 ] && next=16
    name=$(sed -n "s/.*<public type=\"$type\" name=\"\([^\"]*\)\".*/\1/p" "$T/public-list.xml" | head -1)
    printf '  <public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$type" "$name" $next
    next=$((next + 1))
  done
  echo '</resources>'
} > "$T/res-pin/values/public.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m "${common[@]}" -S "$T/res-pin" "${res_args[@]}" -A "$T/assets" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=hu.dalnelio.development.weather_appwidget
PROPS
