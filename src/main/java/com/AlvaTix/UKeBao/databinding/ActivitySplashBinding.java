/*
 * Links the splash screen's single ImageView to a SplashViewModel. Four model fields are passed to
 * DatabindingAdapter methods that all take that view. Four flag bits stand for the model and its
 * three observed fields, and a fifth bit, 0x10, is the full-refresh bit set by invalidateAll.
 * onChangeViewModel turns field notices into bits. executeBindings then reads only the fields
 * whose mask hits a set bit, and calls the adapters in a fixed order: erroInfo, text,
 * splash_imagerUrl, splashActivity.
 */
package com.AlvaTix.UKeBao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.AlvaTix.UKeBao.R;

public class ActivitySplashBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so mapBindings needs only the root, which is the ImageView
     * itself.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView ivSplash;
    // variables
    private com.AlvaTix.UKeBao.viewModel.login.SplashViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivitySplashBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // One slot, because the root view is the ImageView and every adapter call targets it.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.ivSplash = (android.widget.ImageView) bindings[0];
        // The root's tag is cleared before setRootTag below stores this binding on it.
        this.ivSplash.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask executeBindings uses (0x13, 0x11, 0x15, 0x19), so a
                // full invalidate reruns all four adapters.
                mDirtyFlags = 0x10L;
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
            switch(variableId) {
            case 18 : // viewModel
                setViewModel((com.AlvaTix.UKeBao.viewModel.login.SplashViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.AlvaTix.UKeBao.viewModel.login.SplashViewModel ViewModel) {
        // Registers the model in observable slot 0 so its field notices reach onFieldChange,
        // dropping the subscription to any earlier model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is also in all four masks, so a new model reads and applies every field
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public com.AlvaTix.UKeBao.viewModel.login.SplashViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.AlvaTix.UKeBao.viewModel.login.SplashViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.AlvaTix.UKeBao.viewModel.login.SplashViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field 0 sets the same bit as a new model, which refreshes everything.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 5: { // erroInfo
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Bit numbers do not follow field ids: splashActivity maps to 0x8 and splash_imagerUrl
            // to 0x4, which is why their masks below are 0x19 and 0x15.
            case 15: { // splashActivity
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 16: { // splash_imagerUrl
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.AlvaTix.UKeBao.viewModel.login.SplashViewModel viewModel = mViewModel;
        // The locals start null, so a skipped read or a null model passes null to the matching
        // adapter.
        java.lang.String viewModelErroInfo = null;
        com.AlvaTix.UKeBao.view.activity.login.SplashActivity viewModelSplashActivity = null;
        java.lang.String viewModelText = null;
        java.lang.String viewModelSplash_imagerUrl = null;

        // 0x1f is all five bits; each inner mask pairs one field bit with 0x1 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.erroInfo
                        viewModelErroInfo = viewModel.erroInfo;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.splashActivity
                        viewModelSplashActivity = viewModel.splashActivity;
                    }
            }
            // text has no bit of its own, and 0x11 is just the model and full-refresh bits, so a
            // new text value is applied only when the model is set again, field 0 fires, or
            // invalidateAll runs.
            if ((dirtyFlags & 0x11L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.text;
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.splash_imagerUrl
                        viewModelSplash_imagerUrl = viewModel.splash_imagerUrl;
                    }
            }
        }
        // Worked case: a notice for field 5 sets 0x2. 0x2 & 0x13 is nonzero, so toastErroInfo
        // runs, while 0x2 & 0x11, 0x15 and 0x19 are all zero, so the other three adapters are
        // skipped.
        if ((dirtyFlags & 0x13L) != 0) {

            com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter.toastErroInfo(this.ivSplash, viewModelErroInfo);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter.getbackground(this.ivSplash, viewModelText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter.setCacheData(this.ivSplash, viewModelSplash_imagerUrl);
        }
        // The adapters run in this fixed order within a pass, so a bit that hits every mask, such
        // as 0x1, calls all four in sequence and this one last.
        if ((dirtyFlags & 0x19L) != 0) {

            com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter.jump(this.ivSplash, viewModelSplashActivity);
        }
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySplashBinding) DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }
    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySplashBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent so that bind can check the root tag.
        return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
    }
    public static ActivitySplashBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for an untagged view or one inflated from another layout.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): erroInfo
        flag 2 (0x4L): splash_imagerUrl
        flag 3 (0x8L): splashActivity
        flag 4 (0x10L): null
    flag mapping end*/
}
