package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 
 * Shows alert dialog asking to close the application
 *
 */
public class ExitAlert extends AlertDialog.Builder {
	
	public ExitAlert(Context context) {
		super(context);
		
		setTitle("Boy Kid Hairstyle"); // Type of title is a string resource id, or a string argument.
		setMessage("Confirm to close application?");
		
		// The dialog is not cancelable, so the user must answer Yes or No.
		setPositiveButton("Yes", new AlertDialog.OnClickListener() {
			/**
			 * Called when ok button click
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Ends the whole process at once; no activity lifecycle callbacks run.
				System.exit(0);
			}
		});
		
		setNegativeButton("No", new AlertDialog.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		
		setCancelable(false);
		show();
	}

	/**
	 * Called when ok button click if ok button is click
	 */
	public void okClickListener() {
		
	}
	
	public void okClickListener(int position) {
		
	}
	
	/**
	 * Called when cancel button click if cancel button is click
	 */
	public void cancelClickListener() {
		
	}
}
