package com.pelvodor.tnaimpact;

import android.app.Activity;
import android.os.Bundle;

/** Shown when the licence is refused while online: it asks the player to buy the game. */
public class BuyScreen extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyscreen);
	}
}
