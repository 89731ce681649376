# Stand-in of the UKeBao merchant app's back end for runs and tests: money (cash and integral logs, integral recharge, withdrawals, bank card).
import html as htmlmod

from server import (
    STATE,
    account_of_store,
    current_store,
    fail,
    html,
    logged_in_store,
    newest_page,
    next_id,
    now_str,
    num,
    ok,
    route,
    sms_check,
    to_float,
    token_account,
)


def add_cash_log(st, quota, remark):
    STATE["cashLogs"].insert(0, {
        "id": next_id(), "businessStoreId": st["id"], "createTime": now_str(),
        "quota": num(quota), "remark": remark,
    })


def add_integral_log(st, quota, remark):
    STATE["integralLogs"].insert(0, {
        "id": next_id(), "businessStoreId": st["id"], "createTime": now_str(),
        "quota": num(quota), "remark": remark,
    })


def log_page(req, key):
    page, total = newest_page(req, key)
    return ok(page, total=total)


@route("businessStoreCashLog!listByPage.do")
def cash_logs(req):
    # businessStoreId, page, rows -> rows [{id, createTime, quota, remark}], total (newest first)
    return log_page(req, "cashLogs")


@route("businessStoreIntegralLog!listByPage.do")
def integral_logs(req):
    return log_page(req, "integralLogs")


def parse_amount(req, name):
    raw = req.get(name)
    if not raw:
        return None, "请输入金额"
    v = to_float(raw)
    if v is None or v <= 0:
        return None, "请输入正确的金额"
    return round(v, 2), None


@route("businessStore!cashAccountRechargeIntegral.do")
def recharge_integral(req):
    """Turn cash into integral at the store's recharge rate (integral per yuan). Amount in yuan."""
    st = logged_in_store(req)
    amount, err = parse_amount(req, "money")
    if err:
        return fail(err)
    if amount > st["cash"] + 1e-9:
        return fail("现金余额不足，可用余额%s元" % num(float(st["cash"])))
    gained = round(amount * st["recharge"], 2)
    st["cash"] = round(st["cash"] - amount, 2)
    st["integral"] = round(st["integral"] + gained, 2)
    add_cash_log(st, -amount, "现金充值积分")
    add_integral_log(st, gained, "现金充值积分")
    return ok(msg="充值成功，获得%s积分" % num(gained))


@route("extractionCash!add.do")
def withdraw(req):
    # businessStoreId, quota -> moves cash to freezeCash and records the withdrawal
    st = logged_in_store(req)
    amount, err = parse_amount(req, "quota")
    if err:
        return fail(err)
    if amount > st["cash"] + 1e-9:
        return fail("提现金额超过可用余额%s元" % num(float(st["cash"])))
    st["cash"] = round(st["cash"] - amount, 2)
    st["freezeCash"] = round(st["freezeCash"] + amount, 2)
    bm = st.get("bankMessage") or {}
    w = {"id": next_id(), "businessStoreId": st["id"], "quota": num(amount), "createTime": now_str(),
         "status": 0, "statusName": "审核中", "bankName": bm.get("FBankName", "")}
    STATE["withdrawals"].insert(0, w)
    add_cash_log(st, -amount, "申请提现")
    return ok(dict(w, cash=num(st["cash"]), freezeCash=num(st["freezeCash"])), msg="提现申请已提交")


@route("business/withdraw.html")
def withdraw_page(req):
    st = current_store(req)
    if st is None:
        return html("<!DOCTYPE html><html><head><meta charset='utf-8'><title>提现记录</title></head>"
                    "<body><p>请先登录</p></body></html>")
    rows = "".join(
        "<tr><td>%s</td><td>%s元</td><td>%s</td><td>%s</td></tr>"
        % (htmlmod.escape(w["createTime"]), w["quota"], htmlmod.escape(w.get("bankName", "")),
           htmlmod.escape(w["statusName"]))
        for w in STATE["withdrawals"] if w["businessStoreId"] == st["id"]
    ) or "<tr><td colspan='4'>暂无提现记录</td></tr>"
    return html(
        "<!DOCTYPE html><html><head><meta charset='utf-8'><title>提现记录</title></head><body>"
        "<h1>提现记录</h1><p>%s 可用余额 %s元，冻结 %s元</p>"
        "<table border='1'><tr><th>申请时间</th><th>金额</th><th>银行</th><th>状态</th></tr>%s</table>"
        "</body></html>" % (htmlmod.escape(st["businessName"]), num(float(st["cash"])), num(float(st["freezeCash"])), rows)
    )


@route("bankMessage!addBusinessStore.do")
def add_bank(req):
    """FBankNo, FBankName, FName, smsCode (for the merchant's login phone). Success is status "1"."""
    st = logged_in_store(req)
    acc = token_account(req) or account_of_store(st)
    bank_name = (req.get("FBankName") or "").strip()
    bank_no = (req.get("FBankNo") or "").strip()
    holder = (req.get("FName") or "").strip()
    if not bank_name:
        return fail("请输入开户行", status="2")
    if not bank_no or not bank_no.isdigit():
        return fail("请输入正确的银行卡号", status="2")
    if not holder:
        return fail("请输入开户人姓名", status="2")
    if not sms_check(acc["phone"] if acc else None, req.get("smsCode")):
        return fail("验证码错误", status="2")
    st["bankMessage"] = {"FBankName": bank_name, "FBankNo": bank_no, "FName": holder}
    return {"success": True, "status": "1", "msg": "提现账户保存成功"}
