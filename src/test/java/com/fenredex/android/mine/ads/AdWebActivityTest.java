/*
 * Robolectric tests for AdWebActivity against a LocalServer whose address goes into the
 * "ads.server.url" system property; each test starts on a connected Wi-Fi network. They cover the
 * no-network alert, the page chosen by network type, the impression post per ad, the "android"
 * JavaScript bridge, link routing, a new intent replacing the page, the APK download paths and the
 * back key. The helpers fake the network and installed packages, and waitFor drives the main
 * looper until work from background threads has arrived.
 */
package com.fenredex.android.mine.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenredex.android.mine.ads.model.AdInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AdWebActivityTest {
	private LocalServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = new LocalServer();
		// Points the activity's server address at the local server, so its posts can be read from
		// server.posts().
		System.setProperty("ads.server.url", server.url());
		app = RuntimeEnvironment.getApplication();
		network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void tearDown() {
		server.stop();
		// Cleared so a later test class does not reach a stopped server.
		System.clearProperty("ads.server.url");
	}

	private void network(int type) {
		// A negative type leaves no active network; any other type becomes a connected network of
		// that type, such as TYPE_MOBILE.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private Intent intent(int adId) {
		// The two ads.test addresses are the pages the load test expects on Wi-Fi and on mobile;
		// the package is the one the bridge and download tests install or download.
		AdInfo ad = new AdInfo(adId, adId, "Game", "com.example.game", null, "http://ads.test/wifi", "http://ads.test/gprs", false);
		return new Intent(app, AdWebActivity.class).putExtra("adentity", ad).putExtra("appkey", "key1");
	}

	private ActivityController<AdWebActivity> open(int adId) {
		// setup drives the activity through create, start and resume, so the WebView and its
		// dialog exist when the test reads them.
		return Robolectric.buildActivity(AdWebActivity.class, intent(adId)).setup();
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private static AdWebActivity.LocalMethod bridge(AdWebActivity activity) {
		// The bridge is the object the activity registered on its WebView under the name
		// "android".
		return (AdWebActivity.LocalMethod) shadowOf(activity.webView).getJavascriptInterface("android");
	}

	// runs the main looper's tasks one by one until done holds
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// At most 1000 rounds; an idle looper sleeps 10 ms so that background threads such as the
		// download or a post can queue their results.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			if (looper.isIdle()) {
				Thread.sleep(10);
			} else {
				looper.runOneTask();
			}
		}
		// A condition still false after all rounds fails the test here.
		assertTrue(done.getAsBoolean());
	}

	private String notificationText(int id) {
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
		// Null when no notification with that id has been posted.
		return notification == null ? null : String.valueOf(shadowOf(notification).getContentText());
	}

	private boolean posted(String path) {
		for (LocalServer.Post post : server.posts()) {
			if (post.path.equals(path)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void noNetworkShowsTheAlertAndLoadsNothing() {
		// No active network, so the activity shows the alert instead of building a WebView.
		network(-1);
		AdWebActivity activity = open(1).get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前无网络，请先连接网络", shadowOf(alert).getMessage().toString());
		assertNull(activity.webView);
		alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Runs the work the click posted before the started activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void pageLoadsTheNetworksAddressAndTheImpressionIsReportedOncePerAd() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE);
		assertEquals("http://ads.test/gprs", shadowOf(open(1).get().webView).getLastLoadedUrl());
		// Waits for the value AdUtils reads for ad "1" from "already_open_list" to become positive
		// before ad 1 is opened again.
		waitFor(() -> AdUtils.getJsonLong(app, "d", "already_open_list", "1", 0) > 0);

		network(ConnectivityManager.TYPE_WIFI);
		assertEquals("http://ads.test/wifi", shadowOf(open(1).get().webView).getLastLoadedUrl());
		open(2);
		// Three opens give only two posts: the second open of ad 1 posts nothing, so the posts are
		// ad 1's and then ad 2's.
		waitFor(() -> server.posts().size() == 2);
		List<LocalServer.Post> posts = server.posts();
		assertEquals("/adcpm", posts.get(0).path);
		assertTrue(posts.get(0).body.contains("\"adid\":\"1\""));
		assertTrue(posts.get(1).body.contains("\"adid\":\"2\""));
	}

	@Test
	public void bridgeClosesTheWindowAndTellsInstalledPackages() {
		install("com.example.game");
		AdWebActivity activity = open(1).get();
		// True only for a package that the package manager shadow has installed.
		assertTrue(bridge(activity).isInstall("com.example.game"));
		assertFalse(bridge(activity).isInstall("com.example.other"));
		bridge(activity).closeWindow();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linksToOtherHostsOpenOutsideTheBridgedPage() {
		AdWebActivity activity = open(1).get();
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		// A link on the page's own host "ads.test" stays in the WebView and starts nothing; a link
		// to another host returns true and starts an activity with that address as its data.
		assertFalse(client.shouldOverrideUrlLoading(activity.webView, "http://ads.test/next"));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://elsewhere.test/page"));
		assertEquals("http://elsewhere.test/page", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void aNewIntentReplacesThePageAndItsLoadingDialog() {
		ActivityController<AdWebActivity> controller = open(1);
		AdWebActivity activity = controller.get();
		WebView first = activity.webView;
		ProgressDialog loading = activity.dialog;
		controller.newIntent(intent(2));
		// The new intent dismisses the old loading dialog, and the container holds only the new
		// WebView, with the first one detached.
		assertFalse(loading.isShowing());
		assertEquals(1, ((ViewGroup) activity.webView.getParent()).getChildCount());
		assertNull(first.getParent());
	}

	@Test
	public void theInstalledDownloaderIsAskedByItsPackage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With com.doubao installed and storage mounted, both the bridge call and the WebView's
		// download listener start a service in that package.
		install("com.doubao");
		AdWebActivity activity = open(1).get();
		bridge(activity).downloadApkByDou(5, null, "Game", "http://ads.test/game.apk", "com.example.game", "http://ads.test/dou.apk");
		assertEquals("com.doubao", shadowOf(app).getNextStartedService().getPackage());
		shadowOf(activity.webView).getDownloadListener().onDownloadStart("http://ads.test/game.apk", null, null, null, 0);
		assertEquals("com.doubao", shadowOf(app).getNextStartedService().getPackage());
	}

	@Test
	public void downloadApkShowsProgressStartsTheInstallerAndReportsTheDownload() throws Exception {
		byte[] apk = new byte[100000];
		// The last byte is set so that the byte-for-byte comparison catches a truncated file; the
		// first progress notification reads 1 percent.
		apk[99999] = 7;
		server.serve("/game.apk", apk);
		bridge(open(1).get()).downloadApk(5, null, "Game", server.url() + "/game.apk", "com.example.game");

		waitFor(() -> notificationText(5) != null);
		assertEquals("正在下载，已下载 1%", notificationText(5));
		waitFor(() -> posted("/downcount"));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		assertEquals("下载完成，点击安装", notificationText(5));
		// The second post, after the impression made on opening, is the download report carrying
		// ad id 5.
		assertTrue(server.posts().get(1).body.contains("\"downCount\":[{\"adid\":5,"));
	}

	@Test
	public void downloadApkByDouWithoutTheDownloaderPromptsForIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server.serve("/dou.apk", new byte[] {1, 2, 3});
		// com.doubao is not installed, so the call prompts for the downloader instead of starting
		// a service.
		bridge(open(1).get()).downloadApkByDou(5, null, "Game", server.url() + "/game.apk", "com.example.game", server.url() + "/dou.apk");

		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下载豆包高速下载器", shadowOf(prompt).getMessage().toString());
		// The negative button downloads dou.apk from the local server, and the installer is then
		// started on its three bytes.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void backKeyGoesBackInThePageThenClosesAndDestroyReleasesTheWebView() {
		ActivityController<AdWebActivity> controller = open(1);
		AdWebActivity activity = controller.get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With a page to go back to, back calls goBack once and keeps the activity; without one,
		// back finishes it.
		shadowOf(activity.webView).setCanGoBack(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		shadowOf(activity.webView).setCanGoBack(false);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		// Destroy releases the WebView and sets the field to null.
		assertNull(activity.webView);
	}
}
