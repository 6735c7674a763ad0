// Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves: a plain strip
// with a word on it. It shows no ad and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setGravity(Gravity.CENTER);
	}

	public void loadAd(AdRequest adRequest) {
		setText("Ad");
	}
}
