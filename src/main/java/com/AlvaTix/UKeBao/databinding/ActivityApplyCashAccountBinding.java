/*
 * Binds the apply-cash-account layout by looking up its root and fourteen id-carrying views once,
 * in the constructor, and exposing them as typed fields for the activity. No expression writes to
 * any of these views. executeBindings only takes and clears the dirty bits, so each rebind pass
 * just resets the pending state. The inflater-only inflate overloads go through bind, which checks
 * the root's layout tag before constructing. The overloads that take a parent hand the work to
 * DataBindingUtil.
 */
package com.AlvaTix.UKeBao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;

public class ActivityApplyCashAccountBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so slots 1 to 14 plus the root make the 15 slots requested in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_account_bank_name_input, 1);
        sViewsWithIds.put(R.id.tv_account_bank_name_title, 2);
        sViewsWithIds.put(R.id.et_account_bank_name_input, 3);
        sViewsWithIds.put(R.id.ll_account_card_number_input, 4);
        sViewsWithIds.put(R.id.tv_account_card_number_title, 5);
        sViewsWithIds.put(R.id.et_account_card_number_input, 6);
        sViewsWithIds.put(R.id.ll_account_name_input, 7);
        sViewsWithIds.put(R.id.tv_account_name_title, 8);
        sViewsWithIds.put(R.id.et_account_name_input, 9);
        sViewsWithIds.put(R.id.ll_security_code_input, 10);
        sViewsWithIds.put(R.id.tv_security_code_title, 11);
        sViewsWithIds.put(R.id.et_security_code_input, 12);
        sViewsWithIds.put(R.id.btn_send_security_code, 13);
        sViewsWithIds.put(R.id.btn_confirm_account_apply, 14);
    }
    // views
    public final Button btnConfirmAccountApply;
    public final Button btnSendSecurityCode;
    public final EditText etAccountBankNameInput;
    public final EditText etAccountCardNumberInput;
    public final EditText etAccountNameInput;
    public final EditText etSecurityCodeInput;
    public final LinearLayout llAccountBankNameInput;
    public final LinearLayout llAccountCardNumberInput;
    public final LinearLayout llAccountNameInput;
    public final LinearLayout llSecurityCodeInput;
    private final LinearLayout mboundView0;
    public final TextView tvAccountBankNameTitle;
    public final TextView tvAccountCardNumberTitle;
    public final TextView tvAccountNameTitle;
    public final TextView tvSecurityCodeTitle;

    public ActivityApplyCashAccountBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields. Local field 0 is the view model slot
        // that onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnConfirmAccountApply = (Button) bindings[14];
        this.btnSendSecurityCode = (Button) bindings[13];
        this.etAccountBankNameInput = (EditText) bindings[3];
        this.etAccountCardNumberInput = (EditText) bindings[6];
        this.etAccountNameInput = (EditText) bindings[9];
        this.etSecurityCodeInput = (EditText) bindings[12];
        this.llAccountBankNameInput = (LinearLayout) bindings[1];
        this.llAccountCardNumberInput = (LinearLayout) bindings[4];
        this.llAccountNameInput = (LinearLayout) bindings[7];
        this.llSecurityCodeInput = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.tvAccountBankNameTitle = (TextView) bindings[2];
        this.tvAccountCardNumberTitle = (TextView) bindings[5];
        this.tvAccountNameTitle = (TextView) bindings[8];
        this.tvSecurityCodeTitle = (TextView) bindings[11];
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single invalidate bit and
        // schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any bits already pending are replaced by 0x2. That
                // makes no difference here, because executeBindings treats every bit alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether the view-model bit 0x1 or the invalidate bit 0x2, counts as
            // pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Only id 18 is accepted, and its value is not kept, so getViewModel returns null
            // whatever is passed. Any other id returns false.
            switch(variableId) {
                case 18 :
                    return true;
            }
        return false;
    }

    public void setViewModel(@Nullable com.AlvaTix.UKeBao.viewModel.userInfoManage.AddBankCardViewModel ViewModel) {
    }
    public com.AlvaTix.UKeBao.viewModel.userInfoManage.AddBankCardViewModel getViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered slot. A true result makes the base class
                // schedule a rebind.
                return onChangeViewModel((com.AlvaTix.UKeBao.viewModel.userInfoManage.AddBankCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.AlvaTix.UKeBao.viewModel.userInfoManage.AddBankCardViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Field id 0 sets the view-model bit. Any other field id returns false and
                    // schedules nothing.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. The snapshot is never read, so a pass only
        // makes hasPendingBindings return false again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityApplyCashAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityApplyCashAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil builds this class for this layout id.
        return (ActivityApplyCashAccountBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.AlvaTix.UKeBao.R.layout.activity_apply_cash_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityApplyCashAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityApplyCashAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params apply. The
        // root then goes through the tag check in bind.
        return bind(inflater.inflate(com.AlvaTix.UKeBao.R.layout.activity_apply_cash_account, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityApplyCashAccountBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityApplyCashAccountBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, null included, throws, with the tag in the
        // message.
        if (!"layout/activity_apply_cash_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApplyCashAccountBinding(bindingComponent, view);
    }
}
