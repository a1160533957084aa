/*
 * Collects device identifiers and descriptions for one process-wide instance: IMEI or SIM serial,
 * IMSI, the Wi-Fi MAC address and a brand-and-model name. It also offers two string helpers. Each
 * getter first returns its cached field if that field is non-empty. Otherwise it queries the
 * platform and stores the result, so later calls skip the system lookups. A lookup that fails,
 * lacks READ_PHONE_STATE or finds nothing returns a placeholder string instead of null. Because
 * the cache test is emptiness, a missing value is queried again on every call.
 */
package com.fenrevel.market.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.fenrevel.market.application.BoxApplication;

import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

public class DeviceInfo extends BaseHelper {

    /**
     * Lazily created by getInstance and shared by every caller in the process.
     */
    private static DeviceInfo instance;

    //IMEI【手机唯一标识】
    private String IMEI = "";

    //IMSI【SIM卡唯一标识】
    private String IMSI = "";
    
    //生产厂商
    private String MANUFACTURER = "";

    //手机型号
    private String MODEL = "";

    //CPU架构
    private String CPU_PLATFORM = "";
    
    //Mac地址
    private String MAC_ADDRESS = "";
    
    //设备品牌型号
    private String deviceName = "";
    
    /**
     * Private, so instances come only from getInstance; binds the helper to the application object
     * held in BoxApplication.instance at construction time.
     */
    private DeviceInfo() {
        attachApplication(BoxApplication.instance);
    }

    public static DeviceInfo getInstance() {
        // The whole check-and-create runs under the class lock, so two threads calling at once
        // still create just one instance.
        synchronized (DeviceInfo.class) {
            if (instance == null) {
                instance = new DeviceInfo();
            }
        }
        return instance;
    }
    
    public String getImei(){
        if (!TextUtils.isEmpty(IMEI)) {
            return IMEI;
        }

        TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the telephony queries are skipped and the fallback below is
        // returned; nothing is cached, so a call made after the permission is granted queries
        // again.
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Any exception from the telephony calls is swallowed, leaving IMEI as it was before
            // the call.
            try {
                if (telephonyManager != null) {
                    IMEI = telephonyManager.getDeviceId();
                }
                // If no device id is reported, the SIM serial number is used instead, so the
                // cached IMEI field may hold a SIM serial.
                if (telephonyManager != null && TextUtils.isEmpty(IMEI)) {
                    IMEI = telephonyManager.getSimSerialNumber();
                }
            } catch (Exception e) {
            }
        }
        // The fallback is returned without being stored, keeping IMEI empty.
        if (TextUtils.isEmpty(IMEI)) {
            return "0000000000000000";
        }
        return IMEI;
    }

    public String getImsi() {
        if (!TextUtils.isEmpty(IMSI)) {
            return IMSI;
        }

        String Imsi = null;
        TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                Imsi = telephonyManager != null ? telephonyManager.getSubscriberId() : null;
            } catch (Exception e) {
                // ignore
            }
        }
        // The result is stored even when null; a null or empty IMSI fails the cache check next
        // time, so the lookup repeats.
        IMSI = Imsi;
        // Callers get the literal text "null", not a null reference, when no IMSI is available.
        return TextUtils.isEmpty(IMSI) ? "null" : IMSI;
    }
    
    public String getMacAddress() {
                    if (!TextUtils.isEmpty(MAC_ADDRESS)) {
                        return MAC_ADDRESS;
                    }
                    try {
                        // Only the interface named wlan0 (case-insensitive) is used; a null
                        // hardware address on it stops the search and leaves the cache empty.
                        List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                        for (NetworkInterface nif : all) {
                            if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
            
                            byte[] macBytes = nif.getHardwareAddress();
                            if (macBytes == null) {
                                break;
                            }
            
                            StringBuilder res1 = new StringBuilder();
                            for (byte b : macBytes) {
                                // Each byte becomes two upper-case hex digits plus a colon, e.g.
                                // bytes 0x0A,0x1B give "0A:1B:"; the trailing colon is removed
                                // next, giving "0A:1B".
                                res1.append(String.format("%02X:",b));
                            }
            
                            if (res1.length() > 0) {
                                res1.deleteCharAt(res1.length() - 1);
                            }
              MAC_ADDRESS = res1.toString();
                        }
        
                    } catch (Exception e) {
                    }
                    return TextUtils.isEmpty(MAC_ADDRESS) ? "null" : MAC_ADDRESS;

                }
    
    /**
     * Trims, then URL-encodes with the one-argument URLEncoder.encode, which uses the platform
     * default encoding; null or empty input yields the text "null".
     */
    public static String encodeUrl(String url) {
                    if (TextUtils.isEmpty(url)) {
                        return "null";
                    } else {
                        return URLEncoder.encode(url.trim());
                    }
                }
    
    public String getDeviceName() {
                    if (!TextUtils.isEmpty(deviceName)) {
                        return deviceName;
                    }
                    try {
                        String manufacturer = Build.MANUFACTURER;
                        String model = Build.MODEL;
                        // The prefix test is case-sensitive: when the model already starts with
                        // the manufacturer, only the capitalised model is used; otherwise the
                        // capitalised manufacturer, a space and the model are joined.
                        if (model.startsWith(manufacturer)) {
                            deviceName = StringUtils.capitalize(model);
                        } else {
                            deviceName = StringUtils.capitalize(manufacturer) + " " + model;
                        }
                    } catch (Exception e) {
                       
                    }
                    if (TextUtils.isEmpty(deviceName)) {
                        return "null";
                    }
                    return deviceName;
    
                }

    /**
     * Prefixes V unless the text already starts with v or V; e.g. "2.3" becomes "V2.3", "v2.3"
     * stays as is, and null or empty gives "V1.0".
     */
    public String formatVersion(String version) {
        String ver = version;
        if (!TextUtils.isEmpty(ver)) {
            if (!ver.toUpperCase().startsWith("V")) {
                ver = "V" + ver;
            }
        } else {
            ver = "V1.0";
        }
        return ver;
    }
    
}
