/*
 * Holds fixed identifiers for this build: the package and main activity names, the game id and two
 * keys. All are compile-time constants, so their values are copied into the code that uses them.
 */
package com.rentevo.cardguardians.globalfree;

public final class GameInfo {
	public static final String	Package		= "com.rentevo.CardGuardians.globalfree";
	/**
	 * Same number that DRMLicensing passes to setGid.
	 */
	public static final int		GvGID		= 27569;

	public static final String	MainActivity			= "CardGuardians";
	/**
	 * This works out to "com.rentevo.CardGuardians.globalfree.CardGuardians".
	 */
	public static final String	FullMainActivityPackage	= Package + "." + MainActivity;

	public static final String	CIH_EMBERS	= "YOUR_CIH_EMBERS_KEY";

	public static final String FlurryApiKey = "YOUR_FLURRY_API_KEY";
}
