/*
 * Static helpers that read SIM, device, network and package data from a passed Context and combine
 * them into identifiers for payment requests. getIMSI returns the real subscriber id when it
 * starts with 460, and otherwise a 15-character value built from the operator code and IMEI
 * digits; getProvidersType and getCpparam both build on it. networkTask and handler work as a
 * pair: the runnable posts the channel id, then hands the response body to handler, which reports
 * 1 or 2 to IAPJni.setDuihuanPackage.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class TelephoneUtils {
    public TelephoneUtils() {

    }
    /**
     * 判断SIM卡是否存在
     * @param context
     * @return
     */
    public static boolean isSimExist(Context context){
        // hasIccCard reports only that a card is present, not that it is ready; getSimUsable
        // checks readiness.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.hasIccCard();
    }
    /**
     * 获取IMSI号
     *
     * @param context
     * @return
     */
    public static String getIMSI(Context context) {
        String imsi = "";
        try {
            TelephonyManager telphonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telphonyManager.getSubscriberId();
        } catch (Exception e) {

        }
        // An id that is empty or outside 460 is replaced. The network operator code is used if it
        // starts with 460, otherwise "46000". IMEI digits are then appended, and the result is
        // padded with zeros or cut to exactly 15 characters. For example, operator "46001" with an
        // empty IMEI becomes "460010000000000".
        try {
            if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {             
            	imsi = getNetworkOperator(context);
                if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {
                    imsi = "46000" ;
                }
                imsi += randomImsi(context);
                if (imsi.length() < 15) {
                    imsi += "000000000000000";
                }
                if (imsi.length() > 15) {
                    imsi = imsi.substring(0, 15);
                }
            }
        } catch (Exception e) {
            imsi = "";
        }

        if (imsi == null) {
            imsi = "";
        }

        return imsi;
    }

    /**
     * 获取IMEI号
     *
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            TelephonyManager telphonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telphonyManager.getDeviceId();
        } catch (Exception e) {

        }
        // getDeviceId can return null without throwing; normalizing it to the empty string keeps
        // randomImsi's loop working.
        if (imei == null) {
            imei = "";
        }

        return imei;
    }

    /**
     * Copies the IMEI with each non-digit turned into '0', so "35-12" becomes "35012". An empty
     * IMEI gives the empty string; the preset digits are returned only if building the copy
     * throws.
     */
    private static String randomImsi(Context context) {
        String defaultImsi = "2561158629";
        try {
            String imei = getIMEI(context);
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < imei.length(); i++) {
                char c = imei.charAt(i);
                if (!Character.isDigit(c)) {
                    buffer.append("0");
                } else {
                    buffer.append(c);
                }
            }
            defaultImsi = buffer.toString();
        } catch (Exception e) {
            // ignore
        }

        return defaultImsi;
    }

    /**
     * Kinds returned by getProvidersType, which never returns TYPE_NONE.
     */
    public static final int TYPE_CM = 1;
    public static final int TYPE_CU = 2;
    public static final int TYPE_CT = 3;
    public static final int TYPE_NONE = 0;

    /**
     * Defaults to TYPE_CM, so 46000, any unlisted 460 code and a failed lookup all count as
     * TYPE_CM. For example, 46001 gives TYPE_CU and 46011 gives TYPE_CT.
     */
    public static int getProvidersType(Context context) {
        int type = TYPE_CM;
        try {
            String operator = getIMSI(context);
            if (!TextUtils.isEmpty(operator)) {
                if (operator.startsWith("460")) {
                    String operatorValue = operator.substring(0, 5);
                    if (!TextUtils.isEmpty(operatorValue)) {
                        int number = Integer.parseInt(operatorValue);
                        switch (number) {
                            case 46001:
                            case 46006:
                            case 46009:
                            case 46020:
                                type = TYPE_CU;
                                break;
                            case 46003:
                            case 46005:
                            case 46011:
                            case 46099:
                                type = TYPE_CT;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }

    public static String getAndroidId(Context context) {
        String androidId = "";

        try {
            androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }

        return androidId;
    }

    public static String getNetworkOperator(Context context) {
        String networkOperator = "";
        try {
            TelephonyManager telphonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            networkOperator = telphonyManager.getNetworkOperator();
        } catch (Exception e) {

        }
        if (networkOperator == null) {
            networkOperator = "";
        }
        return networkOperator;
    }
    
    public static String getChannelID(Activity context, String channelKey) {
        
        String channelID = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // The int is printed as unsigned 32 bits, so -1 becomes "4294967295". A missing key
            // reads as 0 and becomes "0".
            channelID = String.valueOf(0xFFFFFFFFL & appInfo.metaData.getInt(channelKey));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (channelID == null) {
            channelID = "";
        }
        return channelID;
    }
    
    /**
     * Same readiness test as IAPUtil.isCanUseSim, but on the passed Context and without printing
     * the exception.
     */
    public static boolean getSimUsable(Context context) {
    	try {
			boolean flag = false;
			TelephonyManager mTelephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			int mSIMSTATUS = mTelephonyManager.getSimState();
			if (mSIMSTATUS == TelephonyManager.SIM_STATE_READY) {
				flag = true;
			} else {
				flag = false;
			}
			return flag;
		} catch (Exception e) {
			return false;
		}
	}
    /**
     * Considers only the active network, whereas IAPUtil.isNetworkAvailable accepts any connected
     * network.
     */
    public static boolean isOnline(Context context) {        
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }
    
	public static String getMAC(Context context) {
        String macAddress = null;
        try {
        	WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            macAddress = info.getMacAddress();
        } catch (Throwable e) {
            // sth wrong, just ignore
        }
        return macAddress;
    }
	
	public static String getVersionCode(Context context) {
        String versionCode = null;
        try {
            String pkName = context.getPackageName();            
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(pkName, 0).versionCode);
        } catch (Throwable e) {
            // sth wrong, just ignore
        }
        return versionCode;
    }

	
	/**
	 * Joins the last four characters of the channel id, the last 11 of the IMSI (or of the IMEI
	 * when the "" test on getIMSI fails) right-padded with zeros, and one letter: W when IAPJni.h1
	 * is 0, else N when IAPJni.d2 is 2, else M. For example, "10005678", "460010000000000" and h1
	 * 0 give "567810000000000W". A channel id shorter than four characters throws and leaves null.
	 */
	public static String getCpparam(Activity context) {
        String cpparam = null;
        try {
        	String channelId=getChannelID(context,"channelId");
        	String imsi=getIMSI(context)!="" ? getIMSI(context):getIMEI(context);
        	imsi=addZeroForNum(imsi,11);
        	
            cpparam =channelId.substring(channelId.length()-4)+imsi.substring(imsi.length()-11)
            +(IAPJni.h1==0?"W":
            	IAPJni.d2==2?"N":"M");
        } catch (Throwable e) {
            // sth wrong, just ignore
        }
        return cpparam;
    }
	/**
	 * Appends '0' one character at a time until the length reaches strLength, so ("123", 11) gives
	 * "12300000000"; longer strings come back unchanged.
	 */
	public static String addZeroForNum(String str, int strLength) {
        int strLen = str.length();
        while (strLen < strLength) {
           StringBuffer sb = new StringBuffer();
           sb.append(str).append("0"); // 右补0
          str = sb.toString();
          strLen = str.length();
        }
        return str;
    }
	/**
	 * The no-argument constructor binds this handler to the Looper of the thread that first
	 * initializes the class, so messages are handled there. A body of exactly "1" maps to 1;
	 * anything else, including a failed request's "0", maps to 2.
	 */
	static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String str = msg.getData().getString("value");
			Log.i("ysj", "请求结果为-->" + str);
			IAPJni.setDuihuanPackage(str.equals("1")?1:2);
		}
	};

	/**
	 * Performs a blocking HTTP POST, so it must run on a background thread, since Android rejects
	 * network calls on the main thread.
	 */
	static Runnable networkTask = new Runnable() {
		

		@Override
		public void run() {
			// 在这里进行 http request.网络请求相关操作
			String url = "http://exchange-server.example:9448/Exchange/randNumco.php";
			HttpPost httpPost = new HttpPost(url);
			// Stays "0" unless the server answers with status 200, so failures still produce a
			// message.
			String str = "0";
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			String channelId =getChannelID(IAPJni.context, "channelId");
		params.add(new BasicNameValuePair("ChannelID", channelId));
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				HttpResponse httpResponse = httpClient
						.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					str = EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (Exception e) {
				Log.i("ysj", "err:" + e);
			} finally {
				// Releases the client's connections whether or not the request succeeded; the
				// message is sent afterwards in both cases.
				httpClient.getConnectionManager().shutdown();
			}
			// 网络请求结束后，通过handler发送结果。
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("value", str);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	};

}
