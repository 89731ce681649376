# Stand-in of the UKeBao merchant app's back end for runs and tests: accounts (login, logout, register, SMS code, passwords).
from server import (
    STATE,
    TOKENS,
    account_by_phone,
    fail,
    issue_token,
    next_id,
    not_logged_in,
    num,
    ok,
    route,
    sms_check,
    sms_new_code,
    store_by_id,
    token_account,
)


def store_status(account):
    """none / review / refused / approved, and the refusal text, for the login answer."""
    st = store_by_id(account.get("businessStoreId"))
    if st is None:
        return "none", "", None
    return st.get("storeStatus", "review"), st.get("feedBack") or "", st


@route("login!appLogin.do")
def login(req):
    # form: account, passwd, identityId, deviceType, optional deviceNo (RegisterUserActivity, LoginActivity)
    acc = account_by_phone(req.get("account"))
    if acc is None or acc["passwd"] != (req.get("passwd") or ""):
        return fail("账号或密码错误")
    status, feedback, st = store_status(acc)
    token = issue_token(acc)
    rows = {
        "token": token,
        "id": acc["id"],
        "phone": acc["phone"],
        "businessStoreId": st["id"] if st else None,
        "integralScale": num(st["integralScale"]) if st else None,
        "recharge": num(st["recharge"]) if st else None,
        "companyTel": STATE["company"]["tel"],
        "storeStatus": status,
        "feedBack": feedback,
    }
    return ok(rows, msg="登录成功")


@route("login!appLoginOut.do")
def logout(req):
    tok = req.token()
    if tok and tok in TOKENS:
        del TOKENS[tok]
        return ok(msg="注销成功")
    return not_logged_in()


@route("businessStoreAdmin!phoneIsExist.do")
def phone_is_exist(req):
    # success true means the phone is NOT registered yet (RegisterUserActivity, FindPasswordActivity)
    phone = (req.get("phone") or "").strip()
    if not phone:
        return fail("请输入手机号码")
    if account_by_phone(phone):
        return fail("该手机号已注册")
    return ok(msg="该手机号未注册")


@route("businessStoreAdmin!getBackPwdSmsSecurityCode.do")
def sms_code(req):
    phone = (req.get("phone") or "").strip()
    if not phone.isdigit() or len(phone) < 5:
        return fail("请输入正确的手机号码")
    sms_new_code(phone)
    return ok(msg="验证码已发送")


@route("businessStoreAdmin!addForeign.do")
def register(req):
    # form: smsSecurityCode, phone, account, passwdNew
    phone = (req.get("phone") or "").strip()
    account = (req.get("account") or phone).strip()
    passwd = req.get("passwdNew") or ""
    if not phone:
        return fail("请输入手机号码")
    if account_by_phone(phone) or account_by_phone(account):
        return fail("该手机号已注册")
    if len(passwd) < 6:
        return fail("密码最少6位数")
    if not sms_check(phone, req.get("smsSecurityCode")):
        return fail("验证码错误")
    acc = {"id": next_id(), "account": account, "phone": phone, "passwd": passwd, "businessStoreId": None}
    STATE["accounts"].append(acc)
    return ok({"id": acc["id"], "account": acc["account"], "phone": acc["phone"]}, msg="注册成功")


@route("businessStoreAdmin!getBackPwd.do")
def find_password(req):
    # form: smsSecurityCode, phone, passwdNew
    phone = (req.get("phone") or "").strip()
    passwd = req.get("passwdNew") or ""
    acc = account_by_phone(phone)
    if acc is None:
        return fail("账号不存在，请先注册")
    if len(passwd) < 6:
        return fail("密码最少6位数")
    if not sms_check(phone, req.get("smsSecurityCode")):
        return fail("验证码错误")
    acc["passwd"] = passwd
    return ok(msg="密码修改成功，请重新登录")


@route("businessStoreAdmin!updatePwd.do")
def update_password(req):
    # form: passwdOld, passwdNew, passwdAgain, token (the merchant is known only by its token)
    acc = token_account(req)
    if acc is None:
        return not_logged_in()
    old, new, again = req.get("passwdOld") or "", req.get("passwdNew") or "", req.get("passwdAgain")
    if old != acc["passwd"]:
        return fail("原密码错误")
    if len(new) < 6:
        return fail("密码至少6位")
    if again is not None and again != new:
        return fail("两次输入密码不一致")
    if new == old:
        return fail("新密码和旧密码相同")
    acc["passwd"] = new
    return ok(msg="密码修改成功")
