#!/usr/bin/env bash
# Makes R for the app and for each Android library, and the resource APK that Robolectric reads, with Debian's aapt.
# Run by Maven (generate-sources) from the app module: aapt.sh <aars dir> <framework-res.apk> <out dir>
set -euo pipefail
aars=$1; framework=$2; out=$3
src=../src/main
rm -rf "$out/r"; mkdir -p "$out/r"
libres=(); packages=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && libres+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} -M "$src/AndroidManifest.xml" \
  -S "$src/res" "${libres[@]}" -I "$framework" -J "$out/r" -F "$out/resources.ap_"
# aapt writes the whole R once per package; the libraries' R classes become empty subclasses of the app's
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$src/AndroidManifest.xml" | head -1)
appR="$out/r/${app//.//}/R.java"
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$appR"
for p in "${packages[@]}"; do
  [ "$p" = "$app" ] && continue
  f="$out/r/${p//.//}/R.java"
  { echo "package $p;"; echo "public final class R {"
    grep -o 'public static class [a-z_]* {' "$appR" | sed "s/public static class \([a-z_]*\) {/  public static final class \1 extends $app.R.\1 {}/"
    echo "}"; } > "$f"
done
