#!/usr/bin/env bash
# The one build command: installs what a new machine lacks, lays out .android/ (library jars, R classes,
# resources.ap_, the source tree less build/left-out.txt) and runs Maven with the given goals (default: test).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
bash build/aar-repo.sh build/deps.lock .android
bash build/aar-repo.sh build/test.lock .android
python3 build/sources.py
bash build/android-res.sh .android/aar src/main/AndroidManifest.xml src/main/res com.syrolio .android/r .android/resources.ap_ \
  .android/src/main stubs/java
mvn -B "${@:-test}"
