/*
 * Static helpers shared across the app. They cover the soft keyboard, a single reusable Toast
 * hidden by a Handler timer, dp to px conversion, time formatting and parsing, and checking and
 * masking phone numbers. They also load images through Glide with http rewritten to https, shorten
 * counters, read the channel metadata, debounce clicks, and install a default HTTPS socket factory
 * and hostname verifier that delegate to the platform defaults. State shared between calls lives
 * in mToast, mHandler and lastClickTime, none of which is synchronized.
 */
package com.ok100.okpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ok100.okreader.App;

import java.io.ByteArrayOutputStream;
import java.math.RoundingMode;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class Utils {
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every isFastClick caller; starting at 0 lets the first call through.
     */
    private static long lastClickTime = 0;
    static Toast mToast;
    /**
     * The no-argument Handler uses the looper of whichever thread first loads this class.
     */
    static Handler mHandler = new Handler();
    /**
     * Only posted by showToast after mToast has been assigned.
     */
    static Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };
    private static Context context;

    /**
     * 键盘弹出
     *
     * @param context
     * @param view
     */
    public static void showInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 键盘隐藏
     *
     * @param activity
     * @param v
     */
    public static void hideInput(Context activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // Needs v's window token; with a null view the keyboard is left as it is.
        if (v != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @SuppressLint("ShowToast")
    public static void showToast(Context context, String msg, int duration) {
        // Removing the pending hide first stops an earlier timer from cutting the new message
        // short: if a second toast comes 2000 ms into a 3000 ms one, it gets its own full delay.
        mHandler.removeCallbacks(hideToastTask);
        // The toast is created once with the first caller's context and reused after that. It is
        // made with LENGTH_SHORT, so duration can end it early but cannot keep it up longer.
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        mHandler.postDelayed(hideToastTask, duration + 0L);
        mToast.show();
    }

    public static void bindStrText(TextView textView, String s) {
        // A null text leaves the view's current text in place.
        if (textView == null || s == null)
            return;
        textView.setText(s);
    }

    public static int dip2px(int dpValue) {
        Resources resources = App.getContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float density = displayMetrics.density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        int pixel = (int) (dpValue * density + 0.5f);
        return pixel;
    }

    //传入路径 切割获取文件名称
    public static String[] stringSplit(String txt) {
        String custom = txt;
        // Takes the last path segment, then splits it on dots: "/a/b/clip.final.mp4" gives
        // ["clip", "final", "mp4"], and a name without a dot gives a single element.
        String[] arr = custom.split("/");
        String videoName = arr[arr.length - 1];
        videoName = new String(videoName);
        String[] videoName1 = videoName.split("\\.");
        return videoName1;
    }

    /**
     * 处理https请求 使用系统默认的证书及主机名校验
     */
    @SuppressLint("BadHostnameVerifier")
    public static void handleSSLHandshake() {
        // If the default trust manager or the TLS context cannot be obtained, the exception is
        // swallowed and the existing defaults stay in place.
        try {
            final X509TrustManager defaultTm = defaultTrustManager();
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            // Every check is delegated to the platform's default trust manager, so certificates
            // are validated as they would be without this wrapper.
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTm.getAcceptedIssuers();
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs,
                                               String authType) throws CertificateException {
                    defaultTm.checkClientTrusted(certs, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs,
                                               String authType) throws CertificateException {
                    defaultTm.checkServerTrusted(certs, authType);
                }
            }};
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            // Process-wide: applies to every HttpsURLConnection opened afterwards.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String paramString, SSLSession paramSSLSession) {
                    return defaultVerifier.verify(paramString, paramSSLSession);

                }
            });
        } catch (Exception ignored) {
        }
    }

    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        // Thrown only when the factory offers no X509TrustManager; handleSSLHandshake catches it.
        throw new IllegalStateException("No X509TrustManager");
    }

    public static String timeStampToDate(long timeStamp) {
        Date date = new Date(timeStamp);
        // A new formatter on every call, in the device's default time zone; in UTC, 0 formats as
        // "1970-01-01 00:00:00".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //此处即为时间戳转换为时间的过程
        String sd = sdf.format(date);
        return sd;
    }

    public static String timeStampToDateNoyear(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");  //此处即为时间戳转换为时间的过程
        String sd = sdf.format(date);
        return sd;
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling has to come after compress, which still reads the pixels.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //手机号正则
    public static Boolean isTelPhoneNumber(String strPhone, Context mcontext) {
        Boolean isTelFlag = false;
        Pattern p = null;
        Matcher m = null;

        // strPhone must be non-null. mcontext is used only to show a toast when the check fails.
        int length = strPhone.length();
        if (length == 11) {
            // Accepts 1 followed by ten digits, for example "12345678901".
            p = Pattern.compile("^1[0-9][0-9]\\d{8}$");
            m = p.matcher(strPhone);
            isTelFlag = m.matches();
            if (isTelFlag)
                return true;
            else {
                Utils.showToast(mcontext, "无效的手机号", 3000);
                return false;
            }
        } else {
            // Chooses between the message for empty input and the one for wrong length.
            if (strPhone.isEmpty()) {
                Utils.showToast(mcontext, "请输入手机号", 3000);
            } else {
                Utils.showToast(mcontext, "无效的手机号", 3000);
            }
            return false;
        }
    }

    public static String setPhone(String phone) {

        String topPhoneNo = "";
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            // Keeps the first three and last four digits: "12345678901" becomes "123****8901"; any
            // other length gives "".
            topPhoneNo = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return topPhoneNo;
    }

    // GLIDE  资源加载封装
    public static void GlideInto(Context mContext, String url, ImageView mImageView) {
        Glide
                .with(mContext)
                .load(url.replace("http://", "https://"))
                .into(mImageView);
    }

    // GLIDE  资源加载封装
    public static void GlideInto(Context mContext, String url, ImageView mImageView, int res) {
        // res serves as both the placeholder during loading and Glide's fallback image.
        RequestOptions options = new RequestOptions()
                .placeholder(res) // resource_id 为占位图的id，在加载过程中展示占位图
                .fallback(res);

        Glide
                .with(mContext)
                .load(url.replace("http://", "https://"))
                .apply(options)
                .into(mImageView);
    }

    /**
     * Truncates rather than rounds: 1999 gives "1K" and 2500000 gives "2M". Negative values fall
     * into the first branch unchanged.
     */
    public static String getNumber(int times){
        if(times<1000){
            return String.valueOf(times);
        }else if(times<1000000){
            return times/1000+"K";
        }else if(times<1000000000){
            return times/1000000+"M";
        }else{
            return times/1000000000+"B";
        }
    }

    /**
     * times must be non-null, because it is unboxed in the first comparison.
     */
    public static String getNumber(Long times){
        if(times<1000){
            return String.valueOf(times);
        }else if(times<1000000){
            return times/1000+"K";
        }else if(times<1000000000){
            return times/1000000+"M";
        }else{
            return times/1000000000+"B";
        }
    }
    /**
     * Returns "failed" for a null context, an unknown package or missing metadata. If the metadata
     * lacks the key, the concatenation yields "null".
     */
    public static String getChannelName(Context context) {
        if (context == null) {
            return "failed";
        }
        String channelName = "failed";
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.get("UMENG_CHANNEL") + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "" + channelName;
    }
    public static String format2(double d){
        DecimalFormat df = new DecimalFormat("0.00");
        // HALF_UP with two places: 0.125 gives "0.13" and 3 gives "3.00".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(d);
    }

    //解决快速点击方法
    public static boolean isFastClick(long delayTime) {
        // Returns true and restarts the window only when at least delayTime ms have passed since
        // the last accepted call. With 1000, calls at 5000 and 5400 give true then false, and a
        // call at 6000 is true again; a rejected call does not move the window.
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= delayTime) {
            flag = true;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    public static String StampTodateHad(Long millis) {
        try {
            // Splits a duration into parts: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second,
            // shown as "01天01小时01分01秒". Day counts above 99 print all their digits.
            long days = millis / (1000 * 60 * 60 * 24);
            long dayMillis = 1000L * 60 * 60 * 24 * days;

            long hours = (millis - dayMillis) / (1000 * 60 * 60);
            long hourMillis = 1000L * 60 * 60 * hours;

            long minutes = (millis - dayMillis - hourMillis) / (1000 * 60);
            long minuteMillis = 1000L * 60 * minutes;

            long seconds = (millis - dayMillis - hourMillis - minuteMillis) / 1000;

            String showDay = days > 9 ? "" + days : "0" + days;
            String showHour = hours > 9 ? "" + hours : "0" + hours;
            String showMinutes = minutes > 9 ? "" + minutes : "0" + minutes;
            String showSeconds = seconds > 9 ? "" + seconds : "0" + seconds;

            return showDay + "天" + showHour + "小时" + showMinutes + "分" + showSeconds + "秒";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    public static String dateToStamp(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //String time is like: yyyy-MM-dd HH:mm:ss
        String current = "";
        // An empty string returns the current time in ms. An unparseable or null string is caught
        // and returns "".
        if(!"".equals(time)) {

            Date date = null;
            try {
                // Parsed in the device's default time zone, so "1970-01-01 00:00:00" gives "0"
                // only under UTC.
                date = sdf.parse(time);
                long ts = date.getTime();
                current = String.valueOf(ts);
            } catch (Exception e) {
                System.out.println("参数为空！");
            }

        }else {
            current = String.valueOf(System.currentTimeMillis());
        }
        return current;
    }

}
