/*
 * Checks that getInstance returns one shared sound state: playing started through one reference
 * shows through a fresh call, and both pause and stop clear it.
 */
package com.unity3d.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameSoundManagerTest {

    @Test
    public void oneSharedSoundStatePlaysPausesAndStops() {
        GameSoundManager sound = GameSoundManager.getInstance();
        sound.playSound();
        assertTrue(GameSoundManager.getInstance().isSoundPlaying());
        sound.pauseSound();
        assertFalse(sound.isSoundPlaying());
        sound.playSound();
        sound.stopSound();
        assertFalse(sound.isSoundPlaying());
    }
}
