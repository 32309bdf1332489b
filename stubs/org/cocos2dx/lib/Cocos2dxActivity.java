/* Stand-in for the Cocos2d-x game engine's activity: the engine and its GL renderer are not here. */
package org.cocos2dx.lib;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends FragmentActivity {
	protected FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		// A plain placeholder where the game's GL surface would be.
		View surface = new View(this);
		surface.setBackgroundColor(Color.DKGRAY);
		mFrameLayout.addView(surface);
		setContentView(mFrameLayout);
	}
}
