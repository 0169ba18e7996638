package com.game.sdk.domain;

/** Stand-in for the FY game SDK (sign-in and billing, not rebuilt here): the player that login answers. */
public class LogincallBack {
	public String userId;
	public long logintime;
	public String sign;
}
