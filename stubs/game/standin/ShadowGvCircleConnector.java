/*
 * Part of the native game's stand-in: takes GvCircleConnector's native onResultGVCircleCommand.
 */
package standin;

import com.rentevo.cardguardians.GvCircleConnector.GvCircleConnector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(GvCircleConnector.class)
public class ShadowGvCircleConnector extends ShadowActivity {
	@Implementation
	public void onResultGVCircleCommand(int type, int dest, Object data) {
		NativeGame.receive("onResultGVCircleCommand", type, dest, data);
	}
}
