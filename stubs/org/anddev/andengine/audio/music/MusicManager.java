// Stand-in for AndEngine's MusicManager: the engine's holder that music is made through.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
