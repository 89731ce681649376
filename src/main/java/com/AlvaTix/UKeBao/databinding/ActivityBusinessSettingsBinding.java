/*
 * Binds the business-settings layout and pushes one view model's business data into six of its
 * views. setViewModel stores the model, registers it as observable local field 0 and requests a
 * rebind. The model's property notifications then arrive in onChangeViewModel, which turns each
 * one into a dirty bit. executeBindings later snapshots those bits and, through two masks,
 * refreshes either the five text views filled from businessInfo or the store icon loaded from
 * businessImage, or both. The views from slot 7 up are only looked up once and exposed as fields
 * for the activity to use directly.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessSettingsViewModel;

public class ActivityBusinessSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the id-carrying views that no expression writes to, in slots 7 to 38. Slots 0 to
     * 6 hold the root and the six bound views, which are found by their layout tags, for 39 slots
     * in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_businessInfo, 7);
        sViewsWithIds.put(R.id.ll_businessInfo_name, 8);
        sViewsWithIds.put(R.id.ll_store_name, 9);
        sViewsWithIds.put(R.id.tv_store_name_title, 10);
        sViewsWithIds.put(R.id.ll_store_phone_number_setting, 11);
        sViewsWithIds.put(R.id.tv_store_phone_number_title, 12);
        sViewsWithIds.put(R.id.ll_contacts_name_setting, 13);
        sViewsWithIds.put(R.id.tv_contacts_name_title, 14);
        sViewsWithIds.put(R.id.rl_store_icon_setting, 15);
        sViewsWithIds.put(R.id.ll_industry_type_setting, 16);
        sViewsWithIds.put(R.id.tv_industry_type_title, 17);
        sViewsWithIds.put(R.id.ll_integral_discount_setting, 18);
        sViewsWithIds.put(R.id.tv_integral_discount_title, 19);
        sViewsWithIds.put(R.id.rl_photo_album_setting, 20);
        sViewsWithIds.put(R.id.tv_photo_album_title, 21);
        sViewsWithIds.put(R.id.tv_photo_album_setting, 22);
        sViewsWithIds.put(R.id.iv_photo_album_arrow, 23);
        sViewsWithIds.put(R.id.rl_store_address_setting, 24);
        sViewsWithIds.put(R.id.tv_store_address_title, 25);
        sViewsWithIds.put(R.id.tv_store_detail, 26);
        sViewsWithIds.put(R.id.tv_store_address, 27);
        sViewsWithIds.put(R.id.iv_store_address_arrow, 28);
        sViewsWithIds.put(R.id.rl_geography_coordinate_setting, 29);
        sViewsWithIds.put(R.id.tv_geography_coordinate_title, 30);
        sViewsWithIds.put(R.id.tv_geography_coordinate, 31);
        sViewsWithIds.put(R.id.iv_geography_coordinate_arrow, 32);
        sViewsWithIds.put(R.id.rl_store_goods_image, 33);
        sViewsWithIds.put(R.id.tv_store_goods_image, 34);
        sViewsWithIds.put(R.id.tv_store_goods_image_detail, 35);
        sViewsWithIds.put(R.id.tv_store_goods_image_settings, 36);
        sViewsWithIds.put(R.id.iv_store_goods_image, 37);
        sViewsWithIds.put(R.id.btn_store_setting_save, 38);
    }
    // views
    public final Button btnStoreSettingSave;
    public final EditText etContactsNameInput;
    public final TextView etIntegralDiscount;
    public final EditText etStorePhoneNumberInput;
    @Nullable
    public final View includeTitleBar;
    public final ImageView ivGeographyCoordinateArrow;
    public final ImageView ivPhotoAlbumArrow;
    public final ImageView ivStoreAddressArrow;
    public final ImageView ivStoreGoodsImage;
    public final ImageView ivStoreIconDetail;
    public final LinearLayout llBusinessInfo;
    public final LinearLayout llBusinessInfoName;
    public final LinearLayout llContactsNameSetting;
    public final LinearLayout llIndustryTypeSetting;
    public final LinearLayout llIntegralDiscountSetting;
    public final LinearLayout llStoreName;
    public final LinearLayout llStorePhoneNumberSetting;
    private final LinearLayout mboundView0;
    public final RelativeLayout rlGeographyCoordinateSetting;
    public final RelativeLayout rlPhotoAlbumSetting;
    public final RelativeLayout rlStoreAddressSetting;
    public final RelativeLayout rlStoreGoodsImage;
    public final RelativeLayout rlStoreIconSetting;
    public final TextView tvContactsNameTitle;
    public final TextView tvGeographyCoordinate;
    public final TextView tvGeographyCoordinateTitle;
    public final TextView tvIndustryTpye;
    public final TextView tvIndustryTypeTitle;
    public final TextView tvIntegralDiscountTitle;
    public final TextView tvPhotoAlbumSetting;
    public final TextView tvPhotoAlbumTitle;
    public final TextView tvStoreAddress;
    public final TextView tvStoreAddressTitle;
    public final TextView tvStoreDetail;
    public final TextView tvStoreGoodsImage;
    public final TextView tvStoreGoodsImageDetail;
    public final TextView tvStoreGoodsImageSettings;
    public final TextView tvStoreNameDetail;
    public final TextView tvStoreNameTitle;
    public final TextView tvStorePhoneNumberTitle;
    // variables
    @Nullable
    private BusinessSettingsViewModel mViewModel;

    public ActivityBusinessSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, slot 0, which holds the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.btnStoreSettingSave = (Button) bindings[38];
        this.etContactsNameInput = (EditText) bindings[3];
        // Each view that executeBindings writes has its lookup tag cleared once it has been
        // mapped.
        this.etContactsNameInput.setTag(null);
        this.etIntegralDiscount = (TextView) bindings[6];
        this.etIntegralDiscount.setTag(null);
        this.etStorePhoneNumberInput = (EditText) bindings[2];
        this.etStorePhoneNumberInput.setTag(null);
        this.includeTitleBar = (View) bindings[0];
        this.includeTitleBar.setTag(null);
        this.ivGeographyCoordinateArrow = (ImageView) bindings[32];
        this.ivPhotoAlbumArrow = (ImageView) bindings[23];
        this.ivStoreAddressArrow = (ImageView) bindings[28];
        this.ivStoreGoodsImage = (ImageView) bindings[37];
        this.ivStoreIconDetail = (ImageView) bindings[4];
        this.ivStoreIconDetail.setTag(null);
        this.llBusinessInfo = (LinearLayout) bindings[7];
        this.llBusinessInfoName = (LinearLayout) bindings[8];
        this.llContactsNameSetting = (LinearLayout) bindings[13];
        this.llIndustryTypeSetting = (LinearLayout) bindings[16];
        this.llIntegralDiscountSetting = (LinearLayout) bindings[18];
        this.llStoreName = (LinearLayout) bindings[9];
        this.llStorePhoneNumberSetting = (LinearLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlGeographyCoordinateSetting = (RelativeLayout) bindings[29];
        this.rlPhotoAlbumSetting = (RelativeLayout) bindings[20];
        this.rlStoreAddressSetting = (RelativeLayout) bindings[24];
        this.rlStoreGoodsImage = (RelativeLayout) bindings[33];
        this.rlStoreIconSetting = (RelativeLayout) bindings[15];
        this.tvContactsNameTitle = (TextView) bindings[14];
        this.tvGeographyCoordinate = (TextView) bindings[31];
        this.tvGeographyCoordinateTitle = (TextView) bindings[30];
        this.tvIndustryTpye = (TextView) bindings[5];
        this.tvIndustryTpye.setTag(null);
        this.tvIndustryTypeTitle = (TextView) bindings[17];
        this.tvIntegralDiscountTitle = (TextView) bindings[19];
        this.tvPhotoAlbumSetting = (TextView) bindings[22];
        this.tvPhotoAlbumTitle = (TextView) bindings[21];
        this.tvStoreAddress = (TextView) bindings[27];
        this.tvStoreAddressTitle = (TextView) bindings[25];
        this.tvStoreDetail = (TextView) bindings[26];
        this.tvStoreGoodsImage = (TextView) bindings[34];
        this.tvStoreGoodsImageDetail = (TextView) bindings[35];
        this.tvStoreGoodsImageSettings = (TextView) bindings[36];
        this.tvStoreNameDetail = (TextView) bindings[1];
        this.tvStoreNameDetail.setTag(null);
        this.tvStoreNameTitle = (TextView) bindings[10];
        this.tvStorePhoneNumberTitle = (TextView) bindings[12];
        setRootTag(root);
        // Replaces the all-ones start value with the invalidate bit 0x8. Both refresh masks in
        // executeBindings include that bit, so the first pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so bits set earlier are replaced. 0x8 alone already
                // covers both the 0xb and 0xd masks.
                mDirtyFlags = 0x8L;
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
            switch(variableId) {
                case 18 :
                    // Id 18 is the view-model variable, the same id that setViewModel reports
                    // through notifyPropertyChanged. Any other id returns false.
                    setViewModel((com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessSettingsViewModel) variable);
                    return true;
            }
        return false;
    }

    public void setViewModel(@Nullable com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessSettingsViewModel ViewModel) {
        // Moves the local-field-0 listener to the new model so that its change notifications reach
        // onFieldChange. With null, nothing is observed. The next pass then writes null into four
        // text views and "nullnull" into the industry-type view, and passes null to loadImage.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both refresh masks, so a new model refreshes the texts and the icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // The pass runs later, not here. Until it does, hasPendingBindings reports true.
        super.requestRebind();
    }
    public com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists. A true result from here makes the base class schedule
                // a rebind.
                return onChangeViewModel((com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessSettingsViewModel ViewModel, int fieldId) {
        // Field id 0 stands for a change to all properties and maps to the view-model bit, which
        // refreshes everything. Ids 1 and 2 map to the businessImage and businessInfo bits given
        // in the flag mapping. Any other id returns false and triggers nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Only the view model's own notifications are observed, never the BusinessInfo object.
            // Edits inside businessInfo therefore reach the views only when the model announces
            // field 2 or 0, or invalidateAll runs.
            case 2: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        flag 1 (0x2L): viewModel.businessInfo
        flag 2 (0x4L): viewModel.businessImage
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that lands while the views are being written
        // then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBusinessInfoPtype = null;
        java.lang.String viewModelBusinessInfoPtypeViewModelBusinessInfoStype = null;
        java.lang.String viewModelBusinessInfoTel = null;
        java.lang.String viewModelBusinessInfoName = null;
        java.lang.String viewModelBusinessInfoBusinessDiscount = null;
        // Read once into a local, so the whole pass uses one model even if mViewModel is replaced
        // meanwhile.
        com.AlvaTix.UKeBao.viewModel.businessManage.businessSettings.BusinessSettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelBusinessInfoStype = null;
        java.lang.String viewModelBusinessInfoBusinessName = null;
        com.AlvaTix.UKeBao.model.login.baen.BusinessInfo viewModelBusinessInfo = null;
        java.lang.String viewModelBusinessImage = null;

        // 0xf covers every bit. When none is set, nothing is read, and neither write block below
        // runs, since both masks are subsets of it.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1 | 0x2 | 0x8: a new model, a businessInfo change, or invalidateAll. A
            // businessImage-only change gives 0x4 & 0xb = 0, so this block is skipped.
            if ((dirtyFlags & 0xbL) != 0) {

                    // businessInfo is read as a field, not through a getter. With a null model the
                    // local stays null.
                    if (viewModel != null) {
                        // read viewModel.businessInfo
                        viewModelBusinessInfo = viewModel.businessInfo;
                    }

                        // With no businessInfo, all six strings stay null. The industry-type text
                        // is still built by string concatenation, which spells a null part as
                        // "null": ptype "A" with stype null gives "Anull", and two nulls give
                        // "nullnull".
                        if (viewModelBusinessInfo != null) {
                            // read viewModel.businessInfo.ptype
                            viewModelBusinessInfoPtype = viewModelBusinessInfo.getPtype();
                            // read viewModel.businessInfo.tel
                            viewModelBusinessInfoTel = viewModelBusinessInfo.getTel();
                            // read viewModel.businessInfo.name
                            viewModelBusinessInfoName = viewModelBusinessInfo.getName();
                            // read viewModel.businessInfo.businessDiscount
                            viewModelBusinessInfoBusinessDiscount = viewModelBusinessInfo.getBusinessDiscount();
                            // read viewModel.businessInfo.businessName
                            viewModelBusinessInfoBusinessName = viewModelBusinessInfo.getBusinessName();
                            // read viewModel.businessInfo.stype
                            viewModelBusinessInfoStype = viewModelBusinessInfo.getStype();
                        }


                        // read viewModel.businessInfo.ptype + viewModel.businessInfo.stype
                        viewModelBusinessInfoPtypeViewModelBusinessInfoStype = viewModelBusinessInfoPtype + viewModelBusinessInfoStype;
            }
            // 0xd is 0x1 | 0x4 | 0x8: a new model, a businessImage change, or invalidateAll. A
            // businessInfo-only change gives 0x2 & 0xd = 0, which leaves the icon alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.businessImage
                        viewModelBusinessImage = viewModel.businessImage;
                    }
            }
        }
        // Repeats the 0xb test from the read phase, so the texts are written exactly when their
        // values were read. name goes to the contacts field, businessDiscount to the
        // integral-discount view, tel to the phone field, ptype plus stype to the industry type,
        // and businessName to the store name.
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etContactsNameInput, viewModelBusinessInfoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etIntegralDiscount, viewModelBusinessInfoBusinessDiscount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etStorePhoneNumberInput, viewModelBusinessInfoTel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndustryTpye, viewModelBusinessInfoPtypeViewModelBusinessInfoStype);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreNameDetail, viewModelBusinessInfoBusinessName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Hands the icon view and the image string, which is null when there is no model, to
            // the app's own adapter.
            com.AlvaTix.UKeBao.util.databinding.DatabindingAdapter.loadImage(this.ivStoreIconDetail, viewModelBusinessImage);
        }
    }

    @NonNull
    public static ActivityBusinessSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBusinessSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil builds this class for this layout id.
        return (ActivityBusinessSettingsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.AlvaTix.UKeBao.R.layout.activity_business_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBusinessSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBusinessSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params apply. The
        // root then goes through the tag check in bind.
        return bind(inflater.inflate(com.AlvaTix.UKeBao.R.layout.activity_business_settings, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBusinessSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBusinessSettingsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, null included, throws, with the tag in the
        // message.
        if (!"layout/activity_business_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessSettingsBinding(bindingComponent, view);
    }
}
