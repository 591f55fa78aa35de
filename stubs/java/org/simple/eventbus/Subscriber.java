// Stand-in for AndroidEventBus's @Subscriber (library not served by any registry).
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a one-argument method that receives events posted with {@link #tag()}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag() default EventBus.DEFAULT_TAG;

    /**
     * Defaults to POST in this stub; AndroidEventBus defaults to MAIN.
     */
    ThreadMode mode() default ThreadMode.POST;
}
