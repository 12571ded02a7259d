#!/usr/bin/env bash
# Starts the app as its users do: the catalogue stand-in (stubs/server) serves FOLDER (the example
# catalogue by default) on a free loopback port, and the app runs under Robolectric from its
# launcher activity against it; it prints what the screen shows and writes target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
folder=$(cd "${1:-stubs/server/catalog}" && pwd)
coproc server { exec java stubs/server/CatalogServer.java 0 "$folder"; }
trap 'kill $server_PID 2>/dev/null' EXIT
read -r port <&"${server[0]}"
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dcatalog.url="http://127.0.0.1:$port" -Dcatalog.root="$folder"
