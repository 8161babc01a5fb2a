package com.pelvavik.hashi.core;

import com.pelvavik.engine.Component;

/**
 * Blank component of a given height, inset 10 on each side. Rules adds one after its text as
 * padding.
 */
public class TextSpacer extends Component {

    public TextSpacer(int height) {
        setLeft(10);
        setRight(10);
        setHeight(height);
    }

}
