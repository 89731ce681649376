/*
 * Wraps TelephonyManager to read device and SIM details: the device ID, the line-one number, a
 * carrier name and a multi-line summary of many telephony values. The constructor fetches the
 * manager once for the single-value methods, while getPhoneInfo asks the stored context for it
 * again. getDeviceID and getProvidersName both write their lookup into the public IMSI field, so
 * its value depends on which of them ran last.
 */
package com.AlvaTix.UKeBao.bean;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfo {
    public String IMSI;

    public Context ctx;

    private TelephonyManager telephonemanager;

    public PhoneInfo(Context context) {
        ctx = context;
        telephonemanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getDeviceID(){
        IMSI=telephonemanager.getDeviceId();
        return IMSI;
    }

    public String getNativePhoneNumber() {
        return telephonemanager.getLine1Number();
    }

    /**
     * Checks the subscriber ID's prefix: 46000 or 46002, 46001 and 46003 each map to a carrier
     * name, and any other prefix leaves the result null. A null subscriber ID makes startsWith
     * throw; the catch prints the stack trace and the method returns null.
     */
    public String getProvidersName() {
        String providerName = null;
        try {
            IMSI = telephonemanager.getSubscriberId();
            System.out.print("IMSI是："+IMSI);
            // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                providerName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                providerName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                providerName = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return providerName;
    }

    /**
     * Joins fifteen labelled values, each preceded by a newline, so the result starts with a line
     * break. A null value appears as the text null.
     */
    public String getPhoneInfo(){
        String info="";
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        info+="\nDeviceID(IMEI)"+tm.getDeviceId();
        info+="\nDeviceSoftwareVersion:"+tm.getDeviceSoftwareVersion();
        info+="\ngetLine1Number:"+tm.getLine1Number();
        info+="\nNetworkCountryIso:"+tm.getNetworkCountryIso();
        info+="\nNetworkOperator:"+tm.getNetworkOperator();
        info+="\nNetworkOperatorName:"+tm.getNetworkOperatorName();
        info+="\nNetworkType:"+tm.getNetworkType();
        info+="\nPhoneType:"+tm.getPhoneType();
        info+="\nSimCountryIso:"+tm.getSimCountryIso();
        info+="\nSimOperator:"+tm.getSimOperator();
        info+="\nSimOperatorName:"+tm.getSimOperatorName();
        info+="\nSimSerialNumber:"+tm.getSimSerialNumber();
        info+="\ngetSimState:"+tm.getSimState();
        info+="\nSubscriberId:"+tm.getSubscriberId();
        info+="\nVoiceMailNumber:"+tm.getVoiceMailNumber();

        return info;
    }
}
