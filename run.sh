#!/bin/sh
# Start command: builds, then runs the app under Robolectric (standin.Device) against the stand-in server
# in stubs/server. Commands on standard input: show | click ID[#N] | type ID TEXT | swipe ID DIRECTION | back | shot FILE.png | quit
# java.io opened as for the tests (surefire argLine): Robolectric closes a picture's file descriptor through it
cd "$(dirname "$0")" && MAVEN_OPTS="--add-opens java.base/java.io=ALL-UNNAMED $MAVEN_OPTS" exec mvn -q -B test-compile exec:java "$@"
