/*
 * Wraps the engine's timer handler so that update ticks are dropped while a flag is set, leaving
 * the elapsed time where it stood until resume() clears the flag.
 */
package de.tordatix.actiontimmy.Utilities;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * A TimerHandler whose clock stands still between pause() and resume().
 */
public class PausableTimerHandler extends TimerHandler {

    private boolean isPaused = false;

    public PausableTimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
        super(pTimerSeconds, pAutoReset, pTimerCallback);
    }

    public void pause() {
        this.isPaused = true;
    }

    public void resume() {
        this.isPaused = false;
    }

    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        // Paused frames never reach the superclass, so their seconds are not added to the timer
        // and are not made up after resume.
        if (!isPaused) {
            super.onUpdate(pSecondsElapsed);
        }
    }
}
