/*
 * Dictionary lookup tab. As the user types in the auto-complete box, afterTextChanged opens the
 * database file at MyData.getDataPath and runs a prefix query on t_words. It then refills the
 * shared list and hands a fresh MyAdapter to the box. search_word runs an exact-match query, and
 * on a hit it shows a dialog whose positive button inserts the word and its meaning into
 * work_book. That insert uses the connection search_word opened, which is closed only when the
 * dialog is dismissed. The lifecycle overrides only log.
 */
package com.norvalor.app23;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Tab0Activity extends Activity {
	AutoCompleteTextView word_edittext;
	/**
	 * Rows shown in the dropdown, each formatted as "english chinese"; afterTextChanged clears and
	 * refills it on every edit.
	 */
	List<String> list = new ArrayList<String>();

	/**
	 * Reads the outer list directly rather than its own copy, so getCount and getItem always
	 * reflect what afterTextChanged last stored.
	 */
	class MyAdapter extends ArrayAdapter<String> {
		public MyAdapter(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
		}

		public int getCount() {
			return list.size();
		}

		public String getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row on every call instead of reusing convertView, and shows the combined
		 * word-and-meaning text.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(Tab0Activity.this,
					R.layout.adapter_list_item, null);
			TextView adapter_item_tv = view
					.findViewById(R.id.adapter_item_id);
			adapter_item_tv.setText(list.get(position));
			return view;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("Tab0Activty", "onCreate");
		setContentView(R.layout.tab0_activity);
		word_edittext = findViewById(R.id.word_edittext);

		// 为word_edit编辑框添加文本改变事件
		word_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.e("Tab0Activity", word_edittext.getText().toString());

				// Prefix match: typing "ap" binds "ap%", which matches every english value
				// starting with "ap". The text is bound as a parameter, not spliced into the SQL.
				String selectSql = "select * from t_words where english like ?";
				SQLiteDatabase db = openOrCreateDatabase(
						MyData.getDataPath(getApplicationContext()),
						MODE_PRIVATE, null);
				Cursor cursor = db.rawQuery(selectSql,
						new String[] { word_edittext.getText().toString() + "%" });
				list.clear();
				while (cursor.moveToNext()) {
					// Columns are read by position: column 0 is taken as the word and column 1 as
					// its meaning, so the column order of t_words matters here.
					String english = cursor.getString(0);
					String chinese = cursor.getString(1);

					String word_chinese = english + " " + chinese;
					list.add(word_chinese);
				}
				cursor.close();
				db.close();
				// A new adapter is set after every change so the dropdown shows the refilled list.
				word_edittext.setAdapter(new MyAdapter(Tab0Activity.this,
						R.layout.adapter_list_item, list));
			}
		});
	}

	public void delete_word(View v) {
		System.out.println("点击了delete_word");
	}

	public void search_word(View v) {
		SQLiteDatabase db = openOrCreateDatabase(
				MyData.getDataPath(getApplicationContext()), MODE_PRIVATE, null);
		// Exact match on english; only the first matching row is used.
		String selectSql = "select * from t_words where english=?";
		Cursor cursor = db.rawQuery(selectSql,
				new String[] { word_edittext.getText().toString() });
		final boolean isSuccess = cursor.moveToNext();
		if (isSuccess) {

			// 创建AlertDialog的Builder
			final String word = word_edittext.getText().toString();
			// The meaning comes from column 1 of the first match and is copied to a final local
			// before the cursor is closed below.
			final String chinese = cursor.getString(1);
			AlertDialog.Builder alterBuilder = new AlertDialog.Builder(this);
			alterBuilder.setTitle(word);
			alterBuilder.setMessage(chinese);

			// 增加“添加到生词本”
			alterBuilder.setPositiveButton("添加到生词本",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String insertSql = "insert into work_book(english,chinese) values(?,?)";
							// Runs on the connection opened in search_word, which is still open
							// because db.close waits for the dismiss listener.
							db.execSQL(insertSql, new Object[] { word, chinese });
							Toast.makeText(Tab0Activity.this, "插入成功",
									Toast.LENGTH_LONG).show();
						}
					});
			// 增加取消按钮
			alterBuilder.setNegativeButton("取消", null);
			// 创建提示框并显示
			alterBuilder.create();
			// The connection stays open for the insert and is closed when the dialog goes.
			alterBuilder.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					db.close();
				}
			});
		} else {
			// A miss shows no dialog and so has no dismiss listener, so the connection is closed
			// here instead.
			db.close();
			Toast.makeText(this, "没找到单词", Toast.LENGTH_SHORT).show();
		}
		// Safe to close after show, because word and chinese were already copied out of the
		// cursor.
		cursor.close();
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

	/**
	 * Like onCreate, the callbacks from here on only log under the tag Tab0Activty, to trace the
	 * order in which they are called.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.d("Tab0Activty", "onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("Tab0Activty", "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("Tab0Activty", "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("Tab0Activty", "onStop");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("Tab0Activty", "onRestart");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("Tab0Activty", "onDestroy");
	}
}
