package com.prisario.appwall;

import android.app.Activity;
import android.os.Bundle;

/** Shows the app wall; autoSkip (the default) closes it after one interval. */
public class GiftActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppWallAnimLayout wall = new AppWallAnimLayout(this, null);
		setContentView(wall);
		if (getIntent().getBooleanExtra("autoSkip", true)) {
			wall.postDelayed(this::finish, wall.interval);
		}
	}
}
