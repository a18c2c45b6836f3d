/*
 * Drives the app end to end under Robolectric, with each test starting from the launcher activity
 * that the setup method brings up. Tests reach the dictionary through the same database path the
 * app uses, so rows written by one activity are read back either with SQL or through another
 * activity's screen. Screens are driven by visible text: buttons are found by their label, and
 * dialogs and toasts are checked through the shadow classes' records of the latest one shown.
 */
package com.norvalor.app23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Tests of the app under Robolectric, each started from the launcher as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Application app = RuntimeEnvironment.getApplication();
	Activity main;

	/** Starts the app: launches the activity that the manifest's launcher intent names. */
	@Before
	public void launch() throws Exception {
		// Resolving the launcher intent, rather than naming MainActivity, makes the tests start
		// from whatever the manifest marks as the entry point. If none is declared,
		// getLaunchIntentForPackage returns null and the next line throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, resume and visible, so the launcher's onCreate has finished
		// and the intent it started is queued on its shadow for tests to read.
		main = Robolectric.buildActivity(first, launch).setup().get();
	}

	/**
	 * Clicks the first view in the window whose text contains label, ignoring case. If nothing
	 * matches, get(0) throws IndexOutOfBoundsException and the test fails.
	 */
	static void press(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/**
	 * Types a word on the look-up tab, presses the look-up button, then confirms the result dialog
	 * with its positive button. Idling the main looper runs anything the click posted before the
	 * caller checks results.
	 */
	static void addWord(Activity tab0, String word) {
		((AutoCompleteTextView) tab0.findViewById(R.id.word_edittext)).setText(word);
		press(tab0, "查询");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the file at MyData.getDataPath read-write on each call. Because the activities use the
	 * same path, a query sees the rows they wrote.
	 */
	Cursor query(String sql) {
		return SQLiteDatabase.openDatabase(MyData.getDataPath(app), null, SQLiteDatabase.OPEN_READWRITE).rawQuery(sql, null);
	}

	@Test
	public void start() {
		// Right after launch, the copied database must already hold the dictionary table. The
		// launcher must also have started SecondActivity and called finish.
		Cursor words = query("select english, chinese from t_words where english = 'apple'");
		assertTrue(words.moveToNext());
		assertEquals("苹果", words.getString(1));
		assertEquals(SecondActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void restartKeepsWordBook() throws Exception {
		// Adds one word, then runs the launcher again. Exactly one row must remain, so the
		// launch-time copy keeps an existing word book rather than resetting or duplicating it.
		addWord(Robolectric.buildActivity(Tab0Activity.class).setup().get(), "book");
		launch();
		assertEquals(1, query("select * from work_book").getCount());
	}

	@Test
	public void tabs() {
		// Built from the intent the launcher started, as the system would. Each tab's tag is "tab"
		// plus its index, and its content must be an intent for the matching activity.
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertFalse(second.getActionBar().isShowing());
		TabHost host = second.getTabHost();
		Class<?>[] tabs = { Tab0Activity.class, Tab1Activity.class, Tab2Activity.class };
		for (int i = 0; i < tabs.length; i++) {
			Intent content = shadowOf(shadowOf(host).getSpecByTag("tab" + i)).getContentAsIntent();
			assertEquals(tabs[i].getName(), content.getComponent().getClassName());
		}
	}

	@Test
	public void about() {
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
		// clickMenuItem returns true only when the item was handled. The dialog it opens must show
		// the about string in its view with id tv.
		assertTrue(shadowOf(second).clickMenuItem(R.id.action_settings));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(second.getString(R.string.about), ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
	}

	@Test
	public void suggestions() {
		Tab0Activity tab0 = Robolectric.buildActivity(Tab0Activity.class).setup().get();
		AutoCompleteTextView edit = tab0.findViewById(R.id.word_edittext);
		edit.setText("ab");
		ListAdapter rows = edit.getAdapter();
		// For the prefix ab, the suggestion adapter must hold three rows, each written as word,
		// space, meaning, in the order checked here.
		assertEquals(3, rows.getCount());
		assertEquals("able 能够的", rows.getItem(0));
		assertEquals("about 关于", ((TextView) rows.getView(1, null, edit.getRootView().findViewById(android.R.id.content))).getText().toString());
		// Each keystroke's query lets its database go again: open files don't grow as one types.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++) {
			edit.append("x");
		}
		// Twenty keystrokes with a margin under ten means that leaking one descriptor per
		// keystroke would exceed the bound, while a few descriptors opened for other reasons stay
		// within it.
		assertTrue(new File("/proc/self/fd").list().length < open + 10);
	}

	@Test
	public void lookUp() {
		Tab0Activity tab0 = Robolectric.buildActivity(Tab0Activity.class).setup().get();
		AutoCompleteTextView edit = tab0.findViewById(R.id.word_edittext);
		edit.setText("apple");
		press(tab0, "查询");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("apple", shadowOf(dialog).getTitle().toString());
		assertEquals("苹果", shadowOf(dialog).getMessage().toString());
		// A prefix of a real word and an empty field must both be reported as not found. The final
		// count of two also shows that the successful look-up of apple raised no toast.
		for (String missing : new String[] { "appl", "" }) {
			edit.setText(missing);
			press(tab0, "查询");
			assertEquals("没找到单词", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void addToWordBook() {
		// Looking up and then confirming stores the word with its meaning taken from the
		// dictionary table, not typed by the user.
		addWord(Robolectric.buildActivity(Tab0Activity.class).setup().get(), "apple");
		assertEquals("插入成功", ShadowToast.getTextOfLatestToast());
		Cursor row = query("select english, chinese from work_book");
		assertTrue(row.moveToNext());
		assertEquals("apple", row.getString(0));
		assertEquals("苹果", row.getString(1));
	}

	@Test
	public void onlineLookUp() {
		Tab1Activity tab1 = Robolectric.buildActivity(Tab1Activity.class).setup().get();
		((EditText) tab1.findViewById(R.id.web_word_edit)).setText("good day");
		press(tab1, "在线查询");
		WebView webview = tab1.findViewById(R.id.webview);
		String page = shadowOf(webview).getLastLoadedUrl();
		// The loaded page must be an http URL ending in the q parameter with the space
		// percent-encoded, so typed text is encoded before it is appended.
		assertTrue(page, page.startsWith("http://") && page.endsWith("q=good%20day"));
		// Passing a new URL to the view's client must end with that URL loaded in the same
		// WebView, rather than handed to another app.
		shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, page + "&le=eng");
		assertEquals(page + "&le=eng", shadowOf(webview).getLastLoadedUrl());
	}

	@Test
	public void wordBook() {
		ActivityController<Tab2Activity> controller = Robolectric.buildActivity(Tab2Activity.class).setup();
		Tab0Activity tab0 = Robolectric.buildActivity(Tab0Activity.class).setup().get();
		addWord(tab0, "apple");
		addWord(tab0, "book");
		// The tab resumed before the words were added, so pausing and resuming is what makes it
		// read the table again. The rows must then appear in insertion order as word, space,
		// meaning.
		controller.pause().resume();
		ListView listview = controller.get().findViewById(R.id.listview);
		assertEquals(2, listview.getAdapter().getCount());
		assertEquals("apple 苹果", listview.getAdapter().getItem(0));
		assertEquals("book 书", listview.getAdapter().getItem(1));
		// Clicking position 1 must pass the word at the same index of the parallel list.
		shadowOf(listview).performItemClick(1);
		Intent edit = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(EditWordActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("book", edit.getStringExtra("word"));
	}

	@Test
	public void editWord() {
		addWord(Robolectric.buildActivity(Tab0Activity.class).setup().get(), "book");
		Tab2Activity tab2 = Robolectric.buildActivity(Tab2Activity.class).setup().get();
		// The single added row sits at position 0. The edit screen must fill both fields from the
		// intent's extras.
		shadowOf((ListView) tab2.findViewById(R.id.listview)).performItemClick(0);
		EditWordActivity edit = Robolectric.buildActivity(EditWordActivity.class, shadowOf(tab2).getNextStartedActivity()).setup().get();
		assertEquals("book", ((EditText) edit.findViewById(R.id.english_edit)).getText().toString());
		assertEquals("书", ((EditText) edit.findViewById(R.id.chinese_edit)).getText().toString());
		// Pressing the edit button with the fields unchanged must still report success.
		press(edit, "修改");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
	}
}
