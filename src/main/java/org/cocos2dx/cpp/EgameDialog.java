/*
 * Shows a purchase confirmation dialog on the UI thread, titled with the item name and a price
 * looked up by price code. Confirming hands the code to GudaActivity's EgamePay and reports its
 * result to IAPJni, while cancelling reports a failed order. Both buttons then reset buy info with
 * getSetbuyinfo(0). success, fail and cancel forward outside results to IAPJni, and cancel counts
 * as a failure.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.demo_test.GudaActivity;

import java.util.HashMap;
import java.util.Map;

public class EgameDialog {
	/**
	 * Maps the price code passed as price to the yuan amount shown in the title; a code not in the
	 * table makes the title show "null".
	 */
	private static Map<Integer, String> giftPrices;
	static {
		giftPrices = new HashMap<Integer, String>() {{
			put(2002,"20");
			put(1001,"10");
			put(2901,"29");
			put(2900,"29");
			put(2,"0.1");
			put(2003,"20");
			put(1003,"10");
			put(2000,"20");
			put(1002,"10");
			put(600,"6");
			put(2902,"29");
			put(601,"6");
			put(2001,"20");
			put(602,"6");
			put(1000,"10");
		}};
	}
	
	public static void EgameADM(final Activity activity, final String payName, final int price){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					LinearLayout phone_LayoutMain =new LinearLayout(activity);  
					TextView txt = new TextView(activity);
					txt.setText("");
					LinearLayout phone_LayoutAccount = new LinearLayout(activity);
					LinearLayout.LayoutParams pt = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
					phone_LayoutAccount.setGravity(Gravity.CENTER_HORIZONTAL);
					pt.setMargins(10, 10, 10, 10);
					phone_LayoutAccount.setLayoutParams(pt);
					phone_LayoutAccount.addView(txt);
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setView(phone_LayoutAccount);
					builder.setTitle("尊敬的玩家，您即将购买"+payName+"道具,资费"+giftPrices.get(price)+"元");
					// Back and outside taps cannot close the dialog, so only one of the two
					// buttons dismisses it and each of them reports to IAPJni.
					builder.setCancelable(false);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									GudaActivity.getInstance().EgamePay(price,new GudaActivity.Callback() {
										
										@Override
										public void excute(int result) {
											 // Result 0 counts as success and any other value as
											 // failure; when IAPJni.j1 is 1 the outcome also goes
											 // to tongJi, 20 for success and 30 for failure.
											 if(result == 0) {
														IAPJni.orderSuccess();														
														IAPJni.getSetbuyinfo(0);
														if(IAPJni.j1==1){IAPJni.tongJi(20);}
														IAPJni.showToast("道具下发成功");
											} else {
														IAPJni.orderFaild();														
														IAPJni.getSetbuyinfo(0);
														if(IAPJni.j1==1){IAPJni.tongJi(30);}
														IAPJni.showToast("道具下发失败");
											}
										}
									});
								}
							});
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							IAPJni.orderFaild();
							IAPJni.getSetbuyinfo(0);
						}
					});
					builder.show();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void success() {
		Log.e("orin", "success");
		IAPJni.orderSuccess();		
	}
	
	public static void fail() {
		Log.e("orin", "fail");
		IAPJni.orderFaild();
	}
	
	public static void cancel() {
		Log.e("orin", "cancel");
		IAPJni.orderFaild();
	}
}
