/*
 * Dialog whose only content is a ProgressBar built in code, with no layout resource.
 */
package com.prisario.appwall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context);
		setContentView(new ProgressBar(context));
	}
}
