/*
 * Counts app starts in private SharedPreferences and reports analytics events as flat JSON objects
 * built from key/value pairs. appStart must run first, because it stores the Application that
 * GuddAgent passes to the analytics agent. Events are sent only when IAPJni.u1 is 1, but they are
 * always logged.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.gdd.analytics.GuddAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class GudaData {
	private static Application application=null;
	
	public static void appStart(Application app){
		try{
		// Any failure while counting or reporting the start is swallowed, so startup goes on.
		application=app;
		int startcount=getData(app);
        GuddAgent("type","1","startCount",""+startcount);
		}catch (Throwable e) {
			
		}
	}
	public static void GuddAgent(String type1,String data1,String type2,String data2){
        JSONObject object=new JSONObject();
        try {
			object.put(type1, data1);
			object.put(type2, data2);
			if(IAPJni.u1==1){
				GuddAgent.onEvent(application, object.toString());
			}
			Log.i("tavo", "json="+object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void GuddAgent(String type1,String data1,String type2,String data2,String type3,String data3){
        JSONObject object=new JSONObject();
        try {
			object.put(type1, data1);
			object.put(type2, data2);
			object.put(type3, data3);
			if(IAPJni.u1==1){
				GuddAgent.onEvent(application, object.toString());}
			Log.i("tavo", "json="+object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public static void setData(Application app,int count){
		SharedPreferences pref = app.getSharedPreferences("data", Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = pref.edit();  
		// Stores count plus one, so the next getData reads the following number.
		editor.putInt("startcount", ++count);  
		editor.commit();  
	}
	

	// returns the stored start count and saves the next one
	public static int getData(Application app){
		SharedPreferences pref = app.getSharedPreferences("data", Context.MODE_PRIVATE);  
		// On first launch the default 1 is read, 2 is stored and 1 is reported; a stored 5 reports
		// 5 and saves 6.
		int count = pref.getInt("startcount", 1); 
        setData(app,count);
        return count;
	}
}
