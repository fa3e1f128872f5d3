#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into target/, links the app's resources against
# them with Debian's aapt2, and writes R classes (the app's, and one per library package that extends it)
# plus Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/flat $T/x $T/generated-sources/r
rm -rf $T/generated-sources/r/*
LIBS=()
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$T/x/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
    rm -rf "$d/res/values-v31"   # API 31 attributes: framework-res is older
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o $T/flat/$n.zip; fi
  fi
  [ -f $T/flat/$n.zip ] && LIBS+=(-R $T/flat/$n.zip)
done
for aar in $T/test-aars/*.aar; do
  n=$(basename "$aar" .aar)
  [ -f $T/aars/$n.aar ] && continue
  unzip -q -o -p "$aar" classes.jar > $T/x/$n-classes.jar && unzip -q -o $T/x/$n-classes.jar -d $T/test-classes
done
rm -f $T/flat/app.zip
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -I $FW --warn-manifest-validation --manifest src/main/AndroidManifest.xml --auto-add-overlay --java $T/generated-sources/r \
  "${LIBS[@]}" -R $T/flat/app.zip -o $T/resources.ap_
R=$T/generated-sources/r/net/ixrovio/R.java
sed -i 's/public static final class/public static class/' $R
TYPES=$(grep -o 'public static class [a-z_]*' $R | awk '{print $4}')
for m in $T/x/*/AndroidManifest.xml; do
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -z "$p" ] || [ "$p" = net.ixrovio ] && continue
  f=$T/generated-sources/r/${p//.//}/R.java
  mkdir -p "$(dirname $f)"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static class $t extends net.ixrovio.R.$t {}"; done
    echo "}"; } > "$f"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=net.ixrovio
P
