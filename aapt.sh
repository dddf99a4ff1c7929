#!/bin/bash
# Links the app's resources and assets with those of its AARs: R classes for every package, and the resource APK that Robolectric loads.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
S=() P=() A=()
for a in $t/aars/*.aar; do d=$t/aar/$(basename $a .aar); [ -d $d ] || { mkdir -p $d; unzip -qo $a -d $d; }; done
for d in $t/aar/*/; do
  unzip -qo $d/classes.jar -d $t/classes 2>/dev/null || true
  [ -d $d/assets ] && A+=(-A $d/assets)
  [ -d $d/res ] || continue
  find $d/res -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#"@id/#"@+id/#g; /<attr name="android:lStar"\s*\/>/d' {} +
  S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
P+=(com.example.shuftipro)
rm -rf $t/r.new; mkdir -p $t/r.new
aapt package -f -m --auto-add-overlay -J $t/r.new -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${A[@]}" "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ --extra-packages $(IFS=:; echo "${P[*]}")
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.bratavik.mobile\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
# android:lStar (API 31) is unknown to Debian's framework-res (API 29): it was dropped from
# androidx.core's ColorStateListItem above, and is put back into each R's styleable here.
python3 - $t/r.new <<'PY'
import os, re, sys
for d, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        p = os.path.join(d, f); t = open(p).read()
        m = re.search(r'(public static (?:final )?int\[\] ColorStateListItem\s*=\s*\{)([^}]*)\}', t)
        if not m or 'ColorStateListItem_android_lStar' in t: continue
        ids = [x.strip() for x in m.group(2).split(',') if x.strip()]
        ids.append('0x01010647'); ids.sort(key=lambda x: int(x, 16)); at = ids.index('0x01010647')
        t = t[:m.start()] + m.group(1) + ', '.join(ids) + '}' + t[m.end():]
        t = re.sub(r'(public static (?:final )?int ColorStateListItem_(\w+)\s*=\s*)(\d+);', lambda n: n.group(1) + str(int(n.group(3)) + (1 if int(n.group(3)) >= at else 0)) + ';', t)
        t = t.replace('public static final int ColorStateListItem_alpha', 'public static final int ColorStateListItem_android_lStar=%d;\n        public static final int ColorStateListItem_alpha' % at, 1) if 'public static final int ColorStateListItem_alpha' in t else t.replace('public static int ColorStateListItem_alpha', 'public static int ColorStateListItem_android_lStar=%d;\n        public static int ColorStateListItem_alpha' % at, 1)
        open(p, 'w').write(t)
PY
# The compiler only rebuilds stale sources; when the resource ids change, every class that reads
# them is rebuilt.
if ! diff -rq $t/r.new $t/generated-sources/r >/dev/null 2>&1; then
  rm -rf $t/generated-sources/r $t/classes/com/bratavik $t/classes/com/solvania $t/classes/com/example $t/classes/bankserver \
    $t/test-classes/com/bratavik $t/test-classes/com/solvania
  mv $t/r.new $t/generated-sources/r
else
  rm -rf $t/r.new
fi
