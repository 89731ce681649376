/*
 * Binds the activity_businessstore_goods_images layout to a BusinessStoreGoodsActivity and a
 * BusinessStoreGoodsViewModel. The view model's picture count fills a TextView, and the activity's
 * bean field feeds the RecyclerView through DatabindingAdapter.setRecycleViewData. Setters and
 * view-model change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the object lock and writes only the views whose inputs
 * are dirty. Every static inflate and bind factory ends in the constructor, which maps the views
 * once and calls invalidateAll so that the first pass writes everything.
 */
package com.AlvaTix.UKeBao.databinding;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.view.activity.businessManage.businessSettings.BusinessStoreGoodsActivity;
import com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessStoreGoodsViewModel;

public class ActivityBusinessstoreGoodsImagesBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the button, which executeBindings never writes, slot 3 in the array that mapBindings
     * fills.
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
    private BusinessStoreGoodsActivity mView;
    private BusinessStoreGoodsViewModel mViewModel;
    // bit 0: viewModel, bit 1: view, bit 2: viewModel.pictureNum, bit 3: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityBusinessstoreGoodsImagesBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Reserves one observable slot, which setViewModel fills with the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btImageToWebStorePhotoActivity = (android.widget.Button) bindings[3];
        this.imageCountStorePhotoActivity = (android.widget.TextView) bindings[2];
        this.imageCountStorePhotoActivity.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvBusinessstoreImage = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvBusinessstoreImage.setTag(null);
        this.titleBar = (android.view.View) bindings[0];
        this.titleBar.setTag(null);
        setRootTag(root);
        // Sets bit 3, so the first pass hits both the 0xd and the 0xa masks and fills both the
        // text and the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because both update masks include bit 3, so any earlier
            // bits would add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
                setView((BusinessStoreGoodsActivity) variable);
                break;
            case 18:
                setViewModel((BusinessStoreGoodsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(BusinessStoreGoodsViewModel ViewModel) {
        // Moves observer slot 0 to the new view model, so its later property changes arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public BusinessStoreGoodsViewModel getViewModel() {
        return mViewModel;
    }

    public void setView(BusinessStoreGoodsActivity View) {
        // The activity is not observed, so a later change to its bean field shows only after
        // another setView or invalidateAll.
        this.mView = View;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public BusinessStoreGoodsActivity getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BusinessStoreGoodsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BusinessStoreGoodsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 11 sets bit 2, and only the 0xd mask includes that bit, so the count text is
            // refreshed and the RecyclerView is left alone.
            case 11: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Any other field id returns false, and no rebind is asked for.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing inside the lock means a change that lands during this pass sets
            // fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPictureNum = null;
        com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessStoreGoodsViewModel viewModel = mViewModel;
        com.AlvaTix.UKeBao.model.bean.RecycleViewBaen viewBean = null;
        com.AlvaTix.UKeBao.view.activity.businessManage.businessSettings.BusinessStoreGoodsActivity view = mView;

        // 0xd covers bits 0, 2 and 3. For example, flags 0x4 from a count change give 0x4 & 0xd =
        // 0x4, so the text is rewritten, while 0x4 & 0xa = 0 skips the list.
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model, null is passed to setText instead of the old text being kept.
            if (viewModel != null) {
                // read viewModel.pictureNum
                viewModelPictureNum = viewModel.getPictureNum();
            }
        }
        // 0xa covers bits 1 and 3. setView alone gives 0x2 & 0xd = 0 but 0x2 & 0xa = 0x2, so only
        // the RecyclerView is refreshed.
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
            com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter.setRecycleViewData(this.rvBusinessstoreImage, viewBean);
        }
    }

    public static ActivityBusinessstoreGoodsImagesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessstoreGoodsImagesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityBusinessstoreGoodsImagesBinding)android.databinding.DataBindingUtil.<ActivityBusinessstoreGoodsImagesBinding>inflate(inflater, com.AlvaTix.UKeBao.R.layout.activity_businessstore_goods_images, root, attachToRoot, bindingComponent);
    }

    public static ActivityBusinessstoreGoodsImagesBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessstoreGoodsImagesBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return bind(inflater.inflate(com.AlvaTix.UKeBao.R.layout.activity_businessstore_goods_images, null, false), bindingComponent);
    }

    public static ActivityBusinessstoreGoodsImagesBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessstoreGoodsImagesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view without this exact tag throws instead of being mapped as the wrong tree. That
        // includes a view whose tag is null, because equals returns false for it.
        if (!"layout/activity_businessstore_goods_images_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessstoreGoodsImagesBinding(bindingComponent, view);
    }
}
