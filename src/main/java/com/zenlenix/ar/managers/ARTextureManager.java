/*
 * Loads every bitmap the game draws into GPU texture atlases, keeps one region handle per image,
 * and releases them all again. loadTextures runs five grouped loaders. Each loader builds its
 * atlases, cuts regions from PNG assets (using the game object as the asset Context), stores them
 * through the setters, and hands that group's atlases to the engine's texture manager in one call.
 * Other code reads the regions through the getters, which hold null before loading and after
 * unloading. unloadTextureAtlas unloads all 38 atlases, releases each of the 49 regions' texture
 * buffers from the active BufferObjectManager and nulls the region fields, so it must run after
 * loadTextures and only once per load.
 */
package com.zenlenix.ar.managers;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Atlas fields are package-private and stay set after unloading, while region fields are private
 * and exposed through public getters and setters. Every width and height passed to
 * BitmapTextureAtlas below is a power of two; keep it that way when resizing an atlas to fit a
 * larger image.
 */
public class ARTextureManager 
{
	/* ------------------------------------------ * 
	 * 		List of all Texture Atlases            *
	 * ------------------------------------------ */
	// Backgound Layers
	BitmapTextureAtlas mBgTexture;
	/**
	 * Plain region for gfx/game_bg.png, placed at the origin of the 512x1024 mBgTexture.
	 */
	private TextureRegion mBgTextureRegion;
	/**
	 * Shared atlas that holds two images: dust.png at (0,0) and hand.png at (0,800).
	 */
	BitmapTextureAtlas mFgTexture;
	private TextureRegion mFgTextureRegion;
	/**
	 * Region for hand.png cut as a 1x1 grid, so it is a tiled region with exactly one frame.
	 */
	private TiledTextureRegion mFingerTileTextureRegion;
		
	// Player Textures
	BitmapTextureAtlas mPlayerTexture;
	/**
	 * Region for gfx/player.png as a 20-column by 4-row grid, which gives 80 frames.
	 */
	private TiledTextureRegion mPlayerTextureRegion;
	BitmapTextureAtlas mBunkerTexture;
	private TiledTextureRegion mBunkerTextureRegion;
	/**
	 * This atlas holds gfx/machine_gun.png, but the region cut from it is stored in
	 * mGrenadeLauncherTextureRegion as a 5x4 grid of 20 frames.
	 */
	BitmapTextureAtlas mMachineGunTexture;
	private TiledTextureRegion mGrenadeLauncherTextureRegion;
	/**
	 * Holds gfx/air_gun.png, which is stored as mAntiAircraftTextureRegion in a 10x4 grid of 40
	 * frames.
	 */
	BitmapTextureAtlas mAntiAirTexture;
	private TiledTextureRegion mAntiAircraftTextureRegion;
	BitmapTextureAtlas mGunSparkTexture;
	private TiledTextureRegion mGunSparkTextureRegion;
    

	BitmapTextureAtlas mBlastTileTexture;
	private TiledTextureRegion mBlastTileTextureRegion;
	
	BitmapTextureAtlas mBulletTexture;
	private TextureRegion mBulletTextureRegion;
	/**
	 * This atlas holds gfx/rocket_fire.png, whose single-image region is stored in
	 * mGrenadeTextureRegion.
	 */
	BitmapTextureAtlas mRocketTexture;
	private TextureRegion mGrenadeTextureRegion;
	
	// Enemies Textures
	BitmapTextureAtlas mSoldierTexture;
	private TiledTextureRegion mEnemySoldierTextureRegion;
	BitmapTextureAtlas mCommandoTexture;
	private TiledTextureRegion mEnemyCommandoTextureRegion;
	
	BitmapTextureAtlas mCopterTexture;
	private TiledTextureRegion mEnemyCopterTextureRegion;
	BitmapTextureAtlas mTankTexture;
	private TiledTextureRegion mEnemyTankTextureRegion;
	BitmapTextureAtlas mTankBarrelTexture;
	private TiledTextureRegion mEnemyTankBarrelTextureRegion;
	
	/**
	 * Region for gfx/tank_blast.png as a 4x2 grid of 8 frames; it lives on mTankBlastTexture,
	 * declared just below.
	 */
	private TiledTextureRegion mEnemyTankBlastTextureRegion;
	BitmapTextureAtlas mTankBlastTexture;
	BitmapTextureAtlas mBossTankTexture;
	private TiledTextureRegion mEnemyBossTankTextureRegion;
	BitmapTextureAtlas mBossTankBarrelTexture;
	private TiledTextureRegion mEnemyBossTankBarrelTextureRegion;
	
	
	// Texture For HUD Elements
	BitmapTextureAtlas mHealthBarBitmapTextureAtlas;
	/**
	 * The four bar regions here share one 256x32 atlas, mHealthBarBitmapTextureAtlas, at x offsets
	 * 0, 135, 140 and 160.
	 */
	private TextureRegion mProgressBarBgTextureRegion;
	/**
	 * Holds life_bar_2.png and is read and written through getLifeBarTextureRegion and
	 * setLifeBarTextureRegion, not through a getter named after this field.
	 */
	private TextureRegion mProgressBarTextureRegion;
	private TextureRegion mPowerBarTextureRegion;
	/**
	 * Holds life_bar_g.png, a separate image from the one behind getLifeBarTextureRegion.
	 */
	private TextureRegion mHealthBarTextureRegion;
	private TextureRegion mPlayTextureRegion;
	BitmapTextureAtlas mPlayButtonTexture;
	private TextureRegion mPauseTextureRegion;
	BitmapTextureAtlas mPauseButtonTexture;
	
	// Game Over Menu
	BitmapTextureAtlas mGameOverBgTexture;
	private TextureRegion mGameOverTextureRegion;
	BitmapTextureAtlas mSceneBgTexture;
	private TextureRegion mMenuBgTextureRegion;
	BitmapTextureAtlas mButtonTexture;
	private TextureRegion mMenuButtonTextureRegion;
	/**
	 * The cash and gold icon regions are packed into mGameOverBgTexture beside game_over.png.
	 */
	private TextureRegion mCashTextureRegion;
	private TextureRegion mGoldTextureRegion;	
	
	// Pause Menu
	BitmapTextureAtlas mPauseLableTexture;
	private TextureRegion mPauseLableTextureRegion;
	BitmapTextureAtlas mPauseMenuTexture;
	private TextureRegion mPauseMenuTextureRegion;
	BitmapTextureAtlas mStoreMenuTexture;
	private TextureRegion mStoreMenuTextureRegion;

	// In Game Power Menu
	BitmapTextureAtlas mPowerBtnBgTexture;
	private TextureRegion mPowerBtnBgTextureRegion;
	/**
	 * These two small icons sit on mPowerBtnTexture, not on mPowerBtnBgTexture.
	 */
	private TextureRegion mIconGoldTextureRegion;
	private TextureRegion mIconCashTextureRegion;
	
	/**
	 * Packs six images. Three buttons sit on the top row at x 0, 42 and 84, and the plus, cash and
	 * gold icons sit on a second row starting at y 70.
	 */
	BitmapTextureAtlas mPowerBtnTexture;
	private TextureRegion mBtnTeslaTextureRegion;
	private TextureRegion mBtnAtillaryTextureRegion;
	private TextureRegion mBtnAirStrikeTextureRegion;
	private TextureRegion mBtnMineTextureRegion;
	private TextureRegion mBtnPlusTextureRegion;
	
	/**
	 * Holds its own copy of gfx/mine.png for the button. mMinePowerTexture loads the same file
	 * again with bilinear filtering, so the image sits on the GPU twice.
	 */
	BitmapTextureAtlas mMinePowerBtnTexture;
	
	// Special Power Related Textures
	BitmapTextureAtlas mTeslaCoilTexture;
	/**
	 * Tesla coil animation as a 5x2 grid of 10 frames.
	 */
	private TiledTextureRegion mTeslaCoilTileTextureRegion;
	BitmapTextureAtlas mTeslaShockTexture;
	private TiledTextureRegion mTeslaShockTileTextureRegion;
	BitmapTextureAtlas mTeslaLongSparkTexture;
	/**
	 * Long tesla spark as a 2x2 grid of 4 frames, stored on mTeslaLongSparkTexture.
	 */
	private TiledTextureRegion mTeslaShockLongTileTextureRegion;	
	
	BitmapTextureAtlas mAtillaryBarrageTexture;
	/**
	 * Barrage animation as a 4x1 grid of 4 frames in a single row.
	 */
	private TiledTextureRegion mAtillaryBarrageTileTextureRegion;	
	
	BitmapTextureAtlas mMissileTexture;
	private TiledTextureRegion mMissileTileTextureRegion;	
	
	BitmapTextureAtlas mMinePowerTexture;
	private TiledTextureRegion mMinePowerTileTextureRegion;	
	BitmapTextureAtlas mMineTexture;
	private TiledTextureRegion mMineTileTextureRegion;	
	
	BitmapTextureAtlas mAirStrikeTexture;
	/**
	 * Region for gfx/plane.png as one column of 4 rows, so its frames are stacked vertically.
	 */
	private TiledTextureRegion mAirStrikeTileTextureRegion;	
	
	
	/**
	 * The game object serves two purposes. It is the asset Context for every createFromAsset and
	 * createTiledFromAsset call, and it provides the engine that unloadTextureAtlas unloads from.
	 * It must not be null before any load or unload.
	 */
	private AirAssaultGame mAirAssault;
	
	public ARTextureManager( AirAssaultGame pAirAssault )
	{
		// The constructor only keeps the reference; no atlas or region exists until loadTextures
		// runs.
		mAirAssault = pAirAssault;
	}
	
	/**
	 * Loads all textures in one go into memory
	 * 
	 * @param pEngine
	 */
	public void loadTextures( Engine pEngine )
	{
		// Each loader creates and registers only its own atlases, so the groups depend on each
		// other only in that all five must run before any getter returns a region. The engine's
		// texture manager takes care of the actual GPU upload of what each loader registers.
		loadPlayerTextures( pEngine );
		loadEnimiesTextures( pEngine );
		loadMenusTextures( pEngine );
		loadHudTextures( pEngine );
		// Calling loadTextures a second time builds fresh atlases and overwrites every field,
		// which drops this class's only references to the earlier ones. Run unloadTextureAtlas
		// before reloading.
		loadSpecialPowersTexture( pEngine ); 
	}
	
	/**
	 * Load textures related to player only
	 * 
	 */
	private void loadPlayerTextures( Engine pEngine )
	{
		// Sprite groups use BILINEAR filtering, while the menu and HUD groups use DEFAULT. A tiled
		// region divides the image into a grid of equal cells: here the image width is split into
		// 20 and the height into 4. Frames are indexed row by row, so frame 25 is column 25 % 20 =
		// 5, row 25 / 20 = 1.
		mPlayerTexture = new BitmapTextureAtlas(2048,1024, TextureOptions.BILINEAR );
		// The (0,0) offset places player.png at the atlas origin, so the whole image must fit
		// within 2048x1024.
		this.setPlayerTextureRegion( BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset( mPlayerTexture, mAirAssault, "gfx/player.png", 0,0,20,4 ));
		
		// gfx/bunker.png is cut into a 2x2 grid, giving 4 frames indexed 0 to 3 row by row.
		mBunkerTexture = new BitmapTextureAtlas(1024,512, TextureOptions.BILINEAR );
		this.setBunkerTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBunkerTexture, mAirAssault, "gfx/bunker.png", 0,0,2,2 ));
		
		// gfx/machine_gun.png is cut into 5x4 = 20 frames and stored through
		// setGrenadeLauncherTextureRegion.
		mMachineGunTexture = new BitmapTextureAtlas(512,512, TextureOptions.BILINEAR );
		this.setGrenadeLauncherTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMachineGunTexture, mAirAssault, "gfx/machine_gun.png", 0,0,5,4 ));
		
		// gfx/air_gun.png is cut into 10x4 = 40 frames in a 1024x1024 atlas; frame 13 is column 3,
		// row 1.
		mAntiAirTexture = new BitmapTextureAtlas(1024,1024, TextureOptions.BILINEAR );
		this.setAntiAircraftTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mAntiAirTexture, mAirAssault, "gfx/air_gun.png", 0,0,10,4 ));

		// With a 2x1 grid on a 64x64 atlas, gun_spark.png must fit in 64x64, and each of its two
		// frames is half the image width.
		mGunSparkTexture = new BitmapTextureAtlas(64,64, TextureOptions.BILINEAR );
		this.setGunSparkTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunSparkTexture, mAirAssault, "gfx/gun_spark.png", 0,0,2,1 ));

		// Bullets use a plain single-image TextureRegion rather than a tiled one.
		mBulletTexture = new BitmapTextureAtlas(128,128, TextureOptions.BILINEAR );
        this.setBulletTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBulletTexture, mAirAssault, "gfx/bullet_mmg.png", 0,0));
        
        // gfx/rocket_fire.png goes into mRocketTexture and is stored as the grenade region.
        mRocketTexture = new BitmapTextureAtlas(128,128, TextureOptions.BILINEAR );
        this.setGrenadeTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mRocketTexture, mAirAssault, "gfx/rocket_fire.png", 0,0));
        
        // gfx/blast.png is cut into six frames in one row; frame n is column n of row 0.
        mBlastTileTexture = new BitmapTextureAtlas(512,128, TextureOptions.BILINEAR );
        // The next call registers this group's eight atlases with the engine. An atlas added to
        // this method must be added to that call and to the list in unloadTextureAtlas, or it will
        // never be uploaded or freed.
        this.setBlastTileTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBlastTileTexture, mAirAssault, "gfx/blast.png", 0, 0,6,1 ));
		
		
		// Load Textures into Manger
		pEngine.getTextureManager().loadTextures( mRocketTexture, mBunkerTexture,mBulletTexture,mPlayerTexture ,mMachineGunTexture,mAntiAirTexture,mGunSparkTexture,mBlastTileTexture);
	}
	
	/**
	 * Load textures related to enemies only
	 * 
	 */
	private void loadEnimiesTextures( Engine pEngine )
	{
		// gfx/enemy.png is cut into a 9x5 grid of 45 frames; frame 20 is column 2, row 2.
		mSoldierTexture = new BitmapTextureAtlas( 512,512, TextureOptions.BILINEAR );
		this.setEnemySoldierTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mSoldierTexture, mAirAssault, "gfx/enemy.png", 0,0,9,5 ));
		
		// Uses the same 512x512 atlas size and 9x5 grid as the soldier, so a given frame index
		// points to the same cell in both sheets.
		mCommandoTexture = new BitmapTextureAtlas( 512,512, TextureOptions.BILINEAR );
		this.setEnemyCommandoTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mCommandoTexture, mAirAssault, "gfx/enemy2.png", 0,0,9,5 ));

		// gfx/copter.png is cut into a 4x3 grid of 12 frames.
		mCopterTexture = new BitmapTextureAtlas(1024,512, TextureOptions.BILINEAR );
		this.setEnemyCopterTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mCopterTexture, mAirAssault, "gfx/copter.png", 0,0,4,3 ));
		
		// A 1x1 grid yields a tiled region with a single frame, index 0.
		mTankTexture = new BitmapTextureAtlas( 512,128, TextureOptions.BILINEAR );
		this.setEnemyTankTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTankTexture, mAirAssault, "gfx/tank.png", 0,0,1,1 ));
		
		// gfx/tank_barrel.png is cut into 6x4 = 24 frames, the same grid the boss barrel uses
		// below.
		mTankBarrelTexture = new BitmapTextureAtlas( 1024,512, TextureOptions.BILINEAR );
		this.setEnemyTankBarrelTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTankBarrelTexture, mAirAssault, "gfx/tank_barrel.png", 0,0,6,4 ));
		
		// gfx/tank_blast.png is cut into 4x2 = 8 frames; frame 5 is column 1, row 1.
		mTankBlastTexture = new BitmapTextureAtlas( 1024,512, TextureOptions.BILINEAR );
		this.setEnemyTankBlastTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTankBlastTexture, mAirAssault, "gfx/tank_blast.png", 0,0,4,2 ));
		
		// The boss base uses the same 512x128 single-frame layout as the regular tank.
		mBossTankTexture = new BitmapTextureAtlas( 512,128, TextureOptions.BILINEAR );	
		this.setEnemyBossTankTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBossTankTexture, mAirAssault, "gfx/boss_tank_base.png", 0,0,1,1 ));

		mBossTankBarrelTexture = new BitmapTextureAtlas( 1024,512, TextureOptions.BILINEAR );	
		// After this the group's eight atlases, copter through boss barrel, are registered
		// together; the call lists all eight created in this method.
		this.setEnemyBossTankBarrelTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBossTankBarrelTexture, mAirAssault, "gfx/boss_tank_barrel.png", 0,0,6,4 ));
		
		// Load textures
		pEngine.getTextureManager().loadTextures( mCopterTexture,mSoldierTexture,mCommandoTexture,mTankTexture,mTankBarrelTexture,mTankBlastTexture,mBossTankTexture,mBossTankBarrelTexture);
		
	}
	
	/**
	 * Load textures related to Menus only
	 * 
	 */
	private void loadMenusTextures( Engine pEngine )
	{
		// Menu atlases use TextureOptions.DEFAULT, which samples with nearest-neighbour filtering,
		// unlike the BILINEAR sprite groups.
		mBgTexture = new BitmapTextureAtlas(512,1024, TextureOptions.DEFAULT);
        this.setBgTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgTexture, mAirAssault, "gfx/game_bg.png", 0,0));
        
        // One atlas holds two images, so their placements must not overlap.
        mFgTexture = new BitmapTextureAtlas(512,1024, TextureOptions.DEFAULT);
        this.setFgTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFgTexture, mAirAssault, "gfx/dust.png", 0,0));
        // hand.png starts at y 800. To avoid overlap, dust.png must end above row 800, and
        // hand.png must be at most 224 pixels tall (1024 - 800) and 512 wide.
        this.setFingerTileTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mFgTexture, mAirAssault, "gfx/hand.png", 0,800,1,1));
        
        mPauseButtonTexture = new BitmapTextureAtlas(128,128, TextureOptions.DEFAULT);
        this.setPauseTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPauseButtonTexture, mAirAssault, "gfx/pause.png", 0,0));
        
        mPlayButtonTexture = new BitmapTextureAtlas(128,128, TextureOptions.DEFAULT);
        this.setPlayTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlayButtonTexture, mAirAssault, "gfx/play.png", 0,0));
        
        // This 512x512 atlas is shared by three images placed below.
        mGameOverBgTexture = new BitmapTextureAtlas(512,512, TextureOptions.DEFAULT);
        this.setGameOverTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameOverBgTexture, mAirAssault, "gfx/game_over.png", 0,0));
        // The gold icon starts at x 400, so game_over.png must be at most 400 pixels wide to stay
        // clear of it. Each icon can be at most 112 wide (512 - 400).
        this.setGoldTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameOverBgTexture, mAirAssault, "gfx/gold_icon.png", 400,0));
        // The cash icon starts at y 40 in the same column, so gold_icon.png must be at most 40
        // pixels tall.
        this.setCashTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameOverBgTexture, mAirAssault, "gfx/cash_icon.png", 400,40));
        
        // A 64x64 atlas for the semi-transparent menu backdrop image.
        mSceneBgTexture = new BitmapTextureAtlas(64,64, TextureOptions.DEFAULT);
        this.setMenuBgTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSceneBgTexture, mAirAssault, "gfx/bg_semi_transparent.png", 0, 0));
        
        mButtonTexture = new BitmapTextureAtlas(256, 64, TextureOptions.DEFAULT);
        // After this the seven menu atlases created above are registered in one call.
        this.setMenuButtonTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonTexture, mAirAssault, "gfx/btn_menu.png", 0, 0));
        
     	// Load textures
		pEngine.getTextureManager().loadTextures( mBgTexture, mFgTexture,mPauseButtonTexture,mPlayButtonTexture,mGameOverBgTexture,mSceneBgTexture,mButtonTexture);
		
	}
	
	/**
	 * Load textures related to heads up display only
	 * 
	 */
	private void loadHudTextures ( Engine pEngine )
	{
		// Four bars are packed left to right at x 0, 135, 140 and 160. That caps their widths at
		// 135, 5, 20 and 96 pixels, and every bar must be at most 32 pixels tall.
		mHealthBarBitmapTextureAtlas = new BitmapTextureAtlas(256,32, TextureOptions.DEFAULT);
		this.setProgressBarBgTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHealthBarBitmapTextureAtlas, mAirAssault, "gfx/life_bar.png", 0, 0));
		// life_bar_2.png is stored through setLifeBarTextureRegion into mProgressBarTextureRegion.
		this.setLifeBarTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHealthBarBitmapTextureAtlas, mAirAssault, "gfx/life_bar_2.png", 135, 0));
		this.setPowerBarTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHealthBarBitmapTextureAtlas, mAirAssault, "gfx/power_bar.png", 140, 0));
		this.setHealthBarTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHealthBarBitmapTextureAtlas, mAirAssault, "gfx/life_bar_g.png", 160, 0));
		
        // The paused label gets its own 512x256 atlas.
        mPauseLableTexture = new BitmapTextureAtlas(512,256, TextureOptions.DEFAULT);
        this.setPauseLableTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPauseLableTexture, mAirAssault, "gfx/paused.png", 0,0));

        mPauseMenuTexture = new BitmapTextureAtlas(128,128, TextureOptions.DEFAULT);
        this.setPauseMenuTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPauseMenuTexture, mAirAssault, "gfx/menu_quit.png", 0,0));
        
        mStoreMenuTexture = new BitmapTextureAtlas(128,128, TextureOptions.DEFAULT);
        this.setStoreMenuTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStoreMenuTexture, mAirAssault, "gfx/menu_store.png", 0,0));
        
        
        // The power button background gets a tall 128x512 atlas of its own.
        mPowerBtnBgTexture = new BitmapTextureAtlas(128,512, TextureOptions.DEFAULT);
        this.setPowerBtnBgTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPowerBtnBgTexture, mAirAssault, "gfx/sp_btn_bg.png", 0,0));
        
        // The top row uses 42-pixel slots: tesla at 0 to 41, artillery at 42 to 83, and air strike
        // at 84 to 127, which gives the last one 44 pixels. All three must be at most 70 tall,
        // because the second row starts at y 70.
        mPowerBtnTexture = new BitmapTextureAtlas(128,128, TextureOptions.DEFAULT);
        this.setBtnTeslaTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPowerBtnTexture, mAirAssault, "gfx/btn_tesla.png", 0,0));
        this.setBtnAtillaryTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPowerBtnTexture, mAirAssault, "gfx/btn_atillary.png", 42,0));
        this.setBtnAirStrikeTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPowerBtnTexture, mAirAssault, "gfx/btn_air_strike.png", 84,0));
                
        // The mine button image gets a separate 32x32 atlas, so mine.png must fit within 32x32.
        mMinePowerBtnTexture = new BitmapTextureAtlas(32,32, TextureOptions.DEFAULT);
        this.setBtnMineTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMinePowerBtnTexture, mAirAssault, "gfx/mine.png", 0, 0));
        
        // The second row of mPowerBtnTexture sits at y 70, with the plus at x 0, cash at 40 and
        // gold at 80. That limits widths to 40, 40 and 48 and heights to 58 (128 - 70). Adding
        // these after creating mMinePowerBtnTexture is harmless, because both atlases are
        // registered together below.
        this.setBtnPlusTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPowerBtnTexture, mAirAssault, "gfx/btn_plus.png", 0,70));
        this.setIconCashTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPowerBtnTexture, mAirAssault, "gfx/cash_small.png", 40,70));
        // After this the seven HUD atlases are registered in a single call.
        this.setIconGoldTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPowerBtnTexture, mAirAssault, "gfx/gold_small.png", 80,70));
		
     	// Load textures
		pEngine.getTextureManager().loadTextures( mPauseLableTexture, mPauseMenuTexture,mStoreMenuTexture,mHealthBarBitmapTextureAtlas,mPowerBtnBgTexture,mPowerBtnTexture,mMinePowerBtnTexture);
		
	}
	
	/**
	 * Load textures related to special powers only
	 * 
	 */
	private void loadSpecialPowersTexture ( Engine pEngine )
	{
        // Special power sprites return to BILINEAR filtering; tesla_coil.png is cut into a 5x2
        // grid of 10 frames.
        mTeslaCoilTexture = new BitmapTextureAtlas(1024,512,TextureOptions.BILINEAR );
        this.setTeslaCoilTileTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTeslaCoilTexture, mAirAssault, "gfx/tesla_coil.png", 0, 0,5,2 ));

        // gfx/tesla_shock.png is cut into four frames in one row.
        mTeslaShockTexture = new BitmapTextureAtlas(1024,512,TextureOptions.BILINEAR );
        this.setTeslaShockTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTeslaShockTexture, mAirAssault, "gfx/tesla_shock.png", 0, 0,4,1 ));

        // gfx/tesla_long_spark.png is cut into a 2x2 grid of 4 frames on a 1024x256 atlas.
        mTeslaLongSparkTexture = new BitmapTextureAtlas(1024,256,TextureOptions.BILINEAR );
        this.setTeslaShockLongTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTeslaLongSparkTexture, mAirAssault, "gfx/tesla_long_spark.png", 0, 0,2,2 ));
        
        // gfx/atillary_barrage.png is cut into four frames in a single row.
        mAtillaryBarrageTexture = new BitmapTextureAtlas(512,256,TextureOptions.BILINEAR );
        this.setAtillaryBarrageTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mAtillaryBarrageTexture, mAirAssault, "gfx/atillary_barrage.png", 0, 0,4,1 ));
        
        // gfx/missile.png is cut into two frames side by side on a 32x32 atlas, so each frame is
        // at most 16 pixels wide.
        mMissileTexture = new BitmapTextureAtlas(32,32,TextureOptions.BILINEAR );
        this.setMissileTileTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMissileTexture, mAirAssault, "gfx/missile.png", 0, 0,2,1 ));
        
        // Loads gfx/mine.png a second time, as a bilinear single-frame tiled region separate from
        // the button copy in mMinePowerBtnTexture.
        mMinePowerTexture = new BitmapTextureAtlas(32,32,TextureOptions.BILINEAR );
        this.setMinePowerTileTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMinePowerTexture, mAirAssault, "gfx/mine.png", 0, 0,1,1 ));

        // gfx/mine_dust.png is a single-frame tiled region on its own 32x32 atlas.
        mMineTexture = new BitmapTextureAtlas(32,32,TextureOptions.BILINEAR );
        this.setMineTileTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMineTexture, mAirAssault, "gfx/mine_dust.png", 0, 0,1,1 ));
        
        // One column and four rows, so frame n of gfx/plane.png is simply row n.
        mAirStrikeTexture = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR );
        // After this the eight special power atlases are registered in one call; the registration
        // lists them in a different order from their creation, which does not matter.
        this.setAirStrikeTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mAirStrikeTexture, mAirAssault, "gfx/plane.png", 0, 0,1,4 ));
		
     	// Load textures
		pEngine.getTextureManager().loadTextures( mTeslaCoilTexture, mTeslaShockTexture,mTeslaLongSparkTexture,mAtillaryBarrageTexture,mMissileTexture,mAirStrikeTexture,mMinePowerTexture,mMineTexture);
		
	}

	
	/* ------------------------------------------ * 
	 * 		Getters and Setters                    *
	 * ------------------------------------------ */
	
	public TextureRegion getPlayTextureRegion() {
		// Like every getter below, this returns null until loadTextures has run and again after
		// unloadTextureAtlas, so callers must not cache a region across an unload.
		return mPlayTextureRegion;
	}

	/**
	 * Setters replace the stored handle without releasing the previous region's buffer.
	 * unloadTextureAtlas releases whatever region is stored at that moment, including one set from
	 * outside.
	 */
	public void setPlayTextureRegion(TextureRegion mPlayTextureRegion) {
		this.mPlayTextureRegion = mPlayTextureRegion;
	}

	public TextureRegion getPauseTextureRegion() {
		return mPauseTextureRegion;
	}

	public void setPauseTextureRegion(TextureRegion mPauseTextureRegion) {
		this.mPauseTextureRegion = mPauseTextureRegion;
	}

	/**
	 * The soldier region has 45 frames in a 9x5 grid.
	 */
	public TiledTextureRegion getEnemySoldierTextureRegion() {
		return mEnemySoldierTextureRegion;
	}

	public void setEnemySoldierTextureRegion(
			TiledTextureRegion mEnemySoldierTextureRegion) {
		this.mEnemySoldierTextureRegion = mEnemySoldierTextureRegion;
	}

	/**
	 * The background is a plain, non-tiled region.
	 */
	public TextureRegion getBgTextureRegion() {
		return mBgTextureRegion;
	}

	public void setBgTextureRegion(TextureRegion mBgTextureRegion) {
		this.mBgTextureRegion = mBgTextureRegion;
	}

	/**
	 * The copter region has 12 frames in a 4x3 grid.
	 */
	public TiledTextureRegion getEnemyCopterTextureRegion() {
		return mEnemyCopterTextureRegion;
	}

	public void setEnemyCopterTextureRegion(
			TiledTextureRegion mEnemyCopterTextureRegion) {
		this.mEnemyCopterTextureRegion = mEnemyCopterTextureRegion;
	}


	public TextureRegion getBulletTextureRegion() {
		return mBulletTextureRegion;
	}

	public void setBulletTextureRegion(TextureRegion mBulletTextureRegion) {
		this.mBulletTextureRegion = mBulletTextureRegion;
	}

	/**
	 * This is life_bar.png at x 0 of the bar atlas.
	 */
	public TextureRegion getProgressBarBgTextureRegion() {
		return mProgressBarBgTextureRegion;
	}

	public void setProgressBarBgTextureRegion(
			TextureRegion mProgressBarBgTextureRegion) {
		this.mProgressBarBgTextureRegion = mProgressBarBgTextureRegion;
	}

	/**
	 * Returns mProgressBarTextureRegion, which holds life_bar_2.png, not mHealthBarTextureRegion.
	 */
	public TextureRegion getLifeBarTextureRegion() {
		return mProgressBarTextureRegion;
	}

	public void setLifeBarTextureRegion(TextureRegion mProgressBarTextureRegion) {
		this.mProgressBarTextureRegion = mProgressBarTextureRegion;
	}

	/**
	 * This is power_bar.png at x 140, at most 20 pixels wide.
	 */
	public TextureRegion getPowerBarTextureRegion() {
		return mPowerBarTextureRegion;
	}

	public void setPowerBarTextureRegion(TextureRegion mPowerBarTextureRegion) {
		this.mPowerBarTextureRegion = mPowerBarTextureRegion;
	}

	/**
	 * This is life_bar_g.png at x 160, which is different from the image behind
	 * getLifeBarTextureRegion.
	 */
	public TextureRegion getHealthBarTextureRegion() {
		return mHealthBarTextureRegion;
	}

	public void setHealthBarTextureRegion(TextureRegion mHealthBarTextureRegion) {
		this.mHealthBarTextureRegion = mHealthBarTextureRegion;
	}

	/**
	 * The tank region has a single frame, index 0.
	 */
	public TiledTextureRegion getEnemyTankTextureRegion() {
		return mEnemyTankTextureRegion;
	}

	public void setEnemyTankTextureRegion(
			TiledTextureRegion mEnemyTankTextureRegion) {
		this.mEnemyTankTextureRegion = mEnemyTankTextureRegion;
	}

	/**
	 * The player region has 80 frames in a 20x4 grid.
	 */
	public TiledTextureRegion getPlayerTextureRegion() {
		return mPlayerTextureRegion;
	}

	public void setPlayerTextureRegion(TiledTextureRegion mPlayerTextureRegion) {
		this.mPlayerTextureRegion = mPlayerTextureRegion;
	}

	/**
	 * This is gfx/rocket_fire.png, loaded into mRocketTexture.
	 */
	public TextureRegion getGrenadeTextureRegion() {
		return mGrenadeTextureRegion;
	}

	public void setGrenadeTextureRegion(TextureRegion mGrenadeTextureRegion) {
		this.mGrenadeTextureRegion = mGrenadeTextureRegion;
	}

	/**
	 * This is gfx/paused.png.
	 */
	public TextureRegion getPauseLableTextureRegion() {
		return mPauseLableTextureRegion;
	}

	public void setPauseLableTextureRegion(TextureRegion mPauseLableTextureRegion) {
		this.mPauseLableTextureRegion = mPauseLableTextureRegion;
	}

	/**
	 * This is gfx/menu_quit.png, even though the field is named for the pause menu.
	 */
	public TextureRegion getPauseMenuTextureRegion() {
		return mPauseMenuTextureRegion;
	}

	public void setPauseMenuTextureRegion(TextureRegion mPauseMenuTextureRegion) {
		this.mPauseMenuTextureRegion = mPauseMenuTextureRegion;
	}

	/**
	 * This is gfx/menu_store.png.
	 */
	public TextureRegion getStoreMenuTextureRegion() {
		return mStoreMenuTextureRegion;
	}

	public void setStoreMenuTextureRegion(TextureRegion mStoreMenuTextureRegion) {
		this.mStoreMenuTextureRegion = mStoreMenuTextureRegion;
	}

	public TiledTextureRegion getEnemyCommandoTextureRegion() {
		return mEnemyCommandoTextureRegion;
	}

	public void setEnemyCommandoTextureRegion(
			TiledTextureRegion mEnemyCommandoTextureRegion) {
		this.mEnemyCommandoTextureRegion = mEnemyCommandoTextureRegion;
	}

	/**
	 * This is gfx/machine_gun.png as 20 frames in a 5x4 grid.
	 */
	public TiledTextureRegion getGrenadeLauncherTextureRegion() {
		return mGrenadeLauncherTextureRegion;
	}

	public void setGrenadeLauncherTextureRegion(
			TiledTextureRegion mGrenadeLauncherTextureRegion) {
		this.mGrenadeLauncherTextureRegion = mGrenadeLauncherTextureRegion;
	}

	/**
	 * This is gfx/air_gun.png as 40 frames in a 10x4 grid.
	 */
	public TiledTextureRegion getAntiAircraftTextureRegion() {
		return mAntiAircraftTextureRegion;
	}

	public void setAntiAircraftTextureRegion(
			TiledTextureRegion mAntiAircraftTextureRegion) {
		this.mAntiAircraftTextureRegion = mAntiAircraftTextureRegion;
	}

	/**
	 * This is dust.png, which shares mFgTexture with the finger image.
	 */
	public TextureRegion getFgTextureRegion() {
		return mFgTextureRegion;
	}

	public void setFgTextureRegion(TextureRegion mFgTextureRegion) {
		this.mFgTextureRegion = mFgTextureRegion;
	}

	/**
	 * This region has two frames, indices 0 and 1.
	 */
	public TiledTextureRegion getGunSparkTextureRegion() {
		return mGunSparkTextureRegion;
	}

	public void setGunSparkTextureRegion(TiledTextureRegion mGunSparkTextureRegion) {
		this.mGunSparkTextureRegion = mGunSparkTextureRegion;
	}

	/**
	 * This region has six frames in one row.
	 */
	public TiledTextureRegion getBlastTileTextureRegion() {
		return mBlastTileTextureRegion;
	}

	public void setBlastTileTextureRegion(
			TiledTextureRegion mBlastTileTextureRegion) {
		this.mBlastTileTextureRegion = mBlastTileTextureRegion;
	}

	/**
	 * This region has 24 frames in a 6x4 grid.
	 */
	public TiledTextureRegion getEnemyTankBarrelTextureRegion() {
		return mEnemyTankBarrelTextureRegion;
	}

	public void setEnemyTankBarrelTextureRegion(
			TiledTextureRegion mEnemyTankBarrelTextureRegion) {
		this.mEnemyTankBarrelTextureRegion = mEnemyTankBarrelTextureRegion;
	}

	/**
	 * This region has 8 frames in a 4x2 grid.
	 */
	public TiledTextureRegion getEnemyTankBlastTextureRegion() {
		return mEnemyTankBlastTextureRegion;
	}

	public void setEnemyTankBlastTextureRegion(
			TiledTextureRegion mEnemyTankBlastTextureRegion) {
		this.mEnemyTankBlastTextureRegion = mEnemyTankBlastTextureRegion;
	}

	/**
	 * The boss base has a single frame.
	 */
	public TiledTextureRegion getEnemyBossTankTextureRegion() {
		return mEnemyBossTankTextureRegion;
	}

	public void setEnemyBossTankTextureRegion(
			TiledTextureRegion mEnemyBossTankTextureRegion) {
		this.mEnemyBossTankTextureRegion = mEnemyBossTankTextureRegion;
	}

	/**
	 * The boss barrel has 24 frames in a 6x4 grid, the same layout as the regular barrel.
	 */
	public TiledTextureRegion getEnemyBossTankBarrelTextureRegion() {
		return mEnemyBossTankBarrelTextureRegion;
	}

	public void setEnemyBossTankBarrelTextureRegion(
			TiledTextureRegion mEnemyBossTankBarrelTextureRegion) {
		this.mEnemyBossTankBarrelTextureRegion = mEnemyBossTankBarrelTextureRegion;
	}

	/**
	 * This is game_over.png at the origin of the shared game over atlas.
	 */
	public TextureRegion getGameOverTextureRegion() {
		return mGameOverTextureRegion;
	}

	public void setGameOverTextureRegion(TextureRegion mGameOverTextureRegion) {
		this.mGameOverTextureRegion = mGameOverTextureRegion;
	}

	/**
	 * This is gfx/bg_semi_transparent.png.
	 */
	public TextureRegion getMenuBgTextureRegion() {
		return mMenuBgTextureRegion;
	}

	public void setMenuBgTextureRegion(TextureRegion mMenuBgTextureRegion) {
		this.mMenuBgTextureRegion = mMenuBgTextureRegion;
	}

	/**
	 * This is gfx/btn_menu.png.
	 */
	public TextureRegion getMenuButtonTextureRegion() {
		return mMenuButtonTextureRegion;
	}

	public void setMenuButtonTextureRegion(TextureRegion mMenuButtonTextureRegion) {
		this.mMenuButtonTextureRegion = mMenuButtonTextureRegion;
	}

	/**
	 * The tesla coil region has 10 frames in a 5x2 grid.
	 */
	public TiledTextureRegion getTeslaCoilTileTextureRegion() {
		return mTeslaCoilTileTextureRegion;
	}

	public void setTeslaCoilTileTextureRegion(TiledTextureRegion mTeslaCoilTileTextureRegion) {
		this.mTeslaCoilTileTextureRegion = mTeslaCoilTileTextureRegion;
	}

	/**
	 * Returns mTeslaShockTileTextureRegion, which is tesla_shock.png as four frames.
	 */
	public TiledTextureRegion getTeslaShockTextureRegion() {
		return mTeslaShockTileTextureRegion;
	}

	public void setTeslaShockTextureRegion(TiledTextureRegion mTeslaShockTileTextureRegion) {
		this.mTeslaShockTileTextureRegion = mTeslaShockTileTextureRegion;
	}

	/**
	 * This is gfx/sp_btn_bg.png.
	 */
	public TextureRegion getPowerBtnBgTextureRegion() {
		return mPowerBtnBgTextureRegion;
	}

	public void setPowerBtnBgTextureRegion(TextureRegion mPowerBtnBgTextureRegion) {
		this.mPowerBtnBgTextureRegion = mPowerBtnBgTextureRegion;
	}

	public TextureRegion getBtnTeslaTextureRegion() {
		return mBtnTeslaTextureRegion;
	}

	public void setBtnTeslaTextureRegion(TextureRegion mBtnTeslaTextureRegion) {
		this.mBtnTeslaTextureRegion = mBtnTeslaTextureRegion;
	}

	/**
	 * The long spark region has 4 frames in a 2x2 grid.
	 */
	public TiledTextureRegion getTeslaShockLongTextureRegion() {
		return mTeslaShockLongTileTextureRegion;
	}

	public void setTeslaShockLongTextureRegion(TiledTextureRegion mTeslaShockLongTileTextureRegion) {
		this.mTeslaShockLongTileTextureRegion = mTeslaShockLongTileTextureRegion;
	}

	public TextureRegion getBtnAtillaryTextureRegion() {
		return mBtnAtillaryTextureRegion;
	}

	public void setBtnAtillaryTextureRegion(TextureRegion mBtnAtillaryTextureRegion) {
		this.mBtnAtillaryTextureRegion = mBtnAtillaryTextureRegion;
	}

	public TextureRegion getBtnAirStrikeTextureRegion() {
		return mBtnAirStrikeTextureRegion;
	}

	public void setBtnAirStrikeTextureRegion(TextureRegion mBtnAirStrikeTextureRegion) {
		this.mBtnAirStrikeTextureRegion = mBtnAirStrikeTextureRegion;
	}

	/**
	 * This is the nearest-filtered mine.png copy from mMinePowerBtnTexture;
	 * getMinePowerTileTextureRegion returns the bilinear tiled copy.
	 */
	public TextureRegion getBtnMineTextureRegion() {
		return mBtnMineTextureRegion;
	}

	public void setBtnMineTextureRegion(TextureRegion mBtnMineTextureRegion) {
		this.mBtnMineTextureRegion = mBtnMineTextureRegion;
	}

	public TextureRegion getBtnPlusTextureRegion() {
		return mBtnPlusTextureRegion;
	}

	public void setBtnPlusTextureRegion(TextureRegion mBtnPlusTextureRegion) {
		this.mBtnPlusTextureRegion = mBtnPlusTextureRegion;
	}

	/**
	 * The barrage region has four frames in one row.
	 */
	public TiledTextureRegion getAtillaryBarrageTextureRegion() {
		return mAtillaryBarrageTileTextureRegion;
	}

	public void setAtillaryBarrageTextureRegion(TiledTextureRegion mAtillaryBarrageTileTextureRegion) {
		this.mAtillaryBarrageTileTextureRegion = mAtillaryBarrageTileTextureRegion;
	}

	/**
	 * The plane region has four frames stacked vertically.
	 */
	public TiledTextureRegion getAirStrikeTextureRegion() {
		return mAirStrikeTileTextureRegion;
	}

	public void setAirStrikeTextureRegion(TiledTextureRegion mAirStrikeTileTextureRegion) {
		this.mAirStrikeTileTextureRegion = mAirStrikeTileTextureRegion;
	}

	/**
	 * The missile region has two frames side by side.
	 */
	public TiledTextureRegion getMissileTileTextureRegion() {
		return mMissileTileTextureRegion;
	}

	public void setMissileTileTextureRegion(TiledTextureRegion mMissileTileTextureRegion) {
		this.mMissileTileTextureRegion = mMissileTileTextureRegion;
	}

	/**
	 * This is the bilinear single-frame copy of gfx/mine.png.
	 */
	public TiledTextureRegion getMinePowerTileTextureRegion() {
		return mMinePowerTileTextureRegion;
	}

	public void setMinePowerTileTextureRegion(TiledTextureRegion mMinePowerTileTextureRegion) {
		this.mMinePowerTileTextureRegion = mMinePowerTileTextureRegion;
	}

	/**
	 * This is gfx/mine_dust.png as a single frame.
	 */
	public TiledTextureRegion getMineTileTextureRegion() {
		return mMineTileTextureRegion;
	}

	public void setMineTileTextureRegion(TiledTextureRegion mMineTileTextureRegion) {
		this.mMineTileTextureRegion = mMineTileTextureRegion;
	}

	/**
	 * The bunker region has 4 frames in a 2x2 grid.
	 */
	public TiledTextureRegion getBunkerTextureRegion() {
		return mBunkerTextureRegion;
	}

	public void setBunkerTextureRegion(TiledTextureRegion mBunkerTextureRegion) {
		this.mBunkerTextureRegion = mBunkerTextureRegion;
	}

	/**
	 * This is gold_small.png at (80,70) on mPowerBtnTexture, distinct from getGoldTextureRegion,
	 * which is gold_icon.png on the game over atlas.
	 */
	public TextureRegion getIconGoldTextureRegion() {
		return mIconGoldTextureRegion;
	}

	public void setIconGoldTextureRegion(TextureRegion mIconGoldTextureRegion) {
		this.mIconGoldTextureRegion = mIconGoldTextureRegion;
	}

	public TextureRegion getIconCashTextureRegion() {
		return mIconCashTextureRegion;
	}

	public void setIconCashTextureRegion(TextureRegion mIconCashTextureRegion) {
		this.mIconCashTextureRegion = mIconCashTextureRegion;
	}

	/**
	 * This is cash_icon.png at (400,40) on the game over atlas, distinct from the small cash icon.
	 */
	public TextureRegion getCashTextureRegion() {
		return mCashTextureRegion;
	}

	public void setCashTextureRegion(TextureRegion mCashTextureRegion) {
		this.mCashTextureRegion = mCashTextureRegion;
	}

	public TextureRegion getGoldTextureRegion() {
		return mGoldTextureRegion;
	}

	public void setGoldTextureRegion(TextureRegion mGoldTextureRegion) {
		this.mGoldTextureRegion = mGoldTextureRegion;
	}

	/**
	 * This is hand.png at y 800 of mFgTexture, with one frame.
	 */
	public TiledTextureRegion getFingerTileTextureRegion() {
		return mFingerTileTextureRegion;
	}

	public void setFingerTileTextureRegion(
			TiledTextureRegion mFingerTileTextureRegion) {
		this.mFingerTileTextureRegion = mFingerTileTextureRegion;
	}



	/**
	 * Unload all loaded textures from memory
	 * 
	 */
	public void unloadTextureAtlas()
	{
		// Unload Texture Atlases
		mAirAssault.getEngine().getTextureManager().unloadTextures(mPlayerTexture,mBunkerTexture,mMachineGunTexture,mAntiAirTexture,mGunSparkTexture,mBulletTexture,mRocketTexture,mBlastTileTexture,mCopterTexture,mSoldierTexture,mCommandoTexture,
						mTankTexture,mTankBarrelTexture,mTankBlastTexture,mBossTankTexture,mBossTankBarrelTexture,
						mBgTexture,mFgTexture,mPauseButtonTexture,mPlayButtonTexture,mGameOverBgTexture,mSceneBgTexture,mButtonTexture,
						mPauseLableTexture,mPauseMenuTexture,mStoreMenuTexture,mHealthBarBitmapTextureAtlas,mPowerBtnBgTexture,mPowerBtnTexture,mMinePowerBtnTexture,
						mTeslaCoilTexture,mTeslaShockTexture,mTeslaLongSparkTexture,mAtillaryBarrageTexture,mMissileTexture,
						mMinePowerTexture,mMineTexture,mAirStrikeTexture);
				
		// Unload  Buffer Object Texture Regions
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
					mProgressBarBgTextureRegion.getTextureBuffer() );
		
		// The atlases above are unloaded through mAirAssault.getEngine(), so that must be the same
		// engine passed to loadTextures. Each of these calls dereferences its region field.
		// Calling this method before loadTextures, or twice in a row, therefore throws
		// NullPointerException at the first null region.
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
					mProgressBarTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
					mPowerBarTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
					mHealthBarTextureRegion.getTextureBuffer() );
		
		// Each buffer release stands alone, so the order of these calls carries no meaning. What
		// matters is that each of the 49 regions appears exactly once.
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
					mBtnPlusTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
					mPauseTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
					mPlayTextureRegion.getTextureBuffer() );
		
		// The background and foreground regions come from the menu group's atlases.
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
					mBgTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
					mFgTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mBulletTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mGrenadeTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mPauseLableTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mPauseMenuTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mStoreMenuTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mGameOverTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mMenuBgTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mMenuButtonTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mPowerBtnBgTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mBtnTeslaTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mBtnAtillaryTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mBtnAirStrikeTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mBtnMineTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mIconGoldTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mIconCashTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mCashTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mGoldTextureRegion.getTextureBuffer() );
		
		// Player Related Textures
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mPlayerTextureRegion.getTextureBuffer() );
		
		// The bunker, grenade launcher and anti-aircraft regions belong to the player group loaded
		// first.
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mBunkerTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mGrenadeLauncherTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mAntiAircraftTextureRegion.getTextureBuffer() );
		
		// Enemy Related Texture Regions
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mEnemySoldierTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mEnemyCommandoTextureRegion.getTextureBuffer() );

		// The enemy regions follow, including both tank and boss tank parts.
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mEnemyCopterTextureRegion.getTextureBuffer() );

		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mEnemyTankTextureRegion.getTextureBuffer() );

		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mEnemyTankBarrelTextureRegion.getTextureBuffer() );

		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mEnemyBossTankTextureRegion.getTextureBuffer() );

		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mEnemyBossTankBarrelTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mEnemyTankBlastTextureRegion.getTextureBuffer() );
		
		// The gun spark and blast regions come from the player group, listed here beside the
		// special power regions.
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mGunSparkTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mBlastTileTextureRegion.getTextureBuffer() );
		
		// The missile and both mine regions come from the special powers group.
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mMissileTileTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mMinePowerTileTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mMineTileTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mTeslaCoilTileTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mTeslaShockTileTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mTeslaShockLongTileTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mAtillaryBarrageTileTextureRegion.getTextureBuffer() );
		
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mAirStrikeTileTextureRegion.getTextureBuffer() );
			
		// The finger region is released last. A region added to any loader must also get a release
		// call here and a null assignment below.
		BufferObjectManager.getActiveInstance().unloadBufferObject( 
				mFingerTileTextureRegion.getTextureBuffer() );
		
		// Once its buffer is released, each region field is set to null so the getters stop
		// handing out released regions. The atlas fields keep their references.
		mProgressBarBgTextureRegion = null;
		mProgressBarTextureRegion = null;
		mPowerBarTextureRegion = null;
		mHealthBarTextureRegion = null;
		mBtnPlusTextureRegion = null;
		mPauseTextureRegion = null;
		mPlayTextureRegion = null;
		mBgTextureRegion = null;
		mFgTextureRegion = null;
		mBulletTextureRegion = null;
		mGrenadeTextureRegion = null;
		mPauseLableTextureRegion = null;
		mPauseMenuTextureRegion = null;
		mStoreMenuTextureRegion = null;
		mGameOverTextureRegion = null;
		mMenuBgTextureRegion = null;
		mMenuButtonTextureRegion = null;
		mPowerBtnBgTextureRegion = null;
		mBtnTeslaTextureRegion = null;
		mBtnAtillaryTextureRegion = null;
		mBtnAirStrikeTextureRegion = null;
		mBtnMineTextureRegion = null;
		mIconGoldTextureRegion = null;
		mIconCashTextureRegion = null;
		mCashTextureRegion = null;
		mGoldTextureRegion = null;
		
		// Player Related Textures
		mPlayerTextureRegion = null;
		// The player group's region fields are cleared.
		mBunkerTextureRegion = null;
		mGrenadeLauncherTextureRegion = null;
		mAntiAircraftTextureRegion = null;

		// Enemy Related Texture Regions
		mEnemySoldierTextureRegion = null;
		// The enemy region fields are cleared; there are eight, matching the eight enemy atlases.
		mEnemyCommandoTextureRegion = null;
		mEnemyCopterTextureRegion = null;
		mEnemyTankTextureRegion = null;
		mEnemyTankBarrelTextureRegion = null;
		mEnemyBossTankTextureRegion = null;
		mEnemyBossTankBarrelTextureRegion = null;
		mEnemyTankBlastTextureRegion = null;
		
		// The effect and special power region fields are cleared.
		mGunSparkTextureRegion = null;
		mBlastTileTextureRegion = null;	
		mMissileTileTextureRegion = null;
		mMinePowerTileTextureRegion = null;
		mMineTileTextureRegion = null;
		mTeslaCoilTileTextureRegion = null;
		mTeslaShockTileTextureRegion = null;
		mTeslaShockLongTileTextureRegion = null;
		mAtillaryBarrageTileTextureRegion = null;
		mAirStrikeTileTextureRegion = null;
		// After this last field is cleared, every region is null and loadTextures can build a
		// fresh set.
		mFingerTileTextureRegion = null;
		
	}

}
