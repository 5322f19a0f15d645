// Stand-in for Forge's EventBus (not on any registry here): calls the @SubscribeEvent methods of registered targets.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final List<Object> targets = new CopyOnWriteArrayList<>();
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    // A Class brings its static listeners, an instance its instance ones; the same target twice is ignored.
    public void register(Object target) {
        if (targets.contains(target)) return;
        targets.add(target);
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                    && Modifier.isStatic(method.getModifiers()) == isClass) {
                listeners.add(new Object[]{isClass ? null : target, method});
            }
        }
    }

    /**
     * Registration order; Forge sorts by priority and returns whether the event was cancelled.
     */
    public void post(Event event) {
        for (Object[] listener : listeners) {
            Method method = (Method) listener[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listener[0], event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
    }
}
