#!/bin/sh
# Unpacks the AAR dependencies (classes onto the class path, res/ for aapt) and makes R and resources.ap_ with aapt.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
# The code's second R, and AndroidX appcompat's (its drawable manager reads appcompat-v7's same-named resources).
res="" pkgs="com.obmevia.controller:androidx.appcompat"
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
  fi
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 'com/tencent/mm/opensdk/diffdev/*' || [ $? = 11 ]
  # AndroidX appcompat lends only its classes: its resources twin appcompat-v7's.
  if [ "${n#androidx.}" = "$n" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F $T/resources.ap_
