#!/bin/sh
# Stops the UKeBao back-end stand-in for runs and tests, by the pid file start.sh wrote.
# Honours STUB_ADDR (default 127.0.0.1) and STUB_PID (default target/stub-server.pid).
set -u
cd "$(dirname "$0")/../.." || exit 1
ADDR="${STUB_ADDR:-127.0.0.1}"
PIDFILE="${STUB_PID:-target/stub-server.pid}"
if [ ! -f "$PIDFILE" ]; then
  echo "stand-in not running (no $PIDFILE)"
  exit 0
fi
PID="$(cat "$PIDFILE")"
if kill -0 "$PID" 2>/dev/null; then
  kill "$PID"
  i=0
  while kill -0 "$PID" 2>/dev/null && [ $i -lt 50 ]; do sleep 0.1; i=$((i + 1)); done
  if kill -0 "$PID" 2>/dev/null; then kill -9 "$PID" 2>/dev/null; fi
  echo "stand-in stopped (pid $PID, $ADDR)"
else
  echo "stand-in was not running (stale pid $PID)"
fi
rm -f "$PIDFILE"
