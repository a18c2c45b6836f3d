/*
 * Web lookup tab. load_url reads the typed word, URL-encodes it and loads a dictionary search page
 * into the WebView. It then installs a WebViewClient so that links followed inside the page open
 * in the same view. The other overrides only inflate the menu or log lifecycle calls.
 */
package com.norvalor.app23;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

public class Tab1Activity extends Activity {
	WebView webview;
	EditText web_word_edit;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("Tab1Activty", "onCreate");
		setContentView(R.layout.tab1_activity);
		webview = findViewById(R.id.webview);
		web_word_edit = findViewById(R.id.web_word_edit);
	}

	public void load_url(View v) {
		String word = web_word_edit.getText().toString();
		// Uri.encode escapes spaces and reserved characters, so "ice cream" is sent as
		// "ice%20cream" and cannot break the query string.
		webview.loadUrl("http://dict.youdao.com/m/search?keyfrom=dict.mindex&q="
				+ Uri.encode(word));
		// The client is set after the first loadUrl and replaced on every click, so it governs
		// navigations from the page onward.
		webview.setWebViewClient(new WebViewClient() {
			// Loads the followed link in this same WebView rather than passing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("Tab1Activty", "onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("Tab1Activty", "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("Tab1Activty", "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("Tab1Activty", "onStop");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("Tab1Activty", "onRestart");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("Tab1Activty", "onDestroy");
	}
}
