package com.lantenor.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LKUtils {
	public static Context context = null;
	public static Resources RES;
	private static final String DEFAULT_IMEI = "000000000000000";
	
	public static boolean ifdebug = false;
	
	public static final int MIN_RADIX = 2;
	public static final int MAX_RADIX = 36;
	
	///////////////////////////////////////////////////////////////////////////////////////about Resource op
	////////////////////////////////////////////////////////////////	
	public static void out(int log) {
		if (LKUtils.ifdebug) {
			Log.i("", String.valueOf(log));
		}
	}
	
	public static void out(Exception e) {
		if (LKUtils.ifdebug) {
			Log.w("", e);
		}
	}
	
	public static void out(Object log) {
		if (LKUtils.ifdebug) {
			Log.i("", log.toString());
		}
	}
	
	public static void initTools(Context context) {
		LKUtils.context = context;
		RES = LKUtils.context.getResources();
	}
	
	public static String getString(int stringid) {
		if (RES == null) {
			RES = LKUtils.context.getResources();
		}
		return RES.getString(stringid);
	}
	
	public static Bitmap getBitmapFromDrawable(int drawid) {
		return ((BitmapDrawable) (RES.getDrawable(drawid))).getBitmap();
		
	}
	
	///////////////////////////////////////////////////////////////////////////////////////network op
	////////////////////////////////////////////////////////////////
	public static void callDialog() {
		try {
			ProgressDialog.show(LKUtils.context, "", "");
		} catch (Exception e) {
			LKUtils.out(e);
		}
	}
	
	public static InputStream doHttp(String url) {
		out(url);
		
		InputStream inputStream = null;
		try {
			if (URLUtil.isNetworkUrl(url)) {
				
				HttpURLConnection httpURLConnection = (HttpURLConnection) (new URL(url).openConnection());
				httpURLConnection.setRequestMethod("POST");
				httpURLConnection.setReadTimeout(15000);
				httpURLConnection.setConnectTimeout(15000);
				
				httpURLConnection.connect();
				
				httpURLConnection.getResponseCode();
				
				
				inputStream = httpURLConnection.getInputStream();
			} else {
				out("urlFormat wrong");
			}
		} catch (Exception e) {
			out(e);
		}
		
		return inputStream;
	}
	
	////picture
	public static Bitmap doHttp_Bitmap(String url) {
		InputStream inputStream = doHttp(url);
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	
	//文本
	public static String doHttp_String(String url) {
		String str = null;
		byte[] beresult = doHttp_byteArr(url);
		if (beresult != null ){
			str = new String(beresult);
		}
		
		return str;
		
	}
	//二进制数据
	public static byte[] doHttp_byteArr(String url) {
		byte[] bit = null;
		
		InputStream inputStream = doHttp(url);
		if (inputStream != null) {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			int count = 0;
			byte[] data = new byte[128];
			try {
				while ((count = inputStream.read(data)) > 0) {
					byteArrayOutputStream.write(data, 0, count);
				}
				bit = byteArrayOutputStream.toByteArray();
				
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					byteArrayOutputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			
		}
		
		return bit;
	}
	////about upload
	public static String net_senddata(String url, byte[] data) {
		out(url);
		
		HttpURLConnection httpURLConnection;
		OutputStream outputStream = null;
		try {
			if (URLUtil.isNetworkUrl(url)) {
				int responseCode;
				httpURLConnection = (HttpURLConnection) (new URL(url)
						.openConnection());
				httpURLConnection.setDoOutput(true);
				httpURLConnection.setDoInput(true);
				httpURLConnection.setUseCaches(false);
				httpURLConnection.setReadTimeout(5000);
				httpURLConnection.setConnectTimeout(5000);
				
				httpURLConnection.connect();
				outputStream = httpURLConnection.getOutputStream();
				
				outputStream.write(data);
				outputStream.flush();
				responseCode = httpURLConnection.getResponseCode();
				
				if (responseCode == HttpURLConnection.HTTP_OK) {
					InputStream inputStream = httpURLConnection
							.getInputStream();
					DataInputStream dis = new DataInputStream(inputStream);
					
					try {
						String msg = dis.readUTF();
						LKUtils.out("msg=====" + msg);
						return msg.toString();
					} catch (IOException e) {
						LKUtils.out(e);
					} finally {
						try {
							if (inputStream != null) {
								inputStream.close();
								inputStream = null;
							}
						} catch (IOException ex2) {
							ex2.printStackTrace();
						}
					}
				} else {
					LKUtils.out(" code: " + responseCode);
				}
				
			} else {
				LKUtils.out("urlFormat wrong");
			}
		} catch (Exception e) {
			LKUtils.out("IO.java 464");
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		return null;
	}
	
	public static String[] parseCharegeResponse(byte[] response_data) {
		String[] result = new String[7];
		result[0] = "-1";
		ByteArrayInputStream bais = new ByteArrayInputStream(response_data);
		DataInputStream inReader = new DataInputStream(bais);
		try {
			// Read important data
			result[0] = Integer.toString(inReader.readInt());
			result[1] = inReader.readUTF();
			result[2] = inReader.readUTF();
			result[3] = inReader.readUTF();
			result[4] = inReader.readUTF();
			result[5] = inReader.readUTF();
			result[6] = inReader.readUTF();
		} catch (Exception e) {
			if (ifdebug)
				e.printStackTrace();
		} finally {
			try {
				if (bais != null) {
					bais.close();
				}
				if (inReader != null) {
					inReader.close();
				}
			} catch (IOException e) {
				if (ifdebug)
					e.printStackTrace();
			}
		}
		return result;
	}
	public static String parseUCCharegeResponse(byte[] response_data) {
		String result = "";
		try {
			result = new String(response_data, "utf-8");
			if (ifdebug)
				Log.e("LKUtils", "result: " + result);
		} catch (Exception e) {
			if (ifdebug)
				Log.e("LKUtils", "parseUCCharegeResponse()'s Exception: " + e);
		}
		return result;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////Encode and Decode op
	////////////////////////////////////////////////////////////////	
	static final int caseDiff = ('a' - 'A');
	private static boolean dontNeedEncoding[];
	static {
		// Letters, digits, the space (sent as '+') and "-_.*" are copied; all else is %-escaped.
		dontNeedEncoding = new boolean[256];
		for (int i = 0; i < 256; i++) {
			dontNeedEncoding[i] = isLetter((char) i) || (i >= '0' && i <= '9') || " -_.*".indexOf(i) >= 0;
		}
	}
	public static String encode(String s, String enc) {
		int maxBytesPerChar = 10;
		StringBuffer out = new StringBuffer(s.length());
		ByteArrayOutputStream buf = new ByteArrayOutputStream(maxBytesPerChar);
		OutputStreamWriter writer = null;
		try {
			writer = new OutputStreamWriter(buf, enc);
		} catch (UnsupportedEncodingException ex) {
			try {
				writer = new OutputStreamWriter(buf, defaultEncName);
			} catch (UnsupportedEncodingException inner_ex) { }
		}
		
		boolean needToChange = false;
		boolean wroteUnencodedChar = false;
		
		for (int i = 0; i < s.length(); i++) {
			int c = (int) s.charAt(i);
			
			if (c < 256 && dontNeedEncoding[c]) {
				if (c == (int) ' ') {
					c = (int) '+';
					needToChange = true;
				}
				// characters that don't need to be encoded are copied as they are
				out.append((char) c);
				wroteUnencodedChar = true;
			} else {
				try {
					if (wroteUnencodedChar) { // Use originating encoding
						writer = new OutputStreamWriter(buf, enc);
						wroteUnencodedChar = false;
					}
					if (writer != null) {
						writer.write(c);
					}
					
					if (c >= 0xD800 && c <= 0xDBFF) {
						if ((i + 1) < s.length()) {
							int d = (int) s.charAt(i + 1);
							if (d >= 0xDC00 && d <= 0xDFFF) {
								writer.write(d);
								i++;
							}
						}
					}
					writer.flush();
					
				} catch (IOException ex) {
					buf.reset();
					continue;
				}
				
				byte[] ba = buf.toByteArray();
				for (int j = 0; j < ba.length; j++) {
					out.append('%');
					char ch = forDigit((ba[j] >> 4) & 0xF, 16);// convert to upper-case
					if (isLetter(ch))ch -= caseDiff;
					out.append(ch);
					ch = forDigit(ba[j] & 0xF, 16);
					if (isLetter(ch)) ch -= caseDiff;
					out.append(ch);
				}
				buf.reset();
				needToChange = true;
			}
		}
		return (needToChange ? out.toString() : s);
	}
	private static String defaultEncName = "";
	private static char forDigit(int digit, int radix) {
		if ((digit >= radix) || (digit < 0)) {
			return '\0';
		}
		if ((radix < MIN_RADIX) || (radix > MAX_RADIX)) {
			return '\0';
		}
		if (digit < 10) {
			return (char) ('0' + digit);
		}
		return (char) ('a' - 10 + digit);
	}
	private static boolean isLetter(char ch) {
		return (((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z')));
	}
	
	
	
	///////////////////////////////////////////////////////////////////////////////////////save data op
	////////////////////////////////////////////////////////////////
	public static void saveDataFile(String fileName, byte[] data, boolean isPrivate) {
		
		DataOutputStream dataOut = null;
		FileOutputStream out = null;
		try {
			if (isPrivate) {
				out = LKUtils.context.openFileOutput(fileName, Context.MODE_PRIVATE);
				
			} else {
				out = LKUtils.context.openFileOutput(fileName, Context.MODE_APPEND);
			}
			dataOut = new DataOutputStream(out);
			dataOut.write(data);
			
		} catch (Exception e) {
			LKUtils.out(e);
		} finally {
			try {
				if (dataOut != null)
					dataOut.close();
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				LKUtils.out(e);
			}
		}
	}
	/////////////
	public static byte[] loadDataFile(String fileName) {
		byte[] bit = null;
		FileInputStream inputStream = null;
		try {
			try {
				inputStream = LKUtils.context.openFileInput(fileName);
				if (inputStream == null) {
					return null;
				}
				bit = new byte[inputStream.available()];
				inputStream.read(bit);
				
			} catch (Exception e) {
				LKUtils.out(e);
			}
			
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e2) {
					LKUtils.out(e2);
				}
			}
		}
		return bit;
	}
	public static void delDataPf(String key_dbname) {
		SharedPreferences sp = context.getSharedPreferences(key_dbname, context.MODE_PRIVATE);
		sp.edit().clear().commit();
	}
	public static void saveDataPf(String sharedPreferenceKey, String dataName, byte[] data) {
		SharedPreferences settings = context.getSharedPreferences(sharedPreferenceKey, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(data);
		} catch (IOException e) {
			out(e);
		}
		editor.putString(dataName, new String(LKBase64.encode(out.toByteArray())));
		editor.commit();
	}
	public static byte[] loadDataPf(String sharedPreferenceKey, String dataName) {
		SharedPreferences settings = context.getSharedPreferences(sharedPreferenceKey, context.MODE_PRIVATE);
		String str_re = settings.getString(dataName, "");
		return LKBase64.decode(str_re);
	}
	
	public static String encryptStr(String str) { // 加密字符串
		return encryptStr(str, "");
	}
	private static String encryptStr(String str, String password) { // 加密运算
		if (str == null || str.equals("")) {
			return null;
		} else {
			if (password == null || password.equals("")) {
				return null;
			}
		}
		
		String charSet= "";
		byte[] byteList = new byte[str.length()];
		
		int keyloc = 0;
		for (int i = 0; i < str.length(); i++, keyloc++) { // 首先利用异或进行加密
			byte temp = (byte) str.charAt(i);
			if (keyloc == password.length()) {
				keyloc = 0;
			}
			byteList[i] = (byte) (temp ^ (byte) password.charAt(keyloc));
			String value = Integer.toHexString(byteList[i]);
			for (int j = value.length(); j < 2; j++) {
				value = "0" +  value;
			}
			charSet = "" + charSet + value;
		}
		return charSet;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////tool op
	////////////////////////////////////////////////////////////////
	public static String loadAss(String name) {
		InputStream is = loadAss_In(name);
		String str = null;
		if (is != null) {
			DataInputStream dis = null;
			try {
				dis = new DataInputStream(is);
				str = dis.readUTF();
			} catch (Exception e) {
				out(e);
			} finally {
				try {
					is.close();
					dis.close();
				} catch (IOException e) {
					out(e);
				}
			}
		}
		return str;
	}
	public static InputStream loadAss_In(String name) {
		
		AssetManager assetManager = context.getAssets();
		InputStream inputStream = null;
		try {
			inputStream = assetManager.open(name);
		} catch (IOException e) {
			
		}
		return inputStream;
	}
	
	public static String getIMEI(Context context) {
		TelephonyManager tm = null;
		String imei = null;
		// If LKutils is not inited
		if (context == null) {
			return "";
		}
		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			imei = tm.getDeviceId();
		}
		if (imei == null || "".equals(imei.trim()) || "0".equals(imei.trim()) || tm == null) {
			imei = DEFAULT_IMEI;
		}
		return imei;
	}
	public static String getIMEI() {
		TelephonyManager tm = null;
		String imei = null;
		
		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			imei = tm.getDeviceId();
		}
		if (imei == null || "".equals(imei.trim()) || "0".equals(imei.trim()) || tm == null) {
			imei = DEFAULT_IMEI;
		}
		return imei;
	}
	public static String replaceLanguageAndRegion(String apkurl) {
		String vertifyString = "";
		String languageString = "";
		String regionString = "";
		if (apkurl.contains(vertifyString)
				|| apkurl.contains("%region%")) {
			Locale locale = Locale.getDefault();
			languageString = locale.getLanguage().toLowerCase();
			regionString = locale.getCountry().toLowerCase();
			apkurl = apkurl.replace(vertifyString, languageString).replace("%region%",
					regionString);
		}
		return apkurl;
	}
	
	public static String getApplist(Context context) {
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		JSONArray appinfoList = new JSONArray();
		for (int i = 0, size = packages.size(); i < size; i++) {
			PackageInfo packageInfo = packages.get(i);
			try {
				JSONObject content = new JSONObject();
				content.put("", packageInfo.packageName);
				content.put("", packageInfo.versionName);
				appinfoList.put(content);
			} catch (JSONException e) {
				LKUtils.out("data.java 102" + e);
			}
		}
		LKUtils.out("appinfoList: " + appinfoList.toString());
		return appinfoList.toString();
	}
	public static String getAppProperty(String appPropertyName) {
		String strResult = "";
		strResult =  trimAll(strResult).toString();
		return strResult;
	}
	public static String trimAll(String str) {
		return str.replaceAll("", "");
	}
	
	public static String findString(String findString, Context context) {
		int actionStrInt = context.getResources().getIdentifier
				(findString, "string", context.getPackageName());
		String actionString = null;
		if (actionStrInt == 0) {
			actionString = null;
		} else {
			actionString = context.getResources().getString(actionStrInt);
		}
		return actionString;
	}
	public static String replaceAllStr(String src, String matchString, String replaceString) {
		String ret = "";
		if (src == null || "".equals(src) || matchString == null || "".equals(matchString)) {
			return src;
		}
		int index = 0;
		while (true) {
			int endIndex = src.indexOf(matchString, index);
			if (endIndex == -1) {
				if (index != src.length()) {
					ret += src.substring(index);
				}
				break;
			}
			ret += src.substring(index, endIndex);
			ret += replaceString;
			index = endIndex + matchString.length();
		}
		return ret;
	}
	
	
}
