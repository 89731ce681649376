/*
 * Binds the activity_real_income_detail layout to a RealIncomeDetailViewModel and copies twenty
 * String values from the model's realMoneyDetail object into twenty TextViews. The static inflate
 * and bind helpers create an instance. Its constructor resolves the views from the inflated tree
 * once and then sets the initial dirty bit. setViewModel stores the model and registers it as
 * observable slot 0, so later property callbacks arrive through onFieldChange and set bits in
 * mDirtyFlags. executeBindings then drains those bits under the object lock and, if any of the
 * three bits was set, rereads every value and writes it to its view.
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
import com.AlvaTix.UKeBao.viewModel.businessManage.financialManagement.RealIncomeDetailViewModel;

public class ActivityRealIncomeDetailBinding extends ViewDataBinding  {

    /**
     * A null table tells mapBindings that there are no included sub-bindings to create for this
     * layout.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that the class only looks up by id.
     * Slots 22 to 32 are filled through this table, and slots 0 to 21 are resolved by mapBindings
     * without it.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number here must match the index the constructor reads back. For example,
        // rl_exchangeRecord is stored at 32 and read as bindings[32] into rlExchangeRecord, so
        // changing one side without the other puts the wrong view, or a null, into the field.
        sViewsWithIds.put(R.id.tv_finacia_discount_order_money, 22);
        sViewsWithIds.put(R.id.tv_finacia_discount_order_money_notDiscount, 23);
        sViewsWithIds.put(R.id.tv_finacia_discount_order_money_discount, 24);
        sViewsWithIds.put(R.id.tv_finacia_discount_order_realMoney, 25);
        sViewsWithIds.put(R.id.tv_card_orderMoney_font, 26);
        sViewsWithIds.put(R.id.tv_card_payMoney_font, 27);
        sViewsWithIds.put(R.id.tv_finacia_card_orderInfo_notServiceMoney, 28);
        sViewsWithIds.put(R.id.tv_finacia_card_orderInfo_serviceMoney, 29);
        sViewsWithIds.put(R.id.tv_exchange_orderMoney_font, 30);
        sViewsWithIds.put(R.id.tv_exchange_payMoney_font, 31);
        sViewsWithIds.put(R.id.rl_exchangeRecord, 32);
    }
    // views
    private final android.widget.ScrollView mBoundScrollView;
    /**
     * The private fields hold views that have no public field of their own. The four text views
     * among them are written only by executeBindings.
     */
    private final android.widget.LinearLayout mBoundLinearLayout;
    private final android.widget.TextView mBoundTextViewFirst;
    private final android.widget.TextView mBoundTextViewSecond;
    private final android.widget.TextView mBoundTextViewThird;
    private final android.widget.TextView mBoundTextViewFourth;
    /**
     * Public fields give callers direct access to views. Those whose tag the constructor does not
     * clear, such as rlExchangeRecord or tvCardOrderMoneyFont, come from the id table and are
     * never written by executeBindings.
     */
    public final android.widget.RelativeLayout rlExchangeRecord;
    public final android.widget.TextView tvCardOrderMoney;
    public final android.widget.TextView tvCardOrderMoneyFont;
    public final android.widget.TextView tvCardPayMoney;
    public final android.widget.TextView tvCardPayMoneyFont;
    public final android.widget.TextView tvDiscountRealMoney;
    public final android.widget.TextView tvExchangeOrder;
    public final android.widget.TextView tvExchangeOrderMoney;
    public final android.widget.TextView tvExchangeOrderMoneyFont;
    public final android.widget.TextView tvExchangePayMoney;
    public final android.widget.TextView tvExchangePayMoneyFont;
    public final android.widget.TextView tvFinaciaCardOrderInfoNotServiceMoney;
    public final android.widget.TextView tvFinaciaCardOrderInfoServiceMoney;
    public final android.widget.TextView tvFinaciaCardOrderNum;
    public final android.widget.TextView tvFinaciaDiscountMoney;
    public final android.widget.TextView tvFinaciaDiscountOrder;
    public final android.widget.TextView tvFinaciaDiscountOrderMoney;
    public final android.widget.TextView tvFinaciaDiscountOrderMoney1;
    public final android.widget.TextView tvFinaciaDiscountOrderMoneyDiscount;
    public final android.widget.TextView tvFinaciaDiscountOrderMoneyNotDiscount;
    public final android.widget.TextView tvFinaciaDiscountOrderRealMoney;
    public final android.widget.TextView tvFinaciaNotServiceMoney;
    public final android.widget.TextView tvNotDiscountMoney;
    public final android.widget.TextView tvOrderMoney;
    public final android.widget.TextView tvOrderNum;
    public final android.widget.TextView tvRealMoney;
    public final android.widget.TextView tvServiceMoney;
    // variables
    private RealIncomeDetailViewModel mViewModel;

    /**
     * The 1 passed to the base class is the number of watched observables: only the view model, at
     * local field id 0. mapBindings walks the tree from root and returns 33 slots. Each slot is
     * cast to the view type expected at that position, so a layout whose view there has another
     * type fails here with ClassCastException.
     */
    public ActivityRealIncomeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.mBoundScrollView = (android.widget.ScrollView) bindings[0];
        this.mBoundScrollView.setTag(null);
        this.mBoundLinearLayout = (android.widget.LinearLayout) bindings[1];
        this.mBoundLinearLayout.setTag(null);
        this.mBoundTextViewFirst = (android.widget.TextView) bindings[11];
        this.mBoundTextViewFirst.setTag(null);
        this.mBoundTextViewSecond = (android.widget.TextView) bindings[15];
        this.mBoundTextViewSecond.setTag(null);
        this.mBoundTextViewThird = (android.widget.TextView) bindings[18];
        this.mBoundTextViewThird.setTag(null);
        this.mBoundTextViewFourth = (android.widget.TextView) bindings[9];
        this.mBoundTextViewFourth.setTag(null);
        this.rlExchangeRecord = (android.widget.RelativeLayout) bindings[32];
        this.tvCardOrderMoney = (android.widget.TextView) bindings[13];
        this.tvCardOrderMoney.setTag(null);
        this.tvCardOrderMoneyFont = (android.widget.TextView) bindings[26];
        this.tvCardPayMoney = (android.widget.TextView) bindings[14];
        this.tvCardPayMoney.setTag(null);
        this.tvCardPayMoneyFont = (android.widget.TextView) bindings[27];
        this.tvDiscountRealMoney = (android.widget.TextView) bindings[10];
        this.tvDiscountRealMoney.setTag(null);
        this.tvExchangeOrder = (android.widget.TextView) bindings[19];
        this.tvExchangeOrder.setTag(null);
        this.tvExchangeOrderMoney = (android.widget.TextView) bindings[20];
        this.tvExchangeOrderMoney.setTag(null);
        this.tvExchangeOrderMoneyFont = (android.widget.TextView) bindings[30];
        this.tvExchangePayMoney = (android.widget.TextView) bindings[21];
        this.tvExchangePayMoney.setTag(null);
        this.tvExchangePayMoneyFont = (android.widget.TextView) bindings[31];
        this.tvFinaciaCardOrderInfoNotServiceMoney = (android.widget.TextView) bindings[28];
        this.tvFinaciaCardOrderInfoServiceMoney = (android.widget.TextView) bindings[29];
        this.tvFinaciaCardOrderNum = (android.widget.TextView) bindings[12];
        this.tvFinaciaCardOrderNum.setTag(null);
        this.tvFinaciaDiscountMoney = (android.widget.TextView) bindings[8];
        this.tvFinaciaDiscountMoney.setTag(null);
        this.tvFinaciaDiscountOrder = (android.widget.TextView) bindings[5];
        this.tvFinaciaDiscountOrder.setTag(null);
        this.tvFinaciaDiscountOrderMoney = (android.widget.TextView) bindings[6];
        this.tvFinaciaDiscountOrderMoney.setTag(null);
        this.tvFinaciaDiscountOrderMoney1 = (android.widget.TextView) bindings[22];
        this.tvFinaciaDiscountOrderMoneyDiscount = (android.widget.TextView) bindings[24];
        this.tvFinaciaDiscountOrderMoneyNotDiscount = (android.widget.TextView) bindings[23];
        this.tvFinaciaDiscountOrderRealMoney = (android.widget.TextView) bindings[25];
        this.tvFinaciaNotServiceMoney = (android.widget.TextView) bindings[16];
        this.tvFinaciaNotServiceMoney.setTag(null);
        this.tvNotDiscountMoney = (android.widget.TextView) bindings[7];
        this.tvNotDiscountMoney.setTag(null);
        this.tvOrderMoney = (android.widget.TextView) bindings[3];
        this.tvOrderMoney.setTag(null);
        this.tvOrderNum = (android.widget.TextView) bindings[2];
        this.tvOrderNum.setTag(null);
        this.tvRealMoney = (android.widget.TextView) bindings[4];
        this.tvRealMoney.setTag(null);
        this.tvServiceMoney = (android.widget.TextView) bindings[17];
        this.tvServiceMoney.setTag(null);
        // setRootTag attaches this binding to root so it can be found again from the view.
        // invalidateAll then sets the initial bit, so the first executeBindings fills every text
        // view even before a model is set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them, setting only bit 2 (0x4), which the flag
     * mapping ties to no variable. Because executeBindings tests the mask 0x7, this bit alone is
     * enough to rewrite all twenty views. It also replaces the all-ones starting value of
     * mDirtyFlags during construction.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use. Any nonzero value counts as pending,
     * including just 0x4 from invalidateAll. Only this binding's own flags are checked, since it
     * holds no included sub-bindings.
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
     * Dispatches a variable by its numeric id. Only 18 is accepted and routed to setViewModel; any
     * other id returns false and changes nothing. An object of the wrong type under id 18 fails
     * the cast with ClassCastException, while null passes the cast and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 18 :
                setViewModel((RealIncomeDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves the observer in local slot 0 to this model, so only the current
     * model's property changes reach onFieldChange. Setting bit 0 then forces a full rebind: 0x0 |
     * 0x1 = 0x1, and 0x1 & 0x7 is nonzero. notifyPropertyChanged(18) tells listeners on the
     * binding itself that the variable was replaced.
     */
    public void setViewModel(RealIncomeDetailViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public RealIncomeDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The base class calls this with the local slot that saw a change. Only slot 0, the model
     * registered in setViewModel, is handled; any other slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RealIncomeDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into a dirty bit. Id 0 (the whole object changed) sets bit 0, and id 12
     * sets bit 1, which the flag mapping names viewModel.realMoneyDetail. Returning true marks the
     * change as relevant. Any other property id returns false and leaves the views as they are.
     */
    private boolean onChangeViewModel(RealIncomeDetailViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock. A change that arrives while the views are
     * being written therefore sets fresh bits and is handled on the next pass instead of being
     * wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a missing model or detail still reaches setText below.
        java.lang.String viewModelRealMoneyDetailGetDiscountCount = null;
        com.AlvaTix.UKeBao.viewModel.businessManage.financialManagement.RealIncomeDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelRealMoneyDetailGetSuperDiscountRealPrice = null;
        java.lang.String viewModelRealMoneyDetailGetCouponAllRealPrice = null;
        java.lang.String viewModelRealMoneyDetailGetDiscountFreeServiceCash = null;
        java.lang.String viewModelRealMoneyDetailGetSuperDiscountCount = null;
        java.lang.String viewModelRealMoneyDetailGetCouponServiceCost = null;
        com.AlvaTix.UKeBao.model.businessManage.financial.bean.RealMoneyDetail viewModelRealMoneyDetail = null;
        java.lang.String viewModelRealMoneyDetailGetAllCount = null;
        java.lang.String viewModelRealMoneyDetailGetCouponPrice = null;
        java.lang.String viewModelRealMoneyDetailGetCouponFreeServiceCash = null;
        java.lang.String viewModelRealMoneyDetailGetCouponCash = null;
        java.lang.String viewModelRealMoneyDetailGetDiscountAllPrice = null;
        java.lang.String viewModelRealMoneyDetailGetDiscountRealPrice = null;
        java.lang.String viewModelRealMoneyDetailGetSuperDiscountPrice = null;
        java.lang.String viewModelRealMoneyDetailGetAllRealPrice = null;
        java.lang.String viewModelRealMoneyDetailGetAllPrice = null;
        java.lang.String viewModelRealMoneyDetailGetDiscount = null;
        java.lang.String viewModelRealMoneyDetailGetCouponCount = null;
        java.lang.String viewModelRealMoneyDetailGetDiscountPrice = null;
        java.lang.String viewModelRealMoneyDetailGetCouponRealPrice = null;
        java.lang.String viewModelRealMoneyDetailGetDiscountAllRealPrice = null;

        // All three bits lead to the same full reread, because the class does not split the views
        // by which bit changed. For example, a change to property 12 gives 0x2 & 0x7 = 0x2 and
        // refreshes all twenty views, just as setViewModel does.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, the detail stays null and the getter block below is skipped.
                if (viewModel != null) {
                    // read viewModel.realMoneyDetail
                    viewModelRealMoneyDetail = viewModel.realMoneyDetail;
                }


                // All twenty getters are read in one pass. When the detail is null, every String
                // stays null, and the views are emptied in the next block.
                if (viewModelRealMoneyDetail != null) {
                    // read viewModel.realMoneyDetail.getDiscountCount()
                    viewModelRealMoneyDetailGetDiscountCount = viewModelRealMoneyDetail.getDiscountCount();
                    // read viewModel.realMoneyDetail.getSuperDiscountRealPrice()
                    viewModelRealMoneyDetailGetSuperDiscountRealPrice = viewModelRealMoneyDetail.getSuperDiscountRealPrice();
                    // read viewModel.realMoneyDetail.getCouponAllRealPrice()
                    viewModelRealMoneyDetailGetCouponAllRealPrice = viewModelRealMoneyDetail.getCouponAllRealPrice();
                    // read viewModel.realMoneyDetail.getDiscountFreeServiceCash()
                    viewModelRealMoneyDetailGetDiscountFreeServiceCash = viewModelRealMoneyDetail.getDiscountFreeServiceCash();
                    // read viewModel.realMoneyDetail.getSuperDiscountCount()
                    viewModelRealMoneyDetailGetSuperDiscountCount = viewModelRealMoneyDetail.getSuperDiscountCount();
                    // read viewModel.realMoneyDetail.getCouponServiceCost()
                    viewModelRealMoneyDetailGetCouponServiceCost = viewModelRealMoneyDetail.getCouponServiceCost();
                    // read viewModel.realMoneyDetail.getAllCount()
                    viewModelRealMoneyDetailGetAllCount = viewModelRealMoneyDetail.getAllCount();
                    // read viewModel.realMoneyDetail.getCouponPrice()
                    viewModelRealMoneyDetailGetCouponPrice = viewModelRealMoneyDetail.getCouponPrice();
                    // read viewModel.realMoneyDetail.getCouponFreeServiceCash()
                    viewModelRealMoneyDetailGetCouponFreeServiceCash = viewModelRealMoneyDetail.getCouponFreeServiceCash();
                    // read viewModel.realMoneyDetail.getCouponCash()
                    viewModelRealMoneyDetailGetCouponCash = viewModelRealMoneyDetail.getCouponCash();
                    // read viewModel.realMoneyDetail.getDiscountAllPrice()
                    viewModelRealMoneyDetailGetDiscountAllPrice = viewModelRealMoneyDetail.getDiscountAllPrice();
                    // read viewModel.realMoneyDetail.getDiscountRealPrice()
                    viewModelRealMoneyDetailGetDiscountRealPrice = viewModelRealMoneyDetail.getDiscountRealPrice();
                    // read viewModel.realMoneyDetail.getSuperDiscountPrice()
                    viewModelRealMoneyDetailGetSuperDiscountPrice = viewModelRealMoneyDetail.getSuperDiscountPrice();
                    // read viewModel.realMoneyDetail.getAllRealPrice()
                    viewModelRealMoneyDetailGetAllRealPrice = viewModelRealMoneyDetail.getAllRealPrice();
                    // read viewModel.realMoneyDetail.getAllPrice()
                    viewModelRealMoneyDetailGetAllPrice = viewModelRealMoneyDetail.getAllPrice();
                    // read viewModel.realMoneyDetail.getDiscount()
                    viewModelRealMoneyDetailGetDiscount = viewModelRealMoneyDetail.getDiscount();
                    // read viewModel.realMoneyDetail.getCouponCount()
                    viewModelRealMoneyDetailGetCouponCount = viewModelRealMoneyDetail.getCouponCount();
                    // read viewModel.realMoneyDetail.getDiscountPrice()
                    viewModelRealMoneyDetailGetDiscountPrice = viewModelRealMoneyDetail.getDiscountPrice();
                    // read viewModel.realMoneyDetail.getCouponRealPrice()
                    viewModelRealMoneyDetailGetCouponRealPrice = viewModelRealMoneyDetail.getCouponRealPrice();
                    // read viewModel.realMoneyDetail.getDiscountAllRealPrice()
                    viewModelRealMoneyDetailGetDiscountAllRealPrice = viewModelRealMoneyDetail.getDiscountAllRealPrice();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under the same mask as the reads, so values are never written without first
            // being reread. Each call pairs one getter with one view; for example, getAllPrice
            // goes to tvOrderMoney and getAllCount to tvOrderNum, so changing what a view shows
            // means changing its pairing here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mBoundTextViewFirst, viewModelRealMoneyDetailGetDiscountAllRealPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mBoundTextViewSecond, viewModelRealMoneyDetailGetCouponCash);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mBoundTextViewThird, viewModelRealMoneyDetailGetCouponAllRealPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mBoundTextViewFourth, viewModelRealMoneyDetailGetDiscount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardOrderMoney, viewModelRealMoneyDetailGetCouponPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardPayMoney, viewModelRealMoneyDetailGetCouponRealPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscountRealMoney, viewModelRealMoneyDetailGetDiscountRealPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExchangeOrder, viewModelRealMoneyDetailGetSuperDiscountCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExchangeOrderMoney, viewModelRealMoneyDetailGetSuperDiscountPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExchangePayMoney, viewModelRealMoneyDetailGetSuperDiscountRealPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinaciaCardOrderNum, viewModelRealMoneyDetailGetCouponCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinaciaDiscountMoney, viewModelRealMoneyDetailGetDiscountPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinaciaDiscountOrder, viewModelRealMoneyDetailGetDiscountCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinaciaDiscountOrderMoney, viewModelRealMoneyDetailGetDiscountAllPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinaciaNotServiceMoney, viewModelRealMoneyDetailGetCouponFreeServiceCash);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotDiscountMoney, viewModelRealMoneyDetailGetDiscountFreeServiceCash);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderMoney, viewModelRealMoneyDetailGetAllPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNum, viewModelRealMoneyDetailGetAllCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealMoney, viewModelRealMoneyDetailGetAllRealPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceMoney, viewModelRealMoneyDetailGetCouponServiceCost);
        }
    }

    /**
     * Fills in the default DataBindingComponent. The four-argument form lets DataBindingUtil
     * inflate the layout and create the binding, and the cast holds because the layout id passed
     * is this class's own layout.
     */
    public static ActivityRealIncomeDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRealIncomeDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRealIncomeDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_real_income_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the form with a parent, but with no container and the default component.
     */
    public static ActivityRealIncomeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the root gets no layout params from a
     * container. It then goes through bind for the tag check.
     */
    public static ActivityRealIncomeDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_real_income_detail, null, false), bindingComponent);
    }
    public static ActivityRealIncomeDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root whose tag equals this layout's binding tag. A view from another layout,
     * or one whose tag is null, throws RuntimeException before any view lookup happens.
     */
    public static ActivityRealIncomeDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_real_income_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRealIncomeDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.realMoneyDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
