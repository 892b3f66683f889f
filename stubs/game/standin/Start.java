/*
 * The start: on a phone the launcher starts the game; here Robolectric is the host. This run
 * launches the manifest's launcher activity, follows the activity that it starts into the game
 * activity, takes the game through its lifecycle and prints what happened. Not named like a test,
 * so that `mvn test` leaves it out; the README's start command runs it.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		LocalServer server = new LocalServer();
		System.setProperty("gv.server.url", server.url());
		System.setProperty("ads.server.url", server.url());

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		System.out.println("launcher activity: " + launcher.activityInfo.name);
		Activity first = Robolectric.buildActivity(activityClass(launcher.activityInfo.name), launch).setup().get();

		Intent next = shadowOf(first).getNextStartedActivity();
		System.out.println("it started: " + next.getComponent().getClassName() + " " + next.getExtras());
		ActivityController<? extends Activity> game = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup();
		idle();

		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println("log " + item.tag + ": " + item.msg);
		}
		ViewGroup frame = ((Cocos2dxActivity) game.get()).get_framelayout();
		printViews(frame, "");
		for (NativeGame.Call call : NativeGame.calls()) {
			System.out.println("native game got " + call);
		}

		game.pause().stop().destroy();
		idle();
		System.out.println("game paused, stopped and destroyed");
		server.stop();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(name);
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void printViews(View view, String indent) {
		System.out.println("view " + indent + view.getClass().getName() + " id=" + view.getId()
				+ (view.getVisibility() == View.VISIBLE ? " visible" : " hidden"));
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printViews(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
