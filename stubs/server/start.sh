#!/bin/sh
# Starts the UKeBao back-end stand-in for runs and tests in the background on 127.0.0.1; waits until it answers on ports 80 and 443.
# Run from anywhere; paths are relative to the project root. Log: target/stub-server.log, pid: target/stub-server.pid.
set -u
cd "$(dirname "$0")/../.." || exit 1
ADDR=127.0.0.1
LOG=target/stub-server.log
PIDFILE=target/stub-server.pid
HTTP_PORT=80
HTTPS_PORT=443
mkdir -p target

port_open() {
  python3 -c 'import socket,sys; s=socket.socket(); s.settimeout(0.5); sys.exit(0 if s.connect_ex((sys.argv[1], int(sys.argv[2]))) == 0 else 1)' "$ADDR" "$1"
}

: > "$LOG"
nohup python3 -B -u stubs/server/server.py >>"$LOG" 2>&1 < /dev/null &
PID=$!
echo "$PID" > "$PIDFILE"

i=0
while [ $i -lt 100 ]; do
  if ! kill -0 "$PID" 2>/dev/null; then
    echo "stand-in exited at start; its log ($LOG):" >&2
    cat "$LOG" >&2
    rm -f "$PIDFILE"
    exit 1
  fi
  # ready: this process logged that it listens (a copy already on the ports would not) and both ports answer
  if grep -q "stand-in listening on" "$LOG" && port_open "$HTTP_PORT" && port_open "$HTTPS_PORT"; then
    echo "stand-in running (pid $PID) on $ADDR:$HTTP_PORT and $ADDR:$HTTPS_PORT, log $LOG"
    exit 0
  fi
  sleep 0.2
  i=$((i + 1))
done
echo "stand-in did not open $ADDR:$HTTP_PORT and $ADDR:$HTTPS_PORT within 20 s; its log ($LOG):" >&2
cat "$LOG" >&2
kill "$PID" 2>/dev/null
rm -f "$PIDFILE"
exit 1
