package com.AlvaTix.UKeBao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.activity.LoginActivity;
import com.AlvaTix.UKeBao.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers for the store screens: follow started screens, hand results back, make pictures. */
public final class StoreScreens {

	private StoreScreens() {
	}

	/** Logs in through the login screen and opens the screen it goes to. */
	public static <T extends Activity> T loginTo(String phone, Class<T> next) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		shadowOf(login).getNextStartedActivity();// the guide of the first launch
		type(login, R.id.et_login_account, phone);
		type(login, R.id.et_login_password, Stub.PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		Stub.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return next(login, next);
	}

	/** Logs in at the stand-in directly, for screens opened without the login screen. */
	public static void token(String phone) {
		try {
			MyApplication.token = Stub.post("/login!appLogin.do", "account=" + phone + "&passwd=" + Stub.PASSWORD)
					.getJSONObject("rows").getString("token");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The screen `from` started last, which must be `cls`, opened with its intent. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Hands the result `to` finished with back to the screen that started it. */
	public static void answer(Activity from, Activity to) {
		shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	/** Answers the last request of `from` (gallery, camera) with a picture, as the host's app does. */
	public static void answerPicture(Activity from) {
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(picture()));
	}

	/** A picture file made by the test. */
	public static Uri picture() {
		try {
			return picture(File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir()));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Writes a picture at f, as a camera or crop app writes its output. */
	public static Uri picture(File f) {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return Uri.fromFile(f);
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks the list rows at these positions, one after the other. */
	public static void pick(ListView list, int... positions) {
		for (int p : positions) {
			list.performItemClick(null, p, p);
		}
	}

	/** A touch pull on a pull-to-refresh list: down from its top, or up from its end. */
	public static void pull(View view, boolean down) {
		float from = down ? 20 : 400, to = down ? 400 : 20;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, to, 0));
	}
}
