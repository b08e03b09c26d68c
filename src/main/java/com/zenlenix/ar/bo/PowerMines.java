/*
 * A mine power that builds a hidden grid of mines once, with 5 columns and 2, 4 or 6 rows
 * depending on level. On activation it reveals the grid row by row in front of the player's
 * bunker. A background thread posts one row every 500 ms to the update thread, where each mine is
 * placed, faded in and scaled up. isMinesCalled blocks a second activation until the last row has
 * been posted, and each mine takes its damage tier from its row index.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PowerMines extends SpecialPower implements GameConstants {
	
	private int mMinesLevel = 0;
	private boolean isMinesCalled = false;
	private int mMinesRows = 0;
	private int mMinesCols = 5;
	private Mines[][] mMinesCluster = null;
	private AirAssaultGame mAirAssault;

	public PowerMines(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault,
			int pMinesLevel) {

		// The value passed to the base class is the level plus 12.
		super(pX, pY, pTiledTextureRegion, pAirAssault, (pMinesLevel)
				+ 12, pMinesLevel);
		mAirAssault = pAirAssault;
		mMinesLevel = pMinesLevel;

		if (mMinesLevel >= 12) {
			mMinesRows = 6;
		} else if (mMinesLevel >= 6) {
			mMinesRows = 4;
		} else {
			mMinesRows = 2;
		}

		mMinesCluster = new Mines[mMinesRows][mMinesCols];
		for (int i = 0; i < mMinesRows; i++) {
			for (int j = 0; j < mMinesCols; j++) {
				// Each mine starts just off the left edge at pY, with its own clone of the mine
				// region and its row index for damage.
				Mines mines = new Mines(0
						- mAirAssault.getTextureManager()
								.getMineTileTextureRegion().getTileWidth(),
						pY, mAirAssault.getTextureManager()
								.getMineTileTextureRegion().clone(),
						mAirAssault,i);
				// Centring the scale point makes the grow-in expand from the middle of the mine.
				mines.setScaleCenter(mines.getWidth() / 2,
						mines.getHeight() / 2);
				mMinesCluster[i][j] = mines;
				mAirAssault.getScene().getChild(2).attachChild(mines);
				// Starting hidden lets setMineScale tell which mines still need their reveal
				// animation.
				mMinesCluster[i][j].setVisible(false);
			}
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	public void activateMines() {
		drawMines();
	}

	private void drawMines() {

		if (!isMinesCalled) {
			isMinesCalled = true;
			new Thread() {
				@Override
				public void run() {
					for (int i = 0; i < mMinesRows; i++) {
						final int row = i;
						// Rows are shown by the update thread, which also moves and draws the mines.
						mAirAssault.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								showMines(row, mMinesCluster);
							}
						});
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// The flag is cleared once the last row has been posted, not when its
					// animation finishes.
					isMinesCalled = false;
				};
			}.start();
		}
	}

	/**
	 * x = bunker x + bunker width*(0.15+0.05k) + mine width*(3j - 0.45kj), and y = bunker y - mine
	 * height*k. With a mine width of 20, row 2 column 1 gets 60 - 18 = 42, so higher rows are
	 * packed tighter and sit one mine height further up.
	 */
	private void showMines(int k, Mines[][] pMinesCluster) {
		mAirAssault.getARSoundManager().playSound(18);
		for (int j = 0; j < mMinesCols; j++) {
			pMinesCluster[k][j]
					.setPosition(mAirAssault.getController().getPlayerBunker()
							.getX()
							+ (mAirAssault.getController().getPlayerBunker()
									.getWidth() * (0.15f + (0.05f * k)))
							+ (mAirAssault.getTextureManager()
									.getMineTileTextureRegion().getWidth()
									* 3 * j - (k * j
									* mAirAssault.getTextureManager()
											.getMineTileTextureRegion()
											.getWidth() * 0.45f)),
							mAirAssault.getController().getPlayerBunker()
									.getY()
									- mAirAssault.getTextureManager()
											.getMineTileTextureRegion()
											.getHeight() * k);

			setMineScale(pMinesCluster[k][j],
					mAirAssault.getController().getPlayerBunker().getY()
							- mAirAssault.getTextureManager()
									.getMineTileTextureRegion().getHeight() * k);
		}
	}

	/**
	 * A mine counts as visible from the start of its fade, so this can be true before the
	 * animations end.
	 */
	public boolean allMinesVisible() {
		for (int i = 0; i < mMinesRows; i++) {
			for (int j = 0; j < mMinesCols; j++) {
				if (!mMinesCluster[i][j].isVisible()) {
					return false;
				}
			}
		}
		return true;
	}

	private void setMineScale(Mines mine, float pY) {
		// A mine that is already visible keeps its scale and alpha, so showing it again only moves
		// it.
		if (!mine.isVisible()) {

			float distance = 215;
			// Scale is (pY - 400 - h/2) / 215. With pY 640 and h 50 that is 215/215 = 1.0, so rows
			// placed higher are drawn smaller.
			float position = pY - 400 - mine.getHeight() / 2;
			float scale = position / distance;

			mine.setAlpha(0.0f);
			mine.setVisible(true);
			// Over one second, alpha goes from 0 to 1 and scale from 0 to the computed value
			// together.
			mine.registerEntityModifier(new ParallelEntityModifier(
					new AlphaModifier(1.0f, 0.0f, 1.0f), new ScaleModifier(1.0f, 0f, scale)));
		}
	}

	public Mines[][] getMinesCluster() {
		return mMinesCluster;
	}

	public void setMineCluster(Mines[][] mMinesCluster) {
		this.mMinesCluster = mMinesCluster;
	}

	public int getMineRows() {
		return mMinesRows;
	}

	public int getMineCols() {
		return mMinesCols;
	}

	public boolean isMineCalled() {
		return isMinesCalled;
	}

	public void setMineCalled(boolean isMinesCalled) {
		this.isMinesCalled = isMinesCalled;
	}
}
