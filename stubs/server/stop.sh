#!/bin/sh
# Stops the UKeBao back-end stand-in for runs and tests, by the pid file start.sh wrote.
set -u
cd "$(dirname "$0")/../.." || exit 1
PIDFILE=target/stub-server.pid
if [ ! -f "$PIDFILE" ]; then
  echo "stand-in not running (no $PIDFILE)"
  exit 0
fi
PID="$(cat "$PIDFILE")"
if kill -0 "$PID" 2>/dev/null; then
  kill "$PID"
  i=0
  while kill -0 "$PID" 2>/dev/null && [ $i -lt 50 ]; do sleep 0.1; i=$((i + 1)); done
  echo "stand-in stopped (pid $PID)"
else
  echo "stand-in was not running (stale pid $PID)"
fi
rm -f "$PIDFILE"
