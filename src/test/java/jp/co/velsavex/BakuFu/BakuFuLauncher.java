/*
 * Launches the game twice in Robolectric and prints each window's visible view tree, plus any open
 * dialog, to standard output. It then writes a screenshot of the second launch. The first launch
 * waits for the downloaded settings to be cached, so the second launch reads them when it is
 * created and can show what they turn on.
 */
package jp.co.velsavex.BakuFu;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: opens the game as a device would on two days, with Robolectric as the
 * device, and shows what the player sees. The README's start command runs it beside the settings
 * server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BakuFuLauncher {
	/**
	 * Without the settings server, the wait gives up after five seconds and the second launch runs
	 * with no cached settings.
	 */
	@Test
	public void start() throws Exception {
		BakuFu firstDay = Robolectric.buildActivity(BakuFu.class).setup().get();
		SharedPreferences settings = firstDay.getSharedPreferences("AdSettings", Context.MODE_PRIVATE);
		Game.await(() -> settings.contains("json"));
		show("first launch", firstDay);
		firstDay.finish();

		BakuFu secondDay = Robolectric.buildActivity(BakuFu.class).setup().get();
		// Entering the title scene shows the Nyoki ad and the title's scene ad; idle runs that
		// posted UI work before printing.
		BakuFu.onSceneEnter(0);
		Game.idle();
		show("second launch, title scene", secondDay);

		View window = secondDay.getWindow().getDecorView();
		// The bitmap is drawn at the decor view's laid-out size. The target folder must already
		// exist, or opening the file throws.
		Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screenshot));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png");
	}

	private static void show(String launch, BakuFu game) {
		System.out.println("== " + launch + ": the window");
		print(game.getWindow().getDecorView(), "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the most recent dialog is printed, and only while it is still showing.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== a dialog");
			print(dialog.getWindow().getDecorView(), "");
		}
	}

	private static void print(View view, String indent) {
		// A view that isn't VISIBLE is skipped together with its whole subtree, so hidden ads
		// print nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A text view adds its text in quotes, for example TextView "BakuFu"; each level of depth
		// adds two spaces of indent.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
