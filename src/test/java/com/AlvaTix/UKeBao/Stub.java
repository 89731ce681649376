/*
 * Talks HTTP to the stub server. Its /stub control paths reset the seed data, arm one-off refusals
 * and reveal SMS codes, while post and get call the app's own endpoints so tests can check server
 * state. Every failure, including an error status or unparsable JSON, surfaces as an
 * AssertionError. waitFor connects the app's background replies to the test thread by alternately
 * draining the main looper and polling a condition.
 */
package com.AlvaTix.UKeBao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.AlvaTix.UKeBao.base.MyApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

/**
 * Test helpers: talk to the stand-in server (stubs/server) and wait for the app's network answers.
 */
public final class Stub {

	/** The seeded approved merchant (stubs/server/seed.json). */
	public static final String PHONE = "13800138000";
	public static final String PASSWORD = "123456";

	private Stub() {
	}

	/** Puts the stand-in's state back to its seed. */
	public static void reset() {
		// Tests call this first because registrations, password changes and discounts persist on
		// the server between tests.
		call("POST", "/stub/reset");
	}

	/** Makes the stand-in refuse one more request to this path: HTTP 500 a server error, 200 a non-success reply. */
	public static void fail(String path, int status) {
		call("POST", "/stub/fail?path=" + path + "&status=" + status);
	}

	/** How many of the refusals armed by fail are still to come for this path. */
	public static int failing(String path) {
		try {
			// The remaining count is read from the reply's rows field.
			return new JSONObject(call("GET", "/stub/fail?path=" + path)).getInt("rows");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The SMS code the stand-in made for this phone. */
	public static String sms(String phone) {
		try {
			return new JSONObject(call("GET", "/stub/sms?phone=" + phone)).getString("code");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Calls a path of the stand-in directly (form body), for checking its state. */
	public static JSONObject post(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://www.shop.example" + path).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The form string is sent as given, as UTF-8 bytes. Writing the body sends the POST
			// before read fetches the reply.
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
			return new JSONObject(read(c));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The logged-in merchant's store as the stand-in holds it (businessStore!getById.do rows). */
	public static JSONObject store() {
		try {
			return post("/businessStore!getById.do", "token=" + MyApplication.token).getJSONObject("rows");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Fetches a page of the stand-in (path and query), for checking what it serves. */
	public static String get(String path) {
		return call("GET", path);
	}

	private static String call(String method, String path) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://www.shop.example" + path).openConnection();
			c.setRequestMethod(method);
			// A call with no body, whose reply body is returned as text.
			return read(c);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static String read(HttpURLConnection c) throws Exception {
		// getInputStream throws for HTTP error statuses, so a 4xx or 5xx reply reaches callers as
		// an AssertionError rather than as a body.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Runs the main looper until the condition holds (network answers arrive on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		// The limit is 15 seconds of wall-clock time, not looper time.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling first delivers callbacks already posted from network threads, so a condition
			// that is already true returns without sleeping.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				// The short pause lets network threads make progress between polls.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
