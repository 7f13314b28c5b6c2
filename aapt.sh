#!/bin/bash
# Called by pom.xml: aapt.sh AAR_DIR GEN_DIR CLASSES TEST_CLASSES RESOURCES_APK
# Unpacks the aar libraries that Maven copied to AAR_DIR/main and AAR_DIR/test, puts their classes
# in CLASSES and TEST_CLASSES, and has aapt make R for the app and each library with resources.
set -e
aar=$1 gen=$2
mkdir -p "$3" "$4" "$gen"
res=() pkgs=()
for a in "$aar"/main/*.aar "$aar"/test/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    case $a in */main/*) out=$3 ;; *) out=$4 ;; esac
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$out"
    if [ "$out" = "$3" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$gen" -F "$5"
