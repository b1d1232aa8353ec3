#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml) from the project folder, after dependency:build-classpath
# listed every AAR in target/aars.txt. Needs Debian's aapt, android-framework-res, unzip and perl.
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes, which is on both the
#     compile and the test class path;
#  2. rewrites the aapt2-only constructs in AAR resources that aapt 1 (Debian's, API 29) rejects;
#  3. runs aapt: the app's R.java and target/resources.ap_; writes an R class for each library package;
#  4. writes com/android/tools/test_config.properties so that Robolectric loads them (binary resources).
set -euo pipefail
shopt -s nullglob
T=target A=target/aar GEN=target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
# packages the code imports R from that no AAR here brings
EXTRA="com.obterex.life.baselibrary butterknife com.lxj.xpopup com.xys.libzxing com.lzy.imagepicker com.chad.library"
# packages whose R the first commit holds itself (src/main/java/androidx/...): no R is written for them
OWN="androidx.cardview androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate"
rm -rf "$A" "$GEN"
mkdir -p "$A" "$GEN" $T/classes $T/test-classes/com/android/tools

pkg() { perl -ne 'if (/\spackage="([^"]+)"/) { print $1; exit }' "$1"; }   # a manifest's package
res=() assets=() pkgs=($EXTRA)
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
i=0
for f in $(tr : ' ' < $T/aars.txt); do   # resolution order = overlay priority (first -S wins)
  i=$((i + 1)); d=$A/$(printf %03d $i)-$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  pkgs+=("$(pkg "$d/AndroidManifest.xml")")
done

perl -0777 -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">(.*?)<\/macro>/gs' /dev/null $A/*/res/values*/*.xml > $T/macros.tsv
find $A -path '*/res/*' ! -path '*/res/raw*' -name '*.xml' -print0 | xargs -0 -r perl -i -p -e '
  BEGIN { open my $h, "<", shift @ARGV or die; while (<$h>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
  s{\@macro/([\w.]+)}{$m{$1} // "\@macro/$1"}ge;              # inline aapt2 <macro>s ...
  s{^\s*<macro\s.*?</macro>\s*$}{};                            # ... and drop their definitions
  s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;    # <id/> is aapt2-only
  s{="\@id/}{="\@+id/}g;                                       # aapt 1 rejects forward @id references
  s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  s{(<attr\s[^>]*>)}{my $t = $1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge;  # android: attrs are declared already
' $T/macros.tsv

# Newer framework resources the AARs use (android:lStar, @android:color/system_*) under their real ids.
aapt package -f -x -M stubs/android-res/AndroidManifest.xml -S stubs/android-res/res -F $T/android-stub.apk
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I $FW -I $T/android-stub.apk \
  -S src/main/res "${res[@]}" "${assets[@]}" -J $GEN -F $T/resources.ap_ 2> $T/aapt.log || { cat $T/aapt.log; exit 1; }
grep -v 'ResourceType W\|Package not found for resource #0101' $T/aapt.log || true

# An R class for each library package (AAR classes read their own R's fields, which javac did not inline):
# empty subclasses of the app's R classes, as static field lookup goes on to the superclass. Same ids as
# aapt --extra-packages would give, without compiling a multi-MB copy of R.java per library.
app=$(pkg src/main/AndroidManifest.xml); R=$GEN/${app//.//}/R.java
sed -i 's/^    public static final class /    public static class /' "$R"
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  case " $OWN $app " in *" $p "*) continue;; esac
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    sed -n "s/^    public static class \([a-z_]*\) {.*/  public static final class \1 extends $app.R.\1 {}/p" "$R"; echo "}"; } > "$GEN/${p//.//}/R.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$app
PROPS
