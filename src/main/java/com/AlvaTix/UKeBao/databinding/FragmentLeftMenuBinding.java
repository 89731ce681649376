/*
 * Fills the left menu from a LeftMenuFragmentViewModel. The business image goes to the round user
 * icon, the customer phone number goes to the service telephone row and its number text, and five
 * values from the view model's BusinessInfo go to the user name and account text views.
 * setViewModel, change notices from the view model and invalidateAll set bits in mDirtyFlags.
 * executeBindings swaps that mask for zero under the lock and refreshes only the view groups whose
 * masks match. Most other public view fields are only looked up here and are never written.
 */
package com.AlvaTix.UKeBao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.model.login.baen.BusinessInfo;
import com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter;
import com.AlvaTix.UKeBao.view.customView.CircleImageView;
import com.AlvaTix.UKeBao.viewModel.userInfoManage.LeftMenuFragmentViewModel;

public class FragmentLeftMenuBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the ids of views that have no binding expression, with their slots 9 to 35 in the
     * array from mapBindings. Slots 0 to 8 hold the views that expressions write to, and these are
     * found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnExitUser;
    public final LinearLayout flLeftMenu;
    public final ImageButton imbApplyCashAccountArrow;
    public final ImageButton imbApplyCashArrow;
    public final ImageButton imbPasswordSettingArrow;
    public final CircleImageView ivUserIcon;
    public final LinearLayout llApplyCash;
    public final LinearLayout llApplyCashAccount;
    public final LinearLayout llCashAccount;
    public final LinearLayout llIntegralAccount;
    public final LinearLayout llLeftMenuUser;
    public final LinearLayout llMenberDiscount;
    public final LinearLayout llPasswordSetting;
    public final LinearLayout llPhoneTest;
    public final LinearLayout llServiceTelephone;
    public final LinearLayout llUserAccount;
    public final LinearLayout rlLeftMenuUser;
    public final ScrollView scrollViewLeftMenu;
    public final TextView tvApplyCashAccountName;
    public final TextView tvApplyCashName;
    public final TextView tvCashAccountName;
    public final TextView tvCashAccountNumber;
    public final TextView tvCashAccountUtil;
    public final TextView tvIntegralAccountName;
    public final TextView tvIntegralAccountNumber;
    public final TextView tvIntegralAccountUtil;
    public final TextView tvMenberDiscountName;
    public final TextView tvMenberDiscountNumber;
    public final TextView tvPasswordSettingName;
    public final TextView tvPhoneTestName;
    public final TextView tvPhoneTestNumber;
    public final TextView tvServiceTelephoneName;
    public final TextView tvServiceTelephoneNumber;
    public final TextView tvUserName;
    public final TextView tvVersionName;
    public final View viewAccountDivide;
    private LeftMenuFragmentViewModel mViewModel;
    /**
     * Bit 1 means a new view model or all of its properties changed, 2 means change id 1, 4 means
     * change id 2, 8 means change id 4, and 16 means a full invalidate. The constructor replaces
     * the starting -1 with 16.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fl_left_menu, 9);
        sViewsWithIds.put(R.id.rl_left_menu_user, 10);
        sViewsWithIds.put(R.id.ll_left_menu_user, 11);
        sViewsWithIds.put(R.id.ll_user_account, 12);
        sViewsWithIds.put(R.id.ll_integral_account, 13);
        sViewsWithIds.put(R.id.tv_integral_account_name, 14);
        sViewsWithIds.put(R.id.tv_integral_account_number, 15);
        sViewsWithIds.put(R.id.view_account_divide, 16);
        sViewsWithIds.put(R.id.ll_cash_account, 17);
        sViewsWithIds.put(R.id.tv_cash_account_name, 18);
        sViewsWithIds.put(R.id.tv_cash_account_number, 19);
        sViewsWithIds.put(R.id.ll_phone_test, 20);
        sViewsWithIds.put(R.id.tv_phone_test_name, 21);
        sViewsWithIds.put(R.id.ll_apply_cash, 22);
        sViewsWithIds.put(R.id.tv_apply_cash_name, 23);
        sViewsWithIds.put(R.id.imb_apply_cash_arrow, 24);
        sViewsWithIds.put(R.id.ll_apply_cash_account, 25);
        sViewsWithIds.put(R.id.tv_apply_cash_account_name, 26);
        sViewsWithIds.put(R.id.imb_apply_cash_account_arrow, 27);
        sViewsWithIds.put(R.id.ll_menber_discount, 28);
        sViewsWithIds.put(R.id.tv_menber_discount_name, 29);
        sViewsWithIds.put(R.id.ll_password_setting, 30);
        sViewsWithIds.put(R.id.tv_password_setting_name, 31);
        sViewsWithIds.put(R.id.imb_password_setting_arrow, 32);
        sViewsWithIds.put(R.id.tv_service_telephone_name, 33);
        sViewsWithIds.put(R.id.btn_exit_user, 34);
        sViewsWithIds.put(R.id.tv_versionName, 35);
    }

    public FragmentLeftMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are 36 slots: the root scroll view at 0, the bound views at 1 to 8, and the
        // id-only views above them.
        Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.btnExitUser = (Button) bindings[34];
        this.flLeftMenu = (LinearLayout) bindings[9];
        this.imbApplyCashAccountArrow = (ImageButton) bindings[27];
        this.imbApplyCashArrow = (ImageButton) bindings[24];
        this.imbPasswordSettingArrow = (ImageButton) bindings[32];
        this.ivUserIcon = (CircleImageView) bindings[1];
        // Each bound view in slots 0 to 8 has its tag cleared once it is mapped. Views reached
        // only by id keep their tags.
        this.ivUserIcon.setTag(null);
        this.llApplyCash = (LinearLayout) bindings[22];
        this.llApplyCashAccount = (LinearLayout) bindings[25];
        this.llCashAccount = (LinearLayout) bindings[17];
        this.llIntegralAccount = (LinearLayout) bindings[13];
        this.llLeftMenuUser = (LinearLayout) bindings[11];
        this.llMenberDiscount = (LinearLayout) bindings[28];
        this.llPasswordSetting = (LinearLayout) bindings[30];
        this.llPhoneTest = (LinearLayout) bindings[20];
        this.llServiceTelephone = (LinearLayout) bindings[7];
        this.llServiceTelephone.setTag(null);
        this.llUserAccount = (LinearLayout) bindings[12];
        this.rlLeftMenuUser = (LinearLayout) bindings[10];
        this.scrollViewLeftMenu = (ScrollView) bindings[0];
        this.scrollViewLeftMenu.setTag(null);
        this.tvApplyCashAccountName = (TextView) bindings[26];
        this.tvApplyCashName = (TextView) bindings[23];
        this.tvCashAccountName = (TextView) bindings[18];
        this.tvCashAccountNumber = (TextView) bindings[19];
        this.tvCashAccountUtil = (TextView) bindings[4];
        this.tvCashAccountUtil.setTag(null);
        this.tvIntegralAccountName = (TextView) bindings[14];
        this.tvIntegralAccountNumber = (TextView) bindings[15];
        this.tvIntegralAccountUtil = (TextView) bindings[3];
        this.tvIntegralAccountUtil.setTag(null);
        this.tvMenberDiscountName = (TextView) bindings[29];
        this.tvMenberDiscountNumber = (TextView) bindings[6];
        this.tvMenberDiscountNumber.setTag(null);
        this.tvPasswordSettingName = (TextView) bindings[31];
        this.tvPhoneTestName = (TextView) bindings[21];
        this.tvPhoneTestNumber = (TextView) bindings[5];
        this.tvPhoneTestNumber.setTag(null);
        this.tvServiceTelephoneName = (TextView) bindings[33];
        this.tvServiceTelephoneNumber = (TextView) bindings[8];
        this.tvServiceTelephoneNumber.setTag(null);
        this.tvUserName = (TextView) bindings[2];
        this.tvUserName.setTag(null);
        this.tvVersionName = (TextView) bindings[35];
        this.viewAccountDivide = (View) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Setting only bit 16 is enough for a full refresh because 16 lies inside the 19, 21
            // and 25 masks.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only variable id 18 is accepted. A value of another type under id 18 fails the cast
            // with a ClassCastException.
            case 18:
                this.setViewModel((LeftMenuFragmentViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(LeftMenuFragmentViewModel ViewModel) {
        // Registers the new view model at local slot 0 and drops the listener on the old one, so
        // its notices arrive in onFieldChange with localFieldId 0.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Tells listeners of this binding that variable 18 changed, then schedules a pass. Bit 1
        // makes all three masks match, so every bound view is refreshed from the new model.
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    public LeftMenuFragmentViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Slot 0 is the only registered observable, so any other slot is ignored and returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((LeftMenuFragmentViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Turns the view model's change id into one dirty bit. Any other id returns false, which means
     * no rebind is needed. For example, id 1 sets bit 2, which only mask 19 (16|2|1) contains, so
     * the next pass reloads the icon and leaves the texts and the phone row alone.
     */
    private boolean onChangeViewModel(LeftMenuFragmentViewModel ViewModel, int fieldId) {
        boolean result = true;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            case 1:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    break;
                }
            case 2:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                    break;
                }
            case 4:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                    break;
                }
            default:
                result = false;
        }

        return result;
    }

    /**
     * Reads and zeroes the flags in one locked step, so a notice that arrives during the pass
     * marks bits for the following pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String phoneBusinessInfoVie = null;
        String businessDiscountBusi = null;
        String customerPhoneViewMod = null;
        BusinessInfo businessInfoViewMode = null;
        String integralBusinessInfo = null;
        String cashBusinessInfoView = null;
        String businessNameBusiness = null;
        String businessImageViewMod = null;
        LeftMenuFragmentViewModel viewModel = this.mViewModel;
        // 31 is the union of all five bits. Each group below adds bit 1 (new model) and bit 16
        // (invalidate) to its own bit.
        if ((31L & dirtyFlags) != 0L) {
            // All five business values depend on bit 4, so a change to any of them rewrites all
            // five text views. For example, flags of 4 give 21&4 = 4, while 19&4 and 25&4 are both
            // 0.
            if ((21L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    businessInfoViewMode = viewModel.businessInfo;
                }

                // A null view model or a null businessInfo leaves every business value null, and
                // the setText calls below still run with those nulls.
                if (businessInfoViewMode != null) {
                    phoneBusinessInfoVie = businessInfoViewMode.getPhone();
                    businessDiscountBusi = businessInfoViewMode.getBusinessDiscount();
                    integralBusinessInfo = businessInfoViewMode.getIntegral();
                    businessNameBusiness = businessInfoViewMode.getBusinessName();
                    cashBusinessInfoView = businessInfoViewMode.getCash();
                }
            }

            if ((25L & dirtyFlags) != 0L && viewModel != null) {
                customerPhoneViewMod = viewModel.customer_phone;
            }

            if ((19L & dirtyFlags) != 0L && viewModel != null) {
                businessImageViewMod = viewModel.businessImage;
            }
        }

        if ((19L & dirtyFlags) != 0L) {
            DatabindingAdapter.loadImage(this.ivUserIcon, businessImageViewMod);
        }

        if ((25L & dirtyFlags) != 0L) {
            // The same phone string feeds both the row's click adapter and the visible number, so
            // both update together on bit 8 or on a full refresh.
            DatabindingAdapter.callOfficePhone(this.llServiceTelephone, customerPhoneViewMod);
            TextViewBindingAdapter.setText(this.tvServiceTelephoneNumber, customerPhoneViewMod);
        }

        if ((21L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvCashAccountUtil, cashBusinessInfoView);
            TextViewBindingAdapter.setText(this.tvIntegralAccountUtil, integralBusinessInfo);
            TextViewBindingAdapter.setText(this.tvMenberDiscountNumber, businessDiscountBusi);
            TextViewBindingAdapter.setText(this.tvPhoneTestNumber, phoneBusinessInfoVie);
            TextViewBindingAdapter.setText(this.tvUserName, businessNameBusiness);
        }

    }

    /**
     * Overloads without a component use the default from DataBindingUtil. The ones that take a
     * parent inflate through DataBindingUtil, and the parentless ones inflate without a parent and
     * then go through bind.
     */
    public static FragmentLeftMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLeftMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentLeftMenuBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_left_menu, root, attachToRoot, bindingComponent);
    }

    public static FragmentLeftMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLeftMenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_left_menu, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentLeftMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLeftMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted. Any other view throws a
        // RuntimeException that names the tag it found.
        if (!"layout/fragment_left_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentLeftMenuBinding(bindingComponent, view);
        }
    }
}
