package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.aspire.demo.DatauInterface;
import com.example.demo_test.GudaActivity;
import com.example.demo_test.cmgame;
import com.guda.v.GudaVMethod;
import com.guda.v.SoundControl;
import com.prize.NetStateManager;
import com.prize.WebViewDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPJni {

	private static final int isAdd = 2;
	private static int Lac=0;
	
	
	private static ProgressDialog JDloadingDialog;
	private static String PhoneNumber;
	private static String QQNumber;
	private static String MailNumber;

	public static final String MM_APPID = "0";

	public static Activity context = null;
	public static String Level_num;

	public static String MD5Code;
	public static String ChannelID;
	public static String UnipayCode;
	
	private static AppActivity instance;

	private static HttpSend http;
	private static String zzx_cid = "";

	public static int operator = 5;

	public static boolean isNetwork = true;
	public static String _number = "1000000001";
	public static String phone_number = "10086";
	public static String debugStr = "";
	public static String email = "1000000001@qq.com";
	public static String channelId = "123456";
	public static int phoneType;
	public static String cancelPayCode = "code_" ;

	private static IAPHandler iapHandler;
	private static AppActivity activity;
	private static Context mContext;
	private static ZPActivity zpAct;

	private static TelephonyManager tm;

	private static String imsi = null;
	private static String imei = null;

	public static boolean dingshiqi = false;
	private static Runnable runnable;
	private static String cpparam;
	private static String datau;
	private static String mmchannel;
	public static boolean gudaGG = false;
	public static boolean jinliGame = false;
	public static boolean UmengInit=false;
	public static boolean cuInit = false;
	private static boolean ctInit = false;
	public static boolean xinshoulibao = false;
	public static int v1 = 1;
	public static int d1 = 0;
	public static int d2 = 0;
	public static int d3 = 0;
	public static int j1 = 1;
	public static int h1 = 1;
	public static int g1 = 1;
	private static int flagF = 0;
	private static int flagS = 1;
	public static int c1 = 0;
	private static String DCcode = null;
	private static boolean isCancel = true;

	public static int a1 = 0;
	public static int u1 = 1;
	private static int kefuFlag = 0;
	private static int randomPopFlag = 0;
	
	private static Handler handler = new Handler();
	private static Object obj = new Object();

	public static boolean dd = true;
	public static String TAG = "yzwd";
	public static String gudaLevel = "0";


	public static boolean isIDM = false;
	public static boolean isPlayVideo = false;

	

	
	// 计费点对应。
	public static HashMap<String, String> Codes1 = new HashMap<String, String>() {
		{
			put("001", "001");
			put("002", "002");
			put("003", "003");
			put("004", "004");
			put("005", "005");
			put("007", "006");
			put("008", "007");
			put("009", "008");
			put("010", "009");
			put("011", "011");
			put("012", "010");
			put("013", "012");
			put("014", "013");

		}
	};
	public static HashMap<String, String> Codes3 = new HashMap<String, String>() {
		{
			put("001", "014");
		}
	};
	public static HashMap<String, String> Codes4 = new HashMap<String, String>() {
		{
			put("002", "015");
		}
	};
	public static HashMap<String, String> UnipayCodes = new HashMap<String, String>(){
		{
			put("001", "001");
			put("010", "009");
			put("011", "010");
			put("012", "011");
			put("015", "014");
			
			put("013", "012");
			put("014", "013");
			put("016", "015");
			put("002", "002");
			put("003", "002");
			put("004", "003");
			put("005", "004");
			put("006", "005");
			put("007", "006");
			put("008", "007");
			put("009", "008");
		}
	};

	// 商网通商品名称
	private static Map<String, String> goodsNames = new HashMap<String, String>() {
		{
			put("001", "召唤波比");
			put("002", "召唤菲菲");
			put("003", "召唤猪猪侠");
			put("004", "通关国王宝藏");
			put("005", "新兵宝箱");
			put("006", "时光宝藏");
			put("007", "欢乐大礼包");
			put("008", "能量石大礼袋");
			put("009", "旋灵核弹药包");
			put("010", "猪猪币宝箱");
			put("011", "猪猪币金库");
			put("012", "钻石宝箱");

			put("013", "钻石大宝库");
			put("014", "立即复活");
			put("015", "一键20级");
		}
	};

	// 价格
	public static Map<String, Integer> goodsPrices = new HashMap<String, Integer>() {
		{
			put("001", 2002);
			put("002", 1001);
			put("003", 2901);
			put("004", 2900);
			put("005", 2);
			put("006", 2003);
			put("007", 1003);
			put("008", 2000);
			put("009", 1002);
			put("010", 600);
			put("011", 2902);
			put("012", 601);
			
			put("013", 2001);
			put("014", 602);
			put("015", 1000);
		}
	};
	// 第三方SDK计费点。
	public static Map<String, String> ThridPartyPrices = new HashMap<String, String>() {
		{
			put("001", "20");
			put("002", "10");
			put("003", "29");
			put("004", "29");
			put("005", "0.1");
			put("006", "20");
			put("007", "10");
			put("008", "20");
			put("009", "10");
			put("010", "6");
			put("011", "29");
			put("012", "6");

			put("013", "20");
			put("014", "6");
			put("015", "10");
		}
	};

	public static void setParam(AppActivity _activity,Context _context) {

		// 设置activity对象
		activity = _activity;
		mContext = _context;
		zzx_cid = IAPUtil.getMetaValue("ZZX_CID");// 祝飞型ID

		// 初始化计费handler
		iapHandler = new IAPHandler(_activity, Looper.getMainLooper());

		// 如果网络有效-- 默认网络有效可播放
		isNetwork = IAPUtil.isNetworkAvailable();

		// 初始化祝飞型http
		http = new HttpSend();

	    zpAct = new ZPActivity();
		setQuitPackage(2);
		IAPUtil.getIMSI();
		setShowAtivity(1);
		setShowCDkey(0);
	}

	public static void init(Activity _context) {
		context = _context;
		ParamTool.setCallBack("org.cocos2dx.cpp.IAPJni","callBack");
		packageName = context.getPackageName();
		
		phoneType = TelephoneUtils.getProvidersType(context);
		ChannelID = ("" + TelephoneUtils.getChannelID(context, "channelId")).substring(4);

		GudaActivity.getInstance().init(context);
		
		getSetbuyinfo(0);
		
		new Thread(TelephoneUtils.networkTask).start();
		GudaActivity.ThirdPartyInit(context);
		setNumFormat(context);
		new Thread(kefuThread).start();
		setIPInfo(isAdd);
	}
	public static void setNumFormat(Activity mContext) {
		try {
			numF = ParamTool.numFormat(mContext);
			int len = numF.length();
			ArrayList<String> list = new ArrayList<String>();

			for (int i = 0; i < len; i++) {
				String s = numF.substring(i, i + 1);
				list.add(s);
			}
			String[] strA = list.toArray(new String[list.size()]);
			String a = strA[0];
			String b = strA[1];
			String c = strA[2];
			String d = strA[3];
			String strABCD = a + "," + b + "," + c + "," + d;

			setABCDTexts(strABCD);
		} catch (Throwable e) {
			Log.i("ysj", "snf:" + e);
		}

	}
	public static String packageName;
	public static String numF;

	public static void orderShop(int shopType, int shopId, int shopCnt, int shopSource) {

		// 第一层，先判断是否支持计费。
		boolean mianfei = false;

		if (mianfei) {
			orderFaild();
			Log.i("ysj", "a=" + shopType + ",b=" + shopId);
		} else {
			Log.i("ysj", "a=" + shopType + ",b=" + shopId);
			if (shopType == 1) { // 1 表示是计费点。
				if (shopId >9 ) {
					payCode = Codes1.get("0" + shopId); // 把计费代码对应上。
				}else{
					payCode = Codes1.get("00"+shopId);
				}
			}else if(shopType == 3){
				if (shopId >9 ) {
					payCode = Codes3.get("0" + shopId); // 把计费代码对应上。
				}else{
					payCode = Codes3.get("00"+shopId);
				}
			}else if(shopType==4){
				if (shopId >9 ) {
					payCode = Codes4.get("0" + shopId); // 把计费代码对应上。
				}else{
					payCode = Codes4.get("00"+shopId);
				}
			}
			
			
			Log.i("ysj", "payCode=" + payCode);
			GudaData.GuddAgent("type", "3", "giftPack", goodsNames.get(payCode)+"_"+gudaLevel, "operation", "2");
			("" + TelephoneUtils.getChannelID(context, "channelId")).substring(4); // 获取渠道code。
			cmgame.userAct(a1);
			
			if(a1 == 1 || a1 == 2 || a1 == 5 || a1 == 6){
				orderFaild();
			}else if((j1 == 2 || !TelephoneUtils.getSimUsable(context)) && GudaActivity.isThirdParty){//第三方
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GudaActivity.ThirdPartyPay(payCode, goodsNames.get(payCode), ThridPartyPrices.get(payCode),callback);
					}
				});
			}else if(!TelephoneUtils.getSimUsable(context)){
				showToast("请插入手机卡");
				orderFaild();
			}else if(Lac!=0 && !TelephoneUtils.isOnline(context)){
				showToast("获取失败，请连接网络后重试");
				orderFaild();
			}else if (phoneType == 1  &&  j1 == 1) {//CMCC
				if (MyApplication.cmInit){
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							GudaActivity.getInstance().MiguPay(payCode, new GudaActivity.Callback() {
								@Override
								public void excute(int case_num) {
									switch (case_num) {
										case 1: //支付成功
											orderSuccess();
											tongJi(20);
											getSetbuyinfo(0);
											break;
										case 2:
										case 5:
										case 6:
										default: //出错
											orderFaild();
											tongJi(30);
											getSetbuyinfo(0);
											break;
										case 3: //取消支付
											orderFaild();
											tongJi(40);
											getSetbuyinfo(0);
											break;
									}
								}
							});
						}
					});
				}else{
					showToast("获取失败，请重启游戏后再试");
					orderFaild();
					tongJi(50);
				}
			}
			else if (phoneType == 2  &&  j1 == 1){//UNICOM
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final ProgressDialog loadingDialog = new ProgressDialog(context);  
						loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的样式
						loadingDialog.setMessage("处理中...");// 设置此进度框中提示信息
						loadingDialog.setCanceledOnTouchOutside(false);
						loadingDialog.show();
						Utils.getInstances().pay(context, payCode, new Utils.UnipayPayResultListener() {
							public void PayResult(String paycode, int Result, int arg2, String arg3) {
								if(loadingDialog!=null && loadingDialog.isShowing())
									loadingDialog.dismiss();
								switch (Result) {
									case 1: //支付成功
										orderSuccess();
										tongJi(20);
										getSetbuyinfo(0);
										showToast("道具下发成功");
										break;
									case 3: //支付取消
										orderFaild();
										tongJi(40);
										getSetbuyinfo(0);
										showToast("道具下发失败");
										break;
									default:
										orderFaild();
										tongJi(30);
										getSetbuyinfo(0);
										showToast("道具下发失败");
								}
								
							}
						});
					}
				});
			}else if (phoneType == 3){
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(c1==0 && isIDM){
							if(TelephoneUtils.isOnline(context)){
								EgameDialog.EgameADM(context,goodsNames.get(payCode),goodsPrices.get(payCode));
							}else{
								showToast("请连接网络后重试");
								orderFaild();
							}
						}else{
							GudaActivity.getInstance().EgamePay(goodsPrices.get(payCode),new GudaActivity.Callback() {
								@Override
								public void excute(int case_num) {
									if(case_num==0){
										orderSuccess();
										getSetbuyinfo(0);
										if(j1 == 1){
											tongJi(20);
										}
										showToast("道具下发成功");
									}else{
										orderFaild();
										getSetbuyinfo(0);
										if(j1 == 1){
											tongJi(30);
										}
										showToast("道具下发失败");}
								}
							});
						}
					}
				});
			}else{
				GudaActivity.getInstance().LcPay(goodsNames.get(payCode),goodsPrices.get(payCode),"猪猪侠之勇闯太空","示例游戏工作室",new GudaActivity.Callback() {
					@Override
					public void excute(int case_num) {
						if (case_num == 0) {
							orderSuccess();
							getSetbuyinfo(0);
							showToast("道具下发成功");
						} else {
							orderFaild();
							getSetbuyinfo(0);
							showToast("道具下发失败");
						}
					}
				});
			}
		}
	}
	public static void packageCancelledPay(int shopType, int shopId) {
		Log.i("ysj", "XXXXX");

		if (shopType == 1) { // 1 表示是计费点。
			if (shopId >9 ) {
				payCode = Codes1.get("0" + shopId); // 把计费代码对应上。
			}else{
				payCode = Codes1.get("00"+shopId);
			}
		}else if(shopType == 3){
			if (shopId >9 ) {
				payCode = Codes3.get("0" + shopId); // 把计费代码对应上。
			}else{
				payCode = Codes3.get("00"+shopId);
			}
		}else if(shopType==4){
			if (shopId >9 ) {
				payCode = Codes4.get("0" + shopId); // 把计费代码对应上。
			}else{
				payCode = Codes4.get("00"+shopId);
			}
		}
		if((c1==1 || c1 ==3 ) && phoneType == 1 && j1 == 1){//CMCC
			ParamTool.callBack(context);
			GudaActivity.getInstance().MiguPay(payCode, new GudaActivity.Callback() {
				@Override
				public void excute(int case_num) {
					Log.i("ysj", "CC");
					switch (case_num) {
						case 1: //支付成功
							orderSuccess();
							tongJi(20);
							getSetbuyinfo(0);
							break;
						case 2:
						case 5:
						case 6:
						default: //出错
							orderFaild();
							tongJi(30);
							getSetbuyinfo(0);
							break;
						case 3: //取消支付
							orderFaild();
							tongJi(40);
							getSetbuyinfo(0);
							break;
					}
				}
			},true);
		}else{
			orderFaild();
		}
	}
	public static void getSetbuyinfo(int info){
		GudaActivity.getInstance().setBuyInfo(new GudaActivity.SetbuyinfoCallback() {
			@Override
			public void excute(Message message) {
				if(message.what == 0){
					try {
						JSONObject jsonObj = new JSONObject(message.obj.toString());
						if (!jsonObj.isNull("x")) {

							ParamTool.setValue(jsonObj.optString("x"));
						}
						
						v1 = jsonObj.optInt(ParamTool.getValue("v1"), 1);
						d1 = jsonObj.optInt(ParamTool.getValue("d1"), 0);
						d2 = jsonObj.optInt(ParamTool.getValue("d2"), 0);
						d3 = jsonObj.optInt(ParamTool.getValue("d3"), 0);
						j1 = jsonObj.optInt(ParamTool.getValue("j1"), 1);
						h1 = jsonObj.optInt(ParamTool.getValue("h1"), 1);
						g1 = jsonObj.optInt(ParamTool.getValue("g1"), 1);
						flagF = jsonObj.optInt(ParamTool.getValue("f1"), 0);
						flagS = jsonObj.optInt(ParamTool.getValue("s1"), 1);
						c1 = jsonObj.optInt(ParamTool.getValue("c1"), 0);
						kefuFlag = jsonObj.optInt(ParamTool.getValue("k1"), 0);
						imsi = jsonObj.optString("imsi");
						imei = jsonObj.optString("imei");
						datau = jsonObj.optString("datau");
						a1 = jsonObj.optInt(ParamTool.getValue("a1"), 0);
						u1 = jsonObj.optInt(ParamTool.getValue("u1"), 1);
						randomPopFlag = jsonObj.optInt(ParamTool.getValue("p1"), 0);
						
						if(imei!=null && !"".equals(imei) && imsi!=null && !"".equals(imsi) && datau!=null &&!"".equals(datau)){
							dataU(imsi,imei,datau);
						}
						Log.i("ysj", "v1="+v1+",d1="+d1+",d2="+d2+",d3="+d3+",j1="+j1+",h1="+h1+",g1="+g1+",c1="+c1+"," +
								"f1="+flagF+",s1="+flagS+",a1="+a1+",u1="+u1+",k1="+kefuFlag);
						showinfo();
						cmgame.shared_in(context,v1,g1,d1,d2,a1);
						
					} catch (JSONException e) {
						Log.e("ysj","Error:"+e);
					}
				}else if(message.what == -1){
					showinfo();
					cmgame.shared_out(context);
					cmgame.shared_in(context,1,1,0,0,a1);
				}
			}
		}, info);
	}
	
	public static void showinfo(){
		if( v1 == 0){
			isShowPayFont(0);
		}else{
			isShowPayFont(1);
		}
		if(d1==0){
			setAuditPackageA(0);
		}else{
			setAuditPackageA(1);
		}
		if(d2==0){
			setAuditPackageB(0);
		}else{
			setAuditPackageB(1);
		}
		if(d3==0){
			setAuditPackageC(0);
		}else{
			setAuditPackageC(1);
		}
		if(d3==0 || d3==2 || d3==3 || phoneType==2){
			setAuditPackageD(0);
		}else{
			setAuditPackageD(1);
		}
		if(d3==1 || d3==3 ){
			setAuditPackageE(1);
		}else{
			setAuditPackageE(0);
		}
		if(g1==0 || g1==3){
			setAuditVer(1);
		}else if(g1==1){
			setAuditVer(2);
		}else if(g1==2 || g1==4){
			setAuditVer(3);
		}
		
		if(phoneType==1 && TelephoneUtils.getSimUsable(context)&& (j1 == 0||j1 == 1)){
			setSdkPay(1);
		}else if(packageName.endsWith("mi") && (j1 == 2 || !TelephoneUtils.getSimUsable(context))){
			setSdkPay(1);
		}else{
			setSdkPay(2);
		}
		if(kefuFlag==1){
			showKefu(1);
		}else{
			showKefu(0);
		}
		
		// 免费包
		if(!packageName.endsWith("gamecenter")){
			if(d1 == 2 || (d1 == 0  && d2 == 0  && d3 == 0)){
				setAuditFreePackage(0);
			}else{
				setAuditFreePackage(1);
			}
		}else{
			setAuditFreePackage(0);
		}
		
		setBtnblurry(v1 == 1 ? 0: 1);
		
		setBtnTouch(g1==3 || g1 == 4? 1 : 0);
		setBtnBilling(v1 == 2 ? 1 : 0);
		
		if(a1==16 && !isPlayVideo){//视频
			gudaVMethod = new GudaVMethod(context, soundControl);
			playVideo();
			isPlayVideo = true;
		}
		
		if(randomPopFlag == 1){
			setShowRandomPopWin(1);
		}else{
			setShowRandomPopWin(0);
		}
	}
	public static void dataU(final String imsi , final String imei , final String datau){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					DatauInterface.init(context, imsi, imei, datau);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}).start();
		}
		
	public static void showToast(final String str){
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
			}
		});
	}
	public static void timer(){
		runnable = new Runnable() {
			@Override
			public void run() {

				JDloadingDialog.dismiss();
				orderFaild();
				showToast("获取失败");
				dingshiqi = false;
				getSetbuyinfo(0);
			}
		};

	}
	public static void tongJi(int fuction){
		int cash = goodsPrices.get(payCode) + fuction;
		GudaActivity.tongJi(cash);
	}
	public static void showQuitDialog(){
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GudaActivity.GudaC(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(GudaActivity.isThirdPartyExit){
							GudaActivity.ThirdPartyExit(context);
						}
						else{
							exit();
						}
					}
				});
			}
		});
	}
	public static void exit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确定要退出游戏吗?");
		builder.setTitle("提示");
		builder.setCancelable(true);
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
						try {
							if(!StartActivity.isMigu ||ChannelID.equals("040")){
								context.finish();
								System.exit(0);
							}else {
								GudaActivity.MiguExitGame();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	public static void onPause(Activity _context) {
		GudaActivity.ThirdPartyPause( _context);
	}
	public static void onResume(Activity _context) {
		GudaActivity.ThirdPartyResume( _context);
	}
	public static void onDestroy(Activity _context) {
		GudaActivity.GudaOnDestroy();
		GudaActivity.ThirdPartyDestroy(_context);
		System.exit(0);
	}
	public static void Stat(int ID, int type, int quest, int state) {

		String params = String.valueOf(ID) + "," + String.valueOf(type) + ","
				+ String.valueOf(quest) + "," + String.valueOf(state);
		Message msg = iapHandler.obtainMessage(MyHandlerId.STAT);
		msg.obj = params;
		iapHandler.sendMessage(msg);
	}

	public static void statData(String strParam) {

		String[] listParam = strParam.split(",");
		if (listParam.length < 4)
			return;

		int ID = Integer.valueOf(listParam[0]);
		int type = Integer.valueOf(listParam[1]);
		int quest = Integer.valueOf(listParam[2]);
		int state = Integer.valueOf(listParam[3]);
		switch (ID) {
		
			case 1:
				UMGameAgent.use("猪猪币", state,0);

				break;
			case 2:
				
				UMGameAgent.use("钻石", state,0);
				break;
			case 3:
			 UMGameAgent.use("能量石", state,0);
				 
				break;
					//进入关卡事件
			case 4: {
				Log.e("进入关卡", String.valueOf(state));
					
					// 进入关卡	
					UMGameAgent.startLevel(String.valueOf(state / 1000)
					+ "-" + String.valueOf(state % 1000));
					Level_num = String.valueOf(state / 1000) + "-" + String.valueOf(state % 1000);
					GudaActivity.Level_num= Level_num;
					gudaLevel = Level_num;
					GudaData.GuddAgent("type", "2", "passID", ""+gudaLevel);

				break;
			}
			case 5:
					// 关卡失败
					UMGameAgent.failLevel(String.valueOf(state / 1000)	+ "-" + String.valueOf(state % 1000));
					GudaData.GuddAgent("type", "4", "passID", ""+gudaLevel, "passResult", "2");
					gudaLevel = "0";
					break;
			case 6:
				Log.i("ysj", "关卡:"+gudaLevel);	
					//完成本关卡
					UMGameAgent.finishLevel(String.valueOf(state / 1000) + "-" + String.valueOf(state % 1000));
					GudaData.GuddAgent("type", "4", "passID", ""+gudaLevel, "passResult", "1");
					String finishedLevel = gudaLevel;
					gudaLevel = "0";
					
				
				try {
					if(a1 == 16){
						gudaVMethod.realStartPlayVideo();
					}
				} catch (Throwable e) {
					Log.i("ysj", "video_err:"+e);
				}
				try {
					if(!finishedLevel.equals("1-0") && !finishedLevel.equals("1-1")){
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								GudaActivity.GudaB();
							}
						});
					}
				} catch (Throwable e) {
				}
					break;

			case 7:
				if (type == 12) {// 初级光明之心
			        UMGameAgent.use("初级光明之心", 1, 4);
				} else if (type == 13) {// 中级光明之心
			        UMGameAgent.use("中级光明之心", 1, 20);
				} else if (type == 14) {
		        	UMGameAgent.use("高级光明之心", 1, 180);
				};
			break;

			case 8:
				String bmapshop = "";
				switch (quest) {
				case 1:
					bmapshop = "礼包";
					break;
				case 2:
					bmapshop = "商店";
					break;
				case 3:
					bmapshop = "复活";
					break;
				}
				HashMap<String, String> mapshop = new HashMap<String, String>(); 
				mapshop.put("type", bmapshop);
				mapshop.put("quantity", "1");
				MobclickAgent.onEvent(getContext(), "showshop", mapshop);
				break;
			case 9:
				break;
			case 10:
				GudaData.GuddAgent("type", "3", "giftPack", IAPUtil.getShopName(type, quest) + "_" + gudaLevel, "operation", "1");
				Log.e("礼包弹出", IAPUtil.getShopName(type, quest));
				break;
			case 11:
				Log.e("礼包关闭", IAPUtil.getShopName(type, quest));
				break;
			}

		// 8、9 统计支付
		if (ID == 8 || ID == 9) {
			UMGameAgent.pay(Double.parseDouble(IAPUtil.getShopPrice(type, quest)),
					IAPUtil.getShopName(type, quest), 1, 0.0, IAPUtil.getProvidersID());
		}
	}
	public static void duihuanPackage(){
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if(NetStateManager.isOnline(context)){
						WebViewDialog mWebViewDialog = new WebViewDialog(context, "https://app.game-service.example:9448/allAct/index.php?ChannelID="+TelephoneUtils.getChannelID(context, "channelId")+"&imsi="+TelephoneUtils.getIMSI(context)+"&ProID=32");
						mWebViewDialog.show();
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle("你的手机处于断网状态，请连网");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void setKefu(String rest){
		PhoneNumber = "4000000000";
		QQNumber = "1000000002";
		MailNumber = "1000000002@qq.com";
		try {
			JSONObject jsonObject;
			jsonObject = new JSONObject(rest);
			if(jsonObject.getInt("status") == 1){
				PhoneNumber = jsonObject.getString("phone");
				QQNumber = jsonObject.getString("QQ");
				MailNumber = jsonObject.getString("email");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setMailbox(MailNumber);
		
	}
	
	// 视频播放
	private static GudaVMethod gudaVMethod;
	public static void playVideo(){
		try {
			gudaVMethod.startPlay();
			Log.i("ysj", "video play OK");
		} catch (Throwable e) {

			Log.i("ysj", "video err" + e);
		}
	}
	static SoundControl soundControl = new SoundControl() {
		@Override
		public void soundOn() {
			GudaData.GuddAgent("type", "3", "giftPack", "结束播放视频", "operation", "1");
		}
		@Override
		public void soundOff() {
			GudaData.GuddAgent("type", "3", "giftPack", "开始播放视频", "operation", "2");
		}
	};
	private static void callBack() {//提供CPP的回调函数，不允许删除
		getSetbuyinfo(1);
	}
	
	//kefu
	
	static Runnable kefuThread = new Runnable() {
		 public void run(){
			 String rest = "";
			 BufferedReader in = null;
			 try {
		            String urlNameString = "https://app.game-service.example:9448/complain/link.php?ChannelID=" + TelephoneUtils.getChannelID(context, "channelId") + 
										           "&APPVer=" + TelephoneUtils.getVersionCode(context) + "&IMSI=" + TelephoneUtils.getIMSI(context) +"&IMEI=" + TelephoneUtils.getIMEI(context); 	
		            URL realUrl = new URL(urlNameString);
		        
		            // 打开和URL之间的连接
		            URLConnection connection = realUrl.openConnection();
		            // 建立实际的连接
		            connection.connect();
		            // 定义 BufferedReader输入流来读取URL的响应
		            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		            String line;
		            while ((line = in.readLine()) != null) {
		                rest += line;
		            }
		        } catch (Exception e) {
		            Log.e("ysj", "发送GET请求出现异常！" + e);
		        }
		        finally {
		            try {
		                if (in != null) 
		                    in.close();
		            } catch (Exception ex) {
		            	ex.printStackTrace();
		            }
		
		        }
	            Message msg = new Message();
	            Bundle bd = new Bundle();
	            bd.putString("value", rest);
	            msg.setData(bd);
	            kefuHandler.sendMessage(msg);
		 }
	};
	static Handler kefuHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bd = msg.getData();
			String rest = bd.getString("value");
			Log.i("ysj", "请求结果2为-->" + rest);
			setKefu(rest);
		}
	};

	public static void clickCDkey(String str){
		if(!IAPUtil.isNetworkAvailable()){
			Message msg = iapHandler.obtainMessage(MyHandlerId.NETWORK_ERROR);
			iapHandler.sendMessage(msg);
		}else{
			zpAct.getCode(str);
		}
	}
	
	public static void showBuySuccess() {
	}
	
	public static void showInputBox(int num,int index) {
	}
	
	/**
	 * 礼包码 点击确认上传礼包码
	 * @param str
	 */
	public static void checkAwardCode(String str) {
		zpAct.getCode(str);
  }

	/**
     * 支付结果:成功
     */
    public static void orderSuccessByIAP(){
    	Toast.makeText(context,"支付成功", Toast.LENGTH_LONG).show();
    	orderSuccess();
    }
    
    /**
     * 支付结果:失败
     */
    public static void orderFailedByIAP(){
    	Toast.makeText(context,"支付失败",Toast.LENGTH_LONG).show();
    	orderFaild();
    }
	public static void order(int a,int b) {
		HashMap<String, String> mapshop = new HashMap<String, String>();
		mapshop.put("type", IAPUtil.getShopName(a, b));
		mapshop.put("quantity", "1");
		Message msg = new Message();
		msg.what = MyHandlerId.CALC_ORDER;
		msg.obj = mapshop;
		iapHandler.sendMessage(msg);
	}
	
	public static void anmtClick() {
		Log.e("anmtClick", "anmtClick");
	}
	
	public static void zpGetAward(int award){
		zpAct.getAward(award);
	}
	
	public static void zpExchange(int duihuan,String phoneNumber,
			String realName,String addressInfo){
		zpAct.exchange(duihuan,phoneNumber,realName,addressInfo);
	}
	
	public static void networkError1() {
		isNetwork = false;
        networkError();
    }
	public static void showSunmitHint(){
		Toast.makeText(context,"提交成功！",Toast.LENGTH_LONG).show();
	}
	public static void clickConsult(){
		Message msg = new Message();
		msg.what = 50001;
	    iapHandler.sendMessage(msg);
	}
	
	public static void openApply() {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + QQNumber));
		activity.startActivity(intent);
	}
	
	public static void clickPhoneConsult(){
		Log.e("clickPhoneConsult", "clickPhoneConsult");
		Message msg = new Message();
		msg.what = 50002;
		iapHandler.sendMessage(msg);
	}
	
	public static void callTel() {
		Intent intent = new Intent("android.intent.action.DIAL", Uri
				.parse("tel:" + PhoneNumber));
		activity.startActivity(intent);
	}
	
	public static void clickFeedback(String edit1text,String edit2text){
		zpAct.Feedback(edit1text, edit2text);
	}
	
	public static void getContact() {
		setMailbox(email);
		zpAct.getContactInfo();
	}




	private static String payCode;

	static final class MyHandlerId {
		static final int CALC_ORDER = 10005;
		static final int STAT = 11000;
		static final int NETWORK_ERROR = 11001;
	}

	public static Context getContext() {
		return mContext;
	}


	public static AppActivity getAppActivity() {
		return activity;
	}

	public static Handler getIAPHandler() {
		return iapHandler;
	}


	public static HttpSend getHttp() {
		return http;
	}

	public static ZPActivity getZPAct() {
		return zpAct;
	}

	public static String getZzxCid() {
		return zzx_cid;
	}


	public static native void pauseGame();
	public static native void setQuitPackage(final int num);
	public static native void resumeGame();

	public static native void orderSuccess();

	public static native void orderFaild();

	public static native void showAnmt(String anmt);
	
	public static native void networkError();

	public static native void DuihuanString(String str);

	public static native void setShowCDkey(int add);

	public static native void setShowAtivity(int num);
	public static native void setShowFinishPopWin(int num);
	public static native void setShowRandomPopWin(int num);
	public static native void setShowBattlegroundBox(int num);
	public static native void setShowTrialHeroPopWin(int num);
	public static native void setShowTurntable(int num);
	public static native void setShowBuyAllPopWin(int num);
	public static native void setIPInfo(int num);
	
	public static native void setMailbox(String url);
	

	public static native void isShowPayFont(int num);

	public static native void setAuditPackageA(int num);
	
	public static native void setAuditPackageB(int num);
	
	public static native void setAuditPackageC(int num);
	
	public static native void setAuditPackageD(int num);
	
	public static native void setAuditPackageE(int num);
	public static native void setAuditVer(int num);
	public static native void setSdkPay(int num);
	public static native void setBtnblurry(int num);
	public static native void setBtnTouch(int num);
	public static native void setBtnBilling(int num);

	public static native void setFeedbackStatus(int num);
	//添加兑换礼包
	public static native void setDuihuanPackage(int num);
	public static native void setDuihuanPackageStatus(int num,int code);

	public static native void sendDuihuanPackage(int num,int code);
	public static native void setABCDTexts(String ABCDText);
	
	//运营
	public static native void setZPActiveProbability(String str);
	public static native void setZPActiveGetAwardStatus(int status);
	public static native void setZPActiveExChange(int status);
	
	public static native void setAuditFreePackage(int num);
	
	public static native void showKefu(int num);

	static GudaActivity.GudaCallback callback = new GudaActivity.GudaCallback() {
		@Override
		public void onSuccess() {
			orderSuccess();
			tongJi(20);
			getSetbuyinfo(0);
			Log.d(TAG, "Payment success");
		}
		@Override
		public void onFail() {
			orderFaild();
			tongJi(30);
			getSetbuyinfo(0);
			Log.d(TAG, "Payment fail");
		}
		@Override
		public void onCannel() {
			orderFaild();
			tongJi(40);
			getSetbuyinfo(0);
			Log.d(TAG, "Payment cancel");
		}
	};

}
