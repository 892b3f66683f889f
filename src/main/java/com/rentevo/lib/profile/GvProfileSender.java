package com.rentevo.lib.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.rentevo.lib.manager.GvDataManager;
import com.rentevo.lib.manager.GvMessageManager;
import com.rentevo.lib.utils.GvUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts the profile and one request to the game server's "/profile" as a form:
 * request=2 (profile), 3 (push registration id) or 4 (unregistration, with value=0), then gid,
 * company, sale_cd, uuid, udid, and for 3 and 4 package and registration_id. The server answers
 * {"result":"success"}. Only a success is marked: "2" sets "profiled", "3" posts message 52 and "4"
 * message 53, so a failed request is sent again on a later launch.
 */
public class GvProfileSender extends AsyncTask<String, Void, Boolean> 
{
	private Context mContext;
	private String mProfileData = "";
	private String mC2dmInfo = "";
	private String mRequest;
	
	/**
	 * The game server's address; runs and tests point it at their own server.
	 */
	private static String getServerUrl()
	{
		return System.getProperty("gv.server.url", "http://127.0.0.1:8080");
	}
	
	public void setProfileData(Context _context)
	{
		mContext = _context.getApplicationContext();
		mProfileData = "&gid=" + GvProfileData.getGid()
				+ "&company=" + GvProfileData.getCompany()
				+ "&sale_cd=" + GvProfileData.getSale_cd()
				+ "&uuid=" + encode(GvUtils.getUUID(_context))
				+ "&udid=" + encode(GvUtils.getUDID(_context));
	}
	
	public void setAdditionalC2dmInfo(Context _context, String _registrationId)
	{
		mC2dmInfo = "&package=" + encode(_context.getPackageName())
				+ "&registration_id=" + encode(_registrationId);
	}
	
	@Override
	protected Boolean doInBackground(String... _params)
	{
		mRequest = _params[0];
		String body = "request=" + encode(_params[0]);
		if( _params.length > 1 )
			body += "&value=" + encode(_params[1]);
		body += mProfileData + mC2dmInfo;
		
		GvUtils.log( "| GvProfileSender request "+body );
		try
		{
			HttpURLConnection conn = (HttpURLConnection)new URL(getServerUrl() + "/profile").openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			
			if( conn.getResponseCode() != HttpURLConnection.HTTP_OK )
				return false;
			
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for( int n; (n = in.read(buffer)) > 0; )
				answer.write(buffer, 0, n);
			in.close();
			conn.disconnect();
			
			return "success".equals(new JSONObject(answer.toString("UTF-8")).optString("result"));
		}
		catch (Exception e)
		{
			GvUtils.log( "| GvProfileSender failed "+e );
			return false;
		}
	}
	
	@Override
	protected void onPostExecute(Boolean _success)
	{
		GvUtils.log( "| GvProfileSender request "+mRequest+" success "+_success );
		if( !_success )
			return;
		
		if( mRequest.equals("2") )
		{
			GvDataManager.shared().getSharedPreferenceEditor(mContext, "MyPrefsFile").putBoolean("profiled", true).commit();
		}
		else if( mRequest.equals("3") )
		{
			GvMessageManager.shared().sendMessage(52, null);
		}
		else if( mRequest.equals("4") )
		{
			GvMessageManager.shared().sendMessage(53, null);
		}
	}
	
	private static String encode(String _value)
	{
		try
		{
			return _value == null ? "" : URLEncoder.encode(_value, "UTF-8");
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			return "";
		}
	}
}
