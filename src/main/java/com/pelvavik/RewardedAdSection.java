/*
 * A plain mutable holder whose only field stays null until a caller assigns it.
 */
package com.pelvavik;

import CS.System.ActionVoid;

/**
 * The record MainActivity keeps per rewarded-ad id: the callback to run once the reward has
 * been earned and the ad dismissed.
 */
public class RewardedAdSection {
    public ActionVoid rewardAdCallback;
}
