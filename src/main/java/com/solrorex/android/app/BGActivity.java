/*
 * Runs a native-backed game in one fullscreen, landscape activity. It publishes itself, its GL
 * view, its renderer, its device info and its current content view through static fields so other
 * classes can reach them. The lifecycle callbacks pause and resume music, sound, the native core
 * and the GL view, with a guard so the pause steps run once per pause. showKeyboard builds an
 * EditText inside a Dialog, and hideKeyboard checks the text's length and a list of blocked words
 * before passing it to GameLIB.setText. setView must run before onResume, because onResume calls
 * glView.onResume.
 */
package com.solrorex.android.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solrorex.android.game.GameLIB;
import com.solrorex.android.jni.BGCoreJNIBridge;
import com.solrorex.android.jni.JNIInterface;

import java.util.Enumeration;
import java.util.Hashtable;

public class BGActivity extends Activity {
	public static boolean isEmulator = false;
	/**
	 * Assigned in the constructor, so it holds the most recently constructed instance;
	 * BGAndroidInfo reads it while onCreate is running.
	 */
	public static BGActivity activity = null;
	public static BGOGLESView glView = null;
	public static BGOGLESRenderer renderer = null;
	public static BGAndroidInfo info = null;
	public static View currentView = null;
	/**
	 * Set by closeApp; once true, pause() does nothing.
	 */
	static boolean isClosed = false;
	/**
	 * True between onResume and onPause; pause() acts only while it is false.
	 */
	static boolean resumed = false;
	/**
	 * When positive, onKeyDown blocks for this many milliseconds and consumes the key.
	 */
	public static int inputDelay = 0;

	public Handler mHandler;
	public int orientation;
	/**
	 * Set by pause() and cleared in onResume, which also restarts audio and reattaches
	 * currentView.
	 */
	public boolean isPaused = false;
	public boolean keysEnabled = false;

	JNIInterface mJNIInterface;

	// text handling variables
	private EditText textEdit;
	public Dialog textDialog;
	/**
	 * The minimum is checked against trimmed text in hideKeyboard; the maximum is applied through
	 * a LengthFilter; onCreate sets them to 1 and 5000.
	 */
	int minTextLength;
	int maxTextLength;
	public KeyguardManager keyguardManager;
	private KeyguardManager.KeyguardLock lock;

	// Error handling
	private String text;
	private AlertDialog.Builder builder;
	private AlertDialog alert;

	public static void DBGPRINTLN(String str) {
		Log.i("logcat", str);
	}

	/**
	 * wait() requires holding the activity's monitor, hence the synchronized block; after the
	 * delay the key is reported as handled and never reaches super.
	 */
	public boolean onKeyDown(int keycode, KeyEvent e) {
		boolean zReturn = false;

		if (BGActivity.inputDelay > 0) {
			synchronized (BGActivity.activity) {
				try {
					BGActivity.activity.wait(BGActivity.inputDelay);
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			zReturn = true;
		} else {
			zReturn = super.onKeyDown(keycode, e);
		}

		return zReturn;
	}

	/**
	 * Not calling super keeps the activity from finishing on back.
	 */
	public void onBackPressed() {
		// Ignore the back press. Instead report that the back key was
		// pressed and allow the native code to handle it.
		BGCoreJNIBridge.key_pressed(KeyEvent.KEYCODE_BACK);
	}

	/**
	 * Built once; hideKeyboard replaces the default message with the matched title and word before
	 * showing an alert.
	 */
	public void createBuilder() {
		if (builder == null) {
			builder = new AlertDialog.Builder(this);
			builder.setMessage("Invalid entry");
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
		}
	}

	/**
	 * Maps a title to an array of lowercase words; stays null until addProfanityStrings first
	 * receives a non-null array.
	 */
	private Hashtable profanityStrings = null;
	/**
	 * Entry i is the letter that digit i becomes in hideKeyboard, so '4' becomes entry 4, 'a'.
	 */
	char[] numConversions = { 'o', 'i', 'z', 'e', 'a', 's', 'g', 't', 'b', 'g' };
	/**
	 * Deleted from the entry before matching, so "b.a.d" compares as "bad".
	 */
	char[] removableChars = { '-', '_', '+', '.', ',', '*' };

	/**
	 * Called from both the constructor and onDestroy, so each instance starts and ends with these
	 * references cleared.
	 */
	private void cleanup() {
		glView = null;
		renderer = null;
		currentView = null;

		mJNIInterface = null;
	}

	/**
	 * System.loadLibrary throws on failure instead of returning, so true is the only value
	 * returned.
	 */
	public static boolean loadLib(String libpath) {
		System.loadLibrary(libpath);

		return true;
	}

	// ==========================================================================
	// Constructers
	// ==========================================================================
	public BGActivity() {
		DBGPRINTLN("BGActivity Constructor");

		// Assigned first so code that runs during onCreate, such as BGAndroidInfo, can reach this
		// instance.
		activity = this;
		cleanup();
	}

	// ==========================================================================
	// Public Member Functions
	// ==========================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		DBGPRINTLN("BGActivity.onCreate");
		super.onCreate(savedInstanceState);

		// Initialize the genericJNI
		mJNIInterface = new JNIInterface(this);

		// Read before landscape is requested, so it holds the configuration at creation;
		// BGAndroidInfo uses it to decide whether to swap width and height.
		orientation = getResources().getConfiguration().orientation;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Must run before any content view is set, because requestWindowFeature throws once
		// content exists.
		makeFullscreen();

		// Setup Android Info
		BGActivity.info = new BGAndroidInfo(orientation);

		// UI Control
		mHandler = new Handler();
		// Cleared so createBuilder and addProfanityStrings start fresh for this instance.
		builder = null;
		profanityStrings = null;

		minTextLength = 1;
		maxTextLength = 5000;

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		isPaused = false;

		try {
			keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		} catch (Exception e) {
		}

		DBGPRINTLN("BGActivity.onCreate complete");

		// Key presses that nothing handles are dropped instead of triggering the default key
		// behaviour.
		setDefaultKeyMode(DEFAULT_KEYS_DISABLE);

		return;
	}

	@Override
	public void onStart() {
		DBGPRINTLN("BGActivity.onStart");

		super.onStart();
	}

	@Override
	public void onRestart() {
		DBGPRINTLN("BGActivity.onRestart");

		super.onRestart();

		return;
	}

	@Override
	public void onResume() {
		DBGPRINTLN("BGActivity.onResume");

		super.onResume();

		resumed = true;

		// Only a pause that actually ran restarts audio and reattaches the stored view.
		if (isPaused) {
			GameLIB.music_resume();
			GameLIB.sound_resume();

			isPaused = false;

			setContentView(currentView);
		}

		// Runs on every resume, so glView must already have been set through setView.
		glView.onResume();
	}

	@Override
	public void onPause() {
		DBGPRINTLN("BGActivity.onPause");

		super.onPause();

		// Cleared before calling pause() so its guard lets the pause steps run.
		resumed = false;

		pause();
	}

	/**
	 * Runs its steps only when not resumed, not already paused and not closed; repeated calls
	 * between onPause and onResume therefore pause audio, the native core and the GL view once.
	 */
	public void pause() {
		if (!(resumed || isPaused || isClosed)) {
			// Go ahead and pause the game
			isPaused = true;

			GameLIB.music_pause();
			GameLIB.sound_pause();

			BGCoreJNIBridge.pause();

			glView.onPause();
		}

		return;
	}

	@Override
	public void onStop() {
		DBGPRINTLN("BGActivity.onStop");

		super.onStop();
	}

	@Override
	public void onDestroy() {
		DBGPRINTLN("BGActivity.onDestroy");

		super.onDestroy();

		cleanup();
	}

	// Make full screen
	private void makeFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	// ==========================================================================
	// OpenGL specific member functions
	// ==========================================================================
	public void setView(BGOGLESView view, BGOGLESRenderer glRenderer) {
		// Null arguments are only logged, leaving any earlier view and renderer in place.
		DBGPRINTLN("BGActivity.setView");

		if ((view == null) || (glRenderer == null)) {
			DBGPRINTLN("** ERROR: BGActivity.setView must receive a valid view and render instance.");
		} else {
			BGActivity.glView = view;
			BGActivity.renderer = glRenderer;

			BGActivity.glView.attach(this);
			BGActivity.glView.setRenderer(BGActivity.renderer);
			setContentView(BGActivity.glView);
		}

		return;
	}

	/**
	 * Records each view shown, including the one set by setView, so onResume can restore it after
	 * a pause.
	 */
	public void setContentView(View contentView) {
		DBGPRINTLN("BGActivity.setContentView. contentView = " + contentView);

		super.setContentView(contentView);

		currentView = contentView;

		return;
	}

	/**
	 * Stores the bounds even before the field exists; createEditText calls this again, so bounds
	 * set earlier take effect then.
	 */
	public void setTextEntryFilter(int nMinLength, int nMaxLength) {
		minTextLength = nMinLength;
		maxTextLength = nMaxLength;

		if (textEdit != null) {
			InputFilter FilterArray[] = new InputFilter[1];

			FilterArray[0] = new InputFilter.LengthFilter(maxTextLength) {
				public CharSequence filter(CharSequence source, int start, int end,
						Spanned dest, int dstart, int dend) {

					// Drops a trailing newline or carriage return; pressing Enter gives source
					// "\n" with start 0 and end 1, which returns an empty sequence, so nothing is
					// inserted.
					if (end > start) {
						char sub = source.charAt(end - 1);
						if ((sub == '\n') || (sub == '\r')) {
							return source.subSequence(start, end - 1);
						}
					}

					return super.filter(source, start, end, dest, dstart, dend);
				}
			};

			textEdit.setFilters(FilterArray);
		}
	}

	/**
	 * Built once, using glView.mContext, so setView must have run first.
	 */
	public void createEditText() {
		if (textEdit == null) {
			// Make a new text entry field.
			textEdit = new EditText(BGActivity.glView.mContext) {
				// Guards against re-entry while the text is being reset
				boolean resettingText = false;

				protected void onTextChanged(
						final CharSequence text,
						final int start,
						final int before,
						final int after) {

					try {
						super.onTextChanged(text, start, before, after);

						// The setText call below causes a nested onTextChanged; the flag sends
						// that call to the else branch, which clears it.
						if (!resettingText) {
							resettingText = true;
							
							CharSequence str = getText();
							
							if (str != null)
							{
								setText(str);
								
								// Puts the cursor after the inserted text: typing one character at
								// position 3 gives start 3 and after 1, so the cursor lands at 4.
								setSelection(start + after);
							}
						} else {
							resettingText = false;
						}
					} catch (Exception e) {
					}
				}
			};

			textEdit.setHint("Touch to edit");
			textEdit.setWidth(200);
			textEdit.setHeight(50);

			int options = textEdit.getImeOptions();
			
			// Replace the IME action with "done"
			options = (options & ~EditorInfo.IME_MASK_ACTION) | EditorInfo.IME_ACTION_DONE;
			
			textEdit.setImeOptions(options);

			TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					BGActivity.DBGPRINTLN("actionId = " + actionId);
					BGActivity.DBGPRINTLN("event = " + event);

					// Any editor action submits the text and consumes the event.
					hideKeyboard(true);

					return true;
				}
			};

			textEdit.setOnEditorActionListener(listener);

			textDialog = new Dialog(BGActivity.glView.mContext);

			textDialog.setContentView(textEdit);

			// Touching outside cancels the dialog, which closes it through hideKeyboard(false)
			// without submitting.
			textDialog.setCanceledOnTouchOutside(true);

			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					hideKeyboard(false);
				}
			};

			textDialog.setOnCancelListener(cancelListener);
		}

		setTextEntryFilter(minTextLength, maxTextLength);
	}

	public void showKeyboard(String text) {
		createEditText();
		textEdit.setText(text);
		textDialog.show();
		// Forces the soft keyboard to show together with the dialog.
		textDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * Words are lowercased so matching ignores case; put replaces any earlier list stored under
	 * the same title, and a null array is ignored.
	 */
	public void addProfanityStrings(String title, String[] Strings) {
		if (Strings != null) {
			if (profanityStrings == null) {
				profanityStrings = new Hashtable();
			}

			String[] lStrings = new String[Strings.length];

			for (int i = 0; i < Strings.length; i++) {
				lStrings[i] = Strings[i].toLowerCase();
			}

			// TODO: When adding the title need to verify if a title already
			// exists and if so combine with the existing strings.
			profanityStrings.put(title, lStrings);
		}
	}

	/**
	 * With bUpdate false, the dialog and keyboard only close; with true, the text is validated
	 * and, if valid, sent to native code. An alert appears only for a blocked-word match.
	 */
	public void hideKeyboard(boolean bUpdate) {
		BGActivity.DBGPRINTLN("hide keyboard");

		createBuilder();
		boolean bError = false;

		if (textEdit != null) {
			if (bUpdate) {
				text = textEdit.getText().toString();

				boolean bValid = ((text != null) && (text.trim().length() >= minTextLength));

				if (bValid && (profanityStrings != null)) {
					try {
						// For example, "B4d-W0rd" lowercases to "b4d-w0rd", digits map to
						// "bad-word", and removing '-' gives "badword".
						String tempstr = text.toLowerCase();

						try {
							// Map digits to the letters they resemble
							for (int i = 0; i < numConversions.length; i++) {
								try {
									if (tempstr.length() > 0) {
										tempstr = tempstr.replace(
												(char) ('0' + i),
												numConversions[i]);
									}
								} catch (Exception e) {
								}
							}

							for (int i = 0; i < removableChars.length; i++) {
								try {
									int index = -1;

									while ((index = tempstr
											.indexOf(removableChars[i])) != -1) {
										tempstr = tempstr.substring(0, index)
												+ tempstr.substring(index + 1);
									}
								} catch (Exception e) {
								}
							}

							Enumeration titles = profanityStrings.keys();

							while (titles.hasMoreElements()) {
								String title = (String) titles.nextElement();
								String[] strings = (String[]) profanityStrings
										.get(title);

								// break leaves only this title's loop, so later titles are still
								// checked and the last matching title sets the message; Hashtable
								// gives no fixed order of titles.
								for (int i = 0; i < strings.length; i++) {
									String string = strings[i];

									if (tempstr.contains(string)) {
										bValid = false;

										builder.setMessage(title + ": '"
												+ strings[i] + "'");
										bError = true;

										break;
									}
								}
							}
						} catch (Exception e) {
						}
					} catch (Exception e) {
					}
				}

				// Text that is too short is dropped without any alert.
				if (bValid) {
					GameLIB.setText(text);
				}

				BGActivity.DBGPRINTLN("passed text to c side");
			}

			// Hides the soft keyboard for both the dialog window and the activity window before
			// the dialog itself is hidden.
			textDialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			textDialog.hide();

			if (bError) {
				alert = builder.create();
				alert.show();
			}
		}
	}

	public void closeApp() {
		DBGPRINTLN("BGActivity.closeApp()");

		// isClosed also stops later pause() calls from touching audio or native state.
		if (!isClosed) {
			isClosed = true;
			
			JNIInterface.releaseAudio();
			
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
			DBGPRINTLN("BGActivity.closeApp() done");
		}
	}

	/**
	 * Fixed results: no sounds, no resource mapping (-1) and no music.
	 */
	public int getTotalSounds() {
		return 0;
	}

	public int getAndroidResID(int solrorexResID) {return -1;}

	public boolean isMusic(int solrorexResID) {return false;}
}
