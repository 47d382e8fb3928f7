/*
 * Wraps one Context to build two-button alert dialogs and to show short toasts.
 */
package com.ixmero.framework.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Dialogs and short messages shown over one screen.
 */
public class DialogHelper {
	/**
	 * The context every dialog and toast attaches to; building an AlertDialog needs an Activity
	 * context.
	 */
	private final Context context;

	public DialogHelper(Context context) {
		this.context = context;
	}

	/** A two-button dialog, not yet shown. */
	public AlertDialog createDialog(String message, String title, String positiveText, String negativeText,
			DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
			DialogInterface.OnCancelListener onCancel) {
		// A null button listener still closes the dialog when that button is clicked.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, onPositive).setNegativeButton(negativeText, onNegative)
				.setOnCancelListener(onCancel).create();
	}

	public void showShortToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows only a short toast; no dialog is involved.
	 */
	public void showMessage(String text) {
		showShortToast(text);
	}
}
