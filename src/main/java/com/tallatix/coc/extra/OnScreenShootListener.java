package com.tallatix.coc.extra;

/**
 * Receiver handed to the engine with a screenshot or font change request.
 */
public interface OnScreenShootListener {
}
