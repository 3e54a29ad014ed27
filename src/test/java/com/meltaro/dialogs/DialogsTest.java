/*
 * Robolectric tests of AppAlert and ExitAlert. Each test builds a dialog, drives the latest shown
 * AlertDialog through buttons, list items or Back, and lets the overridden hooks append to a
 * shared list that is compared at the end. JUnit makes a new instance per test, so every test gets
 * a fresh activity and an empty calls list. Clicks and Back idle the main looper so that posted
 * dismissal and listener work finish before anything is asserted.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * Built with setup(), so AppActivity.onCreate has created and opened the database before any
	 * dialog appears.
	 */
	private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	private final List<String> calls = new ArrayList<>();

	/** The hooks that AppAlert's callers override, each noting its call. */
	private class Recording extends AppAlert {
		/**
		 * Each constructor forwards to the AppAlert constructor with the same parameters, always
		 * using the test activity.
		 */
		Recording(String message) { super(activity, message); }
		Recording(String message, String inputType) { super(activity, message, inputType); }
		Recording(String title, String message, boolean ok) { super(activity, title, message, ok); }
		Recording(String message, boolean ok) { super(activity, message, ok); }
		Recording(String title, String[] items) { super(activity, title, items); }
		/**
		 * Hooks only append to calls, so a test sees both which hook ran and the argument it got.
		 */
		@Override public void okClickListener() { calls.add("ok"); }
		@Override public void okClickListener(int position) { calls.add("item " + position); }
		@Override public void okClickListener(String text) { calls.add("text " + text); }
		@Override public void cancelClickListener() { calls.add("cancel"); }
	}

	private static AlertDialog shown() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Also asserts the dialog closed, so every click doubles as a dismissal check.
	 */
	private static void click(int button) {
		AlertDialog dialog = shown();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Asserts nothing itself; callers check whether the dialog is still showing.
	 */
	private static void back() {
		shown().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertBackKeepsItOpen() {
		back();
		assertTrue(shown().isShowing());
	}

	private static String title() {
		return shadowOf(shown()).getTitle().toString();
	}

	@Test
	public void exitAlertNoCallsCancelAndBackDoesNotClose() {
		// Only cancelClickListener is overridden here, and only No is clicked.
		new ExitAlert(activity) {
			@Override public void cancelClickListener() { calls.add("cancel"); }
		};
		assertBackKeepsItOpen();
		assertEquals("Yes", shown().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of("cancel"), calls);
	}

	@Test
	public void messageHasOnlyOkAndIsNotCancelable() {
		new Recording("Saved");
		assertEquals("Boy Kid Hairstyle", title());
		// The message dialog offers OK alone: its negative button is not visible.
		assertFalse(shown().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
		assertBackKeepsItOpen();
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("ok"), calls);
	}

	@Test
	public void numberInputHandsOnAtMostFiveDigits() {
		new Recording("How many?", AppAlert.TYPE_INPUT_NUMBER);
		// The input field is the first child of the dialog's LinearLayout view.
		EditText input = (EditText) ((LinearLayout) shadowOf(shown()).getView()).getChildAt(0);
		assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
		// Seven digits go in but the hook receives "12345", so only five digits are handed on.
		input.setText("1234567");
		click(DialogInterface.BUTTON_POSITIVE);

		// Left empty, the field hands on an empty string, recorded as "text ".
		new Recording("How many?", AppAlert.TYPE_INPUT_NUMBER);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("text 12345", "text "), calls);
	}

	@Test
	public void otherInputTypeIsPlainOkAndBackDismissesWithoutHook() {
		// An input type other than TYPE_INPUT_NUMBER gives a plain dialog whose OK calls the
		// no-argument okClickListener.
		new Recording("Hello", "Text");
		click(DialogInterface.BUTTON_POSITIVE);

		new Recording("How many?", AppAlert.TYPE_INPUT_NUMBER);
		// Back closes the number dialog, yet no hook is recorded, as the final list shows.
		back();
		assertFalse(shown().isShowing());
		assertEquals(List.of("ok"), calls);
	}

	/** Shows the dialog twice: Back leaves it open, Yes calls okClickListener, No cancelClickListener. */
	private void assertYesNo(Runnable show) {
		// The dialog is shown twice because each click dismisses it.
		show.run();
		assertBackKeepsItOpen();
		click(DialogInterface.BUTTON_POSITIVE);
		show.run();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of("ok", "cancel"), calls);
	}

	@Test
	public void yesNoWithTitle() {
		assertYesNo(() -> new Recording("Delete", "Remove this favorite?", true));
		// With a title the caption reads app name, " : ", then the title; title() reads the second
		// dialog, the last shown.
		assertEquals("Boy Kid Hairstyle : Delete", title());
	}

	@Test
	public void yesNoWithAppNameAsTitle() {
		assertYesNo(() -> new Recording("Remove this favorite?", true));
		assertEquals("Boy Kid Hairstyle", title());
	}

	@Test
	public void listHandsOnTappedPositionAndBackCancels() {
		new Recording("Pick", new String[] {"Short", "Long", "Curly"});
		// A list dialog shows the given title alone, without the app name.
		assertEquals("Pick", title());
		// Position 1 is "Long", recorded as "item 1": positions are zero-based.
		shadowOf(shown()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();

		new Recording("Pick", new String[] {"Short", "Long", "Curly"});
		// Unlike the number dialog, Back on a list dismisses it and calls cancelClickListener.
		back();
		assertFalse(shown().isShowing());
		assertEquals(List.of("item 1", "cancel"), calls);
	}
}
