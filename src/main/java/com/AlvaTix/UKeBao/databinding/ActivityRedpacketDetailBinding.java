/*
 * Binds the red packet detail layout to a RedPacketDetailViewModel. The constructor finds the
 * layout's views once. setViewModel stores the model and subscribes to its changes.
 * executeBindings later copies the detail's image, context and surplus count into three views. All
 * these steps share mDirtyFlags, a bit set guarded by the instance lock: setters and change
 * callbacks OR bits into it, and executeBindings takes and clears them in one step. The static
 * inflate and bind methods all end in the constructor, which marks everything dirty and asks for a
 * first rebind.
 */
package com.AlvaTix.UKeBao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.AlvaTix.UKeBao.R;

public class ActivityRedpacketDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot in the bindings array, here slots 4 to 6; slots 0 to 3
     * hold the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewGroup_RedPacketDetailAcitivity, 4);
        sViewsWithIds.put(R.id.scored_RedPacketDetailAcitivity, 5);
        sViewsWithIds.put(R.id.lv_redPacket_detail, 6);
    }
    // views
    public final android.widget.ImageView adImagRedPacketDetailAcitivity;
    public final android.widget.TextView contextRedPacketDetailAcitivity;
    public final com.handmark.pulltorefresh.library.PullToRefreshListView lvRedPacketDetail;
    /**
     * The root is private because no expression writes to it; it is kept so its tag can be
     * cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView redcountRedPacketDetailAcitivity;
    public final android.widget.TextView scoredRedPacketDetailAcitivity;
    public final android.widget.LinearLayout viewGroupRedPacketDetailAcitivity;
    // variables
    private com.AlvaTix.UKeBao.viewModel.marketingManage.RedPacketDetailViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityRedpacketDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is the view model, registered in
        // setViewModel and dispatched in onFieldChange.
        super(bindingComponent, root, 1);
        // 7 is the total slot count, indexes 0 through 6, which the casts below read by position.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast assumes the layout puts that widget type at that slot; a mismatch throws
        // ClassCastException here.
        this.adImagRedPacketDetailAcitivity = (android.widget.ImageView) bindings[1];
        // Bound views lose the tag mapBindings used to find them, while the id-only views at slots
        // 4 to 6 keep theirs.
        this.adImagRedPacketDetailAcitivity.setTag(null);
        this.contextRedPacketDetailAcitivity = (android.widget.TextView) bindings[2];
        this.contextRedPacketDetailAcitivity.setTag(null);
        this.lvRedPacketDetail = (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.redcountRedPacketDetailAcitivity = (android.widget.TextView) bindings[3];
        this.redcountRedPacketDetailAcitivity.setTag(null);
        this.scoredRedPacketDetailAcitivity = (android.widget.TextView) bindings[5];
        this.viewGroupRedPacketDetailAcitivity = (android.widget.LinearLayout) bindings[4];
        setRootTag(root);
        // Runs last so every field is assigned before the first bind is scheduled; it replaces the
        // initial -1 with only the 0x4 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no variable behind it, yet it falls inside the 0x7 mask executeBindings
                // tests, so it forces a full refresh even with no view model set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value, which the constructor
            // replaces before returning.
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
                setViewModel((com.AlvaTix.UKeBao.viewModel.marketingManage.RedPacketDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.AlvaTix.UKeBao.viewModel.marketingManage.RedPacketDetailViewModel ViewModel) {
        // Moves the slot 0 observer from any earlier model to this one, so later onFieldChange
        // calls carry the new model; with null, the next pass writes null to all three views.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 18 changed; the view update itself waits
        // for the rebind requested next.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public com.AlvaTix.UKeBao.viewModel.marketingManage.RedPacketDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so any other local id returns false and asks for no rebind.
                return onChangeViewModel((com.AlvaTix.UKeBao.viewModel.marketingManage.RedPacketDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.AlvaTix.UKeBao.viewModel.marketingManage.RedPacketDetailViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit setViewModel sets, so the whole model is read again.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 14: { // redPacketDetail
                // Returning true after setting 0x2 tells the base class a rebind is needed.
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.AlvaTix.UKeBao.viewModel.marketingManage.RedPacketDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelRedPacketDetailImage = null;
        java.lang.String viewModelRedPacketDetailContext = null;
        com.AlvaTix.UKeBao.model.marketingManage.bean.RedPacketDetail viewModelRedPacketDetail = null;
        java.lang.String viewModelRedPacketDetailSurplusCount = null;

        // 0x7 covers all three flags, so a new model, a redPacketDetail change or a full
        // invalidate all lead to the same reads; for example, field 14 sets 0x2, and 0x2 & 0x7 = 2
        // is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null model or a null detail leaves all three strings null, and those nulls are
                // still written to the views below.
                if (viewModel != null) {
                    // read viewModel.redPacketDetail
                    viewModelRedPacketDetail = viewModel.redPacketDetail;
                }


                if (viewModelRedPacketDetail != null) {
                    // read viewModel.redPacketDetail.image
                    viewModelRedPacketDetailImage = viewModelRedPacketDetail.getImage();
                    // read viewModel.redPacketDetail.context
                    viewModelRedPacketDetailContext = viewModelRedPacketDetail.getContext();
                    // read viewModel.redPacketDetail.surplusCount
                    viewModelRedPacketDetailSurplusCount = viewModelRedPacketDetail.getSurplusCount();
                }
        }
        // Uses the same mask as the reads, so the three views are always written together from
        // values read in this pass.
        if ((dirtyFlags & 0x7L) != 0) {

            com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter.loadImage(this.adImagRedPacketDetailAcitivity, viewModelRedPacketDetailImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contextRedPacketDetailAcitivity, viewModelRedPacketDetailContext);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.redcountRedPacketDetailAcitivity, viewModelRedPacketDetailSurplusCount);
        }
    }

    public static ActivityRedpacketDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRedpacketDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout, and the cast assumes it is
        // this one.
        return (ActivityRedpacketDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_redpacket_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityRedpacketDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRedpacketDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // is checked.
        return bind(inflater.inflate(R.layout.activity_redpacket_detail, null, false), bindingComponent);
    }
    public static ActivityRedpacketDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRedpacketDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Comparing against the literal means an untagged view also fails here, with a message
        // ending in null rather than a NullPointerException.
        if (!"layout/activity_redpacket_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRedpacketDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): redPacketDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
