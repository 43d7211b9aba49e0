# Unpacks the AARs' classes and links their res with Capacitor's into target/app.apk and R sources.
set -e
shopt -s nullglob
mvn -q dependency:copy-dependencies -DoutputDirectory=target/dep
cd target
cap=../node_modules/@capacitor/android/capacitor/src/main
res="-S $cap/res" pkgs=com.getcapacitor.android
for a in dep/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do unzip -qo $j -d classes; done
    [ ! -d $d/res ] || res="$res -S $d/res"
    pkgs=$pkgs:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
sed -i 's/<id name=/<item type="id" name=/' dep/*/res/values/values.xml
mkdir -p gen classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I dep/android-all-*.jar $res -A ../src/main/assets -A $cap/assets -J gen --extra-packages $pkgs -F app.apk
echo android_resource_apk=$PWD/app.apk > classes/com/android/tools/test_config.properties
