/*
 * Runs its setup step on every launch, starts the next screen, then calls finish so that Back does
 * not return here.
 */
package com.norvalor.app23;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher screen: copies the dictionary database into the app's files, then opens SecondActivity.
 */
public class MainActivity extends Activity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MyData.copy(this);
		startActivity(new Intent(this, SecondActivity.class));
		finish();
	}
}
