/*
 * Binds the activity_businessstore_image layout to a BusinessStoreImageActivity and a
 * BusinessStoreImageViewModel. The view model's picture count is written to a TextView, and the
 * activity's bean field is handed to the RecyclerView adapter helper. Setters and the observer
 * callback for slot 0 record bits in mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears those bits under the lock, then updates only the views whose bits are set. The
 * factories check the root tag and construct the binding, and the constructor maps the views and
 * invalidates everything for the first pass.
 */
package com.AlvaTix.UKeBao.databinding;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.view.activity.businessManage.businessSettings.BusinessStoreImageActivity;
import com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessStoreImageViewModel;

public class ActivityBusinessstoreImageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The button gets slot 3 here because no binding expression writes to it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btImageToWeb_StorePhotoActivity, 3);
    }

    public final android.widget.Button btImageToWebStorePhotoActivity;
    public final android.widget.TextView imageCountStorePhotoActivity;
    public final android.support.v7.widget.RecyclerView rvBusinessstoreImage;
    public final android.view.View titleBar;
    private final android.widget.LinearLayout mboundView0;
    private BusinessStoreImageActivity mView;
    private BusinessStoreImageViewModel mViewModel;
    // bit 0: viewModel, bit 1: view, bit 2: viewModel.pictureNum, bit 3: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityBusinessstoreImageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Fills a 4-entry array from the tagged views and from the ids listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btImageToWebStorePhotoActivity = (android.widget.Button) bindings[3];
        this.imageCountStorePhotoActivity = (android.widget.TextView) bindings[2];
        // Each view that executeBindings writes has its mapping tag cleared once mapping has used
        // it.
        this.imageCountStorePhotoActivity.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvBusinessstoreImage = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvBusinessstoreImage.setTag(null);
        this.titleBar = (android.view.View) bindings[0];
        this.titleBar.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x8, which both update masks include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass runs, and again after any setter or tracked
            // view-model change.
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
            case 17:
                setView((BusinessStoreImageActivity) variable);
                break;
            case 18:
                setViewModel((BusinessStoreImageViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(BusinessStoreImageViewModel ViewModel) {
        // Re-points observer slot 0 at the new view model, so that its change events reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 18, the same id that setVariable routes to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public BusinessStoreImageViewModel getViewModel() {
        return mViewModel;
    }

    public void setView(BusinessStoreImageActivity View) {
        // Stored without observing, so a later reassignment of the activity's bean field is not
        // seen until setView or invalidateAll runs again.
        this.mView = View;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public BusinessStoreImageActivity getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BusinessStoreImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BusinessStoreImageViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit that setViewModel sets, so the whole view-model branch
            // is re-read.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 11 sets bit 2. The 0xd mask includes that bit and the 0xa mask does not, so
            // only the count text is redone.
            case 11: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a change made mid-pass from being lost, because its
            // bit survives into the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPictureNum = null;
        com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessStoreImageViewModel viewModel = mViewModel;
        com.AlvaTix.UKeBao.model.bean.RecycleViewBaen viewBean = null;
        com.AlvaTix.UKeBao.view.activity.businessManage.businessSettings.BusinessStoreImageActivity view = mView;

        // Mask 0xd is bits 0, 2 and 3. A setViewModel call gives 0x1 & 0xd = 0x1, so the count is
        // read, and 0x1 & 0xa = 0, so the list is untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.pictureNum
                viewModelPictureNum = viewModel.getPictureNum();
            }
        }
        // Mask 0xa is bits 1 and 3, so only setView or invalidateAll re-reads view.bean.
        if ((dirtyFlags & 0xaL) != 0) {

            if (view != null) {
                // read view.bean
                viewBean = view.bean;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.imageCountStorePhotoActivity, viewModelPictureNum);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null activity leaves viewBean null, and null is what the adapter receives.
            com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter.setRecycleViewData(this.rvBusinessstoreImage, viewBean);
        }
    }

    public static ActivityBusinessstoreImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessstoreImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityBusinessstoreImageBinding)android.databinding.DataBindingUtil.<ActivityBusinessstoreImageBinding>inflate(inflater, com.AlvaTix.UKeBao.R.layout.activity_businessstore_image, root, attachToRoot, bindingComponent);
    }

    public static ActivityBusinessstoreImageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessstoreImageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The inflated root has no parent, so the caller has to attach it.
        return bind(inflater.inflate(com.AlvaTix.UKeBao.R.layout.activity_businessstore_image, null, false), bindingComponent);
    }

    public static ActivityBusinessstoreImageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessstoreImageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag differs from this string, including a null tag.
        if (!"layout/activity_businessstore_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessstoreImageBinding(bindingComponent, view);
    }
}
