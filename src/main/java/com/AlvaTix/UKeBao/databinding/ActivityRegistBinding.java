/*
 * Wraps the registration layout so callers can reach its fourteen id-carrying views as typed
 * fields without lookups. No expression in the layout reads data, so nothing is ever written to
 * these views. The constructor maps all fifteen slots in one pass and then schedules a bind. That
 * bind's executeBindings does nothing beyond clearing mDirtyFlags. The inflate and bind overloads
 * all end in the constructor once the layout tag is checked.
 */
package com.AlvaTix.UKeBao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.AlvaTix.UKeBao.R;

public class ActivityRegistBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array; the ids fill slots 1 to 14, and slot 0 is
     * the root, which mapBindings finds by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_phone_number_input, 1);
        sViewsWithIds.put(R.id.tv_phone_number_title, 2);
        sViewsWithIds.put(R.id.et_phone_number_input, 3);
        sViewsWithIds.put(R.id.ll_register_security_code_input, 4);
        sViewsWithIds.put(R.id.tv_register_security_code_title, 5);
        sViewsWithIds.put(R.id.et_register_security_code_input, 6);
        sViewsWithIds.put(R.id.btn_send_register_security_code, 7);
        sViewsWithIds.put(R.id.ll_login_password_input, 8);
        sViewsWithIds.put(R.id.tv_login_password_title, 9);
        sViewsWithIds.put(R.id.et_login_password_input, 10);
        sViewsWithIds.put(R.id.ll_confirm_login_password_input, 11);
        sViewsWithIds.put(R.id.tv_confirm__login_password_title, 12);
        sViewsWithIds.put(R.id.et_confirm_login_password_input, 13);
        sViewsWithIds.put(R.id.btn_register_alliance, 14);
    }
    // views
    public final android.widget.Button btnRegisterAlliance;
    public final android.widget.Button btnSendRegisterSecurityCode;
    public final android.widget.EditText etConfirmLoginPasswordInput;
    public final android.widget.EditText etLoginPasswordInput;
    public final android.widget.EditText etPhoneNumberInput;
    public final android.widget.EditText etRegisterSecurityCodeInput;
    public final android.widget.LinearLayout llConfirmLoginPasswordInput;
    public final android.widget.LinearLayout llLoginPasswordInput;
    public final android.widget.LinearLayout llPhoneNumberInput;
    public final android.widget.LinearLayout llRegisterSecurityCodeInput;
    /**
     * The root is kept private only so its tag can be cleared in the constructor.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvConfirmLoginPasswordTitle;
    public final android.widget.TextView tvLoginPasswordTitle;
    public final android.widget.TextView tvPhoneNumberTitle;
    public final android.widget.TextView tvRegisterSecurityCodeTitle;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityRegistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, the one onFieldChange handles as local id 0.
        super(bindingComponent, root, 1);
        // 15 slots are the root at 0 plus the 14 ids above; each cast that follows assumes the
        // listed widget type, and a mismatch throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnRegisterAlliance = (android.widget.Button) bindings[14];
        this.btnSendRegisterSecurityCode = (android.widget.Button) bindings[7];
        this.etConfirmLoginPasswordInput = (android.widget.EditText) bindings[13];
        this.etLoginPasswordInput = (android.widget.EditText) bindings[10];
        this.etPhoneNumberInput = (android.widget.EditText) bindings[3];
        this.etRegisterSecurityCodeInput = (android.widget.EditText) bindings[6];
        this.llConfirmLoginPasswordInput = (android.widget.LinearLayout) bindings[11];
        this.llLoginPasswordInput = (android.widget.LinearLayout) bindings[8];
        this.llPhoneNumberInput = (android.widget.LinearLayout) bindings[1];
        this.llRegisterSecurityCodeInput = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the fourteen id-only views keep the tags the layout
        // gives them.
        this.mboundView0.setTag(null);
        this.tvConfirmLoginPasswordTitle = (android.widget.TextView) bindings[12];
        this.tvLoginPasswordTitle = (android.widget.TextView) bindings[9];
        this.tvPhoneNumberTitle = (android.widget.TextView) bindings[2];
        this.tvRegisterSecurityCodeTitle = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Schedules a first pass even though it binds nothing, because that pass is what clears
        // the pending state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit with no variable behind it; after this, hasPendingBindings
                // reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true from the -1 initial value and stays true until the first pass zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
            case 18 : // viewModel is accepted but not bound by this layout
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.AlvaTix.UKeBao.viewModel.login.regist.RegistViewModel ViewModel) {
    }
    /**
     * Returns null in every case, so callers cannot read a model back through this binding.
     */
    public com.AlvaTix.UKeBao.viewModel.login.regist.RegistViewModel getViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 is handled; any other id returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.AlvaTix.UKeBao.viewModel.login.regist.RegistViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.AlvaTix.UKeBao.viewModel.login.regist.RegistViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Sets 0x1, which executeBindings clears but never tests, since no expression depends
            // on it.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock is the whole pass: with no expressions there
        // are no views to update, so it only ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRegistBinding) DataBindingUtil.inflate(inflater, R.layout.activity_regist, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed to bind so the root tag is verified.
        return bind(inflater.inflate(R.layout.activity_regist, null, false), bindingComponent);
    }
    public static ActivityRegistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, or one from another layout, throws RuntimeException with the tag in the
        // message.
        if (!"layout/activity_regist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegistBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
