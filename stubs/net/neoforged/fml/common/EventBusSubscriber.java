// NeoForge stand-in.
package net.neoforged.fml.common;

import java.lang.annotation.*;
import net.neoforged.api.distmarker.Dist;

/** Each listener goes on the bus of its event: the mod bus for an IModBusEvent, else NeoForge.EVENT_BUS. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
    String modid() default "";
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};
}
