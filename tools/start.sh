#!/usr/bin/env bash
# The start command (README): LoginActivity under Robolectric against the stub school server, walked into the
# dashboard (src/test/java/com/rentatec/etlabschool/AppStart.kt). Screenshots need native graphics (x86_64 here).
cd "$(dirname "$0")/.."
mode=LEGACY
case "$(uname -m)" in x86_64|amd64) mode=NATIVE ;; esac
exec mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode "$@"
