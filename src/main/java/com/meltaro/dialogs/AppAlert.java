package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Every constructor builds the dialog and shows it immediately. Callers subclass anonymously and
 * override the empty hook methods to react to the buttons.
 */
public class AppAlert extends AlertDialog.Builder {
	
	public static final String APP_NAME = "Boy Kid Hairstyle";
	
	EditText input = null;
	
	public static final String TYPE_INPUT_NUMBER = "Numeric";

	/**
	 * This is an OK-only message. It is not cancelable, so only OK can close it.
	 */
	public AppAlert(Context context, String cMessage) {
		super(context);
		
		setTitle(APP_NAME); // Type of title is a string resource id, or a string argument.
		setMessage(cMessage);
		
		setPositiveButton("OK", new AlertDialog.OnClickListener() {
			/**
			 * Called when ok button click
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		
		setCancelable(false);
		show();
	}
	
	/**
	 * inputType must not be null. Only TYPE_INPUT_NUMBER adds an input box; any other value gives
	 * a plain OK dialog.
	 */
	public AppAlert(Context context, String cMessage, String inputType) {
		super(context);
		
		setTitle(APP_NAME); // Type of title is a string resource id, or a string argument.
		setMessage(cMessage);
		

		if(inputType.equals(AppAlert.TYPE_INPUT_NUMBER)) {
			input = new EditText(context);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			// The field takes digits only, at most five, so the returned text ranges from empty to
			// "99999".
			setEditTextMaxLength(input, 5);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			
			LinearLayout ll = new LinearLayout(context);
			ll.setPadding(20, 0, 20, 0);
			input.setLayoutParams(lp);
			ll.addView(input);
			setView(ll);
		}
		
		
		setPositiveButton("OK", new AlertDialog.OnClickListener() {
			/**
			 * Called when ok button click
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// input is set only for the numeric type, so that type decides which hook runs.
				if(input != null) {
					String text = input.getText().toString();
					okClickListener(text);
				}
				else
					okClickListener();
			}
		});
		
		// Back dismisses this dialog without calling any hook.
		setCancelable(true);
		show();
	}

	/**
	 * This replaces any filters already on the field with this single one.
	 */
	public void setEditTextMaxLength(EditText editText, int length) {
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(length);
		editText.setFilters(fArray);
	}
	
	/**
	 * Alert dialog with title and message
	 *
	 */
	public AppAlert(Context context, String title, String cMessage, boolean ok) {
		super(context);
		
		setTitle(APP_NAME + " : " +title); // Type of title is a string resource id, or a string argument.
		setMessage(cMessage);
		
		setPositiveButton("Yes", new AlertDialog.OnClickListener() {
			/**
			 * Called when ok button click
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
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
	 * Yes/No alert dialog with message
	 *
	 */
	public AppAlert(Context context, String cMessage, boolean ok) {
		super(context);
		
		setTitle(APP_NAME); // Type of title is a string resource id, or a string argument.
		setMessage(cMessage);
		
		setPositiveButton("Yes", new AlertDialog.OnClickListener() {
			/**
			 * Called when ok button click
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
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
	 * Alert dialog with title and series of items
	 * This alert dialog returns single selected item's position
	 * 
	 * @param context
	 * @param title
	 * @param items
	 */
	public AppAlert(Context context, String title, String items[]) {
		super(context);
		
		setTitle(title);
		
		setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int position) {
				okClickListener(position);
			}
		});
		
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				AppAlert.this.cancelClickListener();
			}
		});
		
		setCancelable(true);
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
	 * Receives the typed text from the numeric-input dialog, which may be empty.
	 */
	public void okClickListener(String text) {
		
	}
	
	/**
	 * Called when cancel button click if cancel button is click
	 */
	public void cancelClickListener() {
		
	}
}
