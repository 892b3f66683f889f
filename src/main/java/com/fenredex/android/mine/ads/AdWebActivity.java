/*
 * Shows an ad's web page in a full-screen WebView and handles the APK downloads that page starts,
 * either through its JavaScript bridge or through the WebView's download callback. setWebView
 * reads the AdInfo and app key from the launching intent, configures the WebView, loads a URL
 * chosen by network type and reports the first open to the server. In-app downloads run on the
 * DownloadManager queue, and their progress and completion come back as messages on the handle
 * Handler, which updates notifications and launches the installer. When a particular external
 * package is installed, downloads go to that package's download service instead. mAdEntity and
 * mAppKey must be set by setWebView before any download completes, because the handler and both
 * download paths read them.
 */
package com.fenredex.android.mine.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenredex.android.mine.ads.common.Logger;
import com.fenredex.android.mine.ads.common.api.UrlBuilder;
import com.fenredex.android.mine.cell.PackageChecker;
import com.fenredex.android.mine.cell.PackageHelper;
import com.fenredex.android.mine.ads.common.download.DownloadListener2;
import com.fenredex.android.mine.ads.common.download.DownloadManager;
import com.fenredex.android.mine.ads.common.download.FileDownloader;
import com.fenredex.android.mine.net.FetchCallback;
import com.fenredex.android.mine.net.HttpFetcher;
import com.fenredex.android.mine.net.RequestQueue;
import com.fenredex.android.mine.notification.NotificationHelper;
import com.fenredex.android.mine.storage.FileStorage;
import com.fenredex.android.mine.ads.model.AdInfo;
import com.fenredex.android.mine.ads.model.DownloadTask;
import com.fenredex.android.mine.ads.agent.StatAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdWebActivity extends Activity {

	/**
	 * Created in setWebView and replaced there on each new intent; null before that, after
	 * onDestroy, or when onCreate found no network.
	 */
	WebView webView;
	Context context = this;

	/**
	 * Taken from the "adentity" intent extra in setWebView; it decides the URLs to load, the
	 * once-only reporting checks and the download metadata.
	 */
	AdInfo mAdEntity = null;
	/**
	 * Loading dialog shown at the start of setWebView and dismissed when the page finishes, when
	 * loading fails, or when a new intent arrives.
	 */
	ProgressDialog dialog = null;
	private String mAppKey;

	private RelativeLayout mainLayout;

	//调用js使用的对象
  public static class LocalMethod {
      AdWebActivity owner=null;
      FileStorage fileManager;

      public LocalMethod(AdWebActivity owner) {
          this.owner = owner;
          fileManager = FileStorage.getInstance();
      }
      @JavascriptInterface
      public void closeWindow() {
    	  owner.finish();
      }
      
      @JavascriptInterface
      public void downloadApk(int pushId, String iconurl, final String apkname, String apkurl) {
    	  owner.download(pushId, iconurl, apkname, apkurl, null);
      }
      
      @JavascriptInterface
      public void downloadApk(int pushId, String iconurl, final String apkname, String apkurl, String packagename) {
    	  owner.download(pushId, iconurl, apkname, apkurl, packagename);
      }
      
      @JavascriptInterface
      public void downloadApkByDou(int pushId, String iconurl, final String apkname, String apkurl, String packagename, String doubaoUrl) {
    	  //先检查是否安装豆包，如果没有，那么先弹框提示安装，不影响下载
    	  owner.downloadByDou(pushId, iconurl, apkname, apkurl, packagename, doubaoUrl);
    	  
      }




			@JavascriptInterface
			public boolean isInstall(String packageName) {
				return PackageChecker.getInstance().isInstalled(owner.context, packageName);
			}
  }

  /**
   * Downloads the helper APK with the same queue as download, but reports with message codes 3000
   * and 3001 so the handler shows a fixed title and installs without recording anything. Files go
   * under "/cache/apk/" when external storage is mounted and in the app directory root otherwise.
   */
  final void downloadDoubao(int pushId, String apkurl) {
	
	   final int id = pushId;
	   final String url = apkurl;
	   String tempPath;
       if (FileStorage.getInstance().isExternalStorageMounted()) {
       	tempPath = FileStorage.getInstance().getAppDir(this, "/cache/apk/");
			} else {
				tempPath = FileStorage.getInstance().getAppDir(this, "");
			}
       
       DownloadManager fileManager = DownloadManager.getInstance(context);
       FileDownloader fileDownloader = new FileDownloader();
       fileDownloader.start(AdWebActivity.this, apkurl, tempPath);
       fileDownloader.setListener(new DownloadListener2() {

           @Override
           public void setProgressBar(int percent) {
               // arg1 carries the ad id, used as the notification id, and arg2 the percent; code
               // 2000 passes the percent in both.
               Message message = handle.obtainMessage(3000, id, percent, null);
               handle.sendMessage(message);
           }

           @Override
           public void callBack(String path) {
           	Bundle bundle = new Bundle();
       		  bundle.putString("path", path);
       		  bundle.putString("packageurl", url);
       		  bundle.putInt("id", id);
       		  Message msg2 = handle.obtainMessage(3001, bundle);
       	    handle.sendMessage(msg2);
           }
       });
       fileManager.enqueue(fileDownloader);
   }
  
  /**
   * Builds the report payload for a single ad: a one-element downCount array plus the app key, SDK
   * version and device id. If a put throws, the fields added so far are still returned as JSON.
   */
  final String getSendJson(int pushId, String apkurl) {
      JSONObject jo = new JSONObject();
		try {
			JSONArray downCount = new JSONArray();
	        JSONObject object = new JSONObject();
	        object.put("adid", pushId);
	        object.put("packageurl", apkurl);
	        downCount.put(object);

			jo.put("downCount", downCount);
			jo.put("appkey", mAppKey);
			jo.put("adsdkversion", "4.1");
			jo.put("devid", AdUtils.getDeviceId2(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jo.toString();
  }
  
  /**
   * Appends one pending-download record, including its ready-made report payload, to a JSON array
   * file on external storage so another component can pick it up. Nothing is written when storage
   * is not mounted.
   */
  final void saveInfoToDoubao(int pushId, String iconurl, 
		  String apkname, String apkurl, String packagename) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", pushId);
			obj.put("iconUrl",iconurl);
			obj.put("apkName",apkname);
			obj.put("apkUrl",apkurl);
			obj.put("packageName",packagename);
			obj.put("send",getSendJson(pushId, apkurl));
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}

		if (obj == null)
			return;
		if (FileStorage.getInstance().isExternalStorageMounted()) {
			String path = FileStorage.getInstance().getExternalDir("/dou/info") + "/init_download.txt";
			String oldFileContent = FileStorage.getInstance().readFile(path);
			JSONArray jsonArray;
			try {
				// If the existing content does not parse as a JSON array, the catch below deletes
				// the file and this record is dropped rather than saved.
				jsonArray = new JSONArray(oldFileContent);
				jsonArray.put(obj);
				String text = jsonArray.toString();
				FileOutputStream outStream = null;
				File file = new File(path);
				try {
					if (!file.exists()) {
						file.createNewFile();
					}
					// The whole array is rewritten, so the new file holds the old entries plus
					// this one.
					outStream = new FileOutputStream(file);
					outStream.write(text.getBytes("UTF-8"));
					outStream.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (outStream != null) {
						try {
							outStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (JSONException e) {
				FileStorage.getInstance().deleteFile(path);
			}
		}
  }
  
  /**
   * Reports downloads to the server while keeping a pending list in preferences so failed reports
   * are retried. For example, if the stored list is [{adid:5}] and pushId is 7, the request
   * carries [{5},{7}]. Success resets the stored list to "[]", and failure stores [{5},{7}] for
   * the next call.
   */
  final void sendDownloadInfo(int pushId, String apkurl) {
	    try {
			String down_info =
				AdUtils.getStringPref(context, "FILE_D", "down_info", "[]", "87654321");						
			JSONArray downloads = new JSONArray(down_info);
			
			boolean isExist = false;
			for (int i = 0; i < downloads.length(); i++) {
				// Duplicate check by ad id only, so a second download of the same ad is not queued
				// twice even if its URL differs.
				if (downloads.optJSONObject(i).optInt("adid") == pushId) {
					isExist = true;
				}
			}
			
			if (!isExist) {
				JSONObject object = new JSONObject();
				object.put("adid", pushId);
				object.put("packageurl", apkurl);
				downloads.put(object);
			}
			
			JSONObject jo = new JSONObject();
			jo.put("downCount", downloads);
			jo.put("appkey", mAppKey);
			jo.put("adsdkversion", "4.1");
			jo.put("devid", AdUtils.getDeviceId2(context));			
			
			RequestQueue requestQueue = RequestQueue.getInstance();
			HttpFetcher fetcher = new HttpFetcher();
			String downCountUrl = UrlBuilder.downCountUrl();
			fetcher.configure(context, downCountUrl, mAppKey, jo.toString());

			fetcher.setCallback(new FetchCallback() {
				@Override
				public void onFetch(boolean isvalid, String content) {
					if (content != null && isvalid) {
						// The server accepted the batch, so every pending entry is cleared.
						AdUtils.putStringPref(context, "FILE_D", "down_info", (new JSONArray()).toString(), "87654321");	
					} else {
						AdUtils.putStringPref(context, "FILE_D", "down_info", downloads.toString(), "87654321");								
					}
				}

			});

			requestQueue.add(fetcher);					

		} catch (JSONException e) {

		}
  }
  
  /**
   * Builds and loads the WebView for the ad carried by the intent. Callers must have a network
   * connection, and onNewIntent must remove the previous WebView first, because this always adds a
   * new one to mainLayout.
   */
  private void setWebView(Intent intent) {
		dialog = ProgressDialog.show(this, "提示", "正在加载数据...");

		try {
			webView = new WebView(this);
		} catch (Exception e) {
			webView = null;
			webView = new WebView(this);
		}

		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
		// Images stay blocked until onPageFinished unblocks them, so the page text appears first.
		webView.getSettings().setBlockNetworkImage(true);

		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);// 设置是否可根据手势进行放缩

		LocalMethod wSLocalMethod = new LocalMethod(AdWebActivity.this);
		webView.addJavascriptInterface(wSLocalMethod, "android");

		webView.setHorizontalScrollBarEnabled(false);// 水平不显示
		webView.setVerticalScrollBarEnabled(false);// 垂直不显示

		// Read after the bridge is registered but before any load starts, so callbacks that use
		// mAdEntity see it set.
		mAdEntity = (AdInfo) intent.getSerializableExtra("adentity");
		mAppKey = intent.getStringExtra("appkey");

		webView.setWebChromeClient(new WebChromeClient());

		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				// Without the external package the APK is fetched in-app. With it, the external
				// service gets the file details, and sendJson is attached only for an ad not
				// marked shown that has no recorded download time, so each ad reports at most
				// once.
				boolean isInstalled = PackageHelper.getInstance().isInstalled(context, "com.doubao");				
				if (!isInstalled) {
					download(mAdEntity.getPushId(), mAdEntity.getIconUrl(), mAdEntity.getAppName(), url, mAdEntity.getPackageName());	
				} else {
					int pushId = mAdEntity.getPushId();
					String packageName = mAdEntity.getPackageName();
					long time = AdUtils.getJsonLong(AdWebActivity.this, "d", "already_download_list", mAdEntity.getAdId() + "", 0l);
					Intent intent = new Intent();
			    	  intent.setAction("com.doubao.download.DownloadService");
			    	  intent.setPackage("com.doubao");
			    	  intent.putExtra("iconUrl",mAdEntity.getIconUrl());
			    	  intent.putExtra("fileName",mAdEntity.getAppName());
			    	  intent.putExtra("fileUrl",url);
			    	  intent.putExtra("packageName", packageName);
	      			  if (!mAdEntity.isShown() && time <= 0 && packageName != null) {
	      				  AdUtils.setSuffixedInt(context, "d", packageName, pushId);
	      				  AdUtils.saveJsonLong(AdWebActivity.this, "d", "already_download_list", mAdEntity.getAdId() + "", System.currentTimeMillis());
					      intent.putExtra("sendJson", getSendJson(pushId, url));
	      			  }
					
					startService(intent);					
				}
				
				// The activity closes on every download start, whichever path handled it.
				finish();

			}
		});

		// 覆写WebViewClient对象
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The bridge is for the ad's own pages: a link to another host opens outside the app.
				String host = String.valueOf(Uri.parse(url).getHost());
				// Links on the same host as either ad URL stay in the WebView. Any other host, or
				// a URL with no host, is handed to ACTION_VIEW. Returning true stops the WebView
				// from loading it too.
				if (host.equals(Uri.parse(String.valueOf(mAdEntity.getWapUrl())).getHost())
						|| host.equals(Uri.parse(String.valueOf(mAdEntity.getWapUrlGprs())).getHost())) {
					return super.shouldOverrideUrlLoading(view, url);
				}
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (dialog != null)
					dialog.dismiss();
				view.stopLoading();
				view.clearView();

				// show the current error
				view.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {			
				super.onPageStarted(view, url, favicon);	
			}

			@Override
			public void onPageFinished(WebView view, String url) {		
				webView.getSettings().setBlockNetworkImage(false);				
				if (dialog != null) {
					dialog.dismiss();
				}
				super.onPageFinished(view, url);
			}
		});

		try {			
	      // Type 10 loads the main wap URL. Any other positive type prefers the alternate URL and
	      // falls back to the main one when that is empty. If loading throws, the activity closes.
	      if (AdUtils.getNetworkType(this) == 10) {

				webView.loadUrl(mAdEntity.getWapUrl());
				

	      	if ("4.1".equals("4.1B")) {
				NotificationHelper.getInstance(context).showPromoNotification(mAdEntity, mAppKey, Notification.FLAG_AUTO_CANCEL);
			} else {
				NotificationHelper.getInstance(context).showActivityNotification(mAdEntity, mAppKey, Notification.FLAG_AUTO_CANCEL);
			}

			} else if (AdUtils.getNetworkType(this) > 0) {

				String url = AdUtils.isEmpty(mAdEntity.getWapUrlGprs()) ? mAdEntity.getWapUrl() : mAdEntity.getWapUrlGprs();
				webView.loadUrl(url);
				
			      if ("4.1".equals("4.1B")) {
						NotificationHelper.getInstance(context).showPromoNotification(mAdEntity, mAppKey, Notification.FLAG_AUTO_CANCEL);
					} else {
						NotificationHelper.getInstance(context).showActivityNotification(mAdEntity, mAppKey, Notification.FLAG_AUTO_CANCEL);
					}
			}
		} catch (Exception e) {
			finish();
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		layoutParams.addRule(RelativeLayout.ABOVE, 100);

		mainLayout.addView(webView, layoutParams);
		
		Logger.log("WA", "W_isTest "  + mAdEntity.isShown());
						
		// The "d" or "t" flag is chosen by whether the ad is marked shown.
		if (!mAdEntity.isShown()) {
			AdUtils.setOpenWeb(context, "d", true);
		} else {
			AdUtils.setOpenWeb(context, "t", true);
		}
		
		  long openTime = AdUtils.getJsonLong(this, "d", "already_open_list", mAdEntity.getAdId() + "", 0l);
				
		  Logger.log("WA", mAdEntity.getPackageName() + "  " + openTime);
    	  // Captured before the request, so the saved open time is the moment of opening, not the
    	  // moment the response arrived.
    	  final long currentTime = System.currentTimeMillis();
	  // Reports the open only for an ad not marked shown and never recorded. The time is saved
	  // only on a valid response, so a failed report is retried the next time the ad opens.
	  if (!mAdEntity.isShown() && openTime <= 0) {
	        RequestQueue requestQueue = RequestQueue.getInstance();			
	        HttpFetcher fetcher = new HttpFetcher();
	        String adcpmUrl = UrlBuilder.adcpmUrl();
	        fetcher.configure(context, adcpmUrl, mAppKey, AdUtils.buildAdJson(context, mAdEntity.getAdId() + "").toString());
			fetcher.setCallback(new FetchCallback() {

				@Override
				public void onFetch(boolean isvalid, String content) {
					if (content != null && isvalid) { //展示成功
						//写入到 json 文件，方便查询
						AdUtils.saveJsonLong(AdWebActivity.this, "d", "already_open_list", mAdEntity.getAdId() + "", currentTime);
						Logger.log("WA", " Dp广告的展示CPM \n");
					}
				}
				
			});
					        
			requestQueue.add(fetcher);						
		}

  }
  
  /**
   * Starts an in-app APK download with a toast and hands progress and completion to the handler as
   * messages 2000 and 2001. The DownloadTask travels with the progress messages so each
   * notification shows the app name and icon.
   */
  public void download(int pushId, String iconurl, 
		  final String apkname, final String apkurl, final String packagename) {
		Toast.makeText(context, "开始下载...", Toast.LENGTH_SHORT).show();
		final Context context = this.context;
		 final int id = pushId;
		 final DownloadTask downloadTask = new DownloadTask(pushId, iconurl, apkname, apkurl);
		 String tempPath;
        if (FileStorage.getInstance().isExternalStorageMounted()) {
        	tempPath = FileStorage.getInstance().getAppDir(this, "/cache/apk/");
				} else {
					tempPath = FileStorage.getInstance().getAppDir(this, "");
				}
        
        DownloadManager fileManager = DownloadManager.getInstance(context);
        FileDownloader fileDownloader = new FileDownloader();
        fileDownloader.start(AdWebActivity.this, apkurl, tempPath);
        fileDownloader.setListener(new DownloadListener2() {

            @Override
            public void setProgressBar(int percent) {
                Message message = handle.obtainMessage(2000, percent, percent, downloadTask);
                handle.sendMessage(message);
            }

            @Override
            public void callBack(String apkpath) {
            	Bundle bundle = new Bundle();
        		  bundle.putString("path", apkpath);
        		  bundle.putString("packageurl", apkurl);
        		  bundle.putString("packagename", packagename);
        		  bundle.putString("apkname", apkname);
        		  bundle.putString("iconurl", iconurl);
        		  bundle.putInt("id", id);
        		  // arg1 is the task id, which the handler uses as the notification id, so
        		  // completion replaces that task's progress notification.
        		  Message msg2 = handle.obtainMessage(2001, downloadTask.getId(), 0, bundle);
        	    handle.sendMessage(msg2);
            }
        });
        fileManager.enqueue(fileDownloader);
 }
  
  /**
   * Without external storage this always uses the in-app download. If the external package is
   * missing, a dialog offers to fetch it: the "download" button saves the ad's info for it and
   * downloads it, and the other button falls back to the in-app download. If it is installed, its
   * service is started directly.
   */
  public void downloadByDou(final int pushId, final String iconurl, 
		  final String apkname, final String apkurl, final String packagename, final String doubaoUrl) {
	  
	  if (!FileStorage.getInstance().isExternalStorageMounted()) {
		  download(pushId, iconurl, apkname, apkurl, packagename);
		  return;
	  }
	  
		boolean isInstalled = PackageHelper.getInstance().isInstalled(context, "com.doubao");
		  
		if (!isInstalled) {			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("下载豆包高速下载器");
			builder.setNegativeButton("下载", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {					
					saveInfoToDoubao(pushId, iconurl, 
						  apkname, apkurl, packagename);					
					downloadDoubao(pushId, doubaoUrl);
				}
			});

			builder.setPositiveButton("取消",

					new android.content.DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							download(pushId, iconurl, 
									  apkname, apkurl, packagename);
						}
					});
			builder.show();
		} else {	
			try {
				Toast.makeText(context, "开始高速下载...", Toast.LENGTH_SHORT).show();
      			  long time = AdUtils.getJsonLong(this, "d", "already_download_list", mAdEntity.getAdId() + "", 0l);
      			  Intent intent = new Intent();
		    	  intent.setAction("com.doubao.download.DownloadService");
		    	  intent.setPackage("com.doubao");
		    	  intent.putExtra("iconUrl",iconurl);
		    	  intent.putExtra("fileName",apkname);
		    	  intent.putExtra("fileUrl",apkurl);
		    	  intent.putExtra("packageName",packagename);
      			  // Same once-only rule as the WebView download listener: mark the package and
      			  // save the time before attaching the report payload.
      			  if (!mAdEntity.isShown() && time <= 0 && packagename != null) {
				      AdUtils.setSuffixedInt(context, "d", packagename, pushId);
					  AdUtils.saveJsonLong(this, "d", "already_download_list", mAdEntity.getAdId() + "", System.currentTimeMillis());
					  intent.putExtra("sendJson", getSendJson(pushId, apkurl));
      			  }
				
				startService(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
  }
  
  /**
   * Created while the activity is constructed, so messages posted from download callbacks run on
   * that thread's looper, where notifications and activity starts can be made.
   */
  public Handler handle = new Handler() {
      @Override
      public void handleMessage(Message msg) {

          if (msg.what == 2000) {
              DownloadTask downloadTask = (DownloadTask) msg.obj;
              Intent intent = new Intent();
              // The percent is shown plus one, so a reported 49 reads "50%".
              NotificationHelper.getInstance(context).showNotification(downloadTask.getId(), android.R.drawable.ic_menu_share, downloadTask.getApkName(), downloadTask.getApkName(), "正在下载，已下载 " + (msg.arg1 + 1) + "%", intent, Notification.FLAG_AUTO_CANCEL, downloadTask.getIconUrl());
          } else if (msg.what == 2001) {        	 
          	  Bundle bundle = (Bundle)msg.obj;

      		  // On completion, a download not yet recorded for an unshown ad is marked,
      		  // timestamped and reported through sendDownloadInfo before the installer opens.
      		  long time = AdUtils.getJsonLong(AdWebActivity.this, "d", "already_download_list", mAdEntity.getAdId() + "", 0l);
			  if (!mAdEntity.isShown() && time <= 0 && bundle.getString("packagename") != null) {
				  AdUtils.setSuffixedInt(context, "d", bundle.getString("packagename"), bundle.getInt("id"));
				  AdUtils.saveJsonLong(AdWebActivity.this, "d", "already_download_list", mAdEntity.getAdId() + "", System.currentTimeMillis());				  	
				  sendDownloadInfo(bundle.getInt("id"), bundle.getString("packageurl"));
      		  }

        	  File file = new File(bundle.getString("path"));        	  
    		  Intent install = new Intent();
    		  install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		  install.setAction(Intent.ACTION_VIEW);
    		  // The install intent is both started now and attached to the notification, so
    		  // tapping "download complete" opens the installer again.
    		  install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    		  context.startActivity(install);         
              NotificationHelper.getInstance(context).showNotification(msg.arg1, android.R.drawable.ic_menu_share, bundle.getString("apkname"), bundle.getString("apkname"), "下载完成，点击安装", install, Notification.FLAG_AUTO_CANCEL, bundle.getString("iconurl"));
          } else if (msg.what == 3000) {
              Intent intent = new Intent();
              //TODO 豆包图片设置
              NotificationHelper.getInstance(context).showNotification(msg.arg1, android.R.drawable.ic_menu_share, "豆包高速下载器", "豆包高速下载器", "正在下载，已下载 " + (msg.arg2 + 1) + "%", intent, Notification.FLAG_AUTO_CANCEL, null);
          } else if (msg.what == 3001) {
        	  Bundle bundle = (Bundle)msg.obj;
        	  
    			// Helper downloads go straight to installation with no record or report.
    			PackageHelper.getInstance().installApk(AdWebActivity.this, bundle.getString("path"));
        	  
          }
      }
  };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mainLayout = new RelativeLayout(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		mainLayout.setLayoutParams(layoutParams);
		setContentView(mainLayout);

		// With no network the WebView is never built; the dialog either opens wireless settings or
		// closes the activity.
		if (AdUtils.getNetworkType(this) <= 0) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("当前无网络，请先连接网络").setNeutralButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
							startActivity(intent);
							dialog.cancel();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					finish();
				}
			}).show();
		} else {
			setWebView(getIntent());
		}
		
	}

	/**
	 * Stops, clears and destroys the WebView so it does not outlive the activity; callbacks that
	 * read webView must cope with null afterwards.
	 */
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
	       webView.stopLoading();
	       webView.clearView();
	       webView.destroy();
		}
		webView = null;
		
		if (mainLayout !=  null) {
			mainLayout = null;
		}
	}
	

	// 捕获返回键的方法1
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history first and closes the activity only when there
		// is no earlier page. The key is consumed either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				if (webView != null) {
		           webView.clearView();
				}
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (webView != null) {
			mainLayout.removeView(webView);
			webView.destroy();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		setWebView(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatAgent.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
