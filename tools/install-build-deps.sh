#!/usr/bin/env bash
# Debian packages the Maven build calls: aapt (R.java + resources apk), the framework resource
# table aapt links against (android-framework-res), unzip (AARs), gcc (the native stand-in).
set -euo pipefail
need=()
command -v aapt  >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v gcc   >/dev/null || need+=(gcc)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends "${need[@]}"
fi
