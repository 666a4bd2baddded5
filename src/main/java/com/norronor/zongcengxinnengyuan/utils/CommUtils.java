/*
 * Static helpers used across the app for network checks, app and device info, date and price text,
 * unit conversion, image decoding, keyboard control and status-bar setup. The methods do not
 * depend on one another, apart from a few that call each other, such as isNetworkAvailable and
 * getFirstInstallTime. Several read the application instance from MApp, so that instance must
 * exist before they are called. Each date helper builds a new SimpleDateFormat on every call, and
 * the image-name pattern constant is the only shared state.
 */
package com.norronor.zongcengxinnengyuan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.norronor.zongcengxinnengyuan.MApp;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 公共工具方法类
 */

public class CommUtils {
    /**
     * The quoted IMG is literal text. The rest becomes digits, so a name reads IMG_, then eight
     * date digits, an underscore and six time digits.
     */
    private static final String IMAGE_DATE_FORMAT = "'IMG'_yyyyMMdd_HHmmss";

    /**
     * 判断 wifi 是否打开
     */
    private static boolean isWifiEnable(Context context) {
        // Checks that the Wi-Fi radio is switched on and joined to a network (-1 means none).
        WifiManager mWifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        return mWifiManager.isWifiEnabled() && mWifiManager.getConnectionInfo().getNetworkId() != -1;
    }

    /**
     * 网络判断, 判断是否有网络
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Any exception in these checks, including one thrown inside the Wi-Fi check, makes the
        // method report a network as available.
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Wi-Fi joined to a network counts as available before any other connection is checked.
            if (isWifiEnable(context)) {
                return true;
            }
            if (cm == null) {
                return false;
            } else {
                NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
                if (netWorkInfo == null || !netWorkInfo.isConnected()) {
                    // When the active network is missing or not connected, the mobile network is
                    // still asked directly, and it counts only in the CONNECTED state.
                    NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    return mobNetInfo != null && mobNetInfo.getState() == NetworkInfo.State.CONNECTED;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * @param id 需要获取的string的id
     * @return String
     */
    public static String getString(int id){
        // The text is resolved through the MApp instance, so it follows the app's current locale
        // resources.
        return MApp.getInstance().getString(id);
    }

    /**
     * Returns versionName from the app's own package info, or an empty string when the lookup
     * throws.
     */
    public static String getVersion() {
        try {
            PackageManager manager = MApp.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(MApp.getInstance().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {

        }
        return "";
    }
    /**
     * 到当前包名的文件取得这个app的installtime
     *
     * @return 安装时间
     */
    public static String getFirstInstallTime() {
        // The current time is the fallback, but its format puts a space between date and time,
        // while the install-time format uses dashes throughout, so the two results differ in
        // shape.
        String time = getNowDate();
        try {
            PackageManager pm = MApp.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(MApp.getInstance().getPackageName(), 0);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
            time = sdf.format(pi.firstInstallTime);
        } catch (Exception e) {

        }
        return time;
    }
    /**
     * 返回当前设备的设备号码/设备号
     *
     * @return String
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) MApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

        // The lint warning about the phone-state permission is suppressed, so holding that
        // permission is left to the caller.
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取当前日期
     *
     * @return 当前日期
     */
    public static String getNowDate() {
        Date dt = new Date();
        // Hours, minutes and seconds are joined by dashes rather than colons, unlike
        // formatDate(long).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault());
        return sdf.format(dt);
    }

    /**
     * 判断是否为数字
     *
     * @param str 需要判断的字符串
     */
    public static boolean isNumber(String str) {

        // The character class holds only digits and the dot. So "12.5" and "007" match, while
        // "-3", "1e5" and an empty string do not.
        Pattern pattern = Pattern.compile("^[0.0-9.0]+$");
        return pattern.matcher(str).matches();
    }

    /**
     * 获取当前年份
     *
     * @return int
     */
    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        return curYear;
    }

    /**
     * 获取当前月份
     *
     * @return int
     */
    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts January as 0, hence the +1 to give 1 to 12.
        int curMonth = calendar.get(Calendar.MONTH);
        return curMonth + 1;
    }

    /**
     * 获取当前天数
     *
     * @return int
     */
    public static int getDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month, from 1 to 31.
        int curDay = calendar.get(Calendar.DATE);
        return curDay;
    }

    /**
     * 计算天数
     *
     * @param year  Y
     * @param month M
     * @return days
     */
    public static int modifyDays(int year, int month) {
        // Gregorian rule: 2000 is a leap year because it divides by 400, while 1900 is not because
        // it divides by 100 but not by 400.
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        int days = 31;
        // A month outside 1 to 12 keeps the default 31.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = leap ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
        }
        return days;
    }

    /**
     * 格式化日期
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return String
     */
    public static String formatDate(int year, int month, int day) {
        String strYear = year + "";
        String strMonth;
        // A single-digit month or day gets a leading zero, so month 3 and day 7 give "-03-07"
        // after the year. The year itself is never padded.
        if (month > 9) {
            strMonth = month + "";
        } else {
            strMonth = "0" + month;
        }
        String strDay;
        if (day > 9) {
            strDay = day + "";
        } else {
            strDay = "0" + day;
        }

        return strYear + "-" + strMonth + "-" + strDay;
    }

    /**
     * 格式化获得完整日期
     *
     * @return 日期
     */
    public static String formatDate(long time) {
        // The time is read as milliseconds since the epoch and shown in the default time zone,
        // with colons in the time part, unlike getNowDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(new Date(time));
    }

    /**
     * 格式化获得日期
     *
     * @return 日期
     */
    public static String formatDayDate(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(new Date(time));
    }

    /**
     * 格式化剩余日期
     *
     * @return 日期
     */
    public static String formatRemainDate(long endTime) {

        long cuTime = System.currentTimeMillis();

        // An end time at or before now gives the ended text instead of a countdown.
        if (endTime <= cuTime) {
            return "已结束";
        }

        long remainTime = endTime - cuTime;

        // Worked example: 90061000 ms left gives 1 day and leaves 3661000 ms. That gives 1 hour
        // and leaves 61000 ms, which gives 1 minute and 1 second. Leftover milliseconds are
        // dropped by integer division, and the result ends with a space.
        long day = remainTime / 86400000;
        remainTime = remainTime % 86400000; //距剩下的小时数
        long hour = remainTime / 3600000;

        remainTime = remainTime % 3600000; //距剩下的分钟数
        long minute = remainTime / 60000;

        remainTime = remainTime % 60000; //距剩下的秒数
        long second = remainTime / 1000;

        return day + " 天 " + hour + " 小时 " + minute + " 分 " + second + " 秒 ";
    }

    public static String formatPrice(double price) {
        return formatPrice(price, true);
    }

    /**
     * 格式化金额后面的几个0(返回的字符串系统货币符号)
     *
     * @param price    金额
     * @param isSymbol 是否显示货币符号
     * @return String
     */
    public static String formatPrice(double price, boolean isSymbol) {
        // The pattern keeps at most two decimals and drops trailing zeros, so 12.50 gives "12.5",
        // 8.0 gives "8" and 3.456 gives "3.46".
        DecimalFormat df = new DecimalFormat("#.##");

        // The symbol is followed by a space, as in "¥ 12.5".
        return (isSymbol ? "¥ " : "") + df.format(price);
    }

    /**
     * 生成临时图片名字
     *
     * @return String
     */
    public static String generateTempImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Locale.US keeps the digits ASCII whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat(IMAGE_DATE_FORMAT, Locale.US);
        // The leading slash lets the name be appended directly to a directory path. Two calls
        // within the same second produce the same name.
        return "/ZShopPhoto-" + sdf.format(date) + ".jpg";

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param dpValue dp
     * @return 从dp转到px的值
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
        // 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which becomes 21 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 因为各种psi设备的基础分辨率不同, 因此适配的方式并不都能实现各种设备上　dp 的设备独立性, 但是也接近于dp不能实现的像素值的误差,
     * 但是其计算公式和dip2px方法的计算公式类似
     *
     * @param pxValue px
     * @return　从px转换到dp的值
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding works in reverse: 21 px at density 2.0 gives 10.5 + 0.5 = 11.0, which
        // becomes 11 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 格式化图片为 bitmap 对象
     *
     * @param base64Data base64
     * @return 解析好的　Bitmap　对象
     */
    public static Bitmap decoderBase64Bitmap(String base64Data) {
        try {
            // Invalid Base64 or any other exception yields null. BitmapFactory also returns null
            // when the bytes are not a decodable image, so callers must check for null.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 延迟100毫秒后切换虚拟键盘的显示状态
     */
    public static void openKeyboard(final Context context) {
        // The task runs once on the Timer's own thread after 100 ms and then ends that thread.
        // toggleSoftInput flips the current state, so a keyboard already shown gets hidden.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 100);
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hindKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Only the focused view's window token is used, so when no view has focus nothing is
            // hidden.
            View currentFocus = activity.getCurrentFocus();

            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(
                        currentFocus.getWindowToken(),
                        0);

            }
        }
    }

    /**
     * 4.4以下不支持，即Android 4.4 以下没有采用沉浸式方案,需要向后兼容
     *
     * @param activity 当前Activity
     * @return <code>true</code>SDK为4.4及以上
     * <code>false</code> 该方法已在4.4以下作了兼容性处理
     */
    public static boolean immerseStatusBar(Activity activity) {
        Window window = activity.getWindow();
        boolean is44OrHigher = true;
        // From Lollipop on, the status bar is made transparent and the layout flags let content
        // draw behind it. LAYOUT_STABLE keeps the insets fixed as system bars show or hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status-bar color setter, so the translucent-status flag is used
            // instead.
            final int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setFlags(flag, flag);
        } else {
            // Below KitKat the window is left untouched and false is returned.
            is44OrHigher = false;
        }
        return is44OrHigher;
    }
    /**
     * 获取状态栏高度
     *
     * @return result
     */
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        // getIdentifier returns 0 when the platform has no such dimension. The method then returns
        // -1, so callers should treat a negative result as unknown.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean empty(String str) {
        // Returns true for null, for an empty string and for the literal word null in any letter
        // case, such as "NULL".
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str);
    }
}
