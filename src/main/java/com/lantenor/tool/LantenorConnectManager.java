/*
 * Redeems a CD key against a remote server, checks the server's reply against an MD5 signature,
 * and reads a cpid value from the installed APK's manifest. GetCode builds the form fields and
 * posts them through HttpPostConnect, trying a second server when the first does not answer with
 * HTTP 200. It then passes the body to CheckStr, which splits it into status, message and
 * signature. It keeps one piece of static state, debugCpid, which is only stored and returned
 * here. gzip is a standalone in-memory compression helper.
 */
package com.lantenor.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.lantenor.passport.LoginSdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class LantenorConnectManager {
	
	/**
	 * Static and shared by all callers, so the last setDebugCpid call wins process-wide.
	 */
	private static String debugCpid;
																   
	/**
	 * Expects str as "status,message,signature"; returns {status, message}, or {"-1", "fail"} when
	 * the signature does not match.
	 */
	public static String[] CheckStr(String str, String packagename, String code, String time, String bizid){
		String[] rtn = new String[2];
		String[] tmparry = str.split(",");
		// A non-integer first field throws NumberFormatException, which is not caught here.
		Integer tmp = Integer.valueOf(tmparry[0]);
		if(tmp.intValue() >= 0){
			// For example, package "a.b", code "X" and bizid "exchangecdkey" give
			// "appida.b_cdkeyX_time<time>_exchangecdkey", whose MD5 must equal the third field,
			// ignoring case.
			String checkstr = "appid"+packagename+"_cdkey"+code+"_time"+time+"_"+bizid;
			LKMD5 md5 = new LKMD5();
			String md5str = md5.getMD5ofStr(checkstr);
			if(!md5str.equalsIgnoreCase(tmparry[2])){
				rtn[0] = String.valueOf(Integer.valueOf(-1));
				rtn[1] = "fail";
			}else{
				rtn[0] = String.valueOf(tmp);
				rtn[1] = tmparry[1];
			}
		}else{
			rtn[0] = String.valueOf(tmp);
			rtn[1] = tmparry[1];
		}
		return rtn;
	}
	
	public static String[] GetCode(final Context context, String code){
		Map<String, String> param = new HashMap<String, String>();
		String[] str = null;
		// The time is formatted once so that the same raw string is both sent and later used for
		// the signature check in CheckStr.
		String time = LKConstant.sdf.format(new Date());
		
		param.put("cdkey", code);
		param.put("appid", context.getPackageName());
		param.put("time", URLEncoder.encode(time));
		param.put("imei", new String(LKBase64.encode(LKUtils.getIMEI(context).getBytes())));
		param.put("mac", context.getSharedPreferences("com.lantenor.passport", 1).getString("mac", ""));
		HttpResponseMode arry = HttpPostConnect("http://" + System.getProperty("lantenor.host", "203.0.113.10") + ":8081/gamelog/usecdkey.do", param, 10000);
		if(arry.getResponeCode() == 200){
			str = CheckStr(arry.getResponeData(), context.getPackageName(), code, time, "exchangecdkey");
			// Defaults to true, so the delayed upload runs until a "firstGetPack" flag of false is
			// stored.
			if(Boolean.valueOf(context.getSharedPreferences("firstload", 1).getBoolean("firstGetPack", true)).booleanValue()){
			  new Thread(){
				    public void run() {
				        SystemClock.sleep(10000);
				        // Gives this plain background thread its own Looper, which Android
				        // requires before a Handler can be created on that thread.
				        Looper.prepare();
						LoginSdk.upLoadPackageData(context.getSharedPreferences("remind", 1).getString("appver", ""), context);
				        }
				       }.start();
			}
			
		}else{
			// fall back to the secondary server
			arry = HttpPostConnect("http://gamelog-cn.example:8081/gamelog/usecdkey.do", param, 10000);
			if(arry.getResponeCode() == 200){
				str = CheckStr(arry.getResponeData(), context.getPackageName(), code, time, "exchangecdkey");
				if(Boolean.valueOf(context.getSharedPreferences("firstload", 1).getBoolean("firstGetPack", true)).booleanValue()){
					  new Thread(){
						    public void run() {
						        SystemClock.sleep(10000);
						        Looper.prepare();
								LoginSdk.upLoadPackageData(context.getSharedPreferences("remind", 1).getString("appver", ""), context);
						        }
						       }.start();
				}
			}else{
				// Null means that neither server returned HTTP 200, unlike a non-null array whose
				// status field may still be negative.
				str = null;
			}
			
		}
		return str;
    }
	
	/**
	 * Never returns null: on any caught exception it returns a fresh HttpResponseMode whose code
	 * stays -1 and whose data stays null.
	 */
	public static HttpResponseMode HttpPostConnect(String url, Map<String, String> urlparam, int timeout){
	    List<NameValuePair> prmtmp = new ArrayList<NameValuePair>();
	    if(urlparam != null){
	    	Set<String> mapkey = urlparam.keySet();
	    	for(String tmpkey : mapkey){
	    		prmtmp.add(new BasicNameValuePair(tmpkey, urlparam.get(tmpkey)));
	    	}
	    }
	    
		HttpPost connect = new HttpPost(url);
		HttpParams params = new BasicHttpParams();
		
		int connectTimeout = timeout;    //如果timeout毫秒内没有连上就转入超时的处理
		int socketTimeout = timeout;              //如果超过timeout毫秒，就是读数据的时候，时间超时
				
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		HttpConnectionParams.setSoTimeout(params, socketTimeout);
    	
		// A new client is built per call, so the timeouts apply only to this request.
		HttpClient httpclient = new DefaultHttpClient(params);
		try {
			connect.setEntity(new UrlEncodedFormEntity(prmtmp));
			HttpResponse resp = httpclient.execute(connect);
			HttpResponseMode rtn = new HttpResponseMode();
			rtn.setResponeCode(resp.getStatusLine().getStatusCode());
			if(rtn.getResponeCode() == 200){
				// The body is read only for HTTP 200; other codes come back with null data.
				rtn.setResponeData(EntityUtils.toString(resp.getEntity(), "UTF-8"));
			}
			return rtn; 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs after the body has already been read into a String, so shutting down the
			// connections here loses no data.
			httpclient.getConnectionManager().shutdown();
		}
		HttpResponseMode rtn = new HttpResponseMode();
		return rtn;
	}	
	
	public static String getDebugCpid() {
		return debugCpid;
	}

	
	public static byte[] gzip(byte[] data) throws IOException {
		byte[] data_return = null;

		ByteArrayOutputStream bos = null;
		GZIPOutputStream gzip = null;
		try {
			bos = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(bos);
			gzip.write(data);
			gzip.flush();
			// The stream must be finished and closed before toByteArray so that the gzip trailer
			// is in the output.
			gzip.finish();
			gzip.close();
			// Clearing the reference stops the finally block from closing the stream a second time
			// on success.
			gzip = null;
			bos.flush();
			data_return = bos.toByteArray();
		} finally {
			if (gzip != null) {
				gzip.close();
			}
			if (bos != null) {
				bos.close();
			}
		}
		return data_return;
	}
	
	/**
	 * 获取cpid，如无值则返回"0"
	 */
	public static String getProperty(ApplicationInfo applicationInfo) {
        String cpid = null;      
        JarFile localJarFile = null;
        try {  
            // The APK at sourceDir is opened as a jar so that its META-INF manifest can be read.
            String path = applicationInfo.sourceDir;  
            localJarFile = new JarFile(path);  
            Manifest localManifest = localJarFile.getManifest();
            cpid = localManifest.getMainAttributes().getValue("cpid");
            if(cpid==null||"".equals(cpid)){
            	// Falls back to a per-entry section named "cpid" and uses that section's
            	// SHA1-Digest attribute as the value.
            	Map<String, Attributes> localMap = localManifest.getEntries();  
                if(localMap.containsKey("cpid")){
                	Attributes localAttributes = localMap.get("cpid"); 
                	cpid = localAttributes.getValue("SHA1-Digest");
                }             
            }
        } catch (Exception localException) {  
            System.out.println(localException.toString());
        } finally {
            if (localJarFile != null) {
                try {
                    localJarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any exception, or no value at all, ends here and yields "0".
        if(cpid==null||cpid.length()==0) return "0";
        else return cpid.trim();
    }  

	
	public static void setDebugCpid(String cpid) {
		LantenorConnectManager.debugCpid = cpid;
	}
	
	public static class HttpResponseMode {
	   /**
	    * -1 is the marker for "no HTTP response", since real status codes are positive.
	    */
	   int responeCode = -1;
	   String responeData = null;
	   public int getResponeCode() {
	      return responeCode;
	   }
	   public String getResponeData() {
	      return responeData;
	   }
	   public void setResponeCode(int responeCode) {
	      this.responeCode = responeCode;
	   }
	   public void setResponeData(String responeData) {
	      this.responeData = responeData;
	   }
	}
	
}
