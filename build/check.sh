#!/bin/bash
# Compiles the given Java files (and what they reach through the source path) into a scratch folder,
# without touching target/classes, so that several people can check their parts at once.
# Needs one `mvn -q generate-sources` first (class path, AAR classes and R).
# usage: build/check.sh OUT_DIR FILE_OR_DIR...
cd "$(dirname "$0")/.."
OUT="$1"; shift
mkdir -p "$OUT"
FILES=$(find "$@" -name '*.java')
javac -d "$OUT" -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 --release 17 \
    -cp "$(cat target/classpath.txt):target/aar-classes" \
    -sourcepath src/main/java:stubs/java:target/generated-sources/r $FILES
