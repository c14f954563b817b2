/*
 * Static lookups and device queries for in-app purchases. The purchase tables map an (action,
 * itemid) pair to a pay code, a display name and a price. Under action 1 the result depends on
 * itemid, actions 3 and 4 ignore itemid, and every unmatched pair keeps the method's starting
 * value. The other helpers report SIM readiness, subscriber and device ids, carrier, network
 * state, app version and manifest metadata, mostly through IAPJni's context, and most turn
 * exceptions into a default return value.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class IAPUtil {
	
	/**
	 * Pay code for a purchase. Under action 1 the code follows the item id but is not the id
	 * itself: item 7 gives "06", item 12 gives "010" and item 14 gives "013". Item 6, any other
	 * unlisted id and any action other than 1, 3 or 4 leave the empty string.
	 */
	public static String getMobilePayCode(int action, int itemid){
		String code = "";
		switch (action) {
		case 1:
			switch (itemid) {
			case 1:
				code = ("01");
				break;
			case 2:
				code = ("02");
				break;
			case 3:
				code = ("03");
				break;
			case 7:
				code = ("06");
				break;
			case 8:
				code = ("07");
				break;
			case 9:
				code = ("08");
				break;
			case 10:
				code = ("09");
				break;
			case 14:
				code = ("013");
				break;			
			case 5:
				code = ("05");
				break;
			case 11:
				code = ("011");
				break;
			case 13:
				code = ("012");
				break;
			case 12:
				code = ("010");
				break;
			case 4:
				code = ("04");
				break;
			default:
				break;
			}			
			break;
		case 4:
			code = ("015");
			break;
		case 3:
			code = ("014");
			break;
		default:
			break;
		}
		return code;
	}
	
	/**
	 * Returns null for every input; nothing is computed here.
	 */
	public static String getTeleComPayCode(int action, int itemid){
		String code = null;
		return code;
	}
	
	/**
	 * Looks up the label of the running package through its PackageManager. A
	 * NameNotFoundException only clears applicationInfo, and the label lookup still runs
	 * afterwards.
	 */
	public static String getApplicationName() {  
		PackageManager packageManager = null;  
		ApplicationInfo applicationInfo = null;  
		try {  
			packageManager = IAPJni.getContext().getApplicationContext().getPackageManager();  
			applicationInfo = packageManager.getApplicationInfo(IAPJni.getContext().getPackageName(), 0);  
		} catch (PackageManager.NameNotFoundException e) {  
			applicationInfo = null;  
		}  
		String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);  
		return applicationName;  
	}  
	
	/**
	 * Display name for the same pairs that getMobilePayCode covers; actions 3 and 4 do not depend
	 * on itemid, and unlisted pairs, including item 6, return the empty string.
	 */
	public static String getShopName(int action, int itemid){
		String name = "";
		switch (action) {
		case 1:
			switch (itemid) {
			case 1:
				name = ("召唤波比");
				break;
			case 2:
				name = ("召唤菲菲");
				break;
			case 3:
				name = ("召唤猪猪侠");
				break;
			case 4:
				name = "通关国王宝藏";
				break;
			case 5:
				name = "新兵宝箱";
				break;
			case 7:
				name = "时光宝藏";
				break;
			case 8:
				name = "欢乐大礼包";
				break;
			case 9:
				name = "能量石大礼袋";
				break;
			case 10:
				name = "旋灵核弹药包";
				break;
			case 11:
				name = "猪猪币金库";					
				break;
			case 12:
				name = "猪猪币宝箱";					
				break;
			case 13:
				name = "钻石宝箱";					
				break;
			case 14:
				name = "钻石大宝库";					
				break;
			default:
				break;
			}			
			break;
		case 4:
			name = ("一键20级");
			break;
		case 3:
			name = ("立即复活");
			break;

		default:
			break;
		}
		return name;
	}
	
	/**
	 * Ignores billingindex and always returns the empty string.
	 */
	public static String getShopName(String billingindex){
		String name = "";		
		return name;
	}
	
	/**
	 * Despite its name, this returns display names: for every pair it gives the same string as
	 * getShopName(int, int), not the codes from getMobilePayCode.
	 */
	public static String getPayCode(int action, int itemid){
		String name = "";
		switch (action) {
		case 1:
			switch (itemid) {
			case 1:
				name = ("召唤波比");
				break;
			case 2:
				name = ("召唤菲菲");
				break;
			case 3:
				name = ("召唤猪猪侠");
				break;
			case 4:
				name = "通关国王宝藏";
				break;
			case 5:
				name = "新兵宝箱";
				break;
			case 7:
				name = "时光宝藏";
				break;
			case 8:
				name = "欢乐大礼包";
				break;
			case 9:
				name = "能量石大礼袋";
				break;
			case 10:
				name = "旋灵核弹药包";
				break;
			case 11:
				name = "猪猪币金库";					
				break;
			case 12:
				name = "猪猪币宝箱";					
				break;
			case 13:
				name = "钻石宝箱";					
				break;
			case 14:
				name = "钻石大宝库";					
				break;
			default:
				break;
			}			
			break;
		case 4:
			name = ("一键20级");
			break;
		case 3:
			name = ("立即复活");
			break;

		default:
			break;
		}
		return name;
	}
	
	/**
	 * Price as a decimal string. It starts from "0", so unlisted pairs still parse as a number.
	 * Whole prices come from String.valueOf(int), so item 1 gives "20"; item 5 uses the double
	 * overload and gives "0.1".
	 */
	public static String getShopPrice(int action, int itemid){
		String price = "0";
		switch (action) {
		case 1:
			switch (itemid) {
			case 1:					
				price = (String.valueOf(20));
				break;
			case 2:					
				price = (String.valueOf(10));
				break;
			case 3:
				price = (String.valueOf(29));
				break;
			case 7:
				price = String.valueOf(20);
				break;
			case 8:
				price = String.valueOf(10);
				break;
			case 9:
				price = String.valueOf(20);
				break;
			case 10:
				price = String.valueOf(10);
				break;
			case 14:
				price = String.valueOf(20);
				break;			
			case 5:
				price = String.valueOf(0.1);
				break;
			case 11:
				price = String.valueOf(29);
				break;
			case 13:
				price = String.valueOf(6);
				break;
			case 12:
				price = String.valueOf(6);
				break;
			case 4:
				price = String.valueOf(29);
				break;
			default:
				break;
			}			
			break;
		case 4:
			price = String.valueOf(10);
			break;
		case 3:
			price = String.valueOf(6);
			break;
		default:
			break;
		}
		return price;
	}
	
	/**
	 * True only when the SIM state is SIM_STATE_READY; any exception is printed and reported as
	 * false.
	 */
	public static boolean isCanUseSim() {   
	    try {   
	        TelephonyManager mTelephonyManager = (TelephonyManager)IAPJni.getContext().getSystemService(Context.TELEPHONY_SERVICE);   
	        return TelephonyManager.SIM_STATE_READY == mTelephonyManager.getSimState();   
	    } catch (Exception e) { 
	        e.printStackTrace(); 
	    }   
	    return false;   
	}	
	
	/**
	 * Reads the subscriber id only after isCanUseSim passes, so an absent or locked SIM yields the
	 * empty string; swallowed exceptions give the same result.
	 */
	public static String getIMSI() {
		String IMSI = "";
		try {
			if (isCanUseSim()) {
				TelephonyManager mTelephonyManager = (TelephonyManager) IAPJni.getContext()
						.getSystemService(Context.TELEPHONY_SERVICE);
				IMSI = mTelephonyManager.getSubscriberId();
			}
		} catch (Exception e) {

		}
		return IMSI;
	}
	
	/**
	 * Device id, or the empty string if the call throws; unlike getIMSI there is no SIM-state
	 * check first.
	 */
	public static String getIMEI() {
		String IMEI = "";
		try {
			TelephonyManager mTelephonyManager = (TelephonyManager) IAPJni.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			IMEI = mTelephonyManager.getDeviceId();
		} catch (Exception e) {

		}
		return IMEI;
	}
	/**
	 * Maps the first five IMSI digits to a provider number, starting from 1, so an empty IMSI or
	 * an unlisted prefix keeps 1. For example, "46001..." parses to 46001 and gives 6, "46003..."
	 * gives 7, and "46000..." gives 5.
	 */
	public static int getProvidersID() {
		int ProvidersID = 1;		
		if (getIMSI().length() > 0) {
			int IMSITemp = Integer.parseInt(getIMSI().substring(0, 5));
			switch (IMSITemp) {
			case 46000:
				ProvidersID = 5;
				break;
			case 46001:
				ProvidersID = 6;
				break;
			case 46002:
				ProvidersID = 5;
				break;
			case 46003:
				ProvidersID = 7;
				break;
			case 46005:
				ProvidersID = 7;
				break;
			case 46006:
				ProvidersID = 6;
				break;
			case 46007:
				ProvidersID = 5;
				break;
			case 46020:
				ProvidersID = 5;
				break;
			}
		}
		
		return ProvidersID;
	}
	
	/**
	 * Builds JSON with "mac" and "device_id". The device id falls back to the Wi-Fi MAC and then
	 * to ANDROID_ID whenever the previous value is empty. Any exception leaves null rather than
	 * partial JSON.
	 */
	public static String getDeviceInfo(Context context) {
		
		String deviceinfo = null;
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            // Stored before the fallbacks, so "mac" keeps the raw value even when it is also
            // reused as device_id.
            json.put("mac", mac);
 
            if( TextUtils.isEmpty(device_id) ){
                device_id = mac;
            }
           
            if( TextUtils.isEmpty(device_id) ){
                device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
            }
           
            json.put("device_id", device_id);
 
            deviceinfo = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceinfo;
	}
	
	/**
	 * Stops at the first network in state CONNECTED; no connected entry, a null array or any
	 * exception gives false.
	 */
	public static boolean isNetworkAvailable() {
	    boolean bisConnFlag = false;
	    try {
	        ConnectivityManager conManager = (ConnectivityManager)IAPJni.getContext()
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        if (conManager != null) {
	            NetworkInfo[] networkinfo = conManager.getAllNetworkInfo();
	            if (networkinfo != null) {
	                for (int i = 0; i < networkinfo.length; i++) {
	                    if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
	                        bisConnFlag = true;
	                        break;
	                    } else {
	                    	bisConnFlag = false;
	                    } 
	                }
	            }
	        }
	    } catch (Exception e) {
	        bisConnFlag = false;
	    }
	     return bisConnFlag;
	}
	
	/**
	 * Version name of the running package, or "unknow" when the package cannot be found.
	 */
	public static String getVersion() {
		String versionName = "";
		try {
			PackageInfo pi = IAPJni.getContext().getPackageManager().getPackageInfo(IAPJni.getContext().getPackageName(),
					0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "unknow";
		}
		return versionName;
	}

	/**
	 * Version code, left at 0 when the package cannot be found.
	 */
	public static int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo pi = IAPJni.getContext().getPackageManager().getPackageInfo(IAPJni.getContext().getPackageName(),
					0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * Wi-Fi MAC from the connection info, or null if the lookup throws.
	 */
	public static String getLocalMacAddress() {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) IAPJni.getContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
		} catch (Exception e) {

		}
		return mac;
	}
	
	/**
	 * Reads a manifest meta-data string by key. An empty key skips the lookup and returns the
	 * empty string, and any exception also leaves the empty string.
	 */
	public static String getMetaValue(String name) {
        String value = "";
        if (!name.equals("")) {
            try {
                ApplicationInfo appInfo = IAPJni.getAppActivity().getPackageManager().getApplicationInfo(
                        IAPJni.getAppActivity().getPackageName(), PackageManager.GET_META_DATA);
                // Bundle.getString returns null for a missing key, so a key absent from metaData
                // yields null, not the empty string.
                value = appInfo.metaData.getString(name);
            } catch (Exception e) {

            }
        }
        return value;
    }
	
	/**
	 * True when the package manager resolves packagename; GET_UNINSTALLED_PACKAGES also matches
	 * packages uninstalled with their data kept. Null or empty names return false without a
	 * lookup.
	 */
	public static boolean checkApkExist(Context context, String packagename) {
        if (packagename == null || "".equals(packagename))
            return false;
        
        boolean appExist;
        try {
        	context.getPackageManager().getApplicationInfo(packagename,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        	appExist = true;
        } catch (PackageManager.NameNotFoundException e) {
        	appExist = false;
        }
        
        return appExist;        
    }	
}
