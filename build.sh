#!/bin/sh
set -e
command -v aapt >/dev/null || { apt-get update -qq; apt-get install -yqq aapt android-framework-res unzip; }
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/a
cd target
for a in a/*.aar; do unzip -qo $a -d ${a%.aar}; unzip -qo ${a%.aar}/classes.jar -d classes; done
sed -i 's/<id /<item type="id" /' a/*/res/values/values.xml
P=`sed -n 's/.*package="\([^"]*\)".*/\1/p' a/*/AndroidManifest.xml | paste -sd:`
mkdir -p r
aapt p -fm --auto-add-overlay --extra-packages $P -M ../src/main/AndroidManifest.xml -S ../src/main/res `printf ' -S %s' a/*/res` -I /usr/share/android-framework-res/framework-res.apk -J r -F r.apk
javac -d classes `find r -name R.java`
cd ..
mvn -B test "$@"
