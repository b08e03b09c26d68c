// Stand-in for AndEngine's RenderOptions: nothing is rendered, so the options change nothing.
package org.anddev.andengine.engine.options;

public class RenderOptions {
	public void disableExtensionVertexBufferObjects() {
	}
}
