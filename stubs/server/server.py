# Stand-in of the UKeBao merchant app's back end for runs and tests: HTTP/TLS core, parsing, routing, state, helpers.
"""
Run: python3 stubs/server/server.py   (listens on 127.0.0.1, ports 80 and 443)

Every host name is answered the same way; routing is by path only. State lives in memory and
is seeded from seed.json (again on POST /stub/reset). Route handlers live in the area modules
(account, store, money, products, promo); each registers its paths with @route.

Handlers get a Request and return either a dict/list (sent as JSON) or a Response.
"""
import copy
import email.parser
import email.policy
import json
import os
import random
import ssl
import struct
import sys
import threading
import time
import traceback
import urllib.parse
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

sys.dont_write_bytecode = True  # keep stubs/server free of __pycache__

# When run as a script this module is __main__; make `import server` in the route modules
# return this very module, so they register into the same table.
sys.modules.setdefault("server", sys.modules[__name__])

HERE = os.path.dirname(os.path.abspath(__file__))
SEED_FILE = os.path.join(HERE, "seed.json")
CERT_FILE = os.path.join(HERE, "cert.pem")
KEY_FILE = os.path.join(HERE, "key.pem")

# ---------------------------------------------------------------------------------------------
# Routing table
# ---------------------------------------------------------------------------------------------
ROUTES = {}  # path (without leading slash) -> handler(req)
PREFIX_ROUTES = []  # (prefix, handler) for paths like upload/<name>
FAILS = {}  # path -> HTTP statuses that its next requests are refused with, in turn (POST /stub/fail)


def route(*paths):
    """Register a handler for one or more paths (written without the leading slash)."""

    def deco(fn):
        for p in paths:
            ROUTES[p.lstrip("/")] = fn
        return fn

    return deco


def prefix_route(prefix):
    def deco(fn):
        PREFIX_ROUTES.append((prefix.lstrip("/"), fn))
        return fn

    return deco


# ---------------------------------------------------------------------------------------------
# Answers
# ---------------------------------------------------------------------------------------------
class Response:
    def __init__(self, body, status=200, content_type="application/json; charset=utf-8"):
        self.body = body if isinstance(body, bytes) else str(body).encode("utf-8")
        self.status = status
        self.content_type = content_type


def html(text, status=200):
    return Response(text, status, "text/html; charset=utf-8")


def ok(rows=None, msg="success", **extra):
    """A success answer carrying every success marker the callers read."""
    out = {"success": True, "status": "0", "msg": msg, "rows": {} if rows is None else rows}
    out.update(extra)
    return out


def fail(msg, status="1", rows=None, **extra):
    """A refusal: success false, a status other than "0", rows {} unless given."""
    out = {"success": False, "status": status, "msg": msg, "rows": {} if rows is None else rows}
    out.update(extra)
    return out


def not_logged_in():
    # status "10" is what LeftMenuFragment's logout treats as "token no longer valid".
    return fail("请先登录", status="10")


def num(x):
    """Render whole floats as ints (5000.0 -> 5000), others rounded to 2 places."""
    if isinstance(x, bool) or x is None:
        return x
    if isinstance(x, float):
        r = round(x, 2)
        return int(r) if r == int(r) else r
    return x


def now_str():
    return time.strftime("%Y-%m-%d %H:%M:%S", time.localtime())


def to_float(v, default=None):
    try:
        f = float(str(v).strip())
        if f != f or f in (float("inf"), float("-inf")):
            return default
        return f
    except (TypeError, ValueError):
        return default


def to_int(v, default=None):
    try:
        return int(str(v).strip())
    except (TypeError, ValueError):
        f = to_float(v)
        return int(f) if f is not None and f == int(f) else default


# ---------------------------------------------------------------------------------------------
# Requests
# ---------------------------------------------------------------------------------------------
class Request:
    def __init__(self, method, path, query, form, files, headers):
        self.method = method
        self.path = path  # without leading slash
        self.form = {}  # name -> list of str (query first, then body)
        for src in (query, form):
            for k, vs in src.items():
                self.form.setdefault(k, []).extend(vs)
        self.files = files  # name -> list of (filename, content_type, bytes)
        self.headers = headers

    def get(self, name, default=None):
        vs = self.form.get(name)
        if not vs:
            return default
        return vs[-1]

    def has(self, name):
        return bool(self.form.get(name))

    def get_list(self, name):
        """A list field as loopj or OkHttp may send it: name=a&name=b, name[]=.., name[0]=..,
        or one comma-joined value."""
        values = []
        values.extend(self.form.get(name, []))
        values.extend(self.form.get(name + "[]", []))
        indexed = []
        for k, vs in self.form.items():
            if k.startswith(name + "[") and k.endswith("]") and k != name + "[]":
                idx = to_int(k[len(name) + 1:-1], 0)
                for v in vs:
                    indexed.append((idx, v))
        values.extend(v for _, v in sorted(indexed, key=lambda t: t[0]))
        out = []
        for v in values:
            if v is None:
                continue
            v = v.strip()
            if v.startswith("[") and v.endswith("]"):
                try:
                    arr = json.loads(v)
                    out.extend(str(x) for x in arr)
                    continue
                except ValueError:
                    v = v[1:-1]
            out.extend(x.strip() for x in v.split(",") if x.strip())
        return out

    def page(self, default_rows=10):
        page = to_int(self.get("page"), 1) or 1
        rows = to_int(self.get("rows"), default_rows) or default_rows
        return max(page, 1), max(rows, 1)

    def token(self):
        return self.get("token") or self.headers.get("token") or None

    def describe(self):
        parts = []
        for k, vs in self.form.items():
            for v in vs:
                v = v if len(v) <= 60 else v[:57] + "..."
                parts.append("%s=%s" % (k, v))
        for k, fs in self.files.items():
            for fn, ct, data in fs:
                parts.append("%s=<file %s %s %dB>" % (k, fn, ct, len(data)))
        s = " ".join(parts)
        return s if len(s) <= 400 else s[:397] + "..."


def parse_multipart(content_type, body):
    form, files = {}, {}
    msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
        b"Content-Type: " + content_type.encode("latin-1") + b"\r\nMIME-Version: 1.0\r\n\r\n" + body
    )
    if not msg.is_multipart():
        return form, files
    for part in msg.iter_parts():
        name = part.get_param("name", header="content-disposition")
        if name is None:
            continue
        filename = part.get_filename()
        payload = part.get_payload(decode=True) or b""
        if filename is not None:
            files.setdefault(name, []).append((filename, part.get_content_type(), payload))
        else:
            charset = part.get_content_charset() or "utf-8"
            form.setdefault(name, []).append(payload.decode(charset, "replace"))
    return form, files


# ---------------------------------------------------------------------------------------------
# State
# ---------------------------------------------------------------------------------------------
LOCK = threading.RLock()
STATE = {}
IMAGES = {}  # name under imagePrefix -> (content_type, bytes)
TOKENS = {}  # token -> account id
SMS = {}  # phone -> code


def png_bytes(rgb, size=48):
    """A small valid PNG: one solid square of the given colour, made with zlib+struct."""
    raw = (b"\x00" + bytes(rgb) * size) * size

    def chunk(tag, data):
        c = struct.pack(">I", len(data)) + tag + data
        return c + struct.pack(">I", zlib.crc32(tag + data) & 0xFFFFFFFF)

    ihdr = struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", ihdr) + chunk(b"IDAT", zlib.compress(bytes(raw), 9)) + chunk(b"IEND", b"")


def _seed_image_names(obj, prefix, out):
    if isinstance(obj, dict):
        for v in obj.values():
            _seed_image_names(v, prefix, out)
    elif isinstance(obj, list):
        for v in obj:
            _seed_image_names(v, prefix, out)
    elif isinstance(obj, str) and obj.startswith(prefix):
        out.add(obj[len(prefix):])


def load_state():
    """(Re)load the seed: state, tokens, SMS codes and uploaded images all start afresh."""
    with open(SEED_FILE, encoding="utf-8") as f:
        seed = json.load(f)
    with LOCK:
        STATE.clear()
        STATE.update(copy.deepcopy(seed))
        TOKENS.clear()
        SMS.clear()
        IMAGES.clear()
        names = set()
        _seed_image_names(seed, seed["imagePrefix"], names)
        for n in sorted(names):
            h = zlib.crc32(n.encode("utf-8"))
            rgb = (60 + h % 150, 60 + (h >> 8) % 150, 60 + (h >> 16) % 150)
            IMAGES[n] = ("image/png", png_bytes(rgb))
        # next id per collection: above every id the seed holds
        ids = [0]

        def collect(o):
            if isinstance(o, dict):
                if isinstance(o.get("id"), int):
                    ids.append(o["id"])
                for v in o.values():
                    collect(v)
            elif isinstance(o, list):
                for v in o:
                    collect(v)

        collect(seed)
        STATE["_nextId"] = max(ids) + 1


def next_id():
    with LOCK:
        i = STATE["_nextId"]
        STATE["_nextId"] = i + 1
        return i


def image_prefix():
    return STATE["imagePrefix"]


# ---- look-ups shared by the route modules ----
def account_by_id(aid):
    for a in STATE["accounts"]:
        if a["id"] == aid:
            return a
    return None


def account_by_phone(phone):
    if not phone:
        return None
    phone = phone.strip()
    for a in STATE["accounts"]:
        if a["phone"] == phone or a["account"] == phone:
            return a
    return None


def store_by_id(sid):
    sid = to_int(sid)
    if sid is None:
        return None
    for s in STATE["stores"]:
        if s["id"] == sid:
            return s
    return None


def account_of_store(store):
    for a in STATE["accounts"]:
        if a.get("businessStoreId") == store["id"]:
            return a
    return None


def issue_token(account):
    tok = "%032x" % random.getrandbits(128)
    TOKENS[tok] = account["id"]
    return tok


def token_account(req):
    """The account the request's token names, or None (no token, or an unknown/dropped one)."""
    tok = req.token()
    if tok and tok in TOKENS:
        return account_by_id(TOKENS[tok])
    return None


def current_store(req, id_keys=("businessStoreId",)):
    """The merchant's store: from the token where it is valid, else from the ids sent."""
    acc = token_account(req)
    if acc:
        return store_by_id(acc.get("businessStoreId"))
    for k in id_keys:
        st = store_by_id(req.get(k))
        if st:
            return st
    return None


class NotLoggedIn(Exception):
    """Raised by logged_in_store; handle_any answers it with not_logged_in()."""


def logged_in_store(req):
    """current_store, or the not-logged-in answer where there is none."""
    st = current_store(req)
    if st is None:
        raise NotLoggedIn()
    return st


def paged(items, req, default_rows=10):
    page, rows = req.page(default_rows)
    start = (page - 1) * rows
    return items[start:start + rows], len(items)


def newest_page(req, key):
    """The logged-in store's items in STATE[key], newest first: the page asked for, and the total."""
    st = logged_in_store(req)
    items = [x for x in STATE[key] if x["businessStoreId"] == st["id"]]
    items.sort(key=lambda x: (x["createTime"], x["id"]), reverse=True)
    return paged(items, req)


# ---- SMS ----
def sms_new_code(phone):
    code = "%06d" % random.randint(0, 999999)
    SMS[phone] = code
    sys.stderr.write("SMS %s %s\n" % (phone, code))
    sys.stderr.flush()
    return code


def sms_check(phone, code):
    if not phone or not code:
        return False
    ok_ = SMS.get(phone.strip()) == code.strip()
    if ok_:
        SMS.pop(phone.strip(), None)
    return ok_


# ---------------------------------------------------------------------------------------------
# Stand-in's own paths (for runs and tests)
# ---------------------------------------------------------------------------------------------
@route("stub/reset")
def _reset(req):
    load_state()
    FAILS.clear()
    return ok(msg="reset")


@route("stub/fail")
def _fail(req):
    """A further request to path is refused with this HTTP status (500 a server error, 200 a non-success reply);
    without a status, rows tells how many refusals are still to come."""
    pending = FAILS.setdefault((req.get("path") or "").lstrip("/"), [])
    if req.has("status"):
        pending.append(to_int(req.get("status"), 500))
    return ok(len(pending))


@route("stub/sms")
def _sms(req):
    phone = (req.get("phone") or "").strip()
    code = SMS.get(phone)
    if code is None:
        return Response(json.dumps({"phone": phone, "code": None}, ensure_ascii=False), 404)
    return {"phone": phone, "code": code}


@prefix_route("upload/")
def _upload(req):
    name = urllib.parse.unquote(req.path[len("upload/"):])
    img = IMAGES.get(name)
    if img is None:
        return Response(json.dumps(fail("no such image", "404"), ensure_ascii=False), 404)
    return Response(img[1], 200, img[0])


# ---------------------------------------------------------------------------------------------
# HTTP
# ---------------------------------------------------------------------------------------------
class Handler(BaseHTTPRequestHandler):
    server_version = "UKeBaoStub/1.0"
    protocol_version = "HTTP/1.0"

    def log_message(self, fmt, *args):  # default access log replaced by our one-liner
        pass

    def do_GET(self):
        self.handle_any()

    def do_POST(self):
        self.handle_any()

    def read_body(self):
        if (self.headers.get("Expect") or "").lower() == "100-continue":
            self.wfile.write(b"HTTP/1.1 100 Continue\r\n\r\n")
            self.wfile.flush()
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            out = bytearray()
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return bytes(out)
                out += self.rfile.read(size)
                self.rfile.readline()
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length > 0 else b""

    def handle_any(self):
        started = time.time()
        url = urllib.parse.urlsplit(self.path)
        path = urllib.parse.unquote(url.path).lstrip("/")
        query = urllib.parse.parse_qs(url.query, keep_blank_values=True)
        form, files = {}, {}
        body = self.read_body()
        ctype = self.headers.get("Content-Type") or ""
        try:
            if body and ctype.lower().startswith("multipart/form-data"):
                form, files = parse_multipart(ctype, body)
            elif body:
                form = urllib.parse.parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True)
        except Exception:
            traceback.print_exc()
        headers = {k.lower(): v for k, v in self.headers.items()}
        req = Request(self.command, path, query, form, files, headers)

        handler = ROUTES.get(path)
        if handler is None:
            for prefix, h in PREFIX_ROUTES:
                if path.startswith(prefix):
                    handler = h
                    break
        with LOCK:
            failing = FAILS[path].pop(0) if FAILS.get(path) else None
        try:
            if failing is not None:
                res = Response(json.dumps(fail("stand-in failure", str(failing)), ensure_ascii=False), failing)
            elif handler is None:
                res = Response(json.dumps(fail("no such path: /" + path, "404"), ensure_ascii=False), 404)
            else:
                with LOCK:
                    res = handler(req)
        except NotLoggedIn:
            res = not_logged_in()
        except Exception as e:
            traceback.print_exc()
            res = Response(json.dumps(fail("stand-in error: %s" % e, "500"), ensure_ascii=False), 500)
        if not isinstance(res, Response):
            res = Response(json.dumps(res, ensure_ascii=False))
        try:
            self.send_response(res.status)
            self.send_header("Content-Type", res.content_type)
            self.send_header("Content-Length", str(len(res.body)))
            self.send_header("Connection", "close")
            self.end_headers()
            self.wfile.write(res.body)
        except (BrokenPipeError, ConnectionResetError):
            pass
        scheme = "https" if getattr(self.server, "is_tls", False) else "http"
        sys.stderr.write(
            "%s %s %s://%s/%s %d %dB %.0fms %s\n"
            % (
                time.strftime("%H:%M:%S"),
                self.command,
                scheme,
                headers.get("host", "-"),
                path,
                res.status,
                len(res.body),
                (time.time() - started) * 1000,
                req.describe(),
            )
        )
        sys.stderr.flush()


class Server(ThreadingHTTPServer):
    daemon_threads = True
    allow_reuse_address = True
    request_queue_size = 64
    is_tls = False


class TLSServer(Server):
    """TLS is set up per connection in the worker thread, so a slow handshake blocks no one."""

    is_tls = True

    def __init__(self, addr, handler, context):
        self.context = context
        super().__init__(addr, handler)

    def finish_request(self, request, client_address):
        request.settimeout(30)
        try:
            tls = self.context.wrap_socket(request, server_side=True)
        except (ssl.SSLError, OSError) as e:
            if "EOF" in str(e):  # a bare port probe (start.sh) or a client giving up: not worth a line
                return
            sys.stderr.write("%s TLS handshake with %s failed: %s\n" % (time.strftime("%H:%M:%S"), client_address[0], e))
            return
        try:
            self.RequestHandlerClass(tls, client_address, self)
        finally:
            try:
                tls.close()
            except OSError:
                pass

    def shutdown_request(self, request):
        try:
            request.close()
        except OSError:
            pass


def main():
    # route modules register themselves on import
    import account  # noqa: F401
    import money  # noqa: F401
    import products  # noqa: F401
    import promo  # noqa: F401
    import store  # noqa: F401

    addr = "127.0.0.1"
    http_port, https_port = 80, 443
    load_state()

    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.minimum_version = ssl.TLSVersion.TLSv1_2
    ctx.load_cert_chain(CERT_FILE, KEY_FILE)

    servers = [Server((addr, http_port), Handler), TLSServer((addr, https_port), Handler, ctx)]
    for s in servers:
        threading.Thread(target=s.serve_forever, daemon=True).start()
    sys.stderr.write(
        "UKeBao stand-in listening on %s:%d (http) and %s:%d (https), seed %s, %d paths\n"
        % (addr, http_port, addr, https_port, SEED_FILE, len(ROUTES))
    )
    sys.stderr.flush()
    try:
        while True:
            time.sleep(3600)
    except KeyboardInterrupt:
        pass
    finally:
        for s in servers:
            s.shutdown()
            s.server_close()


sys.path.insert(0, HERE)

if __name__ == "__main__":
    main()
