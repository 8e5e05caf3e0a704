/*
 * Tests the game activity's input, name entry and close paths on a screen started by
 * Host.startGame, reading engine calls from the printed output. Touches go to BGActivity.glView as
 * hand-built MotionEvents and keys go to the activity. Name entry uses the dialog that
 * GameLIB.showKeyboard or JNIInterface.showKeyboard opens. The first two tests clear the output
 * with Host.printed before the calls they check.
 */
package com.solrorex.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pelvodor.tnaimpact.Host;
import com.solrorex.android.game.GameLIB;
import com.solrorex.android.jni.JNIInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class BGActivityTest {
	/**
	 * Builds an event from parallel pointer ids and x,y pairs, so xy must hold two values for each
	 * id.
	 */
	private static MotionEvent touch(int action, int[] ids, float... xy) {
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, ids.length, ids, coords, 0, 1f, 1f, 0, 0, 0, 0);
	}

	@Test
	public void touchesAndTheBackKeyReachTheEngineAndInputDelayHoldsKeys() {
		BGActivity game = Host.startGame("OpenGL ES-CM 1.1").get();
		Host.printed();
		int[] first = { 0 };
		int[] both = { 0, 1 };
		BGActivity.glView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, first, 10, 20));
		// The pointer index sits in the action's upper bits: index 1 marks the second pointer, id
		// 1, as the one going down.
		BGActivity.glView.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), both, 10, 20, 30, 40));
		// A move reports every tracked pointer, in pointer order, with its new and previous
		// positions.
		BGActivity.glView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, both, 15, 25, 35, 45));
		// Releasing index 1 sends id 1 at that pointer's own coordinates, 35,45.
		BGActivity.glView.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), both, 15, 25, 35, 45));
		BGActivity.glView.onTouchEvent(touch(MotionEvent.ACTION_UP, first, 15, 25));
		// Back reaches the engine as key code 4, KeyEvent.KEYCODE_BACK.
		game.onBackPressed();
		assertEquals("pointerPressed 10 20 0\npointerPressed 30 40 1\npointerMoved 15 25 10 20 0\n"
				+ "pointerMoved 35 45 30 40 1\npointerReleased 35 45 1\npointerReleased 15 25 0\nkeyPressed 4\n",
				Host.printed());

		KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		// While input delay is on, onKeyDown reports the key as handled; with it off, the same key
		// is not consumed.
		JNIInterface.turnOnInputDelay("");
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_A, key));
		JNIInterface.turnOffInputDelay("");
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, key));
	}

	private static EditText nameField(BGActivity game) {
		// The dialog's content frame holds the EditText as its first child.
		return (EditText) ((ViewGroup) game.textDialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void enterName(BGActivity game, String name) {
		// Opens the dialog, types the name and presses Done, as the soft keyboard would.
		GameLIB.showKeyboard("");
		EditText edit = nameField(game);
		edit.setText(name);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	private static String alert() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown.
		return alert == null ? null : shadowOf(alert).getMessage().toString();
	}

	@Test
	public void nameEntryPassesGoodNamesAndRejectsRestrictedWordsAndNamesInUse() {
		BGActivity game = Host.startGame("OpenGL ES-CM 1.1").get();
		// The argument prefills the field.
		JNIInterface.showKeyboard("Player");
		assertTrue(game.textDialog.isShowing());
		assertEquals("Player", nameField(game).getText().toString());
		Host.printed();

		enterName(game, "Rick 9");
		// A valid name is sent as setText and closes the dialog.
		assertEquals("setText Rick 9\n", Host.printed());
		assertFalse(game.textDialog.isShowing());
		assertNull(alert());

		// A blank name sends nothing and raises no alert.
		enterName(game, "   ");
		assertEquals("", Host.printed());
		assertNull(alert());

		// The check looks past case, punctuation and a digit in place of a letter, and reports the
		// restricted word in lower case.
		enterName(game, "B.1tch_Boy");
		assertEquals("Your name contains restricted words: 'bitch'", alert());
		// A name in use is reported in lower case; rejected names send nothing to the engine.
		enterName(game, "Sting");
		assertEquals("Your name is already in use: 'sting'", alert());
		assertEquals("", Host.printed());
	}

	@Test
	public void closeAppClosesOnce() {
		Host.startGame("OpenGL ES-CM 1.1");
		try {
			JNIInterface.closeApp();
			// The second closeApp adds nothing: the process is killed and the done log appears
			// only once.
			JNIInterface.closeApp();
			assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
			assertEquals(1, ShadowLog.getLogsForTag("logcat").stream()
					.filter(log -> log.msg.equals("BGActivity.closeApp() done")).count());
		} finally {
			// isClosed is static, so it is cleared for the tests that follow in this JVM.
			BGActivity.isClosed = false;
		}
	}
}
