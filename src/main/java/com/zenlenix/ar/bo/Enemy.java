/*
 * Base class for enemy sprites: it tracks health, takes damage from the player's weapons and
 * handles death once. Each frame, onManagedUpdate refreshes an attached health bar from current
 * against starting health. While the enemy is alive, it then runs handleBulletEnemyCollisions over
 * the controller's bullets, grenade blasts, Tesla shock, barrage missiles, air-strike jet missiles
 * and mines. Bullets do damage on every hit. The special powers share one cooldown flag,
 * avoidSpecialPowerHit, which blocks further special damage until about 0.7 s of updates have
 * passed. When health drops to zero or below, the enemy is marked dead, the controller, HUD and
 * kill bonus are updated, and the subclass's handleDyingAnimationAndDetach runs.
 */
package com.zenlenix.ar.bo;

import javax.microedition.khronos.opengles.GL10;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.ProgressBar;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * This is a abstract Class 
 * This class performs all the Enemy related activities 
 * This class extends ARAnimatedsprite
 */
public abstract class Enemy extends ARAnimatedSprite{

	/**
	 * Current health; decrementHealth lowers it with no floor, so it can go below zero.
	 */
	private float mHealth;
	private int mScore;
	private int mStrikeRate;
	/**
	 * Set at death; it stops collision checks in onManagedUpdate and keeps the death handling from
	 * running twice.
	 */
	private boolean isEnemyDead =false;
	/**
	 * Time accumulated toward ending the special-power cooldown; it only advances while
	 * avoidSpecialPowerHit is true.
	 */
	private float mCurrentDuration = 0;
	private float mDuration = 0.7f;
	/**
	 * Starts true, so a new enemy ignores grenades, Tesla, barrage, air strike and mines for its
	 * first 0.7 s; each special hit sets it again.
	 */
	private boolean avoidSpecialPowerHit = true;
	/**
	 * Time since the last hit; the bar hides once this passes mBarDuration.
	 */
	private float mBarCurrentDuration = 0;
	private float mBarDuration= 0.7f;
	private AirAssaultGame mAirAssault;
	/**
	 * Chooses which bullets can hit: ground enemies are hit only by ground bullets, air enemies
	 * only by non-ground bullets.
	 */
	private boolean isGround;
	private int mRewardValue;
	/**
	 * Starting health, used as the full value of the health bar.
	 */
	private float mTotalHealth;

	private ProgressBar mHealthBar;
 
	public Enemy(float pX, float pY, TiledTextureRegion pTiledTextureRegion, float pEnemyHealth, int pEnemyScore, int pEnemyStrikeRate, boolean pGroundType, int pRewardValue, AirAssaultGame pAirAssault, int pHealthType) {
		super(pX, pY, pTiledTextureRegion);
		this.mAirAssault = pAirAssault;
		setHealth(pEnemyHealth);
		setScore(pEnemyScore);
		setStrikeRate(pEnemyStrikeRate);
		this.isGround = pGroundType;
		this.mRewardValue = pRewardValue;
		this.mTotalHealth = pEnemyHealth;
		// pHealthType places the bar: 1 and any other value put it at the origin at full tile
		// width, 2 raises it 20 px, and 3 uses half the width offset by a quarter so it is centred
		// (tile width 64 gives x 16, width 32).
		switch(pHealthType)
		{
		case 1:
			mHealthBar = new ProgressBar(0, 0, mAirAssault.getTextureManager().getLifeBarTextureRegion(), mAirAssault.getTextureManager().getHealthBarTextureRegion(), getTextureRegion().getTileWidth());
			break;
		case 2:
			mHealthBar = new ProgressBar(0, -20, mAirAssault.getTextureManager().getLifeBarTextureRegion(), mAirAssault.getTextureManager().getHealthBarTextureRegion(), getTextureRegion().getTileWidth());
			break;
		case 3:
			mHealthBar = new ProgressBar(getTextureRegion().getTileWidth()/4, 0, mAirAssault.getTextureManager().getLifeBarTextureRegion(), mAirAssault.getTextureManager().getHealthBarTextureRegion(), getTextureRegion().getTileWidth()/2);
			break;
		default:
			mHealthBar = new ProgressBar(0, 0, mAirAssault.getTextureManager().getLifeBarTextureRegion(), mAirAssault.getTextureManager().getHealthBarTextureRegion(), getTextureRegion().getTileWidth());
			break;
		}
		// The bar starts full and hidden; it appears only after a hit.
		mHealthBar.setProgress(1, 1);
		mHealthBar.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mHealthBar.setVisible(false);
		// Attached as a child, so the bar follows the enemy's position and scale.
		attachChild(mHealthBar);
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Refreshed every frame, dead or alive, so the bar's last state matches the final health.
		mHealthBar.setProgress(getHealth(), mTotalHealth);
		if(!isEnemyDead())
		{
			handleBulletEnemyCollisions();
			// Cooldown countdown; it clears the flag after more than 0.7 s and resets the timer
			// for the next special hit.
			if(avoidSpecialPowerHit)
			{
				mCurrentDuration += pSecondsElapsed;
				if(mCurrentDuration > mDuration)
				{
					mCurrentDuration = 0;
					avoidSpecialPowerHit = false;
				}
			}
			// showHealthBar resets this timer, so hits less than 0.7 s apart keep the bar showing.
			mBarCurrentDuration += pSecondsElapsed;
			if(mBarCurrentDuration > mBarDuration)
			{
				mBarCurrentDuration = 0;
				mHealthBar.setVisible(false);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	private void showHealthBar()
	{
		mHealthBar.setVisible(true);
		mBarCurrentDuration = 0;
	}
	/**
	 * Applies all weapon damage for one frame, then checks for death; it reads the shared weapon
	 * collections from the controller each call.
	 */
	private void handleBulletEnemyCollisions() {
		int index;
		for(index = 0 ; index <  mAirAssault.getController().getBulletCluster().size(); index ++)
		{
			// Air enemies scaled to 0.25 or less cannot be hit by bullets.
			if(!isGround && getScaleX() > 0.25f)
			{
				if(!mAirAssault.getController().getBulletCluster().get(index).isGround())
				{
					if(collidesWith(mAirAssault.getController().getBulletCluster().get(index)))
					{
						// A bullet is consumed by hiding it, and hidden bullets are skipped, so
						// one bullet damages at most one enemy. This air branch also requires the
						// enemy itself to be visible.
						if(mAirAssault.getController().getBulletCluster().get(index).isVisible() && isVisible())
						{
							decrementHealth(mAirAssault.getController().getBulletCluster().get(index).getDamage());
							mAirAssault.getController().getBulletCluster().get(index).setVisible(false);
							showHealthBar();
						}
					}
				}
			}
			if(isGround && mAirAssault.getController().getBulletCluster().get(index).isGround())
			{
				if(collidesWith(mAirAssault.getController().getBulletCluster().get(index)))
				{
					if(mAirAssault.getController().getBulletCluster().get(index).isVisible())
					{
						decrementHealth(mAirAssault.getController().getBulletCluster().get(index).getDamage());
						mAirAssault.getController().getBulletCluster().get(index).setVisible(false);
						showHealthBar();
					}
				}
			}
		}

		// Grenade damage applies while the blast sprite is visible and the cooldown is off.
		// Setting the flag right after means at most one special-power hit lands per frame, even
		// across different weapons.
		for(index = 0 ; index < mAirAssault.getController().getGrenadeCluster().size() ; index ++) 
		{
			if(collidesWith(mAirAssault.getController().getGrenadeCluster().get(index).getGrenadeBlast()))
			{
				
				if(mAirAssault.getController().getGrenadeCluster().get(index).getGrenadeBlast().isVisible() && !avoidSpecialPowerHit)
				{
					decrementHealth(mAirAssault.getController().getGrenadeCluster().get(index).getDamage());
					avoidSpecialPowerHit = true;
					showHealthBar();
				}
			}
		}
		// Checked only while the coil is active; the damage value comes from the Tesla power, not
		// from the shock sprite.
		if(mAirAssault.getController().getTeslaPower().isTeslaCoilActive())
		{
			if(collidesWith(mAirAssault.getController().getTeslaPower().getTeslaShock()))
			{
				if(mAirAssault.getController().getTeslaPower().getTeslaShock().isVisible() && !avoidSpecialPowerHit)
				{
					decrementHealth(mAirAssault.getController().getTeslaPower().getDamage());
					avoidSpecialPowerHit = true;
					showHealthBar();
				}
			}
		}
		if(mAirAssault.getController().getAtillaryBarrage().isBarrageAictive())
		{
			for(index = 0 ; index < mAirAssault.getController().getAtillaryBarrage().getMissileArray().size() ; index ++) 
			{
				if(collidesWith(mAirAssault.getController().getAtillaryBarrage().getMissileArray().get(index).getMissileBlast()))
				{
					if(mAirAssault.getController().getAtillaryBarrage().getMissileArray().get(index).getMissileBlast().isVisible() && !avoidSpecialPowerHit)
					{
						decrementHealth(mAirAssault.getController().getAtillaryBarrage().getDamage());
						avoidSpecialPowerHit = true;
						showHealthBar();
					}
				}
			}
		}
		if(mAirAssault.getController().getAirStrike().isAirStrikeCalled())
		{
			for(index = 0 ; index < mAirAssault.getController().getAirStrike().getAirCraftCluster().size() ; index ++) 
			{
				if(collidesWith(mAirAssault.getController().getAirStrike().getAirCraftCluster().get(index).getJetMissile().getMissileBlast()))
				{
					if(mAirAssault.getController().getAirStrike().getAirCraftCluster().get(index).getJetMissile().getMissileBlast().isVisible() && !avoidSpecialPowerHit)
					{
						decrementHealth(mAirAssault.getController().getAirStrike().getDamage());
						avoidSpecialPowerHit = true;
						showHealthBar();
					}
				}
			}
		}
		// Walks the mine grid row by row; a mine that hits is made fully transparent and its blast
		// animation plays once at 100 ms per frame.
		for(int i = 0 ; i < mAirAssault.getController().getMinePower().getMineRows() ; i ++)
		for(index = 0 ; index < mAirAssault.getController().getMinePower().getMineCols() ; index ++) 
		{
			if(collidesWith(mAirAssault.getController().getMinePower().getMinesCluster()[i][index]))
			{
				if(mAirAssault.getController().getMinePower().getMinesCluster()[i][index].isVisible() && !avoidSpecialPowerHit)
				{
					decrementHealth(mAirAssault.getController().getMinePower().getMinesCluster()[i][index].getDamage());
					ARLog.i("damage "+mAirAssault.getController().getMinePower().getMinesCluster()[i][index].getDamage());
					avoidSpecialPowerHit = true;
					showHealthBar();
					mAirAssault.getARSoundManager().playSound(14);
					mAirAssault.getController().getMinePower().getMinesCluster()[i][index].setAlpha(0.0f);
					mAirAssault.getController().getMinePower().getMinesCluster()[i][index].getMinesBlast().setVisible(true);
					mAirAssault.getController().getMinePower().getMinesCluster()[i][index].getMinesBlast().animate(100, false, new AnimatedSprite.IAnimationListener() {
						
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							// When the blast ends, both the blast and its parent (the mine) are
							// hidden.
							pAnimatedSprite.getParent().setVisible(false);
							pAnimatedSprite.setVisible(false);
						}
					});
				}
			}
		}
		
		// Death is checked after all damage for the frame; the flag keeps the remaining-units
		// count, score and kill bonus from being applied twice.
		if(getHealth() <= 0 && !isEnemyDead)
		{
			mAirAssault.getController().decrementEnemyUnitsRemaining();
			mAirAssault.getARHud().updateScore(mAirAssault.getController().getEnemyUnitsRemaining());
			setEnemyDead(true);
			mAirAssault.getController().incrementTotalKillBonus(getRewardValue());
			handleDyingAnimationAndDetach();
		}
	}
	/**
	 * Called once when the enemy dies; each subclass removes itself from the scene in its own way.
	 */
	abstract void handleDyingAnimationAndDetach();
	/**
	 * Integer damage is subtracted from float health with no clamping; a 30-damage hit on 20
	 * health leaves -10.
	 */
	public void decrementHealth(int pDamage)
	{
		mHealth = mHealth - pDamage;
	}
	public int getScore() {
		return mScore;
	}
	public void setScore(int mScore) {
		this.mScore = mScore;
	}
	public float getHealth() {
		return mHealth;
	}
	public void setHealth(float pEnemyHealth) {
		this.mHealth = pEnemyHealth;
	}
	public int getStrikeRate() {
		return mStrikeRate;
	}
	public void setStrikeRate(int mStrikeRate) {
		this.mStrikeRate = mStrikeRate;
	}
	public boolean isEnemyDead() {
		return isEnemyDead;
	}
	public void setEnemyDead(boolean isEnemyDead) {
		this.isEnemyDead = isEnemyDead;
	}
	public int getRewardValue() {
		return mRewardValue;
	}
	public void setRewardValue(int mRewardValue) {
		this.mRewardValue = mRewardValue;
	}
	public ProgressBar getHealthBar() {
		return mHealthBar;
	}
	public void setHealthBar(ProgressBar mHealthBar) {
		this.mHealthBar = mHealthBar;
	}
	
}
