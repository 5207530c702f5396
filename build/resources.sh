#!/usr/bin/env bash
# Unpacks each AAR that Maven copied, puts its classes on the class path and builds the one R class:
# aapt's nested classes put before the last brace of the first commit's R (src/main/r).
# Arguments: aapt work dir, classes dir, generated source dir, resource package file.
set -e
work=$1; classes=$2; gen=$3; apk=$4
rm -rf "$work/x" "$work/r" "$gen"; mkdir -p "$work/x" "$work/r" "$gen/com/welvonor/catering" "$classes"
res_dirs=(); packages=()
for f in "$work"/aars/*.aar; do
  d=$work/x/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes" -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    res_dirs+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m -J "$work/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
(cd "$work/r" && find . -name R.java ! -path ./com/welvonor/catering/R.java -exec cp --parents {} "$gen" \;)
{ sed '$d' src/main/r/com/welvonor/catering/R.java
  sed '1,/^public final class R {/d' "$work/r/com/welvonor/catering/R.java"; } > "$gen/com/welvonor/catering/R.java"
