package com.game.sdk.domain;

/** Stand-in for the FY game SDK (sign-in and billing, not rebuilt here): an answer with nothing the game reads. */
public class PaymentCancelMsg {
}
