package com.iflytek.readassistant.framework.state;

/** States of a model, in the order it goes through them. */
public enum ModelState {
    initing, inited, working
}
