/*
 * Static helpers for an Android app: device identity (Bluetooth name and a persisted random ID),
 * sp/dp/px conversions, formatting seconds and timestamps as strings, saving a View screenshot as
 * a JPEG under DCIM and registering it with the gallery, checking location providers, and showing
 * or hiding the soft keyboard. The statics filled lazily on first use are the cached device ID and
 * the cached InputMethodManager. Screenshot saving runs from the auto-named saveBitmapFromView to
 * the named overload, which renders and halves the view, and then to saveBitmap, which writes the
 * file.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Tools {
	private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
	/**
	 * Cached device ID; stays null until getDeviceId first runs, after which every call returns
	 * this same value without touching preferences.
	 */
	private static String uniqueID;

	public static String appVersion = "1.00";

	// 设备型号
	public static String deviceModel = android.os.Build.MODEL;
	public static String systenVersion = android.os.Build.VERSION.RELEASE;

    // 获取设备名称（蓝牙名称）
    public static String getEquipmentName()
    {
        /**
         *  注意：权限问题，记得添加 <uses-permission android:name="android.permission.BLUETOOTH" /> 权限
         */
        String equipmentName="";
        // getDefaultAdapter returns null on devices without Bluetooth, so a fixed label is
        // returned in that case.
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if(mBtAdapter ==null)
        {
            equipmentName="Android未知设备";
        }else
            equipmentName =mBtAdapter.getName();

        return equipmentName;
    }

	// 设备唯一标识，首次生成后保存在 SharedPreferences 中
	public synchronized static String getDeviceId(Context context) {
		// The lookup order is memory cache, then SharedPreferences, then a new random UUID.
		// Because the method is synchronized, concurrent first calls cannot generate two different
		// IDs. commit() writes synchronously, so the same ID is found in preferences after a
		// restart.
		if (uniqueID == null) {
			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
			if (uniqueID == null) {
				uniqueID = UUID.randomUUID().toString();
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString(PREF_UNIQUE_ID, uniqueID);
				editor.commit();
			}
		}
		return uniqueID;
	}

	/**
	 * sp转化dp
	 */
	public static int sp2dp(float spValue, float fontScale, float d) {
		// The value is rounded twice: first to whole pixels, then after dividing by density. For
		// example, 14 sp at fontScale 1.0 gives 14 px, and 14 / 2.0 + 0.5 = 7.5 truncates to 7.
		return (int) (sp2px(spValue, fontScale) / d + 0.5f);
	}

	/**
	 * 秒数转化为时间字符串
	 */
	public static String secToTime(int i) {
		// Under an hour the result is mm:ss; otherwise it is hh:mm:ss. For example, 125 gives
		// "02:05", while 3725 gives min=62, so h=1, min=2 and sec=5, producing "01:02:05". From
		// 360000 seconds (h reaches 100) the result is capped at "99:59:59".
		String retStr = null;
		if (i <= 0)
			retStr = "00:00";
		else {
			int h = 0;
			int min = i / 60;
			int sec;

			if (min < 60) {
				sec = i % 60;
				retStr = unitFormat(min) + ":" + unitFormat(sec);
			} else {
				h = min / 60;
				if (h > 99)
					return "99:59:59";
				min %= 60;
				sec = i - h * 3600 - min * 60;

				retStr = unitFormat(h) + ":" + unitFormat(min) + ":"
						+ unitFormat(sec);
			}
		}
		return retStr;
	}

	/**
	 * Only 0 to 9 get a leading zero; negatives and values of 10 or more are returned as plain
	 * digits, e.g. 100 gives "100".
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	/**
	 * 格式化金额 例如p=10000转换成10k
	 */
	public static String formatMoney(String p) {
		String m = p;
		// parseInt throws NumberFormatException on non-numeric input. Integer division truncates:
		// 15999 gives "15k", 9999999 gives "9999k" and 12500000 gives "12m". Values up to 9999
		// return the input string unchanged.
		int p2 = Integer.parseInt(p);
		if (p2 > 9999999) {
			m = p2 / 1000000 + "m";
		} else if (p2 > 9999) {
			m = p2 / 1000 + "k";
		}
		return m;
	}

	/**
	 * 获取保存图片的名称
	 */
	public static String getImgSaveName() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMdd_HHmmss");
		// 格式化當前系統時間
		String str = simpleDateFormat.format(new Date(System
				.currentTimeMillis()));
		// The name has one-second resolution, so two saves in the same second share a name, and
		// saveBitmap deletes the earlier file.
		return str + ".JPEG";
	}

	/**
	 * 保存截图 —— 自动生成名称
	 */
	public static String saveBitmapFromView(Context context, View view,
			boolean isToast) {
		return saveBitmapFromView(context, view, getImgSaveName(), isToast);
	}

	/**
	 * 保存截图 —— 指定名称
	 */
	public static String saveBitmapFromView(Context context, View view,
			String fileName, boolean isToast) {
		int w = view.getWidth();
		int h = view.getHeight();
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		// The view is laid out at the origin with its current size before drawing. A view that has
		// not been measured has width or height 0, which makes createBitmap throw
		// IllegalArgumentException.
		view.layout(0, 0, w, h);
		view.draw(canvas);

		// 缩小一半
		Matrix m = new Matrix();
		// The bitmap is scaled to half size with filtering, e.g. 1080x1920 becomes 540x960.
		m.postScale(0.5f, 0.5f);
		Bitmap bp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
				bmp.getHeight(), m, true);
		return saveBitmap(context, bp, fileName, isToast);
	}

	/**
	 * 保存bitmap —— 指定名称
	 */
	public static String saveBitmap(Context context, Bitmap bit, String bitName,
			boolean isToast) {
		String updatePath = null;
		// On this brand the file goes into DCIM/Camera; elsewhere it goes directly into DCIM.
		if (android.os.Build.BRAND.equals("Xiaomi")) { // 小米手机
			updatePath = Environment.getExternalStorageDirectory().getPath()
					+ "/DCIM/Camera/" + bitName;
		} else {
			updatePath = Environment.getExternalStorageDirectory().getPath()
					+ "/DCIM/" + bitName;
		}
		File f = new File(updatePath);
		// An existing file with the same name is removed so the new image replaces it.
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			// The stream is flushed and closed and the image is inserted into MediaStore only when
			// compress reports success. If compress returns false, the method still continues to
			// the broadcast and returns the path.
			if (bit.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				out.flush();
				out.close();
				MediaStore.Images.Media.insertImage(
						context.getContentResolver(), f.getAbsolutePath(),
						bitName, null); // 保存相册
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// If opening or writing the file threw, null is returned above; otherwise the scan
		// broadcast and the toast run and the path is returned.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + updatePath)));
		if (isToast)
			Toast.makeText(context, "保存图片成功，请在手机相册中查看", Toast.LENGTH_SHORT)
					.show();
		return updatePath;
	}

	/** px转为dp */
	public static int px2dip(float scale, float pxValue) {
		// Rounds to the nearest dp for positive input, e.g. 301 px at scale 3 is 100.33 + 0.5,
		// which truncates to 100.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * sp转为px
	 */
	public static int sp2px(float spValue, float fontScale) {
		// Adding 0.5f before the int cast rounds positive values to nearest; negative results are
		// truncated toward zero instead.
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * dp转为px
	 */
	public static int dip2px(float dipValue, float scale) {
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * dp=>px 转化，和手机无关的尺寸单位
	 */
	public static int dp2px(Context context, int dp) {
		// applyDimension returns a float and the cast truncates it, so results can be one pixel
		// below what dip2px gives for the same density.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * 获取当前时间的年月日(数字)
	 * 
	 * @return {@link String}
	 */
	public static String getCurrentNowDateTime() {
		// Yields an eight-digit year-month-day string in the default locale and time zone.
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd",
				Locale.getDefault());
		return date.format(new Date());
	}

	/**
	 * 时间比较 return true ：同一天 return false: 不同天
	 */
	public static boolean compareDay(Long lDate, Long xDate) {
		// Both arguments are millisecond timestamps compared in the default time zone. Two
		// instants are the same day only when year and day-of-year both match. A null argument
		// throws NullPointerException when it is unboxed.
		boolean sameDay = false;
		Date date1 = new Date(lDate);
		Date date2 = new Date(xDate);

		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		// 不同日期之间的比较
		cal1.setTime(date1);
		int yearOfDate1 = cal1.get(Calendar.YEAR);// 取出日期当中的年
		int daythOfDate1 = cal1.get(Calendar.DAY_OF_YEAR);// 取出日期是这一年的第几天
		cal2.setTime(date2);
		int yearOfDate2 = cal2.get(Calendar.YEAR);// 取出日期当中的年
		int daythOfDate2 = cal2.get(Calendar.DAY_OF_YEAR);// 取出日期是这一年的第几天
		if ((yearOfDate1 == yearOfDate2) && (daythOfDate1 == daythOfDate2)) {
			sameDay = true;
		}

		return sameDay;
	}

	/**
	 * 时间比较 return true ：同一年 return false: 不同年
	 */
	public static boolean compareYear(Long lDate, Long xDate) {
		boolean sameYear = false;
		Date date1 = new Date(lDate);
		Date date2 = new Date(xDate);

		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		// 不同日期之间的比较
		cal1.setTime(date1);
		int yearOfDate1 = cal1.get(Calendar.YEAR);// 取出日期当中的年
		cal2.setTime(date2);
		int yearOfDate2 = cal2.get(Calendar.YEAR);// 取出日期当中的年
		if (yearOfDate1 == yearOfDate2) {
			sameYear = true;
		}

		return sameYear;
	}

	/** 时间戳转日期字符串 【指定格式】 */
	public static String timeToString(Long l, String format) {
		// l is in seconds and is multiplied by 1000; timeToStringYMDHMS, timeToStringMonth and
		// timeToStringDay do the same.
		return new SimpleDateFormat(format, Locale.getDefault())
				.format(new Date(l * 1000));

	}

	/** 时间戳转日期字符串 【年月日时分秒】 */
	public static String timeToStringYMDHMS(Long l) {
		return new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault())
				.format(new Date(l * 1000));

	}

	/** 时间戳转日期字符串 【年】 */
	public static String timeToStringYear(Long l) {
		// Unlike its sibling formatters, this one passes l straight to Date, so it expects
		// milliseconds.
		return new SimpleDateFormat("yyyy", Locale.getDefault())
				.format(new Date(l));

	}

	/** 时间戳转日期字符串 【月】 */
	public static String timeToStringMonth(Long l) {
		return new SimpleDateFormat("MM", Locale.getDefault())
				.format(new Date(l * 1000));

	}

	/** 时间戳转日期字符串 【日】 */
	public static String timeToStringDay(Long l) {
		return new SimpleDateFormat("dd", Locale.getDefault())
				.format(new Date(l * 1000));

	}

	/** 取当前年 */
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 取当前月 */
	public static int getMonth() {
		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** 取当前日期的天 */
	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** 校验定位服务（GPS或网络）是否开启 */
	public static boolean isLocServiceEnable(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// Returns true if either GPS or the network provider is enabled.
		return gps || network;
	}

	/** 软键盘管理， 隐藏与激活 */
	private static InputMethodManager imm;

	/**
	 * 软键盘管理
	 */
	public static void handleKeyInput(Context con, EditText et, boolean isOpen) {
		// The manager is fetched from the first context passed and reused afterwards.
		if (imm == null) {
			imm = (InputMethodManager) con
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (isOpen) {
			// Focusability is restored and focus requested before showSoftInput, so the keyboard
			// attaches to this field.
			et.setFocusable(true);
			et.setFocusableInTouchMode(true);
			et.requestFocus();
			imm.showSoftInput(et, 0);
		} else if (!isOpen) {
			// Focusability is removed and focus cleared, and the keyboard is hidden through the
			// field's window token.
			et.setFocusable(false);
			et.setFocusableInTouchMode(false);
			et.clearFocus();
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}

	// 13位为毫秒时间戳，否则按秒处理
	public static String timestamp2Date(String timeStamp, String format) {
		SimpleDateFormat sdr = new SimpleDateFormat(format);
		// A 13-character string is parsed as milliseconds. Anything else is parsed as an int of
		// seconds and multiplied by 1000L so the product does not overflow int; values outside int
		// range throw NumberFormatException.
		if (timeStamp.length() == 13) {
			return sdr.format(new Date(Long.parseLong(timeStamp)));
		} else {
			return sdr.format(new Date(Integer.parseInt(timeStamp) * 1000L));
		}
	}

	/**
	 * 比较城市,用来判断一个城市是不是一个省下面的
	 */
	public static boolean compareCity(String p, String c) {
		if (p == null || c == null) {
			return false;
		}
		// The shorter string must be a prefix of the longer one, e.g. "AB" and "ABC" give true. At
		// equal lengths the two strings must be identical.
		if (p.length() < c.length()) {
			return c.startsWith(p);
		} else {
			return p.startsWith(c);
		}
	}
}
