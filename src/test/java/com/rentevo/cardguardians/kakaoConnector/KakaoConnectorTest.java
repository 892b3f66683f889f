/*
 * Robolectric tests of KakaoConnector. It runs account commands against the account given to
 * Kakao.setAccount and reports each outcome as a NativeGame call on the onResultKakaoCommand
 * bridge, carrying a command, a status and a payload. Each test starts without tokens, so commands
 * that need tokens answer ketTokenNotFound until kcLogin succeeds, and the launch itself already
 * leaves one kcLogin answer. The run helper clears the recorded calls, sends one command and
 * passes the result to answer, which demands exactly one Kakao result and clears it. The friend
 * and payment helpers build the byte buffers that the native side passes in.
 */
package com.rentevo.cardguardians.kakaoConnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kakao.api.Kakao;
import com.rentevo.cardguardians.globalfree.CardGuardians;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class KakaoConnectorTest {
	/**
	 * The local user, whose id 1001, blocked flag true and status 2 are read back by kcUserInfo.
	 */
	private static final String USER = "{\"user_id\":\"1001\",\"message_blocked\":true,\"status\":2}";
	/**
	 * Two app friends, in order; the second is message-blocked, so a message to 2002 answers
	 * ketMESSAGE_BLOCK_USER.
	 */
	private static final String APP_FRIENDS = "[{\"user_id\":\"2001\"},{\"user_id\":\"2002\",\"message_blocked\":true}]";

	private ActivityController<CardGuardians> game;
	private KakaoConnector kakao;

	@Before
	public void setUp() throws Exception {
		Kakao.setAccount(new JSONObject(USER), new JSONArray(APP_FRIENDS),
				new JSONArray("[{\"user_id\":\"3001\",\"friend_nickname\":\"Mina\"},\"not an object\"]"));
		// Cleared before launch, so the kcLogin answer produced when the activity resumes without
		// tokens is kept for the resume test.
		NativeGame.clear();
		game = Robolectric.buildActivity(CardGuardians.class).setup();
		kakao = (KakaoConnector) CardGuardians.getKakaoConnector();
	}

	/**
	 * Keeps only results on the Kakao bridge and ignores any other native calls.
	 */
	private static List<NativeGame.Call> kakaoCalls() {
		List<NativeGame.Call> calls = new ArrayList<NativeGame.Call>();
		for (NativeGame.Call call : NativeGame.calls()) {
			if (call.bridge.equals("onResultKakaoCommand")) {
				calls.add(call);
			}
		}
		return calls;
	}

	/** The one result that the game received since the last clear. */
	private static NativeGame.Call answer(int command, int status) {
		List<NativeGame.Call> calls = kakaoCalls();
		// The list's toString is the failure message, so a wrong count shows what actually
		// arrived.
		assertEquals(calls.toString(), 1, calls.size());
		assertEquals(command, calls.get(0).command);
		assertEquals(status, calls.get(0).status);
		// Clearing here means consecutive answer calls each see only results that arrived after
		// the previous one.
		NativeGame.clear();
		return calls.get(0);
	}

	private NativeGame.Call run(int command, int answerCommand, int status) {
		NativeGame.clear();
		kakao.accountCommand(command);
		return answer(answerCommand, status);
	}

	@Test
	public void loginLogoutAuthorizeAndUnregisterKeepTheLoginFlag() {
		// kcAuthorize answers under kcLogin; without tokens, both it and kcLogout report
		// ketTokenNotFound.
		run(KakaoCommand.kcAuthorize, KakaoCommand.kcLogin, KakaoErrorType.ketTokenNotFound);
		run(KakaoCommand.kcLogout, KakaoCommand.kcLogout, KakaoErrorType.ketTokenNotFound);
		assertFalse(kakao.isLogged());

		run(KakaoCommand.kcLogin, KakaoCommand.kcLogin, KakaoErrorType.ketSUCCESS);
		assertTrue(kakao.isLogged() && kakao.hasTokens());
		run(KakaoCommand.kcAuthorize, KakaoCommand.kcLogin, KakaoErrorType.ketSUCCESS);
		assertTrue(kakao.isLogged());
		run(KakaoCommand.kcLogout, KakaoCommand.kcLogout, KakaoErrorType.ketSUCCESS);
		// Logout drops both the login flag and the tokens, and unregister does the same.
		assertFalse(kakao.isLogged() || kakao.hasTokens());

		run(KakaoCommand.kcLogin, KakaoCommand.kcLogin, KakaoErrorType.ketSUCCESS);
		run(KakaoCommand.kcUnregister, KakaoCommand.kcUnregister, KakaoErrorType.ketSUCCESS);
		assertFalse(kakao.isLogged() || kakao.hasTokens());
	}

	@Test
	public void clearRegistrationAnswersAtOnceWhileOtherCommandsArePosted() throws Exception {
		run(KakaoCommand.kcLogin, KakaoCommand.kcLogin, KakaoErrorType.ketSUCCESS);
		// On a non-main thread, guest login is posted to the main looper while clear registration
		// answers at once, so before idling only the clear result, with a null payload, is
		// recorded.
		Thread gameThread = new Thread(() -> {
			kakao.accountCommand(KakaoCommand.kcGuestLogin);
			kakao.accountCommand(KakaoCommand.kcClearRegistration);
		});
		gameThread.start();
		gameThread.join();
		assertNull(answer(KakaoCommand.kcClearRegistration, KakaoErrorType.ketSUCCESS).payload);
		assertFalse(kakao.isLogged());

		shadowOf(Looper.getMainLooper()).idle();
		// The posted guest login answers only after the looper idles.
		answer(KakaoCommand.kcGuestLogin, KakaoErrorType.ketNOT_SUPPORTED);
	}

	@Test
	public void guestCommandsAreNotSupported() {
		run(KakaoCommand.kcGuestLogin, KakaoCommand.kcGuestLogin, KakaoErrorType.ketNOT_SUPPORTED);
		run(KakaoCommand.kcGuestLogout, KakaoCommand.kcGuestLogout, KakaoErrorType.ketNOT_SUPPORTED);
		run(KakaoCommand.kcUnregisterGuestUserID, KakaoCommand.kcUnregisterGuestUserID, KakaoErrorType.ketNOT_SUPPORTED);
	}

	@Test
	public void userInfoNeedsTokensAndDecodesTheLocalUser() {
		// Without tokens, the payload is a JSONObject error rather than user info.
		Object error = run(KakaoCommand.kcUserInfo, KakaoCommand.kcUserInfo, KakaoErrorType.ketTokenNotFound).payload;
		assertTrue(error instanceof JSONObject);

		run(KakaoCommand.kcLogin, KakaoCommand.kcLogin, KakaoErrorType.ketSUCCESS);
		KakaoUserInfo user = (KakaoUserInfo) run(KakaoCommand.kcUserInfo, KakaoCommand.kcUserInfo, KakaoErrorType.ketSUCCESS).payload;
		assertEquals("1001", user.getUser_id());
		assertTrue(user.isMessage_blokced());
		// All three fields match USER: id 1001, blocked true, status 2.
		assertEquals(2, user.getStatus());
	}

	@SuppressWarnings("unchecked")
	private Map<String, ArrayList<KakaoFriendInfo>> friends() {
		return (Map<String, ArrayList<KakaoFriendInfo>>) run(KakaoCommand.kcFriendInfo, KakaoCommand.kcFriendInfo, KakaoErrorType.ketSUCCESS).payload;
	}

	@Test
	public void friendInfoReadsEitherArrayAndSkipsEntriesThatAreNotObjects() throws Exception {
		run(KakaoCommand.kcFriendInfo, KakaoCommand.kcFriendInfo, KakaoErrorType.ketTokenNotFound);
		run(KakaoCommand.kcLogin, KakaoCommand.kcLogin, KakaoErrorType.ketSUCCESS);

		Map<String, ArrayList<KakaoFriendInfo>> both = friends();
		// Both APP_FRIENDS entries arrive in order, while MyFriend keeps only the object entry.
		assertEquals(2, both.get("MyAppFriend").size());
		assertEquals("2002", both.get("MyAppFriend").get(1).getUser_id());
		assertEquals(1, both.get("MyFriend").size());
		assertEquals("Mina", both.get("MyFriend").get(0).getFriend_nickname());

		// Without the last array, the MyFriend key is still present but its list is empty.
		Kakao.setAccount(new JSONObject(USER), new JSONArray(APP_FRIENDS), null);
		Map<String, ArrayList<KakaoFriendInfo>> appOnly = friends();
		assertEquals(2, appOnly.get("MyAppFriend").size());
		assertTrue(appOnly.get("MyFriend").isEmpty());

		// With neither friends array, kcFriendInfo sends no answer at all, which answer would
		// reject, so the command is sent directly.
		Kakao.setAccount(new JSONObject(USER), null, null);
		NativeGame.clear();
		kakao.accountCommand(KakaoCommand.kcFriendInfo);
		assertTrue(kakaoCalls().isEmpty());
	}

	/** The native side's friend layout: blocked flag, status, 18-byte user id. */
	private static ByteBuffer friend(int blocked, int status, String id) {
		// Absolute puts write offsets 0 and 4 in little-endian order, and the id bytes follow from
		// offset 8 with the rest left zero; for example, 2001 uses 4 of the 18 bytes.
		ByteBuffer buffer = ByteBuffer.allocate(26).order(ByteOrder.LITTLE_ENDIAN);
		buffer.putInt(0, blocked).putInt(4, status).position(8);
		buffer.put(id.getBytes());
		return buffer.order(ByteOrder.BIG_ENDIAN); // a JNI buffer comes in Java's default order
	}

	@Test
	public void messagesDecodeTheFriendAndPutErrorsOnIt() {
		run(KakaoCommand.kcLogin, KakaoCommand.kcLogin, KakaoErrorType.ketSUCCESS);

		// The buffer's blocked field is 2, yet the result reports not blocked, with status 3 and
		// no error.
		kakao.sendMessage(friend(2, 3, "2001"), "hello");
		KakaoFriendInfo sent = (KakaoFriendInfo) answer(KakaoCommand.kcSendMessage, KakaoErrorType.ketSUCCESS).payload;
		assertEquals("2001", sent.getUser_id());
		assertFalse(sent.isMessage_blokced());
		assertEquals(3, sent.getStatus());
		assertNull(sent.getErrorMessage());

		// A link message to 2002 is also answered under kcSendMessage, with ketMESSAGE_BLOCK_USER
		// and an error naming the id.
		kakao.sendLinkMessage(friend(1, 5, "2002"), "join", "1234");
		KakaoFriendInfo blocked = (KakaoFriendInfo) answer(KakaoCommand.kcSendMessage, KakaoErrorType.ketMESSAGE_BLOCK_USER).payload;
		assertTrue(blocked.isMessage_blokced());
		assertEquals(5, blocked.getStatus());
		assertEquals("message blocked: 2002", blocked.getErrorMessage());

		// An id absent from the account answers ketINVALID_REQUEST with an error naming it.
		kakao.sendMessage(friend(0, 0, "9999"), "hello");
		KakaoFriendInfo stranger = (KakaoFriendInfo) answer(KakaoCommand.kcSendMessage, KakaoErrorType.ketINVALID_REQUEST).payload;
		assertEquals("not a friend: 9999", stranger.getErrorMessage());
	}

	/** The native side's payment layout: price, 8-byte currency, 32-byte platform. */
	private static ByteBuffer payment(float price, String currency, String platform) {
		// The offsets give 4 + 8 + 32 = 44 bytes. The currency uses the platform default charset
		// and the platform uses UTF-8, so the café value below spans a two-byte character.
		ByteBuffer buffer = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		buffer.putFloat(0, price).position(4);
		buffer.put(currency.getBytes()).position(12);
		buffer.put(platform.getBytes(StandardCharsets.UTF_8));
		return buffer.order(ByteOrder.BIG_ENDIAN);
	}

	@Test
	public void paymentInfoDecodesTheBufferAndNamesUnknownErrors() {
		NativeGame.clear();
		kakao.sendPaymentInfo(payment(1.99f, "KRW", "google"));
		// Without tokens, the payment payload still arrives, with Unknown Error as its message.
		KakaoPaymentInfo failed = (KakaoPaymentInfo) answer(KakaoCommand.kcSendPaymentInfo, KakaoErrorType.ketTokenNotFound).payload;
		assertEquals("Unknown Error", failed.getErrorMessage());

		run(KakaoCommand.kcLogin, KakaoCommand.kcLogin, KakaoErrorType.ketSUCCESS);
		kakao.sendPaymentInfo(payment(1.99f, "KRW", "google café"));
		KakaoPaymentInfo paid = (KakaoPaymentInfo) answer(KakaoCommand.kcSendPaymentInfo, KakaoErrorType.ketSUCCESS).payload;
		// A zero delta requires the price to come back exactly as written.
		assertEquals(1.99f, paid.get_price(), 0f);
		assertEquals("KRW", paid.get_currency());
		assertEquals("google café", paid.get_platform());
		assertNull(paid.getErrorMessage());
	}

	@Test
	public void resumeAuthorizesAgainOnlyWithoutTokens() {
		// This is the answer from the launch in setUp: resuming without tokens sent kcLogin with
		// ketTokenNotFound.
		answer(KakaoCommand.kcLogin, KakaoErrorType.ketTokenNotFound);
		assertFalse(kakao.isLogged());

		run(KakaoCommand.kcLogin, KakaoCommand.kcLogin, KakaoErrorType.ketSUCCESS);
		// With tokens, a pause-resume cycle sends no Kakao result.
		game.pause().resume();
		assertTrue(kakaoCalls().isEmpty());

		run(KakaoCommand.kcLogout, KakaoCommand.kcLogout, KakaoErrorType.ketSUCCESS);
		game.pause().resume();
		// After logout, the next resume authorizes again and answers kcLogin with
		// ketTokenNotFound.
		answer(KakaoCommand.kcLogin, KakaoErrorType.ketTokenNotFound);
	}
}
