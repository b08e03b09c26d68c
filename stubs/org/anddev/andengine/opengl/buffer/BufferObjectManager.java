// Stand-in for AndEngine's BufferObjectManager: no OpenGL buffer exists, so there is nothing to
// release.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
	private static final BufferObjectManager sActiveInstance = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance() {
		return sActiveInstance;
	}

	public void unloadBufferObject(final BufferObject pBufferObject) {
	}
}
