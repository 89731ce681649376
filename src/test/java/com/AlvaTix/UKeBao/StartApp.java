/*
 * Resolves the app's launcher activity through the package manager, builds it in Robolectric with
 * that same launch intent, and makes it visible. It then walks the decor view and prints every
 * visible text. Finally it lays the window out at a fixed 480 by 800 pixels, draws it into a
 * bitmap of the same size and saves it as a PNG under target.
 */
package com.AlvaTix.UKeBao;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): opens the launcher activity the way the launcher intent does, prints the
 * texts on its screen and writes a picture of its window to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// setPackage limits the launcher match to this app's own activities.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		// Setting the class name makes the intent explicit, which is how the launcher starts it.
		launch.setClassName(app, info.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();

		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + info.activityInfo.name + "; on screen:");
		printTexts(root);
		// Exact measure specs force a 480 by 800 layout whatever display is emulated, so the drawn
		// window fills the bitmap created below exactly.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window picture: target/start-screen.png");
	}

	/**
	 * The walk is depth-first, and a view that is not VISIBLE is skipped together with its whole
	 * subtree. An empty text view prints its hint in parentheses instead, so empty inputs still
	 * show what they ask for.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
			System.out.println("  " + shown);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
