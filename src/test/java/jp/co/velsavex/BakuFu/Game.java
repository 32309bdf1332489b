package jp.co.velsavex.BakuFu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Opens the game for the tests as a device would, and reads what the player sees. */
class Game {
	/**
	 * Opens the game with the ad settings that a previous launch cached (null: none); a second
	 * launch is past the first online launch, which only counts.
	 */
	static ActivityController<BakuFu> open(String cachedSettings, boolean secondLaunch) {
		Context context = RuntimeEnvironment.getApplication();
		if (cachedSettings != null) {
			// Written before launch, so CheckSplSpfJson.load reads it. The download that follows
			// may replace it later.
			context.getSharedPreferences("AdSettings", Context.MODE_PRIVATE).edit().putString("json", cachedSettings).commit();
		}
		if (secondLaunch) {
			// One launch is already counted, so this open is the second.
			context.getSharedPreferences("NewsPopUp", Context.MODE_PRIVATE).edit().putInt("LaunchCount", 1).commit();
		}
		ActivityController<BakuFu> game = Robolectric.buildActivity(BakuFu.class).setup();
		// Runs work posted to the main thread, so dialogs the launch posts are showing on return.
		idle();
		return game;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The game's frame: the Cocos2d-x surface and what lies over it. */
	static ViewGroup frame(BakuFu game) {
		// The content view's first child is the game's frame.
		return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The text of a view's first child: the label of an ad's placeholder. */
	static CharSequence label(ViewGroup ad) {
		return ((TextView) ad.getChildAt(0)).getText();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	static void click(int button) {
		// getButton gives null when the dialog has no such button.
		dialog().getButton(button).performClick();
		idle();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Waits up to five seconds for work on another thread. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 50 tries of 100 ms make five seconds. A timeout does not fail here; the caller's asserts
		// do.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
	}
}
