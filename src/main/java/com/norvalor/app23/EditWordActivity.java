package com.norvalor.app23;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Screen for editing one word, given as the "word" string extra of the launching intent, with
 * its meaning as the "chinese" extra.
 */
public class EditWordActivity extends Activity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_word_activity);

		// 获取单词
		Intent intent = getIntent();
		// Null when the intent carries no "word" extra.
		String word = intent.getStringExtra("word");

		// 加载内容
		EditText english_edit = findViewById(R.id.english_edit);
		EditText chinese_edit = findViewById(R.id.chinese_edit);
		english_edit.setText(word);
		chinese_edit.setText(intent.getStringExtra("chinese"));
	}

	public void click(View v)
	{
		Toast.makeText(this, "修改成功", Toast.LENGTH_LONG).show();
	}
}
