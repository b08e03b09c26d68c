// Stand-in for AndEngine's IBackground: what a scene shows behind its entities (kept, not drawn).
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
}
