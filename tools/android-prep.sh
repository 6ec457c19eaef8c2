#!/usr/bin/env bash
# generate-sources step of the Maven build (see README):
#  1. the compile set: links every source of src/main/java and stubs/sdk into target/build-src,
#     leaving out the paths that README.md lists between the not-built markers;
#  2. the AARs: unpacks each one that copy-dependencies put in target/aars, puts its classes
#     into target/classes and rewrites its res/ for aapt v1 (tools/aapt1-fix-res.pl);
#  3. aapt v1 packages the app's res with the AARs' into target/android/resources.ap_ and
#     writes R for the app package and each library package;
#  4. Robolectric's test_config.properties;
#  5. the stand-in server and the start console (stubs/server, stubs/console) linked into
#     target/stubs-src, a test source root (they run on the test class path, beside Robolectric).
set -euo pipefail
base=$1; target=$2; pkg=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "aapt or $FRAMEWORK missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. compile set
src=$target/build-src
rm -rf "$src"; mkdir -p "$src"
sed -n '/<!-- not-built:start -->/,/<!-- not-built:end -->/p' "$base/README.md" \
  | sed -n 's/^- `\([^`]*\)`.*/\1/p' > "$target/not-built.txt"
( cd "$base"; for root in src/main/java stubs/sdk; do
    if [ -d "$root" ]; then find "$root" -type f \( -name '*.java' -o -name '*.kt' \) | sed "s|^|$root |"; fi
  done ) | sort | awk -v list="$target/not-built.txt" '
    BEGIN { while ((getline l < list) > 0) if (l != "") out[++n] = l }
    { path = $2; skip = 0
      for (i = 1; i <= n; i++) { e = out[i]
        if (path == e || (substr(e, length(e)) == "/" && index(path, e) == 1)) { skip = 1; break } }
      if (!skip) print $1, substr(path, length($1) + 2) }' \
  | while read -r root rel; do
      mkdir -p "$src/$(dirname "$rel")"; ln -s "$base/$root/$rel" "$src/$rel"
    done

# 2. AARs
aars=$target/aars; classes=$target/classes; android=$target/android
mkdir -p "$classes" "$android"
aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x0101[0-9a-f]\{4\} android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' > "$android/framework-attrs.txt"
: > "$android/compat-attrs.txt"
resdirs=(); packages=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  if [ ! "$dir/.done" -nt "$aar" ] || [ ! -d "$classes/META-INF" ]; then   # unpacked once per AAR until mvn clean
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$classes" && jar xf "$j"); done
    : > "$dir/.compat"
    [ -d "$dir/res" ] && perl "$base/tools/aapt1-fix-res.pl" "$dir/res" "$android/framework-attrs.txt" "$dir/.compat"
    touch "$dir/.done"
  fi
  cat "$dir/.compat" >> "$android/compat-attrs.txt"
  if [ -d "$dir/res" ]; then resdirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf "$classes/META-INF/"*.SF "$classes/META-INF/"*.RSA "$classes/META-INF/"*.DSA
compat=$android/compat-res/values; rm -rf "$android/compat-res"; mkdir -p "$compat"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sort -u "$android/compat-attrs.txt" | sed 's/.*/  <attr name="android_&" format="reference|float|color|dimension|string|integer|boolean"\/>/'
  echo '</resources>'; } > "$compat/attrs.xml"

# 3. aapt
perl "$base/tools/pins.pl" "$base/src/main/java" "$android/pins" "$base/src/main/res" "$android/compat-res" "${resdirs[@]/#-S/}"
gen=$target/generated-sources/aapt; rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$pkg" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$android/pins" -S "$base/src/main/res" -S "$android/compat-res" "${resdirs[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$android/resources.ap_"

# 4. Robolectric
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$android/resources.ap_
android_custom_package=$pkg
PROPS

# 5. stand-in server and console
rm -rf "$target/stubs-src"; mkdir -p "$target/stubs-src"
( cd "$base"; for root in stubs/server stubs/console; do
    if [ -d "$root" ]; then find "$root" -type f -name '*.java' | while read -r f; do
      rel=${f#$root/}; mkdir -p "$target/stubs-src/$(dirname "$rel")"; ln -s "$base/$f" "$target/stubs-src/$rel"; done; fi
  done )
