#!/usr/bin/env bash
# Compiles the built Kotlin sources (target/sources and stubs/) with Kotlin 1.7.21 and the
# kotlinx.android.synthetic plugin, before javac; run by Maven in process-sources. The Java
# sources and the generated R classes are passed for reference. android-all carries Kotlin 1.9
# classes that break Kotlin 1.7, so kotlinc gets a copy of it without them; its android.annotation
# nullability marks are ignored, as the SDK's android.jar has none. kotlinc leaves its own output
# folder off its class path, so it writes to target/kotlin-classes, copied into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

cp=""
for j in $(tr ':' ' ' < "$T/classpath.txt"); do
  case "$j" in
    *android-all*)
      stripped="$T/kotlinc/android-all-stripped.jar"
      if [ ! -f "$stripped" ]; then
        cp "$j" "$stripped"
        zip -q -d "$stripped" 'kotlin/*' 'META-INF/*.kotlin_module' >/dev/null || true
      fi
      j="$stripped";;
  esac
  cp="$cp:$j"
done
cp="$T/classes$cp"

if [ -z "$(find "$T/sources" stubs -name '*.kt' 2>/dev/null | head -1)" ]; then exit 0; fi
rm -rf "$T/kotlin-classes"
# The app's own module file from the last build would make its old classes another module.
rm -f "$T/classes/META-INF/main.kotlin_module"
mkdir -p "$T/kotlin-classes"
plugin=$(ls "$T"/kotlinc-plugin/kotlin-android-extensions-*.jar)
java -Xmx3g -cp "$(ls "$T"/kotlinc/*.jar | grep -v android-all | paste -sd: -)" \
  org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -Xno-call-assertions -Xno-param-assertions \
  -Xnullability-annotations=@android.annotation:ignore \
  -Xplugin="$plugin" \
  -P plugin:org.jetbrains.kotlin.android:package=com.lianlwl.erpang \
  -P "plugin:org.jetbrains.kotlin.android:experimental=true" \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
  -classpath "$cp" -d "$T/kotlin-classes" "$T/sources" stubs "$T/generated-sources/r"
cp -r "$T/kotlin-classes/." "$T/classes/"
