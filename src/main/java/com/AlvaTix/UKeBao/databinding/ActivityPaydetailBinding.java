/*
 * Binds the pay-detail screen's layout to a PayDetailsActivity. The constructor looks up every
 * view once through mapBindings, and the inflate and bind factories are the ways to create a
 * binding. Setting the activity through setView or setVariable marks the binding dirty and asks
 * for a rebind. executeBindings then reads the activity's orderRecord and copies its head image,
 * dates, order number, amounts, status and member details into nine bound views. A long bit mask,
 * guarded by synchronized blocks, is the only state the setters and the binding pass share, so a
 * change made by a setter is picked up by the next pass.
 */
package com.AlvaTix.UKeBao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.view.activity.businessManage.payrecord.PayDetailsActivity;

public class ActivityPaydetailBinding extends ViewDataBinding {
    /**
     * Stays null because the layout includes no other binding layouts, so mapBindings has no
     * included sub-bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that are only referenced, not bound, to their slots in the
     * array that mapBindings fills. Slots 10 to 37 come from here, while slots 0 to 9 are found
     * through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imb_payDetail_back, 10);
        sViewsWithIds.put(R.id.tv_payDetail_name, 11);
        sViewsWithIds.put(R.id.btn_refund_money, 12);
        sViewsWithIds.put(R.id.ll_user_info, 13);
        sViewsWithIds.put(R.id.tv_add_amount, 14);
        sViewsWithIds.put(R.id.tv_collect_money_detail, 15);
        sViewsWithIds.put(R.id.ll_order_number, 16);
        sViewsWithIds.put(R.id.tv_order_number_title, 17);
        sViewsWithIds.put(R.id.ll_pay_money, 18);
        sViewsWithIds.put(R.id.tv_pay_money_title, 19);
        sViewsWithIds.put(R.id.tv_pay_money, 20);
        sViewsWithIds.put(R.id.ll_real_money, 21);
        sViewsWithIds.put(R.id.ll_pay_nodiscount, 22);
        sViewsWithIds.put(R.id.tv_pay_nodiscount_title, 23);
        sViewsWithIds.put(R.id.tv_pay_nodiscount, 24);
        sViewsWithIds.put(R.id.ll_service_money, 25);
        sViewsWithIds.put(R.id.tv_service_charge, 26);
        sViewsWithIds.put(R.id.ll_integral_discount, 27);
        sViewsWithIds.put(R.id.tv_integral_discount_title, 28);
        sViewsWithIds.put(R.id.tv_integral_discount_amount, 29);
        sViewsWithIds.put(R.id.ll_reallly_settle_money, 30);
        sViewsWithIds.put(R.id.tv_really_settle_money_title, 31);
        sViewsWithIds.put(R.id.tv_really_settle_money, 32);
        sViewsWithIds.put(R.id.tv_service_money_detail, 33);
        sViewsWithIds.put(R.id.ll_create_time, 34);
        sViewsWithIds.put(R.id.tv_create_time_title, 35);
        sViewsWithIds.put(R.id.ll_pay_time, 36);
        sViewsWithIds.put(R.id.tv_pay_time_title, 37);
    }

    @NonNull
    public final Button btnRefundMoney;
    @NonNull
    public final ImageButton imbPayDetailBack;
    @NonNull
    public final ImageView ivUserIcon;
    @Nullable
    public final LinearLayout llCreateTime;
    @Nullable
    public final LinearLayout llIntegralDiscount;
    @Nullable
    public final LinearLayout llOrderNumber;
    @Nullable
    public final LinearLayout llPayMoney;
    @Nullable
    public final LinearLayout llPayNodiscount;
    @Nullable
    public final LinearLayout llPayTime;
    @Nullable
    public final LinearLayout llRealMoney;
    @Nullable
    public final LinearLayout llRealllySettleMoney;
    @Nullable
    public final LinearLayout llServiceMoney;
    @Nullable
    public final LinearLayout llUserInfo;
    @NonNull
    private final ScrollView mboundView0;
    @Nullable
    public final TextView tvAddAmount;
    @Nullable
    public final TextView tvCollectMoneyDetail;
    @NonNull
    public final TextView tvCreateTimeDay;
    @Nullable
    public final TextView tvCreateTimeTitle;
    @Nullable
    public final TextView tvIntegralDiscountAmount;
    @Nullable
    public final TextView tvIntegralDiscountTitle;
    @NonNull
    public final TextView tvOrderNumber;
    @Nullable
    public final TextView tvOrderNumberTitle;
    @NonNull
    public final TextView tvPayCashQuota;
    @Nullable
    public final TextView tvPayDetailName;
    @Nullable
    public final TextView tvPayMoney;
    @Nullable
    public final TextView tvPayMoneyTitle;
    @Nullable
    public final TextView tvPayNodiscount;
    @Nullable
    public final TextView tvPayNodiscountTitle;
    @NonNull
    public final TextView tvPayRecordState;
    @NonNull
    public final TextView tvPayServiceMoney;
    @NonNull
    public final TextView tvPayTimeDay;
    @Nullable
    public final TextView tvPayTimeTitle;
    @Nullable
    public final TextView tvReallySettleMoney;
    @Nullable
    public final TextView tvReallySettleMoneyTitle;
    @Nullable
    public final TextView tvServiceCharge;
    @Nullable
    public final TextView tvServiceMoneyDetail;
    @Nullable
    public final TextView tvUserNickname;
    @Nullable
    public final TextView tvUserPhoneNumber;
    /**
     * Bit 0x1 means the activity changed and bit 0x2 means a full rebind was requested. Starting
     * at -1 sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1;
    /**
     * Holds the activity whose orderRecord supplies every bound value. It may be null, in which
     * case all bound views receive null.
     */
    private PayDetailsActivity mView;

    public ActivityPaydetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 38 slots, one for each view this binding knows. The index in each cast below must
        // match the slot given in sViewsWithIds or by tag order, or the cast fails or picks the
        // wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.btnRefundMoney = (Button) bindings[12];
        this.imbPayDetailBack = (ImageButton) bindings[10];
        this.ivUserIcon = (ImageView) bindings[1];
        // Clearing the tag drops the marker that mapBindings used to locate this bound view. The
        // root and each of the nine bound views are cleared the same way.
        this.ivUserIcon.setTag(null);
        this.llCreateTime = (LinearLayout) bindings[34];
        this.llIntegralDiscount = (LinearLayout) bindings[27];
        this.llOrderNumber = (LinearLayout) bindings[16];
        this.llPayMoney = (LinearLayout) bindings[18];
        this.llPayNodiscount = (LinearLayout) bindings[22];
        this.llPayTime = (LinearLayout) bindings[36];
        this.llRealMoney = (LinearLayout) bindings[21];
        this.llRealllySettleMoney = (LinearLayout) bindings[30];
        this.llServiceMoney = (LinearLayout) bindings[25];
        this.llUserInfo = (LinearLayout) bindings[13];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddAmount = (TextView) bindings[14];
        this.tvCollectMoneyDetail = (TextView) bindings[15];
        this.tvCreateTimeDay = (TextView) bindings[8];
        this.tvCreateTimeDay.setTag(null);
        this.tvCreateTimeTitle = (TextView) bindings[35];
        this.tvIntegralDiscountAmount = (TextView) bindings[29];
        this.tvIntegralDiscountTitle = (TextView) bindings[28];
        this.tvOrderNumber = (TextView) bindings[5];
        this.tvOrderNumber.setTag(null);
        this.tvOrderNumberTitle = (TextView) bindings[17];
        this.tvPayCashQuota = (TextView) bindings[6];
        this.tvPayCashQuota.setTag(null);
        this.tvPayDetailName = (TextView) bindings[11];
        this.tvPayMoney = (TextView) bindings[20];
        this.tvPayMoneyTitle = (TextView) bindings[19];
        this.tvPayNodiscount = (TextView) bindings[24];
        this.tvPayNodiscountTitle = (TextView) bindings[23];
        this.tvPayRecordState = (TextView) bindings[4];
        this.tvPayRecordState.setTag(null);
        this.tvPayServiceMoney = (TextView) bindings[7];
        this.tvPayServiceMoney.setTag(null);
        this.tvPayTimeDay = (TextView) bindings[9];
        this.tvPayTimeDay.setTag(null);
        this.tvPayTimeTitle = (TextView) bindings[37];
        this.tvReallySettleMoney = (TextView) bindings[32];
        this.tvReallySettleMoneyTitle = (TextView) bindings[31];
        this.tvServiceCharge = (TextView) bindings[26];
        this.tvServiceMoneyDetail = (TextView) bindings[33];
        this.tvUserNickname = (TextView) bindings[2];
        this.tvUserNickname.setTag(null);
        this.tvUserPhoneNumber = (TextView) bindings[3];
        this.tvUserPhoneNumber.setTag(null);
        // Tags the root with this binding so DataBindingUtil can later return it for the same
        // view.
        setRootTag(root);
        // Marks everything dirty before any variable is set, so the first pass writes nulls or
        // current values into all bound views.
        invalidateAll();
    }

    /**
     * Overwrites the mask rather than ORing into it, which drops a pending 0x1 bit. That is
     * harmless because executeBindings tests both bits together with 0x3.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, from a setter or invalidateAll until the
     * next executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 17 is accepted, and it is routed to setView. Any other id returns false so
     * the caller knows the variable does not belong to this layout. A non-activity value for id 17
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 17:
                setView((PayDetailsActivity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the activity, sets bit 0x1, notifies listeners of property 17, then schedules a
     * rebind. The views change only when that pass runs, not inside this call.
     */
    public void setView(@Nullable PayDetailsActivity view) {
        this.mView = view;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public PayDetailsActivity getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the mask under the lock means a setView that runs during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewOrderNo = null;
        java.lang.String viewOrderServiceCostPrice = null;
        java.lang.String viewOrderPaymentDate = null;
        com.AlvaTix.UKeBao.model.businessManage.bean.OrderRecord viewOrder = null;
        java.lang.String viewOrderStatusName = null;
        java.lang.String viewOrderWxHeadimage = null;
        java.lang.String viewOrderMenberName = null;
        java.lang.String viewOrderCreateDate = null;
        java.lang.String viewOrderMenberCardNoPhone = null;
        java.lang.String viewOrderCashQuota = null;
        com.AlvaTix.UKeBao.view.activity.businessManage.payrecord.PayDetailsActivity view = mView;

        // The 0x3 mask accepts either bit. For example, after the constructor the mask is 0x2, 0x2
        // & 0x3 is nonzero, and the values are reread. After a later setView the mask is 0x1 and
        // the result is the same.
        if ((dirtyFlags & 0x3L) != 0) {
            if (view != null) {
                // The activity's field is read directly on each pass, so the view shows whatever
                // orderRecord holds at that moment.
                viewOrder = view.orderRecord;
            }

            // With no activity or no order, all nine strings stay null, and those nulls are what
            // the setters below receive.
            if (viewOrder != null) {
                viewOrderMenberName = viewOrder.getMenberName();
                viewOrderMenberCardNoPhone = viewOrder.getMenberCardNoPhone();
                viewOrderServiceCostPrice = viewOrder.getServiceCostPrice();
                viewOrderNo = viewOrder.getNo();
                viewOrderPaymentDate = viewOrder.getPaymentDate();
                viewOrderStatusName = viewOrder.getStatusName();
                viewOrderWxHeadimage = viewOrder.getWxHeadimage();
                viewOrderCashQuota = viewOrder.getCashQuota();
                viewOrderCreateDate = viewOrder.getCreateDate();
            }
        }
        // Writes the nine values to their views. The head image goes through the app's loadImage
        // adapter, while the text views use the platform's setText adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter.loadImage(this.ivUserIcon, viewOrderWxHeadimage);
                TextViewBindingAdapter.setText(this.tvCreateTimeDay, viewOrderCreateDate);
                TextViewBindingAdapter.setText(this.tvOrderNumber, viewOrderNo);
                TextViewBindingAdapter.setText(this.tvPayCashQuota, viewOrderCashQuota);
                TextViewBindingAdapter.setText(this.tvPayRecordState, viewOrderStatusName);
                TextViewBindingAdapter.setText(this.tvPayServiceMoney, viewOrderServiceCostPrice);
                TextViewBindingAdapter.setText(this.tvPayTimeDay, viewOrderPaymentDate);
                TextViewBindingAdapter.setText(this.tvUserNickname, viewOrderMenberName);
                TextViewBindingAdapter.setText(this.tvUserPhoneNumber, viewOrderMenberCardNoPhone);
        }
    }
    @NonNull
    public static ActivityPaydetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaydetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root, attaching it
        // to the given parent only when attachToRoot is true.
        return DataBindingUtil.<ActivityPaydetailBinding>inflate(inflater, com.AlvaTix.UKeBao.R.layout.activity_paydetail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPaydetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form that uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaydetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the result through bind so the root
        // tag is checked before the binding is built.
        return bind(inflater.inflate(com.AlvaTix.UKeBao.R.layout.activity_paydetail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPaydetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaydetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, such as a view from another
        // layout or an inner view of this one. This happens before the constructor would cast
        // slots to the wrong types.
        if (!"layout/activity_paydetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPaydetailBinding(bindingComponent, view);
    }
}
