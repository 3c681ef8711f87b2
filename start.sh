#!/usr/bin/env bash
# The start command (see README): the live rooms' XMPP server (prosody) on loopback, then the app
# under Robolectric with the replacement of its backends (AppStart).
# Usage: ./start.sh [activity class name [key=value,key2=value2]]; START_SECONDS, START_PNG, START_DATA.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
prosody --config stubs/prosody/prosody.cfg.lua -F > target/prosody.log 2>&1 &
trap 'kill $! 2>/dev/null || true' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.seconds="${START_SECONDS:-5}" -Dstart.png="${START_PNG:-target/start.png}" -Dstart.data="${START_DATA:-target/start-data}" \
    -Dstart.activity="${1:-}" -Dstart.extras="${2:-}"
