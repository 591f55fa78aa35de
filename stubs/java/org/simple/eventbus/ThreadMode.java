// Stand-in for AndroidEventBus's ThreadMode (library not served by any registry).
package org.simple.eventbus;

/** Where a subscriber is called: on the posting thread or on the main looper. */
public enum ThreadMode {
    /**
     * No ASYNC mode in this stub, unlike AndroidEventBus.
     */
    POST, MAIN
}
