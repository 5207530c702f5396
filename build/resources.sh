#!/usr/bin/env bash
# Unpacks each AAR that Maven copied, puts its classes on the class path and builds the one R class:
# aapt's nested classes put before the last brace of the first commit's R (src/main/r).
# Arguments: aapt work dir, classes dir, generated source dir, resource package file.
set -e
A=$1; C=$2; G=$3; AP=$4
rm -rf "$A/x" "$A/r" "$G"; mkdir -p "$A/x" "$A/r" "$G/com/welvonor/catering" "$C"
S=(); P=()
for f in "$A"/aars/*.aar; do
  d=$A/x/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$C" -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    S+=(-S "$d/res")
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m -J "$A/r" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -I /usr/share/android-framework-res/framework-res.apk -F "$AP"
(cd "$A/r" && find . -name R.java ! -path ./com/welvonor/catering/R.java -exec cp --parents {} "$G" \;)
{ sed '$d' src/main/r/com/welvonor/catering/R.java
  sed '1,/^public final class R {/d' "$A/r/com/welvonor/catering/R.java"; } > "$G/com/welvonor/catering/R.java"
