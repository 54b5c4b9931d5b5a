#!/usr/bin/env bash
# aapt v1 over app res + every unpacked AAR res; writes R sources and the resource apk for Robolectric.
#   usage: android-res.sh AAR_DIR MANIFEST APP_RES R_PACKAGE OUT_R_DIR OUT_APK [SRC_ROOT...]
# Library R classes are written for each AAR's package and for each package whose R the sources import;
# a package whose R.java stands under a SRC_ROOT keeps that one.
set -euo pipefail
AARS=$1; MANIFEST=$2; APPRES=$3; RPKG=$4; RDIR=$5; APK=$6; shift 6
HERE=$(dirname "$(realpath "$0")")
python3 "$HERE/fix-res.py" "$AARS"/*/res 2>/dev/null || true
S=(); PKGS=""
for d in "$AARS"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | sed 's/package="//;s/"//') || true
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
for p in $(grep -RhoE '^import [a-z][a-z0-9_.]*\.R;?$' "$@" 2>/dev/null | sed 's/^import //;s/\.R;\?$//' | sort -u); do
  PKGS="$PKGS:$p"; done
rm -rf "$RDIR"; mkdir -p "$RDIR" "$(dirname "$APK")"
ASSETS=(); [ -d "$(dirname "$MANIFEST")/assets" ] && ASSETS=(-A "$(dirname "$MANIFEST")/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package "$RPKG" -J "$RDIR" \
  -M "$MANIFEST" -S "$APPRES" "${S[@]}" "${ASSETS[@]}" -I /usr/share/android-framework-res/framework-res.apk -F "$APK" \
  2>&1 | grep -v -i 'warning\|^\s*$' || true
[ -f "$APK" ] && [ -f "$RDIR/${RPKG//.//}/R.java" ] || { echo "aapt failed" >&2; exit 1; }
python3 "$HERE/r-classes.py" "$RDIR" "$RPKG" "${PKGS#:}" "$@"
