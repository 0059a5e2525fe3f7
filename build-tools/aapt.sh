#!/bin/bash
# Build step: makes R (for the app's R packages and each AAR's) and the resource apk that Robolectric reads.
# Debian's aapt (v1) can't read some aapt2-isms of AAR res: a rewritten copy of each AAR's res is linked instead.
# usage: aapt.sh <unzipped-aars-dir> <src/main> <R-java-out> <android-out>
set -euo pipefail
AARS=$1; MAIN=$2; RJAVA=$3; OUT=$4
FIXED=$OUT/aar-res
rm -rf "$FIXED" "$RJAVA"; mkdir -p "$FIXED" "$RJAVA" "$OUT"
args=(); pkgs=()
for d in "$AARS"/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$FIXED/$name"
    # drop qualifier dirs newer than the framework-res aapt links against (API 29)
    find "$FIXED/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$FIXED/$name" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/(<attr )format="[a-z|]+" (name="android:[A-Za-z]+"\s*\/>)/$1$2/g;
      s/<dimen name="([^"]+)">(-?[0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;'
    # forward @id/ references in layouts: declare them up front
    ids=$(grep -rhoE '@id/[A-Za-z0-9_]+' "$FIXED/$name" --include='*.xml' | sort -u | sed 's#@id/##' || true)
    if [ -n "$ids" ]; then
      mkdir -p "$FIXED/$name/values"
      { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$FIXED/$name/values/zz_aapt1_ids.xml"
    fi
    args+=(-S "$FIXED/$name")
  fi
  if [ -n "$pkg" ] && [ -s "$d/R.txt" -o -d "$d/res" ]; then pkgs+=("$pkg"); fi
done
# the project's own R packages besides the manifest's; com.umeng.message.push,
# com.tencent.bugly.nativecrashreport and com.oushangfeng.marqueelayout are left out of --extra-packages and keep their checked-in R classes
pkgs+=(com.ixrito.common com.beltebex.common com.beltebex.core com.meldebex.login com.renneren.module.goods
       com.renneren.module.mall com.renneren.module.order com.renneren.module.pay com.renneren.module.user
       com.kwad.sdk com.bytedance.sdk.openadsdk.adhost)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vxE 'com.ixrito.com|com.umeng.message.push|com.tencent.bugly.nativecrashreport|com.oushangfeng.marqueelayout' | sort -u | paste -sd: -)
assets=()
[ -d "$MAIN/assets" ] && assets=(-A "$MAIN/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MAIN/AndroidManifest.xml" -S "$MAIN/res" "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$RJAVA" --extra-packages "$extra" -F "$OUT/resources.ap_"
cp "$MAIN/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
