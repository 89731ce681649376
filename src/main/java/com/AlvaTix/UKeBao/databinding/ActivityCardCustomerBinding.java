/*
 * Binds the activity_card_customer layout to a CardCustomerActivity, writing three of that
 * activity's string fields into three TextViews. The other views, many of them EditTexts and
 * containers, are only mapped and exposed as final fields. executeBindings never writes to them.
 * Nothing is observed, so a change reaches the screen only when setView or invalidateAll sets a
 * dirty bit and a rebind runs. The factories validate the root tag, and the constructor maps all
 * 20 views and invalidates everything so that the first pass fills the three texts.
 */
package com.AlvaTix.UKeBao.databinding;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.view.activity.marketingManage.CardCustomerActivity;

public class ActivityCardCustomerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps 16 view ids to slots 4 to 19. Slots 0 to 3 are the root and the three TextViews that
     * executeBindings writes.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTop_lanfragment, 4);
        sViewsWithIds.put(R.id.jibenxinxi__, 5);
        sViewsWithIds.put(R.id.kaquanmiane__, 6);
        sViewsWithIds.put(R.id.lowestMoney_cardCustomerActivity, 7);
        sViewsWithIds.put(R.id.cardMoney_cardCustomerActivity, 8);
        sViewsWithIds.put(R.id.kaquanshuliang__, 9);
        sViewsWithIds.put(R.id.cardCount_cardCustomerActivity, 10);
        sViewsWithIds.put(R.id.kaquanxianzhi__, 11);
        sViewsWithIds.put(R.id.limitCount_cardCustomerActivity, 12);
        sViewsWithIds.put(R.id.youxiaoqi__, 13);
        sViewsWithIds.put(R.id.startTime_cardCustomerActivity, 14);
        sViewsWithIds.put(R.id.endTime_cardCustomerActivity, 15);
        sViewsWithIds.put(R.id.shiyongguize__, 16);
        sViewsWithIds.put(R.id.useRule_cardCustomerActivity, 17);
        sViewsWithIds.put(R.id.complete_CardCustomerActivty, 18);
        sViewsWithIds.put(R.id.dibu__, 19);
    }

    public final android.widget.EditText cardCountCardCustomerActivity;
    public final android.widget.EditText cardMoneyCardCustomerActivity;
    public final android.widget.Button completeCardCustomerActivty;
    public final android.widget.TextView currentLocationcardCustomerMainActivity;
    public final android.view.View dibu;
    public final android.widget.EditText endTimeCardCustomerActivity;
    public final android.widget.TextView jibenxinxi;
    public final android.widget.LinearLayout kaquanmiane;
    public final android.widget.LinearLayout kaquanshuliang;
    public final android.widget.LinearLayout kaquanxianzhi;
    public final android.widget.EditText limitCountCardCustomerActivity;
    public final android.widget.EditText lowestMoneyCardCustomerActivity;
    public final android.widget.TextView mapGradeRangeCardCustomerMainActivity;
    public final android.widget.TextView memberCountCardCustomerMainActivity;
    public final android.widget.TextView shiyongguize;
    public final android.widget.EditText startTimeCardCustomerActivity;
    public final android.widget.EditText useRuleCardCustomerActivity;
    public final android.widget.LinearLayout viewTopLanfragment;
    public final android.widget.LinearLayout youxiaoqi;
    private final android.widget.LinearLayout mboundView0;
    private CardCustomerActivity mView;
    // bit 0: view, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityCardCustomerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observable slots, so onFieldChange is never given anything to act on.
        super(bindingComponent, root, 0);
        // Builds a 20-entry array that the casts below read by slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.cardCountCardCustomerActivity = (android.widget.EditText) bindings[10];
        this.cardMoneyCardCustomerActivity = (android.widget.EditText) bindings[8];
        this.completeCardCustomerActivty = (android.widget.Button) bindings[18];
        this.currentLocationcardCustomerMainActivity = (android.widget.TextView) bindings[1];
        // The tag is cleared only on the root and the three written TextViews. The views mapped by
        // id keep whatever tag the layout gave them.
        this.currentLocationcardCustomerMainActivity.setTag(null);
        this.dibu = (android.view.View) bindings[19];
        this.endTimeCardCustomerActivity = (android.widget.EditText) bindings[15];
        this.jibenxinxi = (android.widget.TextView) bindings[5];
        this.kaquanmiane = (android.widget.LinearLayout) bindings[6];
        this.kaquanshuliang = (android.widget.LinearLayout) bindings[9];
        this.kaquanxianzhi = (android.widget.LinearLayout) bindings[11];
        this.limitCountCardCustomerActivity = (android.widget.EditText) bindings[12];
        this.lowestMoneyCardCustomerActivity = (android.widget.EditText) bindings[7];
        this.mapGradeRangeCardCustomerMainActivity = (android.widget.TextView) bindings[2];
        this.mapGradeRangeCardCustomerMainActivity.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberCountCardCustomerMainActivity = (android.widget.TextView) bindings[3];
        this.memberCountCardCustomerMainActivity.setTag(null);
        this.shiyongguize = (android.widget.TextView) bindings[16];
        this.startTimeCardCustomerActivity = (android.widget.EditText) bindings[14];
        this.useRuleCardCustomerActivity = (android.widget.EditText) bindings[17];
        this.viewTopLanfragment = (android.widget.LinearLayout) bindings[4];
        this.youxiaoqi = (android.widget.LinearLayout) bindings[13];
        setRootTag(root);
        // Sets bit 1, which the 0x3 mask includes, so the first pass reads the activity and writes
        // all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x3 includes bit 1 and the text pass runs
                // either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags, and turns true again on setView
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 17 is accepted. Any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case 17 :
                setView((CardCustomerActivity) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setView(CardCustomerActivity View) {
        // The activity itself is not observed, so reassigning memberCount, gradearrange or
        // currylocation later needs another setView or invalidateAll to show.
        this.mView = View;
        synchronized(this) {
            // Bit 0 alone still satisfies the 0x3 mask: 0x1 & 0x3 = 0x1, so all three texts are
            // rewritten together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public CardCustomerActivity getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable was registered in the zero-slot constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a setView during the pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewMemberCount = null;
        java.lang.String viewGradearrange = null;
        java.lang.String viewCurrylocation = null;
        com.AlvaTix.UKeBao.view.activity.marketingManage.CardCustomerActivity view = mView;

        // Both dirty bits share this one branch, so the three fields are always read and written
        // as a group.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity, all three locals stay null and null is passed to each
                // setText.
                if (view != null) {
                    // read view.memberCount
                    viewMemberCount = view.memberCount;
                    // read view.gradearrange
                    viewGradearrange = view.gradearrange;
                    // read view.currylocation
                    viewCurrylocation = view.currylocation;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.currentLocationcardCustomerMainActivity, viewCurrylocation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mapGradeRangeCardCustomerMainActivity, viewGradearrange);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memberCountCardCustomerMainActivity, viewMemberCount);
        }
    }

    public static ActivityCardCustomerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCardCustomerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCardCustomerBinding)android.databinding.DataBindingUtil.<ActivityCardCustomerBinding>inflate(inflater, com.AlvaTix.UKeBao.R.layout.activity_card_customer, root, attachToRoot, bindingComponent);
    }
    public static ActivityCardCustomerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCardCustomerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so that the root
        // tag is checked.
        return bind(inflater.inflate(com.AlvaTix.UKeBao.R.layout.activity_card_customer, null, false), bindingComponent);
    }
    public static ActivityCardCustomerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCardCustomerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this tag, or with a null tag, throws rather than being mapped by slot
        // into the wrong views.
        if (!"layout/activity_card_customer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCardCustomerBinding(bindingComponent, view);
    }
}
