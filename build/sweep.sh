#!/usr/bin/env bash
# Brings into the build every file of build/not-built.txt that compiles now: includes them all,
# drops the ones with compile errors (and then those that needed them), and repeats until clean.
# Run after `mvn compile` (it needs target/classpath.txt and the unpacked AARs).
cd "$(dirname "$0")/.."
T=target
cp build/not-built.txt $T/nb-orig.txt
excluded=$T/excluded.txt
echo 'src/main/java/androidx/appcompat/R$integer.java' > $excluded
for iter in 1 2 3 4 5 6 7 8 9 10 11 12; do
  sort -u $excluded > build/not-built.txt
  bash build/android.sh >/dev/null 2>&1 || { echo "android.sh failed"; exit 1; }
  bash build/kotlinc.sh > $T/kotlinc.log 2>&1
  kerr=$(grep -oE "^target/sources/[^:]+\.kt:[0-9]+:[0-9]+: error" $T/kotlinc.log | cut -d: -f1 | sort -u)
  if [ -n "$kerr" ]; then
    echo "iter $iter: kotlin errors in $(echo "$kerr" | wc -l) files"
    echo "$kerr" | sed 's#^target/sources/#src/main/java/#' >> $excluded
    continue
  fi
  if grep -q "error:" $T/kotlinc.log; then echo "kotlinc other errors"; grep "error:" $T/kotlinc.log | head; exit 1; fi
  find $T/sources stubs $T/generated-sources/r -name '*.java' > $T/javasrc.txt
  rm -rf $T/javac-out && mkdir -p $T/javac-out
  javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -source 1.8 -target 1.8 -proc:none -d $T/javac-out -cp "$T/classes:$(cat $T/classpath.txt)" @$T/javasrc.txt > $T/javac.log 2>&1
  jerr=$(grep -oE "^target/sources/[^:]+\.java:[0-9]+: error" $T/javac.log | cut -d: -f1 | sort -u)
  if [ -n "$jerr" ]; then
    echo "iter $iter: java errors in $(echo "$jerr" | wc -l) files"
    echo "$jerr" | sed 's#^target/sources/#src/main/java/#' >> $excluded
    continue
  fi
  if grep -q "error" $T/javac.log; then echo "javac other errors"; grep "error" $T/javac.log | head; exit 1; fi
  echo "clean at iter $iter"; sort -u $excluded > build/not-built.txt; wc -l build/not-built.txt; exit 0
done
echo "not converged"; cp $T/nb-orig.txt build/not-built.txt
