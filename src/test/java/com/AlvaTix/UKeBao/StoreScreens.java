/*
 * Shared Robolectric helpers for the screen tests. The login helpers drive the real login screen
 * and then follow the intent it starts. next, entry and open turn a recorded started intent into a
 * built activity after checking its class. answer and answerPicture feed results back through
 * Robolectric's result path. The list helpers read pull-to-refresh lists through their wrapped
 * adapter and synthesize the touch gestures that refresh them. Waiting for network replies always
 * goes through Stub.waitFor.
 */
package com.AlvaTix.UKeBao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.activity.LoginActivity;
import com.AlvaTix.UKeBao.activity.MainActivity;
import com.AlvaTix.UKeBao.base.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers for the screens: log in, follow started screens, hand results back, make pictures, read lists. */
public final class StoreScreens {

	private StoreScreens() {
	}

	/** Logs in through the login screen and opens the screen it goes to. */
	public static <T extends Activity> T loginTo(String phone, Class<T> next) {
		return loginTo(phone, Stub.PASSWORD, next);
	}

	public static <T extends Activity> T loginTo(String phone, String password, Class<T> next) {
		LoginActivity login = login(phone, password);
		// Login replies arrive on a network thread, so the main looper runs until the login screen
		// has started its next screen. Peeking leaves that intent in the queue for next to take.
		Stub.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return next(login, next);
	}

	/** Fills in the login screen and taps its button. */
	public static LoginActivity login(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Taking the first-launch guide intent off the queue means the next started intent seen
		// later is the one login itself starts. If the guide was already seen, this returns null
		// and nothing is lost.
		shadowOf(login).getNextStartedActivity();// the guide of the first launch
		type(login, R.id.et_login_account, phone);
		type(login, R.id.et_login_password, password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	/** Logs in at the stand-in directly, for screens opened without the login screen. */
	public static void token(String phone) {
		try {
			// Reads rows.token from the reply without opening any screen. A reply that lacks those
			// fields, such as a refused login, throws and becomes an AssertionError.
			MyApplication.token = Stub.post("/login!appLogin.do", "account=" + phone + "&passwd=" + Stub.PASSWORD)
					.getJSONObject("rows").getString("token");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Logs in the merchant without a store and applies for one at the stand-in directly: no store pictures, no coordinates. */
	public static void storeWithoutPictures() {
		token("13800138001");
		// The reply is not checked, so a refused application only shows up later, when a test
		// reads the store. The repeated identityPicture field sends three values.
		Stub.post("/businessStore!addForeign.do", "token=" + MyApplication.token + "&businessName=新店&category=11&tel=0769-7654321"
				+ "&name=李四&province=广东省&city=东莞市&area=南城区&address=鸿福路1号&identityPicture=a&identityPicture=b&identityPicture=c");
	}

	/** The screen `from` started last, which must be `cls`, opened with its intent. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent from the queue, so each started screen can be
		// opened only once.
		return open(shadowOf(from).getNextStartedActivity(), cls);
	}

	/** Taps the main screen's entry with this title; the intent it starts. */
	public static Intent tap(MainActivity main, String title) {
		ViewGroup entries = (ViewGroup) main.findViewById(R.id.ll_main_entries);
		for (int i = 0; i < entries.getChildCount(); i++) {
			// Every child of the entries container is cast to TextView, and the first child whose
			// text equals the title is clicked.
			if (title.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
				entries.getChildAt(i).performClick();
				// Returns null when the click started nothing.
				return shadowOf(main).getNextStartedActivity();
			}
		}
		throw new AssertionError("no entry " + title);
	}

	/** Taps the main screen's entry with this title and opens the screen it starts, which must be `cls`. */
	public static <T extends Activity> T entry(MainActivity main, String title, Class<T> cls) {
		return open(tap(main, title), cls);
	}

	private static <T extends Activity> T open(Intent intent, Class<T> cls) {
		// Fails with a readable comparison if the click started a different screen. The screen is
		// then built with that exact intent, so its extras reach it.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Hands the result `to` finished with back to the screen that started it. */
	public static void answer(Activity from, Activity to) {
		// Robolectric finds the request code by the intent `to` was started with. So `to` must
		// have been built from the intent `from` started for a result, as next and entry do. The
		// result code and data are whatever `to` set before it finished.
		shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	/** Answers the last request of `from` (gallery, camera) with a picture, as the host's app does. */
	public static void answerPicture(Activity from) {
		// This consumes the last started intent, so call it right after the screen asks for a
		// picture and before anything else is started. The reply is RESULT_OK with a file Uri as
		// its data.
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(picture()));
	}

	/** A picture file made by the test. */
	public static Uri picture() {
		try {
			// Each call makes a fresh, uniquely named file in the app's cache directory.
			return picture(File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir()));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Writes a picture at f, as a camera or crop app writes its output. */
	public static Uri picture(File f) {
		// The parent directory is created first, because a camera or crop output path can point
		// into a directory that does not exist yet.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A blank 40 by 30 PNG is enough for the file to decode as an image.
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

	/** The text of view `id` in a bound row. */
	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Tile `position` of a photo grid, as its adapter binds it. */
	public static View tile(GridView grid, int position) {
		// Passing no view to recycle makes the adapter inflate and bind a fresh tile on each call.
		return grid.getAdapter().getView(position, null, grid);
	}

	/** Clicks the list rows at these positions, one after the other. */
	public static void pick(ListView list, int... positions) {
		for (int p : positions) {
			// No row view is passed, and the position doubles as the row id.
			list.performItemClick(null, p, p);
		}
	}

	/** The screen's pull-to-refresh list, once its own adapter holds the given number of rows. */
	public static ListView loaded(Activity activity, int id, int rows) {
		ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
		// Waits for an exact count, so a list that settles at a different size times out at
		// Stub.waitFor's limit instead of passing early.
		Stub.waitFor(() -> items(list) == rows);
		return list;
	}

	/** The list's own adapter (its header and footer rows left out). */
	public static ListAdapter adapter(ListView list) {
		// Lists with header or footer views wrap their adapter, and this cast requires that
		// wrapping.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	public static int items(ListView list) {
		return adapter(list).getCount();
	}

	/** Row `index` of the list's own adapter, as it binds it. */
	public static View row(ListView list, int index) {
		return adapter(list).getView(index, null, list);
	}

	/** Scrolls the pull-to-refresh list to its end and pulls up there, as a user loads the next page. */
	public static void pullUp(View view) {
		ListView list = ((PullToRefreshListView) view).getRefreshableView();
		// Scrolls to the last row of the full adapter, with header and footer included.
		list.smoothScrollToPosition(list.getCount() - 1);
		// Two seconds of looper time let the smooth scroll finish before the gesture starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		pull(view, false);
	}

	/** A touch pull on a pull-to-refresh list: down from its top, or up from its end. */
	public static void pull(View view, boolean down) {
		// A down pull goes from y 20 to y 400 and an up pull from 400 to 20. Both stay at x 50 and
		// pass through the midpoint 210.
		float from = down ? 20 : 400, to = down ? 400 : 20;
		long t = SystemClock.uptimeMillis();
		// All three events share one down time and are 50 ms apart, so the view reads them as a
		// single drag gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, to, 0));
	}
}
