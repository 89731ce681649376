# Stand-in of the UKeBao merchant app's back end for runs and tests: products and special-price (discounted) goods.
from server import (
    STATE,
    current_store,
    fail,
    logged_in_store,
    next_id,
    now_str,
    num,
    ok,
    paged,
    route,
    to_float,
    to_int,
)

STATUS_NAMES = {1: "已上架", 0: "已下架", 3: "待审核"}


def integral_for(price, st):
    return round(price * st["recharge"], 2)


def real_price(p):
    if p.get("discount") is not None:
        return round(p["marketPrice"] * p["discount"] / 10.0, 2)
    return round(p["marketPrice"], 2)


def product_view(p):
    imgs = list(p["goodsImgs"])
    return {
        "id": p["id"],
        "businessStoreId": p["businessStoreId"],
        "name": p["name"],
        "info": p["info"],
        "number": p["number"],
        "marketPrice": num(float(p["marketPrice"])),
        "realPrice": num(real_price(p)),
        "integral": num(float(p["integral"])),
        "exchangePeople": p["exchangePeople"],
        "status": p["status"],
        "statusName": STATUS_NAMES.get(p["status"], ""),
        "discount": num(float(p["discount"])) if p.get("discount") is not None else None,
        "goodsImgs": imgs,
        "originalImgs": imgs,
    }


def store_products(st, status=None):
    items = [p for p in STATE["products"] if p["businessStoreId"] == st["id"]]
    if status is not None:
        items = [p for p in items if p["status"] == status]
    items.sort(key=lambda p: p["id"], reverse=True)  # newest first
    return items


def own_product(req, st):
    pid = to_int(req.get("id"))
    for p in STATE["products"]:
        if p["id"] == pid and (st is None or p["businessStoreId"] == st["id"]):
            return p
    return None


@route("product!listByBusinessStore.do")
def list_products(req):
    # businessStoreId, page, rows, status (99 = all, 1 listed, 0 delisted, 3 awaiting review)
    st = logged_in_store(req)
    status = to_int(req.get("status"), 99)
    items = store_products(st, None if status == 99 else status)
    page, total = paged(items, req)
    return ok([product_view(p) for p in page], total=total)


@route("product!listByBusinessStoreExamineFalse.do")
def list_waiting(req):
    st = logged_in_store(req)
    page, total = paged(store_products(st, 3), req)
    return ok([product_view(p) for p in page], total=total)


@route("product!get.do")
def get_product(req):
    st = current_store(req)
    p = own_product(req, st)
    if p is None:
        return fail("商品不存在")
    return ok(product_view(p))


@route("product!sumPrice.do")
def sum_price(req):
    """marketPrice -> rows: the integral for that price at the store's recharge rate (a string)."""
    st = logged_in_store(req)
    price = to_float(req.get("marketPrice"))
    if price is None or price < 0:
        return fail("请输入正确的门店价")
    return ok(str(num(integral_for(price, st))))


def read_product_form(req, p, st, adding):
    name = (req.get("name") or "").strip()
    if adding or req.has("name"):
        if not name:
            return "请输入商品名称"
        p["name"] = name
    if adding or req.has("number"):
        n = to_int(req.get("number"))
        if n is None or n < 0:
            return "请输入正确的商品库存"
        p["number"] = n
    if adding or req.has("marketPrice"):
        price = to_float(req.get("marketPrice"))
        if price is None or price < 0:
            return "请输入正确的商品门店价"
        p["marketPrice"] = round(price, 2)
        p["integral"] = integral_for(p["marketPrice"], st)
    if req.has("info"):
        p["info"] = req.get("info")
    elif adding:
        p["info"] = ""
    imgs = req.get_list("goodsImgs")
    if imgs:
        p["goodsImgs"] = imgs
    elif adding:
        return "请添加商品图片"
    return None


@route("product!addForeign.do")
def add_product(req):
    # modelType, goodsImgs (array), name, info, number, marketPrice, integral, extractType
    st = logged_in_store(req)
    p = {"id": next_id(), "businessStoreId": st["id"], "exchangePeople": 0, "status": 3,
         "discount": None}
    err = read_product_form(req, p, st, adding=True)
    if err:
        return fail(err)
    STATE["products"].append(p)
    return ok(product_view(p), msg="商品添加成功，等待审核")


@route("product!updateForeign.do")
def update_product(req):
    # name, info, number, marketPrice, id
    st = logged_in_store(req)
    p = own_product(req, st)
    if p is None:
        return fail("商品不存在")
    err = read_product_form(req, p, st, adding=False)
    if err:
        return fail(err)
    return ok(product_view(p), msg="商品修改成功")


@route("product!changeStatus.do")
def change_status(req):
    # idList (one id or several, comma separated), status (1 list, 0 delist)
    st = logged_in_store(req)
    status = to_int(req.get("status"))
    if status not in (0, 1):
        return fail("状态错误")
    ids = [to_int(x) for x in req.get_list("idList")]
    targets = [p for p in STATE["products"] if p["id"] in ids and p["businessStoreId"] == st["id"]]
    if not targets:
        return fail("商品不存在")
    waiting = [p for p in targets if p["status"] == 3]
    if waiting:
        return fail("商品待审核，不能上下架")
    for p in targets:
        p["status"] = status
        if status == 0:
            p["discount"] = None  # a delisted product leaves the special-price list
    return ok([product_view(p) for p in targets], msg="上架成功" if status == 1 else "下架成功")


@route("product!delete.do")
def delete_product(req):
    st = logged_in_store(req)
    p = own_product(req, st)
    if p is None:
        return fail("商品不存在")
    STATE["products"].remove(p)
    return ok({"id": p["id"]}, msg="删除成功")


@route("product!listDiscountByBusinessStoreId.do")
def list_discounted(req):
    # businessStoreId, page, rows -> listed products with a discount; realPrice from the discount
    st = logged_in_store(req)
    items = [p for p in store_products(st, 1) if p.get("discount") is not None]
    items.sort(key=lambda p: (p.get("discountTime") or "", p["id"]), reverse=True)
    page, total = paged(items, req)
    return ok([product_view(p) for p in page], total=total)


@route("product!getIdAndNameByMyBusinessStoreId.do")
def listed_for_picking(req):
    st = logged_in_store(req)
    items = store_products(st, 1)
    return ok([product_view(p) for p in items], total=len(items))


@route("product!setTemporaryPrice.do")
def set_temporary_price(req):
    # id, discount (e.g. 8.5 = 8.5折)
    st = logged_in_store(req)
    p = own_product(req, st)
    if p is None:
        return fail("请选择商品")
    if p["status"] != 1:
        return fail("只有已上架的商品可以设为超值商品")
    d = to_float(req.get("discount"))
    if d is None or d <= 0 or d >= 10:
        return fail("请设置正确的折扣")
    p["discount"] = round(d, 1)
    p["discountTime"] = now_str()
    return ok(product_view(p), msg="设置成功")


@route("product!changeProductDiscount.do")
def withdraw_discount(req):
    # id, isChangeDate -> removes the discount
    st = logged_in_store(req)
    p = own_product(req, st)
    if p is None:
        return fail("商品不存在")
    if p.get("discount") is None:
        return fail("该商品不是超值商品")
    p["discount"] = None
    p.pop("discountTime", None)
    return ok(product_view(p), msg="撤销成功")
