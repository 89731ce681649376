/*
 * Robolectric tests of the store application flow: where each seeded merchant lands after login,
 * the order of the FillStoreInfoActivity form's checks, its three picture tiles, the commit
 * screen's uploads and submit with failures, and a refused merchant sending the form again. setUp
 * resets the stub and clears the form's static tile flags. filledForm builds a complete form by
 * answering each chooser's started intent directly and filling the tiles through the photo dialog.
 * refuses taps next and checks that the toast shows and no screen opens.
 */
package com.AlvaTix.UKeBao.enter;

import static com.AlvaTix.UKeBao.StoreScreens.answer;
import static com.AlvaTix.UKeBao.StoreScreens.answerPicture;
import static com.AlvaTix.UKeBao.StoreScreens.loginTo;
import static com.AlvaTix.UKeBao.StoreScreens.next;
import static com.AlvaTix.UKeBao.StoreScreens.pick;
import static com.AlvaTix.UKeBao.StoreScreens.text;
import static com.AlvaTix.UKeBao.StoreScreens.token;
import static com.AlvaTix.UKeBao.StoreScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.Stub;
import com.AlvaTix.UKeBao.activity.ApplyAllianceActivity;
import com.AlvaTix.UKeBao.activity.PictureViewerActivity;
import com.AlvaTix.UKeBao.activity.WaitReviewActivity;
import com.AlvaTix.UKeBao.activity.WebViewActivity;
import com.AlvaTix.UKeBao.bean.BusinessInfo;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.AlvaTix.UKeBao.view.SelectPhotoDialog;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StoreApplicationTest {

	/** Seeded merchants (stubs/server/seed.json): no store yet, under review, refused. */
	private static final String NONE = "13800138001";
	private static final String REVIEW = "13800138002";
	private static final String REFUSED = "13800138003";

	/**
	 * TILES and IMAGES pair up by index: business licence, ID card front, ID card back; tapping
	 * TILES[i] fills IMAGES[i].
	 */
	private static final int[] TILES = { R.id.ll_upload_businessLicense, R.id.ll_upload_identityCard_obverse,
			R.id.ll_upload_identityCard_reverse };
	private static final int[] IMAGES = { R.id.iv_businessLicense, R.id.iv_identityCard_obverse,
			R.id.iv_identityCard_reverse };

	@Before
	public void setUp() {
		Stub.reset();
		// Without this, a tile marked filled by an earlier test would make a new form treat that
		// picture as present.
		noPictures();
	}

	/** The form keeps its tiles' state in static flags, which outlive a form. */
	private static void noPictures() {
		FillStoreInfoActivity.businessLicense_flag = false;
		FillStoreInfoActivity.identityCard_obverse_flag = false;
		FillStoreInfoActivity.identityCard_reverse_flag = false;
	}

	@Test
	public void merchantWithoutStoreGoesFromTheAllianceToTheFormAndOneUnderReviewWaits() {
		// A merchant under review lands on the waiting screen; one with no store lands on the
		// alliance screen.
		loginTo(REVIEW, WaitReviewActivity.class);
		ApplyAllianceActivity alliance = loginTo(NONE, ApplyAllianceActivity.class);
		alliance.findViewById(R.id.btn_shopsEntrance).performClick();
		FillStoreInfoActivity fill = next(alliance, FillStoreInfoActivity.class);
		// The alliance screen finishes once the form opens, and a first application shows no
		// review feedback.
		assertTrue(alliance.isFinishing());
		assertEquals(View.GONE, fill.findViewById(R.id.ll_feedBack).getVisibility());
	}

	@Test
	public void choosersFillTheFormAndEachCheckRefusesWhatIsMissing() {
		FillStoreInfoActivity fill = Robolectric.buildActivity(FillStoreInfoActivity.class).setup().get();
		refuses(fill, "请输入店铺名称");
		type(fill, R.id.et_storeName_input, "优客新店");
		refuses(fill, "请输入联系人姓名");
		type(fill, R.id.et_contactsName_input, "赵六");
		refuses(fill, "请输入联系人电话");
		type(fill, R.id.et_contactsNumber_input, "13900139000");
		type(fill, R.id.et_regisNumber_input, "44190000000100");
		// The registration number must be 15 digits; 14 are refused.
		refuses(fill, "请输入15位工商注册号");
		type(fill, R.id.et_regisNumber_input, "441900000001004");
		refuses(fill, "请选择行业类型");

		fill.findViewById(R.id.rl_industryType).performClick();
		ChooseIndustryTypeActivity industry = next(fill, ChooseIndustryTypeActivity.class);
		ListView types = (ListView) industry.findViewById(R.id.lv_choose);
		Stub.waitFor(() -> types.getAdapter() != null);
		// Picks the first item of the first group.
		pick(types, 0, 0);
		answer(fill, industry);
		assertEquals("餐饮美食-中餐", text(fill, R.id.tv_industryType_detail));
		refuses(fill, "请选择城市");

		fill.findViewById(R.id.rl_chooseCity).performClick();
		BusinessAddressActivity address = next(fill, BusinessAddressActivity.class);
		address.findViewById(R.id.btn_confirmAddress).performClick();
		assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
		// A failed province load closes the progress dialog and opens no chooser; the next tap
		// loads again and opens it.
		Stub.fail("js/province_bas.json", 500);
		address.findViewById(R.id.ll_choose_province).performClick();
		Stub.waitFor(() -> !BufferCircleDialog.isShowDialog());
		assertNull(shadowOf(address).peekNextStartedActivity());
		address.findViewById(R.id.ll_choose_province).performClick();
		Stub.waitFor(() -> shadowOf(address).peekNextStartedActivity() != null);
		ProvinceChooseActivity province = next(address, ProvinceChooseActivity.class);
		// Picks the first province, its first city and that city's second area.
		pick((ListView) province.findViewById(R.id.lv_choose), 0, 0, 1);
		answer(address, province);
		assertEquals("广东省东莞市南城区", text(address, R.id.tv_province));
		address.findViewById(R.id.btn_confirmAddress).performClick();
		assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
		type(address, R.id.et_address_detail, "鸿福路8号");
		address.findViewById(R.id.btn_confirmAddress).performClick();
		answer(fill, address);
		// The form shows only the province and the city.
		assertEquals("广东省东莞市", text(fill, R.id.tv_chooseCity_detail));
		refuses(fill, "请设置店铺坐标");

		fill.findViewById(R.id.rl_storeCoordinate).performClick();
		CoordinateSettingActivity coordinate = next(fill, CoordinateSettingActivity.class);
		type(coordinate, R.id.et_longitude, "113.75");
		type(coordinate, R.id.et_latitude, "23.02");
		coordinate.findViewById(R.id.btn_saveCoordinate).performClick();
		answer(fill, coordinate);
		assertEquals("已设置", text(fill, R.id.tv_setCoordinate));
		fill.findViewById(R.id.rl_storeCoordinate).performClick();
		// Reopening the coordinate screen shows the saved latitude, so the form passes its
		// coordinate on to the chooser.
		assertEquals("23.02", text(next(fill, CoordinateSettingActivity.class), R.id.et_latitude));
		refuses(fill, "请选择店铺招牌");

		fill.findViewById(R.id.rl_storeSignage).performClick();
		UploadStoreSignageActivity signage = next(fill, UploadStoreSignageActivity.class);
		signage.findViewById(R.id.btn_chooseSignage).performClick();
		answerPicture(signage);
		// The signage screen finishes by itself once the picture has been handled.
		Stub.waitFor(signage::isFinishing);
		answer(fill, signage);
		assertEquals("已上传", text(fill, R.id.tv_storeSignage_status));
		refuses(fill, "请添加营业执照");
	}

	@Test
	public void picturesFillTheirTilesAndOneDeletedInTheViewerIsAskedForAgain() {
		FillStoreInfoActivity fill = filledForm();
		for (int image : IMAGES) {
			assertTrue(showsPicture(fill, image));
		}
		fill.findViewById(R.id.btn_fillNext).performClick();
		// A complete form starts the commit screen.
		assertEquals(CommitApplyActivity.class.getName(), shadowOf(fill).getNextStartedActivity().getComponent().getClassName());
		fill.findViewById(TILES[1]).performClick();
		PictureViewerActivity viewer = next(fill, PictureViewerActivity.class);
		// A filled tile opens the viewer on the picture's local file instead of the photo dialog.
		assertTrue(viewer.getIntent().getStringExtra("path").contains("youkebao/photo/"));
		viewer.findViewById(R.id.bt_picture_viewer).performClick();
		answer(fill, viewer);
		assertTrue(showsPicture(fill, IMAGES[0]));
		// Deleting in the viewer resets only that tile to the add picture.
		assertTrue(!showsPicture(fill, IMAGES[1]));
		refuses(fill, "请添加身份证正面");
		fill.findViewById(TILES[1]).performClick();
		// An empty tile opens the photo dialog again instead of the viewer.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(fill).peekNextStartedActivity());
	}

	@Test
	public void commitUploadsThePicturesStoresTheApplicationAndWaits() throws Exception {
		// The submit goes out under the login of the merchant with no store.
		token(NONE);
		FillStoreInfoActivity fill = filledForm();
		fill.findViewById(R.id.btn_fillNext).performClick();
		CommitApplyActivity commit = next(fill, CommitApplyActivity.class);
		assertEquals("优客新店", text(commit, R.id.tv_businessName));
		assertEquals("餐饮美食", text(commit, R.id.tv_categoryParentName));
		assertEquals("中餐", text(commit, R.id.tv_categoryName));
		// Discount 9 from the industry answer shows as 9.0, and points 5 as the per-100 line.
		assertEquals("9.0折", text(commit, R.id.tv_discountNumber));
		assertEquals("(消费100送5积分)", text(commit, R.id.tv_discountIntegral));

		commit.findViewById(R.id.btn_commitApply).performClick();
		assertEquals("请选择同意协议", ShadowToast.getTextOfLatestToast());
		commit.findViewById(R.id.tv_agreement).performClick();
		WebViewActivity web = next(commit, WebViewActivity.class);
		assertEquals("商家服务协议", text(web, R.id.tv_title_bar_name));

		((CheckBox) commit.findViewById(R.id.checkBox_agree)).setChecked(true);
		// a failed upload, then a failed submit, each say so; the next tap sends the application
		Stub.fail("image!add.do", 500);
		commit.findViewById(R.id.btn_commitApply).performClick();
		// One of three uploads fails; successAddAccount stops at 2 and nothing is submitted.
		Stub.waitFor(() -> "上传失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())
				&& (int) ReflectionHelpers.getField(commit, "successAddAccount") == 2);
		// The submit after the uploads fails, so no screen opens.
		Stub.fail("businessStore!addForeign.do", 500);
		commit.findViewById(R.id.btn_commitApply).performClick();
		Stub.waitFor(() -> "提交信息失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(commit).peekNextStartedActivity());
		commit.findViewById(R.id.btn_commitApply).performClick();
		Stub.waitFor(() -> shadowOf(commit).peekNextStartedActivity() != null);
		WaitReviewActivity wait = next(commit, WaitReviewActivity.class);
		// Handing the commit screen's result back makes the form finish.
		answer(fill, commit);
		assertTrue(fill.isFinishing());

		JSONObject store = Stub.store();
		assertEquals("review", store.getString("storeStatus"));
		assertEquals("优客新店", store.getString("businessName"));
		// All three identity pictures are stored as uploaded URLs, not local paths.
		JSONArray pictures = store.getJSONArray("identityPicture");
		assertEquals(3, pictures.length());
		for (int i = 0; i < 3; i++) {
			assertTrue(pictures.getString(i).startsWith("http://www.shop.example/upload/"));
		}
		wait.findViewById(R.id.imb_title_bar_back).performClick();
		assertTrue(wait.isFinishing());
	}

	@Test
	public void refusedMerchantGetsTheFormFromTheServerAndSendsItAgain() throws Exception {
		// The first login's form cannot load the refused application, so it opens empty.
		Stub.fail("businessStore!getById.do", 500);
		FillStoreInfoActivity failed = loginTo(REFUSED, FillStoreInfoActivity.class);
		Stub.waitFor(() -> !BufferCircleDialog.isShowDialog());
		assertEquals("", text(failed, R.id.et_storeName_input));
		// The second login loads the refused application with its feedback and industry.
		FillStoreInfoActivity fill = loginTo(REFUSED, FillStoreInfoActivity.class);
		Stub.waitFor(() -> !text(fill, R.id.et_storeName_input).isEmpty());
		assertEquals(View.VISIBLE, fill.findViewById(R.id.ll_feedBack).getVisibility());
		assertEquals("营业执照照片不清晰，请重新上传后提交", text(fill, R.id.review_feedback));
		assertEquals("餐饮美食-火锅", text(fill, R.id.tv_industryType_detail));
		type(fill, R.id.et_storeName_input, "鸿福火锅二店");
		fill.findViewById(R.id.btn_fillNext).performClick();
		CommitApplyActivity commit = next(fill, CommitApplyActivity.class);
		// Points 8 come from the refused application's category, not from the filled-in defaults.
		assertEquals("(消费100送8积分)", text(commit, R.id.tv_discountIntegral));
		((CheckBox) commit.findViewById(R.id.checkBox_agree)).setChecked(true);
		commit.findViewById(R.id.btn_commitApply).performClick();
		Stub.waitFor(() -> shadowOf(commit).peekNextStartedActivity() != null);
		next(commit, WaitReviewActivity.class);

		JSONObject store = Stub.store();
		// Sending again updates the same seeded store id and sets it back to review.
		assertEquals(1003, store.getInt("id"));
		assertEquals("鸿福火锅二店", store.getString("businessName"));
		assertEquals("review", store.getString("storeStatus"));
	}

	@Test
	public void commitStaysOnAMissingPicture() {
		token(NONE);
		FillStoreInfoActivity fill = filledForm();
		fill.findViewById(R.id.btn_fillNext).performClick();
		CommitApplyActivity commit = next(fill, CommitApplyActivity.class);
		BusinessInfo info = (BusinessInfo) commit.getIntent().getSerializableExtra("businessInfo");
		// Deletes the first picture's local file so that its upload cannot start.
		new File(info.identityPicture.get(0)).delete();
		((CheckBox) commit.findViewById(R.id.checkBox_agree)).setChecked(true);
		commit.findViewById(R.id.btn_commitApply).performClick();
		// The refusal for the deleted file shows at once.
		assertEquals("图片不存在，请重新选择图片", ShadowToast.getTextOfLatestToast());
		// the other two pictures still upload, and the application is not sent
		Stub.waitFor(() -> info.identityPicture.get(1).startsWith("http") && info.identityPicture.get(2).startsWith("http"));
		assertNull(shadowOf(commit).peekNextStartedActivity());
	}

	/** Next refuses with this message and opens nothing. */
	private static void refuses(FillStoreInfoActivity fill, String message) {
		fill.findViewById(R.id.btn_fillNext).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(fill).peekNextStartedActivity());
	}

	/** The three tiles, each through the photo dialog's gallery button. */
	private static void addPictures(FillStoreInfoActivity fill) {
		for (int tile : TILES) {
			fill.findViewById(tile).performClick();
			// The latest dialog is the photo dialog the tile opened; btn_xc is its gallery button.
			SelectPhotoDialog dialog = (SelectPhotoDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.btn_xc.performClick();
			answerPicture(fill);
		}
	}

	private static boolean showsPicture(Activity a, int id) {
		// An empty tile shows the add_photo drawable, so any other drawable means a picture is
		// shown.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId() != R.drawable.add_photo;
	}

	/** A form filled with what the choosers answer, and the three pictures. */
	private static FillStoreInfoActivity filledForm() {
		FillStoreInfoActivity fill = Robolectric.buildActivity(FillStoreInfoActivity.class).setup().get();
		type(fill, R.id.et_storeName_input, "优客新店");
		type(fill, R.id.et_contactsName_input, "赵六");
		type(fill, R.id.et_contactsNumber_input, "13900139000");
		type(fill, R.id.et_regisNumber_input, "441900000001004");
		// These extras stand in for each chooser's answer; category 11, discount 9 and points 5
		// are what the commit screen later shows.
		chosen(fill, R.id.rl_industryType, new Intent().putExtra("category", 11).putExtra("parentName", "餐饮美食")
				.putExtra("industryType", "中餐").putExtra("discount", 9).putExtra("integral", 5));
		chosen(fill, R.id.rl_chooseCity, new Intent().putExtra("provinceName", "广东省").putExtra("cityName", "东莞市")
				.putExtra("area", "南城区").putExtra("areaDetail", "鸿福路8号"));
		chosen(fill, R.id.rl_storeCoordinate, new Intent().putExtra("longitude", 113.75).putExtra("latitude", 23.02)
				.putExtra("zoom", 19f));
		chosen(fill, R.id.rl_storeSignage, new Intent().putExtra("imagePrefix", "http://www.shop.example/upload/")
				.putExtra("imageSrc", "seed/store1001-signage.png"));
		addPictures(fill);
		return fill;
	}

	private static void chosen(Activity fill, int row, Intent result) {
		fill.findViewById(row).performClick();
		// Tapping the row starts the chooser, and its intent is answered at once with RESULT_OK
		// and the given extras.
		shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivity(), Activity.RESULT_OK, result);
	}

}
