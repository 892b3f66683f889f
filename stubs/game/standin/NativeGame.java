/*
 * Stand-in for the game's native (C++) side, which is not rebuilt here. The shadows beside it take
 * the Java side's native result calls; each call is kept in order and printed.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

public final class NativeGame {
	/** One result that the Java side handed the game. */
	public static final class Call {
		public final String bridge;
		public final int command;
		public final int status;
		public final Object payload;

		Call(String bridge, int command, int status, Object payload) {
			this.bridge = bridge;
			this.command = command;
			this.status = status;
			this.payload = payload;
		}

		@Override
		public String toString() {
			return bridge + "(" + command + ", " + status + ", " + payload + ")";
		}
	}

	private static final List<Call> calls = new ArrayList<Call>();

	static synchronized void receive(String bridge, int command, int status, Object payload) {
		Call call = new Call(bridge, command, status, payload);
		calls.add(call);
		System.out.println("native game received " + call);
	}

	public static synchronized List<Call> calls() {
		return new ArrayList<Call>(calls);
	}

	public static synchronized void clear() {
		calls.clear();
	}
}
