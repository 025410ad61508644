#!/usr/bin/env bash
# Build step (generate-sources): unzips the AARs that Maven copied to target/aars, puts their
# classes into target/classes, makes the bundled database from SQL, then runs aapt over the app's
# res and every AAR's res to write R (for the app and each library package) and the resource table.
set -eu
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/assets
RES=""
PKGS=""
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; fi
  done
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
cp -r src/main/assets/. $T/assets/
rm -f $T/assets/database1.db
sqlite3 $T/assets/database1.db < src/main/sql/database1.sql
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A $T/assets -I "$1" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${PKGS#:}"
