/*
 * Binds the VIP function screen's views to a VipFunctionViewModel and passes three of its values
 * to DatabindingAdapter calls: the error text and the order id go to the root layout, and the
 * office phone number goes to a button. All paths share one bit mask, mDirtyFlags. setViewModel,
 * change notices from the view model and invalidateAll set bits in it, and executeBindings takes
 * and clears it under the instance lock, then calls only the adapters whose bits are set. The
 * constructor marks everything dirty, so the first pass sends all three values.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter;
import com.AlvaTix.UKeBao.viewModel.marketingManage.VipFunctionViewModel;

public class ActivityVipFunctionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btChargeVip;
    public final ImageButton imbTitleBarBack;
    public final RelativeLayout llTitleAll;
    private final RelativeLayout mRootLayout;
    private final Button mOfficePhoneButton;
    public final TextView tvTitleBarName;
    private VipFunctionViewModel mViewModel;
    /**
     * Bit 1 means a new view model or all of its properties changed, 2 means change id 5, 4 means
     * change id 9, 8 means change id 8, and 16 means invalidate all. The constructor replaces this
     * -1 with 16 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_title_all, 2);
        sViewsWithIds.put(R.id.imb_title_bar_back, 3);
        sViewsWithIds.put(R.id.tv_title_bar_name, 4);
        sViewsWithIds.put(R.id.bt_charge_vip, 5);
    }

    public ActivityVipFunctionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are six slots: the root layout at 0, the office phone button at 1, and slots 2 to
        // 5 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btChargeVip = (Button) bindings[5];
        this.imbTitleBarBack = (ImageButton) bindings[3];
        this.llTitleAll = (RelativeLayout) bindings[2];
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mOfficePhoneButton = (Button) bindings[1];
        this.mOfficePhoneButton.setTag(null);
        this.tvTitleBarName = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any other pending bits, but bit 16 lies inside
            // every mask that executeBindings tests, so nothing is skipped.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only variable id 18, the view model, is accepted. Every other id reports false.
            case 18:
                this.setViewModel((VipFunctionViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(VipFunctionViewModel ViewModel) {
        // Moves the change listener from the previous view model to this one at local slot 0, so
        // its notices arrive in onFieldChange.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    public VipFunctionViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((VipFunctionViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a property change id to its dirty bit so that only the dependent adapter runs again.
     * For example, id 9 sets bit 4, and only mask 21 (16|4|1) contains bit 4, so applyVip runs
     * while the toast and phone calls are skipped. Any other id returns false.
     */
    private boolean onChangeViewModel(VipFunctionViewModel ViewModel, int fieldId) {
        boolean result = true;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            case 5:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    break;
                }
            case 8:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                    break;
                }
            case 9:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                    break;
                }
            default:
                result = false;
        }

        return result;
    }

    /**
     * Copies and zeroes the flags inside the lock, so a notice that arrives during this pass sets
     * fresh bits for the next pass and is not lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int orderIdViewModel = 0;
        String officePhoneViewModel = null;
        String erroInfoViewModel = null;
        VipFunctionViewModel viewModel = this.mViewModel;
        // 31 covers every bit. Each value's mask adds bits 1 and 16 to that value's own bit, so a
        // new view model or a full invalidate refreshes all three values.
        if ((31L & dirtyFlags) != 0L) {
            // With a null view model the locals stay null and 0, and the adapters below are still
            // called with those values.
            if ((25L & dirtyFlags) != 0L && viewModel != null) {
                officePhoneViewModel = viewModel.office_phone;
            }

            if ((19L & dirtyFlags) != 0L && viewModel != null) {
                erroInfoViewModel = viewModel.erroInfo;
            }

            if ((21L & dirtyFlags) != 0L && viewModel != null) {
                orderIdViewModel = viewModel.orderId;
            }
        }

        if ((19L & dirtyFlags) != 0L) {
            DatabindingAdapter.toastErroInfo(this.mRootLayout, erroInfoViewModel);
        }

        if ((21L & dirtyFlags) != 0L) {
            DatabindingAdapter.applyVip(this.mRootLayout, orderIdViewModel);
        }

        if ((25L & dirtyFlags) != 0L) {
            DatabindingAdapter.callOfficePhone(this.mOfficePhoneButton, officePhoneViewModel);
        }

    }

    /**
     * Overloads that take a parent inflate through DataBindingUtil. The parentless ones inflate
     * directly and then pass through bind, which checks the root's tag.
     */
    public static ActivityVipFunctionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVipFunctionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityVipFunctionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_vip_function, root, attachToRoot, bindingComponent);
    }

    public static ActivityVipFunctionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVipFunctionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_vip_function, (ViewGroup)null, false), bindingComponent);
    }

    public static ActivityVipFunctionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVipFunctionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view makes bind throw, and the message
        // includes the tag it found.
        if (!"layout/activity_vip_function_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityVipFunctionBinding(bindingComponent, view);
        }
    }
}
