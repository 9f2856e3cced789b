/*
 * Lazily created process-wide singleton that only records whether game sound counts as playing;
 * play, pause and stop change this flag and nothing else.
 */
package com.unity3d.player;

public class GameSoundManager {
    private boolean isSoundPlaying = false;

    private static GameSoundManager instance;

    private GameSoundManager() {

    }

    /**
     * synchronized so two threads asking for the instance at the same moment cannot create two of
     * them.
     */
    public static synchronized GameSoundManager getInstance() {

        if (instance == null) {
            instance = new GameSoundManager();
        }
        return instance;
    }

    public void playSound() {
        if (!isSoundPlaying) {
            isSoundPlaying = true;

        }
    }

    public void pauseSound() {
        if (isSoundPlaying) {
            isSoundPlaying = false;

        }
    }

    public void stopSound() {

        isSoundPlaying = false;
    }

    public boolean isSoundPlaying() {
        return isSoundPlaying;
    }
}
