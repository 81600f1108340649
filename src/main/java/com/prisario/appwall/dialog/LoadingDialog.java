package com.prisario.appwall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** Shows a progress indicator while the store page is being opened. */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context);
		setContentView(new ProgressBar(context));
	}
}
