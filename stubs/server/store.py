# Stand-in of the UKeBao merchant app's back end for runs and tests: the store (application, settings, getById), regions, industries, image upload.
import os
import random

from server import (
    IMAGES,
    STATE,
    current_store,
    fail,
    html,
    image_prefix,
    logged_in_store,
    next_id,
    not_logged_in,
    num,
    ok,
    route,
    store_by_id,
    to_float,
    to_int,
    token_account,
)


def bank_view(bm):
    """bankMessage under the names BusinessInfo.BankMessage reads (fBankName...) and the form's (FBankName...)."""
    if not bm:
        return None
    return {
        "fBankName": bm["FBankName"],
        "fBankNo": bm["FBankNo"],
        "fName": bm["FName"],
        "FBankName": bm["FBankName"],
        "FBankNo": bm["FBankNo"],
        "FName": bm["FName"],
    }


def store_view(st):
    """The store as bean.BusinessInfo reads it, plus bankNo/bankName (BankCardActivity's BankInfo)."""
    bm = st.get("bankMessage")
    return {
        "id": st["id"],
        "businessStoreId": st["id"],
        "businessName": st["businessName"],
        "name": st["name"],
        "tel": st["tel"],
        "businessRegistrationNo": st["businessRegistrationNo"],
        "category": st["category"],
        "ptype": st["ptype"],
        "stype": st["stype"],
        "businessDiscount": num(st["businessDiscount"]),
        "integralScale": num(st["integralScale"]),
        "recharge": num(st["recharge"]),
        "province": st["province"],
        "city": st["city"],
        "area": st["area"],
        "address": st["address"],
        "longitude": st["longitude"],
        "latitude": st["latitude"],
        "businessStoreImages": list(st["businessStoreImages"]),
        "pictures": list(st["pictures"]),
        "identityPicture": list(st["identityPicture"]),
        "integral": num(st["integral"]),
        "cash": num(st["cash"]),
        "freezeCash": num(st["freezeCash"]),
        "bankMessage": bank_view(bm),
        "bankNo": bm["FBankNo"] if bm else None,
        "bankName": bm["FBankName"] if bm else None,
        "storeStatus": st["storeStatus"],
        "feedBack": st.get("feedBack") or "",
    }


@route("businessStore!getById.do")
def get_by_id(req):
    # token (AsyncHttp.post) or id = businessStoreId (BankCardActivity over OkHttp, no token)
    st = current_store(req, id_keys=("id", "businessStoreId"))
    if st is None:
        if token_account(req):
            return fail("店铺不存在")
        return not_logged_in()
    return ok(store_view(st))


def find_category(cid):
    cid = to_int(cid)
    for p in STATE["categories"]:
        for c in p["children"]:
            if c["id"] == cid:
                return p, c
    return None, None


@route("productCategory!list.do")
def category_list(req):
    return ok(STATE["categories"], total=len(STATE["categories"]))


@route("js/province_bas.json")
def provinces(req):
    return STATE["provinces"]


@route("businessStore!addForeign.do")
def apply_store(req):
    """The store application: a new store under review, or (with id) a refused one sent again."""
    acc = token_account(req)
    st = None
    sid = req.get("id")
    if sid:
        st = store_by_id(sid)
        if st is None:
            return fail("店铺不存在")
        if acc is None:
            acc = next((a for a in STATE["accounts"] if a.get("businessStoreId") == st["id"]), None)
        elif acc.get("businessStoreId") != st["id"]:
            return fail("不能修改其他商家的店铺")
        if st["storeStatus"] == "approved":
            return fail("店铺已审核通过，请在店铺设置中修改")
    if acc is None:
        return not_logged_in()
    if st is None and acc.get("businessStoreId"):
        st = store_by_id(acc["businessStoreId"])
        if st and st["storeStatus"] == "approved":
            return fail("店铺已审核通过，请在店铺设置中修改")
    name = (req.get("businessName") or "").strip()
    if not name:
        return fail("请输入店铺名称")
    parent, cat = find_category(req.get("category"))
    if cat is None:
        return fail("请选择经营类型")
    pictures = req.get_list("identityPicture")
    if len(pictures) != 3:
        return fail("请上传营业执照和身份证正反面照片")
    signage = req.get_list("businessStoreImages")
    fields = {
        "businessName": name,
        "name": (req.get("name") or "").strip(),
        "tel": (req.get("tel") or "").strip(),
        "businessRegistrationNo": (req.get("businessRegistrationNo") or "").strip(),
        "category": cat["id"],
        "ptype": parent["name"],
        "stype": cat["name"],
        "businessDiscount": cat["discount"],
        "integralScale": cat["integral"],
        "province": req.get("province") or "",
        "city": req.get("city") or "",
        "area": req.get("area") or "",
        "address": req.get("address") or "",
        "longitude": to_float(req.get("longitude"), -1),
        "latitude": to_float(req.get("latitude"), -1),
        "identityPicture": pictures,
        "storeStatus": "review",
        "feedBack": "",
    }
    if st is None:
        st = {
            "id": next_id(),
            "businessStoreImages": [],
            "pictures": [],
            "recharge": STATE["defaultRecharge"],
            "integral": 0,
            "cash": 0,
            "freezeCash": 0,
            "bankMessage": None,
        }
        STATE["stores"].append(st)
        acc["businessStoreId"] = st["id"]
    st.update(fields)
    if signage:
        st["businessStoreImages"] = [signage[0]] + [u for u in st["businessStoreImages"] if u != signage[0]]
    return ok({"id": st["id"], "businessStoreId": st["id"], "storeStatus": "review"}, msg="提交成功，请等待审核")


@route("businessStore!updateForeign.do")
def update_store(req):
    # form: tel, name, pictures (list), address, province, city, area, longitude, latitude
    st = logged_in_store(req)
    if req.has("tel"):
        tel = req.get("tel").strip()
        if not tel:
            return fail("请输入店内电话")
        st["tel"] = tel
    if req.has("name"):
        name = req.get("name").strip()
        if not name:
            return fail("请输入联系人姓名")
        st["name"] = name
    for k in ("address", "province", "city", "area"):
        if req.has(k):
            st[k] = req.get(k)
    for k in ("longitude", "latitude"):
        v = to_float(req.get(k))
        if v is not None:
            st[k] = v
    pics = req.get_list("pictures")
    if pics:
        st["pictures"] = pics
    return ok(store_view(st), msg="保存成功")


@route("image!add.do")
def image_add(req):
    # multipart: file, modelType, name
    files = req.files.get("file") or next(iter(req.files.values()), None)
    if not files:
        return fail("请选择图片")
    filename, ctype, data = files[0]
    if not data:
        return fail("图片为空")
    ext = os.path.splitext(filename or "")[1].lower()
    if ext not in (".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"):
        ext = {"image/png": ".png", "image/gif": ".gif", "image/webp": ".webp"}.get(ctype, ".jpg")
    if not ctype or ctype in ("application/octet-stream", "text/plain"):
        ctype = {".png": "image/png", ".gif": "image/gif", ".webp": "image/webp", ".bmp": "image/bmp"}.get(ext, "image/jpeg")
    model = to_int(req.get("modelType"), 0)
    src = "m%d/%d%04d%s" % (model, next_id(), random.randint(0, 9999), ext)
    IMAGES[src] = (ctype, data)
    return ok({"imagePrefix": image_prefix(), "imageSrc": src}, msg="上传成功")


@route("company!getCustomerService.do")
def customer_service(req):
    r = ok(STATE["company"]["tel"])
    r["stautus"] = "0"  # LeftMenuFragment reads this spelling
    return r


@route("business/provision.html")
def provision(req):
    c = STATE["company"]
    return html(
        "<!DOCTYPE html><html><head><meta charset='utf-8'><title>商家服务协议</title></head><body>"
        "<h1>商家服务协议</h1><p>%s 与入驻商家之间的服务协议（演示用）。</p>"
        "<ol><li>商家如实填写店铺资料。</li><li>会员消费按店铺折扣结算，赠送积分按店铺积分比例计算。</li>"
        "<li>提现申请经审核后到账。</li></ol><p>客服电话：%s</p></body></html>" % (c["name"], c["tel"])
    )
