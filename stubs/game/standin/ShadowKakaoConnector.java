/*
 * Part of the native game's stand-in: takes KakaoConnector's native onResultKakaoCommand.
 */
package standin;

import com.rentevo.cardguardians.kakaoConnector.KakaoConnector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(KakaoConnector.class)
public class ShadowKakaoConnector extends ShadowActivity {
	@Implementation
	protected void onResultKakaoCommand(int command, int result, Object object) {
		NativeGame.receive("onResultKakaoCommand", command, result, object);
	}
}
