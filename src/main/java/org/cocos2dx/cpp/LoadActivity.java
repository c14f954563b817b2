/*
 * Splash screen that fades the logo in over 2.5 seconds, then opens AppActivity with no transition
 * and finishes itself about two seconds later from a background thread.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.Lxd.Spacepigman.mi.R;

public class LoadActivity extends Activity {
	
	ImageView img_logo;
	
	AlphaAnimation enterAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);	 	
	 	enterAnim = new AlphaAnimation(0, 1.0f);
	 	enterAnim.setDuration(2500);
	 	img_logo = findViewById(R.id.img_load);
	 	// setAnimation only attaches the animation; with no start time set, it begins when the
	 	// view is next drawn, after this listener is registered.
	 	img_logo.setAnimation(enterAnim);
	 	enterAnim.setAnimationListener(new Animation.AnimationListener() {			
			@Override
			public void onAnimationStart(Animation enterAnim) {				
				
			}			
			@Override
			public void onAnimationRepeat(Animation enterAnim) {				
				
			}
			
			@Override
			public void onAnimationEnd(Animation enterAnim) {
				Intent intent = new Intent(LoadActivity.this, AppActivity.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// The splash stays alive through this delay instead of finishing right
							// after startActivity.
							Thread.sleep(2000);
						} catch (Exception e) {
							e.printStackTrace();
						}						
						LoadActivity.this.finish();						
					}
				}).start();
			}
		});
	}
}
