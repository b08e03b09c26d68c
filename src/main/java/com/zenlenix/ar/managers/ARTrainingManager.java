/*
 * Shows in-game tutorial overlays: a page of text plus one highlighted control, laid over the
 * running game as a child menu scene. showTutorialDialog records the page index and attaches the
 * scene built by trainingScene. That scene pauses the machine gun and marks the tutorial as
 * running. When the highlighted item is clicked, onMenuItemClicked removes the overlay and, based
 * on the recorded index, restores the hidden HUD control and carries out its action, such as
 * switching to the grenade launcher, firing Tesla power or refilling power. On page 0 the finger
 * item's own touch handler does the closing and aims the gun at the touched point.
 */
package com.zenlenix.ar.managers;

import javax.microedition.khronos.opengles.GL10;

import com.cyrator.commando.battle.R;
import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.bo.EnemySoldier;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class ARTrainingManager implements MenuScene.IOnMenuItemClickListener, GameConstants {
	private AirAssaultGame mAirAssault;
	public static final int MENU_SCENE_MARGIN = 60;
    public static final int MENU_SCENE_MARGIN_TEXT = MENU_SCENE_MARGIN + 25;
    public static final int BTN_CONTINUE = 10;
    /**
     * Six pages, indexes 0 to 5, each joining several string resources with line breaks;
     * showTutorialDialog only accepts an index inside this range.
     */
    private String[] txtTutorial = null;
    private int mInstruction;
    
    public ARTrainingManager(AirAssaultGame pAirAssault) {
    	this.mAirAssault = pAirAssault;
    	txtTutorial = new String[] {
    			mAirAssault.getString(R.string.txttutorial1)  + "\n\n"
    		  	+ mAirAssault.getString(R.string.txttutorial2)  + "\n"
    			+ mAirAssault.getString(R.string.txttutorial3)  + "\n "
    		  	+ mAirAssault.getString(R.string.txttutorial4),
    		  	
    		  	mAirAssault.getString(R.string.txttutorial5)  + "\n"
    			+ mAirAssault.getString(R.string.txttutorial6)  + " \n"
    		  	+ mAirAssault.getString(R.string.txttutorial7)  + "\n"
    			+ mAirAssault.getString(R.string.txttutorial8) ,
    			
    			mAirAssault.getString(R.string.txttutorial9)  + "\n\n"
        		+ mAirAssault.getString(R.string.txttutorial10)  + "\n"
        		+ mAirAssault.getString(R.string.txttutorial11),
        		
        		mAirAssault.getString(R.string.txttutorial12)  + "\n\n"
    			+ mAirAssault.getString(R.string.txttutorial13)  + "\n"
    		  	+ mAirAssault.getString(R.string.txttutorial14)  + "\n"			
    			+ mAirAssault.getString(R.string.txttutorial15) + "\n"
    			+ mAirAssault.getString(R.string.txttutorial16),	
    			
    			mAirAssault.getString(R.string.txttutorial17)  + "\n\n"
        		+ mAirAssault.getString(R.string.txttutorial18)  + "\n"
        		+ mAirAssault.getString(R.string.txttutorial19) + "\n"
        		+ mAirAssault.getString(R.string.txttutorial20) + "\n"
        		+ mAirAssault.getString(R.string.txttutorial21),	
        		
        		mAirAssault.getString(R.string.txttutorial22)  + " \n"
        		+ mAirAssault.getString(R.string.txttutorial23)  + " \n"
        		+ mAirAssault.getString(R.string.txttutorial24)  + "\n "
          		+ mAirAssault.getString(R.string.txttutorial25) + " \n"
          		+ mAirAssault.getString(R.string.txttutorial26)
          		};
    }
    /**
     * Shows the tutorial dialog for the given instruction
     */

	public void showTutorialDialog(int pInstruction) {
		// Stored so onMenuItemClicked, which receives only the menu item, knows which page it is
		// closing.
		mInstruction = pInstruction;
		
		// The three flags ask for the child scene to be modal for drawing, updating and touch, so
		// the game underneath pauses while the page is shown.
		mAirAssault.getScene().setChildScene(trainingScene(pInstruction), false, true, true);
    }

	/**
	 * Builds the tutorial scene for the given instruction
	 */
	private MenuScene trainingScene(int pIndex) {
		// Stops the machine gun and hides the reload bar before the overlay appears, so nothing
		// fires or animates behind the tutorial.
		mAirAssault.getScene().setMachineGunActive(false);
		mAirAssault.getController().getGrenadeLauncher().hideReloadProgress();
		mAirAssault.getScene().setTutorilaInProcess(true);
		
        final MenuScene tutorial = new MenuScene(mAirAssault.getCamera());
        
        // A full-screen 480 by 800 backdrop, matching the fixed layout coordinates used below.
        final Sprite bg = new Sprite(0, 0, 480, 800, mAirAssault.getTextureManager().getMenuBgTextureRegion());
        tutorial.attachChild(bg);
 
        // Centres the text panel on the screen centre (240, 400); pages 0 and 2 later move it up
        // to half this y.
        final int x = 240 - mAirAssault.getTextureManager().getPauseLableTextureRegion().getWidth() / 2;
        final int y = 400 - mAirAssault.getTextureManager().getPauseLableTextureRegion().getHeight() / 2;
        Sprite pausedSprite = new Sprite(x, y, mAirAssault.getTextureManager().getPauseLableTextureRegion());
        
		final Font arialFont = mAirAssault.getFontManager().getArialFont();
        
       		// The text sits 65 px right and 35 px down inside the panel and wraps at the panel
       		// width minus 80; 1000 is the most characters it can hold.
       		final ChangeableText txtInfo = new ChangeableText(65, 35, arialFont, txtTutorial[pIndex], 1000);
       		txtInfo.setWidth(pausedSprite.getWidth() - 80);
       		pausedSprite.attachChild(txtInfo);
       		
        tutorial.attachChild(pausedSprite);
 
        switch (pIndex) {
        	case 0:
        		pausedSprite.setPosition(x, y/2);
        		
        		// Every highlight item uses BTN_CONTINUE as its id, so all of them reach the same
        		// branch of onMenuItemClicked.
        		AnimatedSpriteMenuItem finger = new AnimatedSpriteMenuItem(BTN_CONTINUE, mAirAssault.getTextureManager().getFingerTileTextureRegion()) {
        			@Override
        		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
        		         final float pTouchAreaLocalX,
        		         final float pTouchAreaLocalY) {
	                	 // Closing happens right on touch-down: the overlay is removed and the gun
	                	 // is aimed at the touched point, so the first tap also fires. If
	                	 // onMenuItemClicked runs afterwards, its hasChildScene check finds the
	                	 // overlay already gone and does nothing more.
	                	 if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
	                		 mAirAssault.getScene().clearChildScene();
	                		 mAirAssault.getScene().setTutorilaInProcess(false);
	                		 mAirAssault.getScene().setGunTargetPX(pSceneTouchEvent.getX());
	                		 mAirAssault.getScene().setGunTargetPY(pSceneTouchEvent.getY());
	                		 mAirAssault.getScene().setMachineGunActive(true);
	                	 }
        		         return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        		    }

				};
        		finger.setPosition(0, 418);
        		finger.registerEntityModifier(getFingerModifier(tutorial));
        		tutorial.addMenuItem(finger);
        		break;
        	case 1:
        		// The real launcher is hidden while a blinking copy stands in for it;
        		// onMenuItemClicked makes it visible again for page 1.
        		mAirAssault.getController().getGrenadeLauncher().setVisible(false);
        		
        		AnimatedSpriteMenuItem btnGrenadeLauncher = new AnimatedSpriteMenuItem(BTN_CONTINUE, mAirAssault.getTextureManager().getGrenadeLauncherTextureRegion());
        		// Sets x to 300 and puts the copy's bottom edge 50 px above the bottom of the 800
        		// px screen.
        		btnGrenadeLauncher.setPosition(300, 800 - mAirAssault.getTextureManager().getGrenadeLauncherTextureRegion().getTileHeight() - 50);
                btnGrenadeLauncher.registerEntityModifier(getBlinkModifier());
                tutorial.addMenuItem(btnGrenadeLauncher);
        		break;
        	case 2:
        		pausedSprite.setPosition(x, y/2);
        		
        		mAirAssault.getARHud().getBtnTesla().setVisible(false);
        		
        		SpriteMenuItem btnPower = new SpriteMenuItem(BTN_CONTINUE, mAirAssault.getTextureManager().getBtnTeslaTextureRegion());
        		// Places the copy's centre at half the power-button background width in from the
        		// right edge, 110 px from the top.
        		btnPower.setPosition(480 - mAirAssault.getTextureManager().getPowerBtnBgTextureRegion().getWidth() / 2 - btnPower.getWidth() / 2, 110);
        		btnPower.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        		btnPower.registerEntityModifier(getBlinkModifier());
                tutorial.addMenuItem(btnPower);
        		break;
        	case 3:
        		mAirAssault.getARHud().getBtnPowerRefil().setVisible(false);
        		
        		SpriteMenuItem btnPowerRefil = new SpriteMenuItem(BTN_CONTINUE, mAirAssault.getTextureManager().getBtnPlusTextureRegion());
        		// Sets x to 10, directly under the health bar.
        		btnPowerRefil.setPosition(10, mAirAssault.getARHud().getHealthBar().getY() + mAirAssault.getARHud().getHealthBar().getHeight());
        		btnPowerRefil.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        		btnPowerRefil.registerEntityModifier(getBlinkModifier());
                tutorial.addMenuItem(btnPowerRefil);
        		break;
        	default:
        		// Continue button
        		SpriteMenuItem btnContinue = new SpriteMenuItem(BTN_CONTINUE, mAirAssault.getTextureManager().getMenuButtonTextureRegion());
                // Centres the button under the panel; its bottom edge ends up 20 px below the
                // panel's bottom edge.
                btnContinue.setPosition(
                		pausedSprite.getX() + pausedSprite.getWidth() / 2 - btnContinue.getWidth() / 2, 
                		pausedSprite.getY() + pausedSprite.getHeight() - btnContinue.getHeight() + 20);
                final Text btnText = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_continue));
                
           		btnText.setPosition(btnContinue.getWidth()/2 - btnText.getWidth()/2, btnContinue.getHeight()/2 - btnText.getHeight()/2 + 3);
           		btnContinue.attachChild(btnText);
                btnContinue.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                tutorial.addMenuItem(btnContinue);
                break;
        	}
 
        // The menu scene draws no background colour of its own, so the backdrop sprite alone sets
        // what shows behind the page.
        tutorial.setBackgroundEnabled(false);
 
        tutorial.setOnMenuItemClickListener(this);
 
        return tutorial;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case BTN_CONTINUE:
			// The hasChildScene check keeps a second click, or a click after the finger handler
			// has already closed the overlay, from repeating the page action.
			if (mAirAssault.getScene().hasChildScene()) {
				// Remove the menu and reset it.
				mAirAssault.getScene().clearChildScene();
				mAirAssault.getScene().setTutorilaInProcess(false);
				
				switch(mInstruction) {
					case 1:
						mAirAssault.getController().getGrenadeLauncher().setVisible(true);
						if (!mAirAssault.getController().getGrenadeLauncher().isGunActive())
							mAirAssault.getController().getPlayer().switchGun();
						break;
					case 2:
						mAirAssault.getARHud().getBtnTesla().setVisible(true);
						mAirAssault.getController().getTeslaPower().activateTeslaPower();
						// The Tesla power used in the tutorial costs the player its normal power
						// amount.
						mAirAssault.getController().getPlayer().decrementPlayerPower(mAirAssault.getController().getTeslaPower().getPowerRequired());
						break;
					case 3:
						mAirAssault.getARHud().getBtnPowerRefil().setVisible(true);
						mAirAssault.getController().getPlayer().refillPlayerPower();
						break;
					default:
						break;
				}
			}
			return true;
		default:
			return false;
		}
	}

	/**
	 * Loops forever with a 1-second cycle: in 0.5 s it fades from alpha 1.0 to 0.4 while shrinking
	 * from scale 1.2 to 0.8, then reverses.
	 */
	private LoopEntityModifier getBlinkModifier() {
		return new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(0.5f, 1.0f, 0.4f),
						new ScaleModifier(0.5f, 1.2f, 0.8f)
				),
				new ParallelEntityModifier(
						new AlphaModifier(0.5f, 0.4f, 1.0f),
						new ScaleModifier(0.5f, 0.8f, 1.2f)
				)
			));
	}
	
	/**
	 * Takes scene child 1 as the enemy layer and assumes its first child is an EnemySoldier, then
	 * picks the soldier with the largest scaled height. The finger slides between points around
	 * that soldier's x. For example, a soldier at x 200 with a 100 px finger gives startX 200 - 50
	 * - 10 = 140 and endX 210. Each sweep takes 1.5 s each way, repeating until the overlay is
	 * removed.
	 */
	public LoopEntityModifier getFingerModifier(MenuScene tutorial) {
		final IEntity enemies = mAirAssault.getScene().getChild(1);
		EnemySoldier targetSoldier = ((EnemySoldier)enemies.getChild(0));
		
		for(int i = 1; i < enemies.getChildCount(); i++) {
			if(enemies.getChild(i) instanceof EnemySoldier) {
				EnemySoldier e = ((EnemySoldier)enemies.getChild(i));
				
				if(e.getHeightScaled() > targetSoldier.getHeightScaled())
					targetSoldier = e;
			}
		}
		
		int startX = (int) (targetSoldier.getX() - mAirAssault.getTextureManager().getFingerTileTextureRegion().getWidth()/2 - 10);
		int endX = (int)(targetSoldier.getX() + 10);
		MoveXModifier moveXModifier1 = new MoveXModifier(1.5f, startX, endX);
		MoveXModifier moveXModifier2 = new MoveXModifier(1.5f, endX, startX);
		
		return new LoopEntityModifier(new SequenceEntityModifier(moveXModifier1, moveXModifier2));
	}
	
}
