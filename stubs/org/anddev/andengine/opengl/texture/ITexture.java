// Stand-in for AndEngine's ITexture: a texture the texture manager can load.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
}
