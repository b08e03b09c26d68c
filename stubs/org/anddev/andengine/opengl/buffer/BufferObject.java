// Stand-in for AndEngine's BufferObject: a region's texture coordinate buffer (no OpenGL buffer
// exists).
package org.anddev.andengine.opengl.buffer;

public class BufferObject {
}
