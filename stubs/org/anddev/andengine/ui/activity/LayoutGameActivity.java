// Stand-in for AndEngine's LayoutGameActivity: a game activity whose content is a layout holding
// the render view.
package org.anddev.andengine.ui.activity;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	void onSetContentView() {
		this.setContentView(this.getLayoutID());
		final RenderSurfaceView renderSurfaceView = (RenderSurfaceView) this.findViewById(this.getRenderSurfaceViewID());
		renderSurfaceView.setEngine(this.mEngine);
	}
}
