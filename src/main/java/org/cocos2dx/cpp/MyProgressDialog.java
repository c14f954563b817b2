/*
 * Modal loading dialog built entirely in code: a fullscreen-themed window, with the background
 * behind it dimmed by half, sized to a square and showing a spinner above a line of black text on
 * a drawable background. It cannot be cancelled by Back or by touching outside, so whoever shows
 * it must also dismiss it.
 */
package org.cocos2dx.cpp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Lxd.Spacepigman.mi.R;

public class MyProgressDialog extends Dialog {
	/**
	 * @Fields mContext : 上下文对象
	 */
	private Context mContext;
	/**
	 * @Fields lp : 窗口属性
	 */
	private WindowManager.LayoutParams lp;
	
	// 获取屏幕分辨率
	public static DisplayMetrics getScreenDensity(Context aty) {
		// Fills a fresh DisplayMetrics from the default display; despite the name it returns the
		// full metrics, and the constructor reads only the pixel width and height.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) aty
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);

		return dm;
	}

	@SuppressWarnings("deprecation")
	
	public MyProgressDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.mContext = context;
		lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0.5f; // 背景变暗程度
		lp.alpha = 1.0f; // 透明度
		getWindow().setAttributes(lp);
		DisplayMetrics dm = getScreenDensity(mContext);
		
		final WindowManager.LayoutParams layout = getWindow().getAttributes();
		
		// The dialog becomes a square whose side is the shorter screen edge, so it fits in either
		// orientation; for example, 1920x1080 gives 1080x1080.
		int maxWidth = 0;
		
		if (dm.widthPixels > dm.heightPixels) {
			maxWidth = dm.heightPixels;
		}else {
			maxWidth = dm.widthPixels;
		}			
		
		layout.width = maxWidth;
		layout.height = maxWidth;

		setCancelable(false);
		setCanceledOnTouchOutside(false);
		
		// Any exception while building the views is swallowed, leaving the dialog without content.
		try {
			RelativeLayout mainLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			mainLayout.setLayoutParams(mainLayoutParams);
			setContentView(mainLayout);
			mainLayout.setBackgroundResource(R.drawable.dialog_cm);
			LinearLayout ll = new LinearLayout(context);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The inner LinearLayout is centered in the RelativeLayout and also has CENTER
			// gravity, so the spinner and text sit in the middle of the square.
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			ll.setLayoutParams(layoutParams);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(Gravity.CENTER);
			mainLayout.addView(ll);

			ProgressBar pb = new ProgressBar(context);
			RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			pb.setLayoutParams(pbParams);
			ll.addView(pb);

			TextView textView = new TextView(context);
			RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(tvParams);
			textView.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\ufffd\ufffd\u0535\ufffd");
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(20f);
			ll.addView(textView);
		} catch (Exception e) {

		}
	}	
}
