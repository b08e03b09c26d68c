package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Air strike power. Jets cross the sky, each dropping a missile on its own lane of the field.
 */
public class PowerAirStrike extends SpecialPower {

	private static final int AIRCRAFT_COUNT = 3;
	/** Height of the first jet and the gap between the jets. */
	private static final float AIRCRAFT_Y = 60;
	private static final float AIRCRAFT_GAP = 60;

	private AirAssaultGame mAirAssault;
	private ArrayList<AirCraft> mAirCraftCluster = new ArrayList<AirCraft>();
	private boolean isAirStrikeCalled = false;

	public PowerAirStrike(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, int pAirStrikeLevel) {
		// Damage is 40 plus 5 per level.
		super(pX, pY, pTiledTextureRegion, pAirAssault, (pAirStrikeLevel * 5) + 40, pAirStrikeLevel);
		mAirAssault = pAirAssault;
		// Only the jets are drawn.
		setVisible(false);
		for (int i = 0; i < AIRCRAFT_COUNT; i++) {
			AirCraft airCraft = new AirCraft(-pTiledTextureRegion.getTileWidth(), AIRCRAFT_Y + i * AIRCRAFT_GAP, pTiledTextureRegion.clone(), mAirAssault, i);
			mAirCraftCluster.add(airCraft);
			mAirAssault.getScene().getChild(2).attachChild(airCraft);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The strike ends when every jet's missile has burst.
		if (isAirStrikeCalled) {
			boolean isOver = true;
			for (AirCraft airCraft : mAirCraftCluster) {
				isOver = isOver && airCraft.isStrikeOver();
			}
			isAirStrikeCalled = !isOver;
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public void activateAirStrike() {
		mAirAssault.getARSoundManager().playSound(11);
		isAirStrikeCalled = true;
		for (AirCraft airCraft : mAirCraftCluster) {
			airCraft.fly();
		}
	}

	public boolean isAirStrikeCalled() {
		return isAirStrikeCalled;
	}

	public ArrayList<AirCraft> getAirCraftCluster() {
		return mAirCraftCluster;
	}
}
