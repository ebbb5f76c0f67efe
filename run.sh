#!/bin/sh
# Start command: builds, then runs the app under Robolectric (standin.Device) against the stand-in server
# in stubs/server. Commands on standard input: show | click ID[#N] | type ID TEXT | swipe ID DIRECTION | back | shot FILE.png | quit
cd "$(dirname "$0")" && exec mvn -q -B test-compile exec:java "$@"
