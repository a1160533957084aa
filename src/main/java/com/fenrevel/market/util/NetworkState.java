/*
 * Reports connectivity through the platform ConnectivityManager and TelephonyManager, both fetched
 * once when the single instance attaches to the application. Callers can ask whether a network is
 * connected, with an optional retry, and whether Wi-Fi is up. They can also get the active network
 * type, whether the mobile radio type counts as fast, and the HTTP proxy of the current APN. The
 * proxy is read from the telephony carriers provider, whose URI and column names are looked up by
 * reflection. updateNetworkState records the connected flag in the helper's shared preferences
 * under KEY_WORK_STATE. Listeners registered through this class are notified when that flag
 * changes.
 */
package com.fenrevel.market.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.fenrevel.market.application.BoxApplication;

public class NetworkState extends BaseHelper{
    /**
     * Values stored under KEY_WORK_STATE by saveNetworkState.
     */
    public final static int STATE_DISCONNECTED = 0;
    public final static int STATE_CONNECTED = 1;

    public static final String KEY_WORK_STATE = "new_work_state_";

    /**
     * Both service handles are assigned in attachApplication, which the constructor calls.
     */
    private ConnectivityManager mConnectivityManager = null;
	private TelephonyManager telephonyManager = null;
    private static NetworkState instance;

    private NetworkState() {
        attachApplication(BoxApplication.instance);
    }

    public static NetworkState getInstance() {
        synchronized (NetworkState.class) {
            if (instance == null) {
                instance = new NetworkState();
            }
        }
        return instance;
    }

    /**
     * Calls the base implementation first, then fetches the two system services from the same
     * application.
     */
    @Override
    protected void attachApplication(Application app) {
        super.attachApplication(app);
        this.mConnectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 【联网时与程序联网分割】
     * @return -1：没联网，0：2G和3G联网，1：wifi联网
     */
    public int getActiveNetworkType() {
        // -1 means there is no active network, or it is neither connected nor connecting;
        // otherwise the platform type constant, e.g. TYPE_WIFI or TYPE_MOBILE, is returned
        // unchanged.
        int netWorkType = -1;
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            netWorkType = networkInfo.getType();
        }
        return netWorkType;
    }

    /**
     * 读取当前联网的APN名称
     * @return 始终返回-1
     */
    public int getExtraNetworkType() {
        int netWorkType = -1;
        NetworkInfo networkInfo =mConnectivityManager.getActiveNetworkInfo();
        if (networkInfo != null&&networkInfo.isConnectedOrConnecting()) {
            String type=networkInfo.getExtraInfo();
            if(type!=null&&(type.equals("cmnet")||type.equals("cmwap")||type.equals("3gwap")
            		||type.equals("3gnet")||type.equals("uniwap")||type.equals("uninet"))){
            	
            }
        }

        return netWorkType;
    }

    public boolean isNetworkAvailableWithRetry() {
        // Checks once; only when that check fails does it wait two seconds on the calling thread
        // and check again, so a call can block for about that long.
        boolean available = isNetworkConnected();
        if (!available) {
            try {
                // Sleep 2s for retry.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // ignore
            }
            // An interrupt during the wait is swallowed and this second check still runs, leaving
            // the thread's interrupt flag cleared.
            available = isNetworkConnected();
        }
        return available;
    }

    /**
     * 网络是否可用
     */
    public boolean isNetworkConnected() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        // Unlike getActiveNetworkType, a network that is only connecting counts as not connected
        // here.
        return null != networkInfo && networkInfo.isConnected();
    }


    public boolean isWifiConnected() { 
        if (mConnectivityManager != null) { 
            // Scans every network, not just the active one, matching the type name WIFI exactly;
            // returns true as soon as any Wi-Fi entry is connected.
            NetworkInfo[] allNetworkInfo = mConnectivityManager.getAllNetworkInfo(); 
            if (allNetworkInfo != null) { 
                for (int i = 0; i < allNetworkInfo.length; i++) { 
                    if (allNetworkInfo[i].getTypeName().equals("WIFI") && allNetworkInfo[i].isConnected()) { 
                        return true; 
                    } 
                } 
            } 
        } 
        return false; 
    } 
    
    public String getCurrentProxy() {
    	 NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
    	 
    	 Cursor c = null;  
    	 String proxy = null;  
    	 // First pass: with an active network that reports extra info, walk every carriers row and
    	 // return the proxy of the first row whose upper-cased APN name contains the upper-cased
    	 // extra info.
    	 if (networkInfo != null) {  
    	     try {  
    	         //获取当前APN  
    	         String extraInfo = networkInfo.getExtraInfo();  
    	           
    	         if (extraInfo != null) {  
    	             // Reflection throws if the Telephony.Carriers class or its fields cannot be
    	             // reached; any exception in this pass returns null at once instead of falling
    	             // back to the second pass.
    	             final Uri PREFERRED_APN_URI = getCarriersContentUri();  
    	             c = application.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);  
    	             if (c.moveToFirst()) {  
    	                 do {  
    	                     //APN  
    	                     int nameIndex = c.getColumnIndex(getApnFieldName());  
    	                     //proxy  
    	                     int proxyIndex = c.getColumnIndex(getProxyFieldName());  
    	                     String name = c.getString(nameIndex).toUpperCase();  
    	                     String proxyStr = c.getString(proxyIndex);  
    	                    
    	                     if (name.contains(extraInfo.toUpperCase())) {// 若APN为当前联网接入点，则返回其proxy  
    	                         return proxyStr;
    	                     }  
    	                 } while (c.moveToNext());  
    	             }  
    	         }  
    	     } catch (Exception e) {  
    	    	 
    	    	 return null;
    	     } finally {
    	         // The finally block closes the cursor even when the loop returns a match early.
    	         if (c != null) {
    	             c.close();
    	             c = null;
    	         }
    	     }  
    	 }  
    	 //没有网络或未匹配到当前APN时获取系统默认APN配置信息  
    	 try {  
    	     // Second pass, reached with no active network, no extra info or no matching row: read
    	     // the proxy column of the preferred-APN entry; a failure also returns null, and an
    	     // empty result leaves proxy null.
    	     c = application.getContentResolver().query(Uri.parse("content://telephony/carriers/preferapn"), null, null, null, null);  
    	     if (c != null && c.moveToFirst()) {  
    	         int proxyIndex = c.getColumnIndex(getProxyFieldName());  
    	         proxy=c.getString(proxyIndex);
    	     }  
    	 } catch (Exception e) {  
    	     return null;
    	 } finally {
    	     if (c != null) {
    	         c.close();
    	     }
    	 }  
    	 return proxy; 
    	 
	}

    public boolean isNetworkTypeFast() {
        // Classifies the telephony radio type: the listed 3G-and-later types count as fast; GPRS,
        // EDGE, CDMA and 1xRTT count as slow; any unlisted type, including unknown, also counts as
        // slow.
        int networkType = telephonyManager.getNetworkType();

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
                // 2.75G
                return false;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                // 2G
                return false;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                // 3G
                return true;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                // Either IS95A or IS95B
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                // EV-DO Rev.0
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                // EV-DO Rev.A
                return true;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                // CDMA 1× RTT
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                // 3.5G
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                // 3G
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                // HSUPA
                return true;
            case 11:
            	// iDen
            	return false;
            case 12:
            	// CDMA EVDO
            	return true;
            case 13:
            	// LTE
            	return true;
            case 14:
            	// CDMA eHRPD
            	return true;
            case 15:
            	// HSPA+
            	return true;

            default:
                return false;
        }
    }

    /**
     * Stores and returns STATE_CONNECTED or STATE_DISCONNECTED based on isNetworkConnected, so a
     * network that is only connecting is stored as disconnected.
     */
    public int updateNetworkState() {
        boolean connected = isNetworkConnected();
        int state = STATE_DISCONNECTED;
        if (connected) {
            state = STATE_CONNECTED;
            if (getActiveNetworkType() != ConnectivityManager.TYPE_WIFI
                    && getActiveNetworkType() == ConnectivityManager.TYPE_MOBILE) {
                isNetworkTypeFast();
            }
        }
        saveNetworkState(state);
        return state;
    }


    // ------- for get current proxy@-------

    public static Uri getCarriersContentUri() throws ClassNotFoundException, IllegalAccessException,
            NoSuchFieldException {
        // Reads the static CONTENT_URI of Telephony.Carriers by name; the three getters share
        // getStaticField and pass its reflection exceptions on to the caller.
        return (Uri) getStaticField("android.provider.Telephony$Carriers", "CONTENT_URI");
    }

    public static String getApnFieldName() throws ClassNotFoundException, IllegalAccessException,
            NoSuchFieldException {
        return (String) getStaticField("android.provider.Telephony$Carriers", "APN");
    }

    public static String getProxyFieldName() throws ClassNotFoundException, IllegalAccessException,
            NoSuchFieldException {
        return (String) getStaticField("android.provider.Telephony$Carriers", "PROXY");
    }

    public static Object getStaticField(String className, String name)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Class<?> theClass = Class.forName(className);
        // get(null) reads a static field; getDeclaredField searches only this class, so an
        // inherited field raises NoSuchFieldException.
        return theClass.getDeclaredField(name).get(null);
    }

    // ------- for get current proxy@-------

    public void saveNetworkState(int state) {
        // commit writes synchronously, blocking the caller until the value is stored.
        preferences.edit().putInt(KEY_WORK_STATE, state).commit();
    }

    /**
     * Listeners hear about every key in these preferences, not only KEY_WORK_STATE, and should
     * check the key they receive; the preferences keep only a weak reference, so the caller must
     * hold the listener itself.
     */
    public void registerPreferenceListener(OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterPreferenceListener(OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
