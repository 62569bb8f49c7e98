/*
 * Produces device identifier strings in two ways: one is derived from hardware build properties
 * and the serial, the other from the Android ID and is gated by a stored preference flag.
 */
package com.ok100.okreader.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ok100.okreader.App;

import java.util.UUID;

public class DeviceUIDUtils {
    private final static String TAG = "DeviceUtils";
    /**
     * READ_PHONE_STATE权限的请求码
     */
    public final static int REQUESTCODE_PERMISSION_READ_PHONE_STATE = 1;

    /**
     * Manifest.permission.BLUETOOTH的请求码
     */
    private final static int REQUESTCODE_PERMISSION_BLUETOOTH = 2;

    /**
     * 由手机硬件信息和硬件序列号生成设备标识
     *
     * @return
     */
    public static String getUniquePsuedoDeviceID() {
        // Builds "35" followed by seven digits, each the length of a Build field modulo 10; for
        // example, a BOARD of length 12 contributes 2. The UUID then packs this string's hashCode
        // and the serial's hashCode into its two 64-bit halves, so the result is deterministic for
        // fixed inputs.
        String m_szDevIDShortGlobal;
        //获取手机的硬件信息
        String devIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10;

        //硬件序列ID
        String serial;
        try {
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            m_szDevIDShortGlobal = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
            return m_szDevIDShortGlobal;
        } catch (Exception e) {
            // If reading SERIAL by reflection fails, the literal "serial" is hashed instead, so
            // only the hardware part varies between devices.
            serial = "serial";
            m_szDevIDShortGlobal = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
            return m_szDevIDShortGlobal;
        }

    }


    public static String getMyUUID(Context mContext) {
        // When the "isFirst" preference (default false) is true, returns the Android ID, falling
        // back to UuidUtils.getPhoneSign when that ID is empty. Otherwise it returns the fixed
        // "10086".
        Boolean isFirst = (Boolean) SharePreferencesUtil.get(mContext, "isFirst", false);
        if (isFirst) {
            final String androidId = "" + Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
            String devIDShortGlobal = UuidUtils.getPhoneSign(App.getContext());
            return devIDShortGlobal;
        }
        return "10086";
    }
}
