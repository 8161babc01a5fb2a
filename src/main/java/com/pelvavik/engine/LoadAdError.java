/*
 * Lists the kinds of load failure, with NoErrors for the case where none occurred.
 */
package com.pelvavik.engine;

/**
 * Why the last rewarded ad did not load.
 */
public enum LoadAdError {
	NoErrors, NetworkError, NoAvailableAds, UnknownError
}
