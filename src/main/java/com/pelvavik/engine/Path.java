package com.pelvavik.engine;

/**
 * A drawing path. The game creates one without using it.
 */
public class Path {
}
