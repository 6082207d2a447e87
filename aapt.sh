# Builds the resources: unpacks the AARs that Maven copied into target/aar (their classes into
# target/classes), then has aapt write R for the app and each library into target/gen and the
# resources, manifest and assets into target/app.apk, which Robolectric reads.
set -e
cd "$(dirname "$0")"
rm -rf target/aar-res target/gen
mkdir -p target/aar-res target/gen target/classes
res="" packages=""
for aar in target/aar/*.aar; do
  dir=target/aar-res/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' {} +
    res="$res -S $dir/res"
  fi
  if [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -J target/gen -F target/app.apk
