#!/bin/sh
set -e
c=node_modules/@capacitor/android/capacitor
t=target
mkdir -p $t/aar $t/gen $t/classes
printf '<ivy-module version="2.0"><info organisation="cl.galmerel" module="app"/><dependencies>%s</dependencies></ivy-module>' "$(printf '<dependency org="%s" name="%s" rev="%s"/>' $(awk -F"'" '/Version = /{v[$2]=$4}
/implementation "/{split($0,d,/[":$]+/);print d[2],d[3],d[3]=="webkit"?"1.12.1":v[d[4]]}' $c/build.gradle) junit junit 4.13.2 org.robolectric robolectric 4.18.1 org.robolectric android-all 14-robolectric-10818077)" >$t/ivy.xml
java -jar /usr/share/java/ivy.jar -ivy $t/ivy.xml -types jar aar bundle -cachepath $t/cp
for f in $(tr : ' ' <$t/cp); do
  case $f in *.aar)
    d=$t/aar/$(basename $f .aar)
    unzip -qo $f -d $d
    [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip
    p=$p:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
    f=$d/classes.jar;;
  *android-all*) a=$f;;
  esac
  j=$j:$f
done
aapt2 compile --dir $c/src/main/res -o $t/aar/c.zip
aapt2 compile --dir src/main/res -o $t/aar/app.zip
aapt2 link -o $t/app.apk -I $a --manifest src/main/AndroidManifest.xml $(ls $t/aar/*.zip | sed 's/^/-R /') --auto-add-overlay -A $c/src/main/assets -A src/main/assets --java $t/gen --custom-package com.getcapacitor.android --extra-packages ${p#:}
javac -nowarn -d $t/classes -cp $j $(find src $c/src/main/java $t/gen -name '*.java')
java -cp $t/classes:src/test/resources$j org.junit.runner.JUnitCore cl.galmerel.app.MainActivityTest
