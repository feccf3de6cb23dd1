// Stand-in for Forge 47's ScreenEvent: only the cancelable Opening event.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    public static class Opening extends ScreenEvent {
        private final Screen newScreen;

        /**
         * currentScreen is dropped here, while Forge's Opening returns it from getCurrentScreen.
         */
        public Opening(Screen currentScreen, Screen newScreen) {
            this.newScreen = newScreen;
        }

        public Screen getNewScreen() {
            return newScreen;
        }
    }
}
