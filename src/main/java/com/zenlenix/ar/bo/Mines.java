/*
 * A mine sprite whose damage is fixed at construction from its row in the cluster plus a per-tier
 * upgrade level read from preferences. It carries a hidden blast sprite as a child, and callers
 * can flag when the mine has landed.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Mines extends ARAnimatedSprite implements GameConstants {
	public final long MINE_ANIMATION_RATE = 100;
	private boolean	isMineLand =	false;

	private ARAnimatedSprite mMinesBlast;
	private AirAssaultGame mAirAssault;
	private	int	damage	=	0;
	
	public Mines(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, int pRow) {
		super(pX, pY, pTiledTextureRegion);
		mAirAssault = pAirAssault;
		setMineDamage(pRow);
		
		// The offsets of minus half a tile width and minus a full tile height place the blast
		// centred horizontally on the mine's origin and just above it.
		mMinesBlast = new ARAnimatedSprite(-(mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().getTileWidth()/2),
				-(mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().getTileHeight()),
				mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion());
		mMinesBlast.setVisible(false);
		attachChild(mMinesBlast);
	}
	
	/**
	 * Rows 0 and 1 use base 12, rows 2 and 3 use base 18, and row 4 and above use base 24, each
	 * plus its tier's stored level. For example, row 3 with a tier-2 level of 4 gives 22.
	 */
	private void setMineDamage(int pRow) {
		if(pRow <= 1){
			damage	=	12 + ARPreferenceManager.getInstance(mAirAssault).getMinesLevel1();
		}else if(pRow >= 2 && pRow <= 3){
			damage	=	18 + ARPreferenceManager.getInstance(mAirAssault).getMinesLevel2();
		}else{
			damage	=	24 + ARPreferenceManager.getInstance(mAirAssault).getMinesLevel3();
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	public int getDamage(){
		return damage;
	}
	public boolean isMineLand() {
		return isMineLand;
	}

	public void setMineLand(boolean isMineLand) {
		this.isMineLand = isMineLand;
	}

	public ARAnimatedSprite getMinesBlast() {
		return mMinesBlast;
	}

	public void setMinesBlast(ARAnimatedSprite mMinesBlast) {
		this.mMinesBlast = mMinesBlast;
	}
}
