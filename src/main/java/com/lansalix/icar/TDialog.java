package com.lansalix.icar;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's prompt: a title, a message and its buttons, made by the Builder.
 */
public class TDialog {
	public static class Builder extends AlertDialog.Builder {
		public Builder(Context context) {
			super(context);
		}
	}
}
