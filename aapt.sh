#!/bin/bash
# Run by Maven before compiling: unpacks the classes of the AARs in target/aars, then makes R and
# the resource package with aapt.
set -e
cd target
rm -rf aar && mkdir -p aar classes generated-sources/r
res=() packages=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then packages+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)); fi
done
# aapt v1 rejects <id name="x"/>.
sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  -F resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The binding classes, made from the activity layouts as Android's view binding does: a field a view
# with an id, of the view's class, named after the id, in the order of the id names.
d=generated-sources/r/flc/ast/databinding
mkdir -p $d
for f in ../src/main/res/layout/activity_*.xml; do
  c=$(basename "$f" .xml | sed -E 's/(^|_)(.)/\u\2/g')Binding
  sed -nE 's/.*<([A-Za-z.]+) android:id="@\+id\/(\w+)".*/\2 \1/p' "$f" | LC_ALL=C sort | awk -v c="$c" '
    { t = $2 ~ /\./ ? $2 : ($2 == "View" ? "android.view." : "android.widget.") $2
      f = f "    public final " t " " $1 ";\n"; b = b "        " $1 " = v.findViewById(kwxx.kxxj.xkje.R.id." $1 ");\n" }
    END { printf "package flc.ast.databinding;\n\npublic class %s {\n%s\n    public %s(android.view.View v) {\n%s    }\n}\n", c, f, c, b }' > $d/$c.java
done
