package com.pelvavik.engine;

/**
 * Colours as packed ARGB ints: Android's named colours and its rgb and argb.
 */
public class Color extends android.graphics.Color {
}
