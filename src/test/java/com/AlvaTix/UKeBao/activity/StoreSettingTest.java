/*
 * Robolectric tests of the store settings screen, reached from a main screen built under the
 * seeded merchant's login: how the loaded store is shown, the save checks, the address and
 * coordinate choosers, and the album screen's uploads and retries. Each test that saves reads the
 * result back from Stub.store(). open waits for the store to load; refuses taps save and expects a
 * toast at once, and save waits for the success toast. album and addPictures drive the album
 * screen, while albumAnswers skips it by answering its intent directly.
 */
package com.AlvaTix.UKeBao.activity;

import static com.AlvaTix.UKeBao.StoreScreens.answer;
import static com.AlvaTix.UKeBao.StoreScreens.answerPicture;
import static com.AlvaTix.UKeBao.StoreScreens.entry;
import static com.AlvaTix.UKeBao.StoreScreens.next;
import static com.AlvaTix.UKeBao.StoreScreens.picture;
import static com.AlvaTix.UKeBao.StoreScreens.text;
import static com.AlvaTix.UKeBao.StoreScreens.tile;
import static com.AlvaTix.UKeBao.StoreScreens.token;
import static com.AlvaTix.UKeBao.StoreScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.StoreScreens;
import com.AlvaTix.UKeBao.Stub;
import com.AlvaTix.UKeBao.enter.BusinessAddressActivity;
import com.AlvaTix.UKeBao.enter.CoordinateSettingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StoreSettingTest {

	/**
	 * URL prefix of the seeded album pictures; the seeded store has three, ending in 1, 2 and 3
	 * with ".png", and tile 0 is the first of them.
	 */
	private static final String ALBUM = "http://www.shop.example/upload/seed/store1001-album";
	/**
	 * Label each optional row shows once its item has been set.
	 */
	private static final String SET = "修改/已设置";

	@Before
	public void setUp() {
		Stub.reset();
		// Puts the seeded merchant's login in place, so MainActivity can be built directly without
		// the login screen.
		token(Stub.PHONE);
	}

	@Test
	public void showsTheStoreAndMarksWhatIsSet() {
		StoreSettingActivity setting = open();
		assertEquals("优客小馆", text(setting, R.id.tv_store_name_detail));
		assertEquals("餐饮美食-中餐", text(setting, R.id.tv_industry_tpye));
		assertEquals("9.0折", text(setting, R.id.et_integral_discount));
		assertEquals("0769-1234567", text(setting, R.id.et_store_phone_number_input));
		assertEquals("张三", text(setting, R.id.et_contacts_name_input));
		assertEquals(SET, text(setting, R.id.tv_store_address));
		assertEquals(SET, text(setting, R.id.tv_geography_coordinate));
		assertEquals(SET, text(setting, R.id.tv_photo_album_setting));
		ImageView icon = (ImageView) setting.findViewById(R.id.iv_store_icon_detail);
		// The store icon loads after the text fields, so it is waited for.
		Stub.waitFor(() -> icon.getDrawable() != null);
	}

	@Test
	public void changesAreSavedAndAMissingOrMalformedItemIsRefused() throws Exception {
		StoreSettingActivity setting = open();
		type(setting, R.id.et_store_phone_number_input, "");
		refuses(setting, "请输入店内电话");
		type(setting, R.id.et_store_phone_number_input, "0769-12");
		// A malformed number is refused and the screen empties the field.
		refuses(setting, "请输入正确格式的号码，比如：18912345678 / 0769-1234567 / (0769)1234567");
		assertEquals("", text(setting, R.id.et_store_phone_number_input));
		// The area code in parentheses is one of the accepted forms.
		type(setting, R.id.et_store_phone_number_input, "(0769)7777777");
		type(setting, R.id.et_contacts_name_input, "");
		refuses(setting, "请输入联系人姓名");
		type(setting, R.id.et_contacts_name_input, "李雷");

		setting.findViewById(R.id.rl_store_address_setting).performClick();
		BusinessAddressActivity address = next(setting, BusinessAddressActivity.class);
		// The address chooser opens on the store's saved province, city and area.
		assertEquals("广东省东莞市南城区", text(address, R.id.tv_province));
		type(address, R.id.et_address_detail, "鸿福路2号");
		address.findViewById(R.id.btn_confirmAddress).performClick();
		answer(setting, address);
		// The settings row shows only the province and the city.
		assertEquals("广东省东莞市", text(setting, R.id.tv_store_detail));

		setting.findViewById(R.id.rl_geography_coordinate_setting).performClick();
		CoordinateSettingActivity coordinate = next(setting, CoordinateSettingActivity.class);
		// The coordinate screen opens on the saved latitude; only the latitude changes, so the
		// longitude saved below is still the seeded one.
		assertEquals("23.0207", text(coordinate, R.id.et_latitude));
		type(coordinate, R.id.et_latitude, "23.03");
		coordinate.findViewById(R.id.btn_saveCoordinate).performClick();
		answer(setting, coordinate);

		save(setting);
		JSONObject store = Stub.store();
		assertEquals("(0769)7777777", store.getString("tel"));
		assertEquals("李雷", store.getString("name"));
		assertEquals("鸿福路2号", store.getString("address"));
		assertEquals(23.03, store.getDouble("latitude"), 1e-9);
		assertEquals(113.7518, store.getDouble("longitude"), 1e-9);
	}

	@Test
	public void albumAddsAndDeletesUploadsOnlyNewPicturesAndHandsTheListBack() throws Exception {
		StoreSettingActivity setting = open();
		StorePhotoActivity album = album(setting, 3);
		GridView grid = (GridView) album.findViewById(R.id.add_photo_gridview);
		assertEquals("3/5", text(album, R.id.imageCount_StorePhotoActivity));
		tile(grid, 0).findViewById(R.id.delephoto).performClick();
		assertEquals("2/5", text(album, R.id.imageCount_StorePhotoActivity));
		// Upload is refused with fewer than three pictures.
		album.findViewById(R.id.btImageToWeb_StorePhotoActivity).performClick();
		assertEquals("至少上传三张", ShadowToast.getTextOfLatestToast());
		addPictures(album, 2);
		assertEquals("4/5", text(album, R.id.imageCount_StorePhotoActivity));

		// every upload of a first try fails: the next try sends them again
		String upload = "image!add.do";
		// One failure is queued for each of the two new pictures, and the wait below ends once
		// both have been used.
		Stub.fail(upload, 500);
		Stub.fail(upload, 500);
		album.findViewById(R.id.btImageToWeb_StorePhotoActivity).performClick();
		Stub.waitFor(() -> Stub.failing(upload) == 0);
		album.findViewById(R.id.btImageToWeb_StorePhotoActivity).performClick();
		Stub.waitFor(album::isFinishing);
		// Kept pictures come first in their order and new uploads follow, so deleting tile 0
		// leaves the pictures ending in 2 and 3 at the front.
		List<String> pictures = shadowOf(album).getResultIntent().getStringArrayListExtra("pictures");
		assertEquals(4, pictures.size());
		assertEquals(ALBUM + "2.png", pictures.get(0));
		assertEquals(ALBUM + "3.png", pictures.get(1));
		assertTrue(pictures.get(2).startsWith("http://www.shop.example/upload/m2/"));
		assertTrue(pictures.get(3).startsWith("http://www.shop.example/upload/m2/"));
		answer(setting, album);
		// The save stores the album's list in the same order.
		save(setting);
		JSONArray stored = Stub.store().getJSONArray("pictures");
		for (int i = 0; i < 4; i++) {
			assertEquals(pictures.get(i), stored.getString(i));
		}

		// one of two uploads fails: the retry sends only that one and keeps the other
		StorePhotoActivity again = album(setting, 4);
		tile((GridView) again.findViewById(R.id.add_photo_gridview), 0).findViewById(R.id.delephoto).performClick();
		addPictures(again, 2);
		assertEquals("5/5", text(again, R.id.imageCount_StorePhotoActivity));
		Stub.fail(upload, 500);
		again.findViewById(R.id.btImageToWeb_StorePhotoActivity).performClick();
		// One queued failure; count of 1 means one of the two new uploads worked, and the retry
		// then sends only the other.
		Stub.waitFor(() -> Stub.failing(upload) == 0 && (int) ReflectionHelpers.getField(again, "count") == 1);
		again.findViewById(R.id.btImageToWeb_StorePhotoActivity).performClick();
		Stub.waitFor(again::isFinishing);
		List<String> kept = shadowOf(again).getResultIntent().getStringArrayListExtra("pictures");
		assertEquals(5, kept.size());
		// The three kept pictures stay at the front in their saved order.
		assertEquals(pictures.subList(1, 4), kept.subList(0, 3));
		assertTrue(kept.get(3).startsWith("http://www.shop.example/upload/m2/"));
		assertTrue(kept.get(4).startsWith("http://www.shop.example/upload/m2/"));
	}

	/** The album screen opened from the store setting screen, once it shows its n pictures. */
	private static StorePhotoActivity album(StoreSettingActivity setting, int n) {
		setting.findViewById(R.id.rl_photo_album_setting).performClick();
		StorePhotoActivity album = next(setting, StorePhotoActivity.class);
		GridView grid = (GridView) album.findViewById(R.id.add_photo_gridview);
		// The grid holds n pictures plus the add tile, hence n + 1.
		Stub.waitFor(() -> grid.getAdapter().getCount() == n + 1);
		return album;
	}

	/** Opens the album and hands back these pictures, as the album screen does when it is done. */
	private static void albumAnswers(StoreSettingActivity setting, String... pictures) {
		setting.findViewById(R.id.rl_photo_album_setting).performClick();
		// Answers the album's started intent at once, without building the album screen.
		shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("pictures", new ArrayList<>(List.of(pictures))));
	}

	/** Adds n pictures through the add tile's gallery choice and the crop app. */
	private static void addPictures(StorePhotoActivity album, int n) {
		GridView grid = (GridView) album.findViewById(R.id.add_photo_gridview);
		for (int i = 0; i < n; i++) {
			View add = tile(grid, grid.getAdapter().getCount() - 1);
			// The add tile hides its delete icon, which sets it apart from a picture tile.
			assertEquals(View.GONE, add.findViewById(R.id.delephoto).getVisibility());
			add.findViewById(R.id.addphoto).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			popup.getContentView().findViewById(R.id.photo_RPACActivity).performClick();
			// Choosing the gallery closes the popup before the pick and crop answers arrive.
			assertFalse(popup.isShowing());
			answerPicture(album);
			Intent crop = shadowOf(album).getNextStartedActivity();
			assertEquals("com.android.camera.action.CROP", crop.getAction());
			picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
			shadowOf(album).receiveResult(crop, Activity.RESULT_OK, new Intent());
		}
	}

	@Test
	public void aStoreWithoutPicturesOrCoordinatesOpensAndIsAskedForTheCoordinate() {
		// Replaces the seed with a store that has no pictures and no coordinates.
		StoreScreens.storeWithoutPictures();
		StoreSettingActivity setting = open();
		assertEquals("新店", text(setting, R.id.tv_store_name_detail));
		// With a picture given, the coordinate is the next thing save asks for.
		albumAnswers(setting, ALBUM + "1.png");
		refuses(setting, "请设置地理坐标");
	}

	@Test
	public void afterAFailedLoadSaveAsksForPictures() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits until the main screen has shown the user name, so its own loading is done before
		// the failure is queued.
		Stub.waitFor(() -> !text(main, R.id.tv_user_name).isEmpty());
		// The settings screen's load fails, so its fields start empty and are filled in by hand
		// below.
		Stub.fail("businessStore!getById.do", 500);
		StoreSettingActivity setting = entry(main, "店铺设置", StoreSettingActivity.class);
		Stub.waitFor(() -> "加载数据失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		type(setting, R.id.et_store_phone_number_input, "0769-7777777");
		type(setting, R.id.et_contacts_name_input, "李雷");
		setting.findViewById(R.id.rl_store_address_setting).performClick();
		shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
				.putExtra("provinceName", "广东省").putExtra("cityName", "东莞市").putExtra("area", "南城区").putExtra("areaDetail", "鸿福路2号"));
		// With no loaded pictures, the pictures are asked for before the coordinate.
		refuses(setting, "请上传图片");
		albumAnswers(setting, ALBUM + "1.png");
		refuses(setting, "请设置地理坐标");
	}

	/** From the main screen's entry, once the store has loaded. */
	private static StoreSettingActivity open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		StoreSettingActivity setting = entry(main, "店铺设置", StoreSettingActivity.class);
		// The store name is the sign that the load has finished.
		Stub.waitFor(() -> !text(setting, R.id.tv_store_name_detail).isEmpty());
		return setting;
	}

	private static void refuses(StoreSettingActivity setting, String message) {
		// The refusal toast shows at once, so no wait is needed.
		setting.findViewById(R.id.btn_store_setting_save).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	private static void save(StoreSettingActivity setting) {
		setting.findViewById(R.id.btn_store_setting_save).performClick();
		// Saving goes through the stub, so the success toast is waited for.
		Stub.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
