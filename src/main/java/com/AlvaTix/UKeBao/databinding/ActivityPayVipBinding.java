/*
 * Binds the activity_pay_vip layout to a PayVipViewModel. The money of its vipPayInfo becomes the
 * text of an unnamed Button, and its erroInfo string is passed together with the root LinearLayout
 * to DatabindingAdapter.toastErroInfo. setViewModel and change events from the view model set
 * separate bits in mDirtyFlags. executeBindings applies two masks to those bits so that each
 * output is redone only when its own property or the whole view model changed. The radio buttons,
 * the pay button and the icon are only exposed as fields for other code to use.
 */
package com.AlvaTix.UKeBao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter;
import com.AlvaTix.UKeBao.viewModel.marketingManage.PayVipViewModel;

/**
 * activity_pay_vip布局对应的binding
 */
public class ActivityPayVipBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;

    /**
     * Views with an id but no bound expression, mapped to their slot. Slot 0 (the root) and slot 1
     * (the money button) are the bound views and are not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_vip_icon, 2);
        sViewsWithIds.put(R.id.rg_pay_vip_payType, 3);
        sViewsWithIds.put(R.id.bt_cashPay, 4);
        sViewsWithIds.put(R.id.bt_wxPay, 5);
        sViewsWithIds.put(R.id.bt_aliPay, 6);
        sViewsWithIds.put(R.id.bt_vip_pay, 7);
    }

    public final RadioButton btAliPay;

    public final RadioButton btCashPay;

    public final Button btVipPay;

    public final RadioButton btWxPay;

    public final ImageView ivVipIcon;

    private final LinearLayout mboundView0;

    private final Button mboundView1;

    public final RadioGroup rgPayVipPayType;

    /**
     * Pending bits, accessed only under synchronized(this) and decoded by the flag mapping at the
     * end of the class. The initial -1 is replaced with 0x8 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private PayVipViewModel mViewModel;

    public ActivityPayVipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 8 view slots, 0 through 7, matching the indexes above plus the root and the money
        // button.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btAliPay = (RadioButton) bindings[6];
        this.btCashPay = (RadioButton) bindings[4];
        this.btVipPay = (Button) bindings[7];
        this.btWxPay = (RadioButton) bindings[5];
        this.ivVipIcon = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        // The root and the money button are the bound views, so their locating tags are cleared
        // once they are captured.
        this.mboundView1.setTag(null);
        this.rgPayVipPayType = (RadioGroup) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside both masks used in executeBindings (0xb and 0xd), so a full
            // invalidate redoes both the error output and the money text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 18, the view model, is accepted; any other id returns false.
            case 18 :
                setViewModel((PayVipViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PayVipViewModel ViewModel) {
        // Observes the new view model in slot 0, routing its change events to onFieldChange with
        // localFieldId 0 and dropping the previous object.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public PayVipViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PayVipViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PayVipViewModel ViewModel, int fieldId) {
        // Each watched fieldId gets its own bit: 0 (whole object) sets 0x1, 5 (erroInfo) sets 0x2
        // and 19 (vipPayInfo) sets 0x4, as the flag mapping lists. Unknown ids return false, so no
        // rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a change that arrives during this
            // pass sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErroInfo = null;
        java.lang.String viewModelVipPayInfoMoney = null;
        com.AlvaTix.UKeBao.model.marketingManage.bean.VipPayInfo viewModelVipPayInfo = null;
        PayVipViewModel viewModel = mViewModel;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1 | 0x2 | 0x8: the error string is re-read only for a new view model, an
            // erroInfo change or a full invalidate. For example, a vipPayInfo change sets only
            // 0x4, and 0x4 & 0xb = 0, so toastErroInfo is not called again.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.erroInfo
                        viewModelErroInfo = viewModel.erroInfo;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipPayInfo
                        viewModelVipPayInfo = viewModel.vipPayInfo;
                    }


                    // With no view model or no vipPayInfo the money stays null, and the button
                    // text is set to null.
                    if (viewModelVipPayInfo != null) {
                        // read viewModel.vipPayInfo.money
                        viewModelVipPayInfoMoney = viewModelVipPayInfo.getMoney();
                    }
            }
        }
        // The adapter runs again whenever these bits are set, even if erroInfo still holds the
        // same string as before.
        if ((dirtyFlags & 0xbL) != 0) {

            DatabindingAdapter.toastErroInfo(this.mboundView0, viewModelErroInfo);
        }
        // 0xd is 0x1 | 0x4 | 0x8, so the money text ignores an erroInfo-only change (0x2 & 0xd =
        // 0).
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVipPayInfoMoney);
        }
    }

    public static ActivityPayVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPayVipBinding)DataBindingUtil.<ActivityPayVipBinding>inflate(inflater, com.AlvaTix.UKeBao.R.layout.activity_pay_vip, root, attachToRoot, bindingComponent);
    }
    public static ActivityPayVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayVipBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.AlvaTix.UKeBao.R.layout.activity_pay_vip, null, false), bindingComponent);
    }
    public static ActivityPayVipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayVipBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including none, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_pay_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayVipBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.erroInfo
        flag 2 (0x4L): viewModel.vipPayInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
