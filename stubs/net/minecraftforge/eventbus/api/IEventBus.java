// Stand-in.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;

// A class here, an interface in Forge.
public class IEventBus {
    private final List<Method> listeners = new ArrayList<>();

    public void register(Object target) {
        // Takes only a Class here; Forge also accepts instances for non-static listeners.
        Arrays.stream(((Class<?>) target).getMethods()).filter(method -> method.isAnnotationPresent(SubscribeEvent.class)).forEach(listeners::add);
    }

    public boolean post(Object event) {
        for (Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event instanceof Event cancelable && cancelable.isCanceled();
    }
}
