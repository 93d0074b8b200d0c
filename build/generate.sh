#!/usr/bin/env bash
# Build step run by Maven at generate-sources (pom.xml): unpacks the AARs, makes R with
# Debian's aapt, packs the resources for Robolectric and generates the sport protobuf classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m --relative-to=. "${1:-target}")
AAR=$T/aar
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# 1. AARs: classes.jar into target/classes, res/ kept for aapt
mkdir -p $T/classes
res_args=()
for aar in $AAR/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$AAR/unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
for aar in $AAR/test/*.aar; do unzip -q -o -p "$aar" classes.jar > "${aar%.aar}.jar"; done
for jar in $AAR/*.jar; do unzip -q -o "$jar" -d $T/classes; done
rm -rf $T/classes/META-INF

# 2. R classes and the resource package
GEN_R=$T/generated-sources/r
mkdir -p $GEN_R
aapt package -f -m --auto-add-overlay --no-version-vectors -J $GEN_R \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I "$FRAMEWORK" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.mediacompat:io.github.rockerhieu.emojicon:com.prirara.lib:com.zalrator \
  -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.prirara.fitness
PROPS

# 3. protobuf: the generators exist only for x86_64; elsewhere they run under qemu-user
PROTOC_DIR=$T/protoc
GEN_P=$T/generated-sources/proto
chmod +x $PROTOC_DIR/*.exe
rm -rf $GEN_P; mkdir -p $GEN_P
run=()
if [ "$(uname -m)" != x86_64 ]; then run=(qemu-x86_64 -L /); fi
for p in javalite grpc-java; do
  exe=$(ls $PROTOC_DIR/protoc-gen-$p*.exe)
  printf '#!/bin/sh\nexec %s %s "$@"\n' "${run[*]}" "$(pwd)/$exe" > $PROTOC_DIR/protoc-gen-$p
  chmod +x $PROTOC_DIR/protoc-gen-$p
done
# article.proto and aggregate.proto describe classes already in src/main/java/sport: imported only
protos=$(cd src/main/proto && ls *.proto 2>/dev/null | grep -v -x -e article.proto -e aggregate.proto || true)
[ -n "$protos" ] || exit 0
ROOT=$(pwd)
(cd src/main/proto && "${run[@]}" "$ROOT/$PROTOC_DIR/protoc.exe" -I . \
  --plugin=protoc-gen-javalite="$ROOT/$PROTOC_DIR/protoc-gen-javalite" --javalite_out="$ROOT/$GEN_P" \
  --plugin=protoc-gen-grpc-java="$ROOT/$PROTOC_DIR/protoc-gen-grpc-java" --grpc-java_out=lite:"$ROOT/$GEN_P" \
  $protos)
