/*
 * Binds the activity_redpacket_attract_custome layout to a RedPacketAttractCustomeActivity
 * instance and copies three of its String fields, memberCount, gradearrange and currylocation,
 * into three TextViews. The constructor resolves twenty view slots and sets the initial dirty bit.
 * setView stores the object and sets bit 0, and executeBindings clears the bits under the lock and
 * writes the fields to the views when either bit is set. The object is not registered for change
 * callbacks, so the views only change when setView or invalidateAll runs again. Apart from the
 * root layout, every view is exposed as a public field.
 */
package com.AlvaTix.UKeBao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.view.activity.marketingManage.RedPacketAttractCustomeActivity;

public class ActivityRedpacketAttractCustomeBinding extends ViewDataBinding  {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 5 to 19. Slots 0 to 4 (the root, footView and the three bound text views)
     * are resolved by mapBindings without this table and read by index in the constructor.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroolView___, 5);
        sViewsWithIds.put(R.id.viewTop_lanfragment, 6);
        sViewsWithIds.put(R.id.backGroundRed_RedPacketAttractCustome_Activity, 7);
        sViewsWithIds.put(R.id.adImag_RedPacketAttractCustome_Activity, 8);
        sViewsWithIds.put(R.id.showAdContent_RedPacketAttractCustome_Activity, 9);
        sViewsWithIds.put(R.id.guanggaoneirong__, 10);
        sViewsWithIds.put(R.id.inPutAd_RedPacketAttractCustome_Activity, 11);
        sViewsWithIds.put(R.id.zongjifen__, 12);
        sViewsWithIds.put(R.id.inPutScore_RedPacketAttractCustome_Activity, 13);
        sViewsWithIds.put(R.id.geshu__, 14);
        sViewsWithIds.put(R.id.inPutCount_RedPacketAttractCustome_Activity, 15);
        sViewsWithIds.put(R.id.xianshiJIfen__, 16);
        sViewsWithIds.put(R.id.showBigScore_RedPacketAttractCustome_Activity, 17);
        sViewsWithIds.put(R.id.senRedPacket_RedPacketAttractCustome_Activity, 18);
        sViewsWithIds.put(R.id.dibu__hongbao, 19);
    }
    // views
    public final android.widget.ImageView adImagRedPacketAttractCustomeActivity;
    public final android.widget.LinearLayout backGroundRedRedPacketAttractCustomeActivity;
    public final android.widget.TextView currentLocationcardRedPacketActivity;
    public final android.view.View dibuHongbao;
    public final android.widget.LinearLayout footView;
    public final android.widget.LinearLayout geshu;
    public final android.widget.LinearLayout guanggaoneirong;
    public final android.widget.EditText inPutAdRedPacketAttractCustomeActivity;
    public final android.widget.EditText inPutCountRedPacketAttractCustomeActivity;
    public final android.widget.EditText inPutScoreRedPacketAttractCustomeActivity;
    public final android.widget.TextView mapGradeRangeRedPacketActivity;
    private final android.widget.LinearLayout mBoundLinearLayout;
    public final android.widget.TextView memberCountRedPacketActivity;
    public final android.widget.ScrollView scroolView;
    public final android.widget.Button senRedPacketRedPacketAttractCustomeActivity;
    public final android.widget.TextView showAdContentRedPacketAttractCustomeActivity;
    public final android.widget.TextView showBigScoreRedPacketAttractCustomeActivity;
    public final android.widget.LinearLayout viewTopLanfragment;
    public final android.widget.LinearLayout xianshiJIfen;
    public final android.widget.LinearLayout zongjifen;
    // variables
    private RedPacketAttractCustomeActivity mView;

    /**
     * The 0 passed to the base class means no observable is watched. mapBindings fills 20 slots.
     * Only slots 0 to 4 get setTag(null); the id-only slots 5 to 19 are cast and stored as they
     * are.
     */
    public ActivityRedpacketAttractCustomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.adImagRedPacketAttractCustomeActivity = (android.widget.ImageView) bindings[8];
        this.backGroundRedRedPacketAttractCustomeActivity = (android.widget.LinearLayout) bindings[7];
        this.currentLocationcardRedPacketActivity = (android.widget.TextView) bindings[2];
        this.currentLocationcardRedPacketActivity.setTag(null);
        this.dibuHongbao = (android.view.View) bindings[19];
        this.footView = (android.widget.LinearLayout) bindings[1];
        this.footView.setTag(null);
        this.geshu = (android.widget.LinearLayout) bindings[14];
        this.guanggaoneirong = (android.widget.LinearLayout) bindings[10];
        this.inPutAdRedPacketAttractCustomeActivity = (android.widget.EditText) bindings[11];
        this.inPutCountRedPacketAttractCustomeActivity = (android.widget.EditText) bindings[15];
        this.inPutScoreRedPacketAttractCustomeActivity = (android.widget.EditText) bindings[13];
        this.mapGradeRangeRedPacketActivity = (android.widget.TextView) bindings[3];
        this.mapGradeRangeRedPacketActivity.setTag(null);
        this.mBoundLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.mBoundLinearLayout.setTag(null);
        this.memberCountRedPacketActivity = (android.widget.TextView) bindings[4];
        this.memberCountRedPacketActivity.setTag(null);
        this.scroolView = (android.widget.ScrollView) bindings[5];
        this.senRedPacketRedPacketAttractCustomeActivity = (android.widget.Button) bindings[18];
        this.showAdContentRedPacketAttractCustomeActivity = (android.widget.TextView) bindings[9];
        this.showBigScoreRedPacketAttractCustomeActivity = (android.widget.TextView) bindings[17];
        this.viewTopLanfragment = (android.widget.LinearLayout) bindings[6];
        this.xianshiJIfen = (android.widget.LinearLayout) bindings[16];
        this.zongjifen = (android.widget.LinearLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 1 (0x2), which the flag mapping ties to no variable. With the 0x3 mask in
     * executeBindings, this forces the three text views to be rewritten, even while mView is still
     * null.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag, including the 0x2 from invalidateAll, counts as a pending binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 17 is accepted and routed to setView; other ids return false. An object of the wrong
     * type under id 17 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 17 :
                setView((RedPacketAttractCustomeActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The object is not passed to updateRegistration, so later assignments to its memberCount,
     * gradearrange or currylocation fields are not seen until setView or invalidateAll is called
     * again. Bit 0 makes 0x1 & 0x3 nonzero, so the next pass rereads all three fields.
     */
    public void setView(RedPacketAttractCustomeActivity View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public RedPacketAttractCustomeActivity getView() {
        return mView;
    }

    /**
     * No observable is registered, so no slot can report a change and this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and resets them inside the lock, so bits set during the update start a new
     * pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewMemberCount = null;
        java.lang.String viewGradearrange = null;
        java.lang.String viewCurrylocation = null;
        com.AlvaTix.UKeBao.view.activity.marketingManage.RedPacketAttractCustomeActivity view = mView;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view all three Strings stay null, and the text views are emptied
                // below.
                if (view != null) {
                    // read view.memberCount
                    viewMemberCount = view.memberCount;
                    // read view.gradearrange
                    viewGradearrange = view.gradearrange;
                    // read view.currylocation
                    viewCurrylocation = view.currylocation;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same 0x3 mask as the reads, so every pass writes all three views
            // together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.currentLocationcardRedPacketActivity, viewCurrylocation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mapGradeRangeRedPacketActivity, viewGradearrange);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memberCountRedPacketActivity, viewMemberCount);
        }
    }

    /**
     * Fills in the default DataBindingComponent and lets DataBindingUtil create the binding for
     * this layout id.
     */
    public static ActivityRedpacketAttractCustomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRedpacketAttractCustomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRedpacketAttractCustomeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_redpacket_attract_custome, root, attachToRoot, bindingComponent);
    }
    public static ActivityRedpacketAttractCustomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the root has no layout params from a container, then goes
     * through bind for the tag check.
     */
    public static ActivityRedpacketAttractCustomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_redpacket_attract_custome, null, false), bindingComponent);
    }
    public static ActivityRedpacketAttractCustomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root carrying this layout's binding tag is accepted. Any other view, including one
     * with a null tag, throws RuntimeException before the constructor runs.
     */
    public static ActivityRedpacketAttractCustomeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_redpacket_attract_custome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRedpacketAttractCustomeBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
