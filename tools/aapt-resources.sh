#!/bin/bash
# Run by Maven (generate-sources, from the project root) after maven-dependency-plugin copied the AARs
# to target/aar (and Robolectric's test AARs to target/aar-test). It
#  1. unzips each AAR into its own folder target/aar/NAME/,
#  2. puts their classes.jar into target/classes (test AARs into target/test-classes),
#  3. copies their res to target/aar-res/NAME with the fixes Debian's aapt v1 needs,
#  4. runs aapt once: R.java for the app and every AAR package in target/generated-sources/r,
#     and target/resources.ap_ for Robolectric (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
T=target
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -1; }

rm -rf $T/aar-res "$GEN" && mkdir -p $T/aar-res "$GEN" $T/classes $T/test-classes
for kind in aar aar-test; do
  out=$T/classes; [ $kind = aar-test ] && out=$T/test-classes
  for f in $T/$kind/*.aar; do
    d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $out
    done
  done
done

APP=$(pkg src/main)
ARGS=(); [ -d src/main/res ] && ARGS+=(-S src/main/res)
PKGS=()
for d in $T/aar/*/; do
  d=${d%/}; n=$(basename "$d")
  p=$(pkg "$d"); [ "$p" != "$APP" ] && PKGS+=("$p")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" $T/aar-res/$n
  ARGS+=(-S $T/aar-res/$n)
done

# aapt v1 rejects: <id name=x/>, a format on a framework attr, the same attr twice in one declare-styleable;
# and in layouts a forward "@id/x".
find $T/aar-res -path '*/values*/*.xml' -exec perl -0pi -e '
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr format="[^"]*" (name="android:[^"]+")}{<attr $1}g;
  s{(<attr name="android:[^"]+") format="[^"]*"}{$1}g;
  s{<declare-styleable\b.*?</declare-styleable>}{my %seen; (my $b = $&) =~
    s{\s*<attr name="([^"]+)"(?:[^>]*?/>|[^>]*>.*?</attr>)}{$seen{$1}++ ? "" : $&}gse; $b}gse;
' {} +
find $T/aar-res -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +

[ -d src/main/assets ] && ARGS+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -J "$GEN" -M src/main/AndroidManifest.xml "${ARGS[@]}" \
  -I $FRAMEWORK -F $T/resources.ap_ --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)"
