# Stand-in of the UKeBao merchant app's back end for runs and tests: coupons, red packets, their receivers, and paying for a red packet.
import time

from money import add_cash_log, add_integral_log
from server import (
    STATE,
    current_store,
    fail,
    logged_in_store,
    newest_page,
    next_id,
    now_str,
    num,
    ok,
    paged,
    route,
    to_float,
    to_int,
)

COUPON_STATUS = {0: "未使用", 1: "已使用", 2: "已过期"}


def member(mid):
    m = next((x for x in STATE["members"] if x["id"] == mid), None)
    if m is None:
        return {"name": "", "wxHeadimage": ""}
    return {"name": m["name"], "wxHeadimage": m["wxHeadimage"]}


def coupon_view(c, with_claims):
    claims = c.get("claims", [])
    out = {
        "id": c["id"],
        "businessStoreId": c["businessStoreId"],
        "price": num(float(c["price"])),
        "deduction": num(float(c["deduction"])),
        "inventory": c["inventory"],
        "menberGetCount": len(claims),
        "menberUseCount": sum(1 for x in claims if x["status"] == 1),
        "details": c["details"],
        "startTime": c["startTime"],
        "endTime": c["endTime"],
        "createTime": c["createTime"],
    }
    if with_claims:
        out["menberCouponsList"] = [
            {"id": x["id"], "status": x["status"], "statusName": COUPON_STATUS.get(x["status"], ""),
             "withTime": x["withTime"], "menber": member(x["menberId"])}
            for x in claims
        ]
    return out


@route("coup!listByBusiness.do")
def coupons(req):
    # page, rows (token names the store)
    page, total = newest_page(req, "coupons")
    return ok([coupon_view(c, False) for c in page], total=total)


@route("coup!getByBusiness.do")
def coupon_detail(req):
    # id -> the coupon with menberCouponsList (each claim with its menber)
    st = current_store(req)
    cid = to_int(req.get("id"))
    c = next((x for x in STATE["coupons"] if x["id"] == cid and (st is None or x["businessStoreId"] == st["id"])), None)
    if c is None:
        return fail("卡券不存在")
    return ok(coupon_view(c, True))


def packet_view(rp):
    got = rp.get("receivers", [])
    received = round(sum(r["integral"] for r in got), 2)
    return {
        "id": rp["id"],
        "businessStoreId": rp["businessStoreId"],
        "context": rp["context"],
        "image": rp["image"],
        "count": rp["count"],
        "integralQuota": num(float(rp["integralQuota"])),
        "surplusCount": rp["count"] - len(got),
        "surplusQuota": num(round(rp["integralQuota"] - received, 2)),
        "createTime": rp["createTime"],
    }


@route("shopper/showmanship!storeRedbagList.do")
def red_packets(req):
    # businessStoreId, page, rows -> msg "success", total (int), rows
    page, total = newest_page(req, "redPackets")
    return ok([packet_view(r) for r in page], total=total)


@route("receive!receiveList.do")
def receivers(req):
    # showmanshipId, page, rows -> msg "success", total, rows [{name, wxHeadimage, integral, receiveTime}]
    rid = to_int(req.get("showmanshipId"))
    rp = next((r for r in STATE["redPackets"] if r["id"] == rid), None)
    if rp is None:
        return ok([], total=0)
    got = sorted(rp.get("receivers", []), key=lambda r: (r["receiveTime"], r["id"]), reverse=True)
    page, total = paged(got, req)
    rows = [dict(member(r["menberId"]), integral=num(float(r["integral"])), receiveTime=r["receiveTime"])
            for r in page]
    return ok(rows, total=total)


def order_rows(rp):
    return {"BusinessStoreShowmanshipId": rp["id"], "context": rp["context"],
            "integralQuota": num(float(rp["integralQuota"])), "image": rp["image"], "count": rp["count"]}


def alipay_order(rp, fee):
    # the stand-in's own unpaid order: every key PayTypeFromRedPacket reads, in plain values
    return {
        "partner": "stand-in",
        "seller_id": "stand-in",
        "out_trade_no": rp["orderNo"],
        "subject": "商家红包",
        "body": rp["context"],
        "total_fee": "%.2f" % fee,
        "notify_url": "none",
        "service": "stand-in",
        "payment_type": "stand-in",
        "_input_charset": "utf-8",
        "sign": "unsigned",
        "sign_type": "none",
    }


def wechat_order(rp):
    # as alipay_order, for the keys the WeChat branch reads
    return {
        "appid": "stand-in",
        "mch_id": "stand-in",
        "noncestr": "stand-in",
        "packages": "stand-in",
        "prepayid": rp["orderNo"],
        "sign": "unsigned",
        "timestamp": str(int(time.time())),
    }


@route("shopper/showmanship!sendBusinessStoreShowmanship.do")
def send_red_packet(req):
    """count, integralQuota, distance, image, context, latitude, longitude, payType
    (0 integral, 1 Alipay, 2 WeChat, 3 cash). 0 and 3 pay at once from the store's balances and list
    the red packet; 1 and 2 answer an unpaid order in rows.payResult and list nothing."""
    st = logged_in_store(req)
    count = to_int(req.get("count"))
    quota = to_float(req.get("integralQuota"))
    pay_type = to_int(req.get("payType"), 0)
    context = (req.get("context") or "").strip()
    if count is None or count <= 0:
        return fail("请输入红包个数")
    if quota is None or quota <= 0:
        return fail("请输入红包积分")
    if quota < count:
        return fail("每个红包至少1积分")
    if pay_type not in (0, 1, 2, 3):
        return fail("不支持的支付方式")
    image = req.get("image") or ""
    if image in ("", "null", "None"):
        image = STATE.get("defaultRedPacketImage", "")
    rp = {"id": next_id(), "businessStoreId": st["id"], "context": context, "image": image, "count": count,
          "integralQuota": round(quota, 2), "createTime": now_str(), "receivers": []}
    rp["orderNo"] = "RP%s%d" % (time.strftime("%Y%m%d%H%M%S"), rp["id"])
    fee = round(quota / st["recharge"], 2) if st["recharge"] else round(quota, 2)  # yuan for that integral
    if pay_type == 0:
        if quota > st["integral"] + 1e-9:
            return fail("账户积分不足，请充值或选取其他支付方式")
        st["integral"] = round(st["integral"] - quota, 2)
        add_integral_log(st, -quota, "发红包")
    elif pay_type == 3:
        if fee > st["cash"] + 1e-9:
            return fail("账户现金不足，请充值或选取其他支付方式")
        st["cash"] = round(st["cash"] - fee, 2)
        add_cash_log(st, -fee, "发红包")
    rows = order_rows(rp)
    if pay_type in (0, 3):
        STATE["redPackets"].append(rp)
        return ok(rows, msg="红包发送成功")
    rows["payResult"] = alipay_order(rp, fee) if pay_type == 1 else wechat_order(rp)
    return ok(rows, msg="订单已生成，请完成支付")
