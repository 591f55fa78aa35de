// Stand-in for AndroidEventBus's EventBus (library not served by any registry).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Delivers posted events to the registered objects' @Subscriber methods with a matching tag. */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object o) {
        for (Object s : subscribers) if (s == o) return;
        subscribers.add(o);
    }

    public synchronized void unregister(Object o) {
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i) == o) {
                subscribers.remove(i);
                return;
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        Object[] targets;
        synchronized (this) {
            targets = subscribers.toArray();
        }
        for (Object target : targets) {
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    if (s == null || !s.tag().equals(tag) || m.getParameterTypes().length != 1) continue;
                    Class<?> p = m.getParameterTypes()[0];
                    // A primitive parameter takes its wrapper type, e.g. int takes Integer.
                    if (p.isPrimitive()) p = Array.get(Array.newInstance(p, 1), 0).getClass();
                    if (event == null || !p.isInstance(event)) continue;
                    deliver(s.mode(), m, target, event);
                }
            }
        }
    }

    private static void deliver(ThreadMode mode, Method m, Object target, Object event) {
        Runnable call = () -> {
            try {
                m.setAccessible(true);
                m.invoke(target, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        };
        if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }
}
