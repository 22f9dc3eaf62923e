#!/bin/sh
set -e
C=node_modules/@capacitor/android/capacitor/src/main
T=target
mvn -q dependency:copy-dependencies -DoutputDirectory=$T/lib
mkdir -p $T/assets $T/gen
R="-S $C/res" P=
for a in $T/lib/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && R="$R -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# aapt (API 29) knows neither <id> nor android:lStar
sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' $T/lib/*/res/values/values.xml
cp -r src/main/assets/. $C/assets/. $T/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $R \
  -I /usr/share/android-framework-res/framework-res.apk -A $T/assets -F $T/res.apk -J $T/gen \
  --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -encoding UTF-8 -d $T/classes -cp "$T/classes:$T/lib/*" $(find $T/gen $C/java -name '*.java')
