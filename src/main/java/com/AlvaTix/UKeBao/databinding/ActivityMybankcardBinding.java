/*
 * Binds the activity_mybankcard layout to a MyBankCardViewModel and shows the bank name, bank
 * number and bank user name from its businessInfo in three TextViews. The constructor collects the
 * inflated views by slot. setViewModel and change events from the observed view model set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and writes the texts. Instances come from inflate or bind, and bind first checks the
 * tag on the root view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.viewModel.userInfoManage.MyBankCardViewModel;

/**
 * activity_mybankcard布局对应的binding
 */
public class ActivityMybankcardBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no bound expression, keyed by id and mapped to their slot in the
     * bindings array. Slot 0 is the root and slots 1 to 3 are the bound text views, so none of
     * them is listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_bank_info, 4);
        sViewsWithIds.put(R.id.rl_binding_view, 5);
        sViewsWithIds.put(R.id.iv_bankicon, 6);
        sViewsWithIds.put(R.id.tv_bank_content, 7);
        sViewsWithIds.put(R.id.bt_binding, 8);
    }

    public final Button btBinding;

    public final ImageView ivBankicon;

    private final LinearLayout mboundView0;

    public final RelativeLayout rlBankInfo;

    public final RelativeLayout rlBindingView;

    public final TextView tvBankContent;

    public final TextView tvBankName;

    public final TextView tvBankNo;

    public final TextView tvUserName;

    /**
     * Pending work as a bit set, read and written only inside synchronized(this). The flag mapping
     * at the end of the class gives the meaning of each bit. It starts at -1 (every bit set), but
     * the constructor's call to invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;

    private MyBankCardViewModel mViewModel;

    public ActivityMybankcardBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields; only slot 0, the view model,
        // is used.
        super(bindingComponent, root, 1);
        // 9 is the number of view slots, 0 through 8. The array is filled by walking the inflated
        // tree and locating views by their tags or through the id table above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btBinding = (Button) bindings[8];
        this.ivBankicon = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags that located each bound view are cleared once that view is captured.
        this.mboundView0.setTag(null);
        this.rlBankInfo = (RelativeLayout) bindings[4];
        this.rlBindingView = (RelativeLayout) bindings[5];
        this.tvBankContent = (TextView) bindings[7];
        this.tvBankName = (TextView) bindings[1];
        this.tvBankName.setTag(null);
        this.tvBankNo = (TextView) bindings[3];
        this.tvBankNo.setTag(null);
        this.tvUserName = (TextView) bindings[2];
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills the texts even before a view model is
        // set; with none set, they receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the flag with no property behind it. Any bit inside mask 0x7 makes
            // executeBindings refresh all three texts, so this bit alone forces a full pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is pending, including from construction until executeBindings
            // first runs.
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
            // 18 is the variable id this binding accepts for its view model; any other id returns
            // false and changes nothing.
            case 18 :
                setViewModel((MyBankCardViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MyBankCardViewModel ViewModel) {
        // Observes the new view model in slot 0, so its change events arrive in onFieldChange with
        // localFieldId 0; the object previously in that slot is no longer observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // This only schedules the rebind; the texts change when executeBindings runs.
        super.requestRebind();
    }
    public MyBankCardViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MyBankCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MyBankCardViewModel ViewModel, int fieldId) {
        // fieldId 0 is a change to the whole object and is handled like a new view model (0x1);
        // fieldId 2 maps to viewModel.businessInfo (0x2). Returning true tells the base class a
        // rebind is needed, and any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change that arrives while
            // bindings run sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBusinessInfoBankName = null;
        java.lang.String viewModelBusinessInfoBankNo = null;
        java.lang.String viewModelBusinessInfoBankUserName = null;
        com.AlvaTix.UKeBao.model.login.baen.BusinessInfo viewModelBusinessInfo = null;
        MyBankCardViewModel viewModel = mViewModel;


        // Every flag here feeds the same three texts, so any set bit re-reads all of them. For
        // example, a businessInfo change sets only 0x2, and 0x2 & 0x7 = 0x2, so the name, number
        // and user name are all refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.businessInfo
                    viewModelBusinessInfo = viewModel.businessInfo;
                }


                // A null view model or a null businessInfo leaves all three strings null, and the
                // texts below are then set to null instead of being skipped.
                if (viewModelBusinessInfo != null) {
                    // read viewModel.businessInfo.bankName
                    viewModelBusinessInfoBankName = viewModelBusinessInfo.getBankName();
                    // read viewModel.businessInfo.bankNo
                    viewModelBusinessInfoBankNo = viewModelBusinessInfo.getBankNo();
                    // read viewModel.businessInfo.bankUserName
                    viewModelBusinessInfoBankUserName = viewModelBusinessInfo.getBankUserName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankName, viewModelBusinessInfoBankName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankNo, viewModelBusinessInfoBankNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelBusinessInfoBankUserName);
        }

    }


    /**
     * Overloads without a DataBindingComponent use the default component.
     */
    public static ActivityMybankcardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMybankcardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMybankcardBinding)DataBindingUtil.inflate(inflater, R.layout.activity_mybankcard, root, attachToRoot, bindingComponent);
    }
    public static ActivityMybankcardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind so the root tag is
     * checked.
     */
    public static ActivityMybankcardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_mybankcard, null, false), bindingComponent);
    }
    public static ActivityMybankcardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMybankcardBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // makes this throw instead of mapping the wrong views.
        if (!"layout/activity_mybankcard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMybankcardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.businessInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
