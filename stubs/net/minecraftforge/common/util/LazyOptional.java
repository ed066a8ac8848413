// Stand-in.
package net.minecraftforge.common.util;

import java.util.function.*;

public record LazyOptional<T>(T value) { // empty when value is null
    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) { consumer.accept(value); }
    }
}
