/*
 * Runs an AndEngine live wallpaper that draws a background sprite scaled to fill the screen, a cat
 * sprite near the bottom and a set of flare sprites, all sized to the display's pixel size. The
 * engine calls onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that
 * order. They set the static camera size from the display, load textures and eleven cat sounds,
 * build the scene and place the cat, and finally read saved preferences to create and tint the
 * flares. onSurfaceChanged redoes the sizing when the rotation switches between portrait and
 * landscape. onResume reloads preferences when the settings screen has set G.preferencesChanged.
 */
package peltelin.lwp.kitty_cat_wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

import utils.Dimension;
import utils.G;
import utils.Utils;

public class LiveWallpaperService extends BaseLiveWallpaperService implements IOnSceneTouchListener {
	
	/**
	 * Static and overwritten with the display's pixel size by updateWidthAndHeight, so the 480x720
	 * values only hold before the first update.
	 */
	public static int CAMERA_WIDTH = 480;
	public static int CAMERA_HEIGHT = 720;
	
	/**
	 * Filled from the "purrSound" preference in loadPreference; public and static, so it can be
	 * read without a reference to this service.
	 */
	public static int preferenceCatSound = 0;
	
	/**
	 * Starts at -1, so the first loadPreference with any non-negative stored count sees a change
	 * and builds the flares.
	 */
	private int preferenceFlaresCount = -1;
	
	public static boolean preferenceUseParticlesColor = false;
	
	/**
	 * Milliseconds; a touch this close to the last recorded touch is treated as the second half of
	 * a double tap.
	 */
	private static final long doubleTouchMistake = 500;
	
    private long lastTouch = 0;
    
    private static final int catSoundsCount = 11;
    
    /**
     * One value per cat sound, indexed like mCatSounds, so its length must stay equal to
     * catSoundsCount.
     */
    public static final float[] mCatSoundsDuration = {5, 5, 2, 5, 4, 1, 1, 3, 4, 1, 1};

    private Camera mCamera;
    private Scene mScene;
    private Sprite mBgSprite;
    private Cat mCat;
    private ArrayList<Flare> flares;
    
    private ArrayList<Sound> mCatSounds;
    private ScreenOrientation mScreenOrientation;

    //textures
    private BitmapTextureAtlas mBgTexture;
    private TextureRegion mBgTextureRegion;
    
    private BitmapTextureAtlas mEyesTexture;
    private TiledTextureRegion mEyesTextureRegion;
    
    private BitmapTextureAtlas mTailTexture;
    private TiledTextureRegion mTailTextureRegion;

    private BitmapTextureAtlas mCatTexture;
    private TextureRegion mCatTextureRegion;
    
    private BitmapTextureAtlas mParticleTexture;
    private TextureRegion mParticleTextureRegion;

    @Override
    public EngineOptions onCreateEngineOptions() {
    	
    	// Must run before the camera is built, so the camera and the ratio policy get real display
    	// pixels instead of the defaults.
    	updateWidthAndHeight();
    	
        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        mCamera.setCenter(LiveWallpaperService.CAMERA_WIDTH / 2, LiveWallpaperService.CAMERA_HEIGHT / 2);
        // Lets the camera follow later surface size changes, which onSurfaceChanged relies on when
        // the rotation flips.
        mCamera.setResizeOnSurfaceSizeChanged(true);
        
        final EngineOptions engineOptions = new EngineOptions(
        		true, 
        		ScreenOrientation.PORTRAIT_FIXED, 
        		new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), 
        		mCamera);
        
        // Sound must be enabled in the options before getSoundManager is used in
        // onCreateResources.
        engineOptions.getAudioOptions().setNeedsSound(true);

        return engineOptions;
    }
    @SuppressWarnings("deprecation")
	private ScreenOrientation getOrientation() {
    	WindowManager wm =  (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    	// Rotation is relative to the display's natural orientation; 90 and 270 are mapped to
    	// landscape and everything else to portrait.
    	int orientation = wm.getDefaultDisplay().getRotation();

        if(orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270) {
            return ScreenOrientation.LANDSCAPE_FIXED;
        } else { // portrait rotation
            return ScreenOrientation.PORTRAIT_FIXED;
        }
    }
	private void updateWidthAndHeight() {
		@SuppressWarnings("deprecation")
		DisplayMetrics displaymetrics = new DisplayMetrics();
    	WindowManager wm =  (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    	// Fills the metrics with the default display's pixel size for its current rotation, so
    	// width and height swap after a rotation.
    	wm.getDefaultDisplay().getMetrics(displaymetrics);
    	
    	CAMERA_WIDTH = displaymetrics.widthPixels;
    	CAMERA_HEIGHT = displaymetrics.heightPixels;
    	
    	Log.d("debug", "Camera size " + CAMERA_WIDTH + " x " + CAMERA_HEIGHT);
	}

    @Override
    public void onCreateResources(
    		IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {

    	Utils.p("on Create Res");
    	
    	
        // Each atlas is made just large enough to hold its whole asset at 0,0, and each one is
        // loaded right after its region is created.
        mCatTexture = new BitmapTextureAtlas(this.getTextureManager(), 302, 535, TextureOptions.NEAREST_PREMULTIPLYALPHA);
        mCatTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mCatTexture, this, "gfx/cat.png", 0, 0);
        mCatTexture.load();

        mEyesTexture = new BitmapTextureAtlas(this.getTextureManager(), 404, 90, TextureOptions.NEAREST_PREMULTIPLYALPHA);
        // The eyes image is cut into 2 columns by 1 row, giving two tiles; the tail below is cut
        // into three tiles the same way.
        mEyesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mEyesTexture, this.getAssets(), "gfx/eyes.png", 0, 0, 2, 1);
        mEyesTexture.load();
        
        mTailTexture = new BitmapTextureAtlas(this.getTextureManager(), 273, 71, TextureOptions.NEAREST_PREMULTIPLYALPHA);
        mTailTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mTailTexture, this.getAssets(), "gfx/tail.png", 0, 0, 3, 1);
        mTailTexture.load();
        
        
        // Bilinear filtering for the background because updateBg stretches it to fill the screen;
        // the cat parts use nearest filtering.
        mBgTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 600, TextureOptions.BILINEAR);
        mBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgTexture, LiveWallpaperService.this, "gfx/bg.jpg", 0, 0);
        mBgTexture.load();
        

        mParticleTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
        mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mParticleTexture, this, "gfx/flare.png", 0, 0);
        this.getEngine().getTextureManager().loadTexture(this.mParticleTexture);
        
        
        //load sounds
        mCatSounds = new ArrayList<Sound>(catSoundsCount);
        // Loads sfx/cat0.mp3 through sfx/cat10.mp3 in index order, so list index i matches file i.
        for(int i = 0; i < catSoundsCount; ++i)
        	mCatSounds.add(SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "sfx/cat" + i + ".mp3"));
        
        
        //full sound volume
        this.getSoundManager().setMasterVolume(1f);
        
        // The engine moves on to onCreateScene only after this callback is called.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }
    
    
    private void updateSpritesPosition() {
    	// The bottom of the scaled cat sits 80 pixels above the screen bottom; e.g. a height of
    	// 1280 and a scaled height of 535 give catY = 1280 - 535 - 80 = 665.
    	float catY = CAMERA_HEIGHT - mCat.getHeightScaled() - 80;
    	
    	Utils.p("catY = " + catY);
    
    	// Unscaled width still centers the cat horizontally: only the Y scale center is moved to
    	// 0, so horizontal scaling stays around the sprite's middle.
    	mCat.setPosition((CAMERA_WIDTH - mCat.getWidth()) * 0.5f, catY);
    }

    private float getCatScaleFactor() {
    	final float catSpace = 120;
    	
    	// Shrinks the cat so it fits in the screen height less 120 pixels, and never enlarges it;
    	// e.g. height 600 gives min(480, 535) / 535 ≈ 0.897, and height 1280 gives 1.
    	return Math.min(CAMERA_HEIGHT - catSpace, mCatTextureRegion.getHeight()) / mCatTextureRegion.getHeight();
    }
    
    
	@Override
    public void onCreateScene(
    		IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        
		Utils.p("on Create Scene");
		
        this.mScene = new Scene();
        this.mScene.setOnSceneTouchListener(this);
		// Move events stay bound to the touch area where the touch began, even when the finger
		// leaves it.
		this.mScene.setTouchAreaBindingOnActionMoveEnabled(true);


		// The starting position of 100,0 is temporary; updateSpritesPosition moves the cat once
		// its scale is set.
		this.mCat = new Cat(100, 0, mCatTextureRegion, mEyesTextureRegion, mTailTextureRegion, mCatSounds, this.getVertexBufferObjectManager());
		// Scaling from the top edge keeps getY at the top, which is what the catY formula in
		// updateSpritesPosition assumes.
		this.mCat.setScaleCenterY(0);
		this.mCat.setScale(getCatScaleFactor());
		
		
		Utils.p("sc = " + this.mCat.getScaleX());
		
		
		// Registered as a touch area so the cat receives its own touches, in addition to the scene
		// listener.
		this.mScene.registerTouchArea(this.mCat);
		this.mScene.attachChild(this.mCat);
		
		
		//updateBg
		updateBg(true);
		
		
		// Must follow setScale, since the position uses the scaled height.
		updateSpritesPosition();
		
        this.mEngine.registerUpdateHandler(new FPSLogger());
        

		// The analytics context must be set before getTracker is used on the next line.
		EasyTracker.getInstance().setContext(this);

        EasyTracker.getTracker().sendEvent(getPackageName(), "Start", "start", null);          
        
        pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}
	/**
	 * Detaches and disposes each flare, then nulls the list so repaintFlares does nothing until
	 * initFlares builds a new one.
	 */
	private void destroyFlares() {
		
		
		if(flares != null) {
			for(int i =0; i < flares.size(); ++i) {
				Flare flare = flares.get(i);
				
				
				if(flare != null) {
					flare.detachSelf();
					flare.dispose();
				}
			}
			flares.clear();
			
			flares = null;
		}

	}
	
	/**
	 * Always removes the old flares first; a negative count leaves none, and zero leaves an empty
	 * list. Each new flare gets a random position within the camera bounds.
	 */
	private void initFlares(int flaresCount) {
		Utils.p("init flares");
		destroyFlares();
		
		if(flaresCount < 0) {
			return;
		}
		
		flares = new ArrayList<Flare>(flaresCount);
		
		for(int count = 0; count < flaresCount; ++count) {
			Flare flare = new Flare(
					MathUtils.random(0, CAMERA_WIDTH),
					MathUtils.random(0, CAMERA_HEIGHT),
					this.mParticleTextureRegion, 
					this.getVertexBufferObjectManager()
					
			);

			mScene.attachChild(flare);
			flares.add(flare);
		}
	}

	/**
	 * Applies one color to every current flare; does nothing when the list is null or empty.
	 */
	private void repaintFlares(Color pColor) {
		if(flares != null && flares.size() > 0)
			for(int i = 0; i < flares.size(); ++i) {
				flares.get(i).setColor(pColor);
			}
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		Utils.p("on Populate");
		
		
		// Flares are created here because loadPreference attaches them to mScene, which exists
		// only after onCreateScene.
		loadPreference();
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// two touches within doubleTouchMistake ms count as a double tap
        if( (System.currentTimeMillis() - lastTouch) <= doubleTouchMistake ) {
        	onDoubleTap();
        } else {
	        // Only the first touch of a pair is recorded; onDoubleTap resets lastTouch to 0, so a
	        // third quick touch starts a new pair.
	        lastTouch = System.currentTimeMillis();
        }
		
		Utils.p("touch " + pSceneTouchEvent.getX() + "; " + pSceneTouchEvent.getY());
		Utils.p("camera  " + mCamera.getCenterX() + "; " + mCamera.getCenterY());
		
		// Returning false leaves the event unconsumed at scene level.
		return false;
	}
	private void onDoubleTap() {
		Utils.p("on double touch");
		
		lastTouch = 0;
	}
	private void openSettings() {
		Intent intent = new Intent(this, LiveWallpaperSettings.class);
		// NEW_TASK is required to start an activity from a service context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	@Override
	protected synchronized void onResume() {
		
		super.onResume();
		
		// Set by the settings screen's change listener; changes are reloaded only when the
		// wallpaper resumes, on the engine's update thread that walks the scene.
		if(G.preferencesChanged) {
			this.mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					loadPreference();
				}
			});
			// Cleared right after posting, while the reload itself runs later on the update
			// thread.
			G.preferencesChanged = false;
		}
	}
	
	@Override
	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
		ScreenOrientation newOrientation = getOrientation();
		
		// The first call always counts as a change because mScreenOrientation starts null; later
		// calls act only on a portrait/landscape switch.
		if(mScreenOrientation == null || mScreenOrientation != newOrientation) {
			mScreenOrientation = newOrientation;
			
			if (mCamera != null) {
				Log.d("debug", "update orientation");
				
				updateWidthAndHeight();
				// Recenters on the new size; e.g. 1280x720 in landscape gives a center of 640,360.
				mCamera.setCenter(LiveWallpaperService.CAMERA_WIDTH / 2, LiveWallpaperService.CAMERA_HEIGHT / 2);
			}
			
			// mScene is null until onCreateScene, which also creates mCat, so mCat is non-null
			// here.
			if(mScene != null) {
				updateBg(false);
				mCat.setScale(getCatScaleFactor());
				updateSpritesPosition();
			}
		}
		
		Log.d("debug", "surface changed " + pWidth +  "x" + pHeight);
	    
	    // The superclass runs after the camera and sprites have been resized.
	    super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}
	/**
	 * true replaces the background sprite and disposes the old one; false only rescales the
	 * existing sprite to the current camera size.
	 */
	private void updateBg(boolean recreateSprite) {
		if(recreateSprite) {
			if(mBgSprite != null) {
				mBgSprite.detachSelf();
				mBgSprite.dispose();
			}
			mBgSprite = new Sprite(0, 0, mBgTextureRegion, mEngine.getVertexBufferObjectManager());
		}
		
		if(mBgSprite != null) {
			Utils.p("update bg");
			
	        Dimension cameraDimension = new Dimension(CAMERA_WIDTH, CAMERA_HEIGHT);

	        // The size comes from the 1024x600 atlas rather than the image file, and one factor k
	        // is used for both sides, so the aspect ratio is kept.
	        double k = Utils.getScaleFactorToFill(new Dimension(mBgTexture.getWidth(), mBgTexture.getHeight()), cameraDimension);
	        
	        mBgSprite.setWidth(mBgTexture.getWidth() * (float)k);
	        mBgSprite.setHeight(mBgTexture.getHeight() * (float)k);
			
			// A new SpriteBackground wraps the sprite on each call, so the scene always shows the
			// latest size.
			mScene.setBackground(new SpriteBackground(mBgSprite));
		}
	
	}
	/**
	 * Does nothing until onCreateResources has created the particle region. Counts and sounds are
	 * stored as strings, and parseInt throws NumberFormatException on non-numeric text.
	 */
	private void loadPreference() {
		Utils.p("load pref");
		SharedPreferences sharedPreference = getSharedPreferences(G.PREFERENCES, Context.MODE_PRIVATE);
		
		if(this.mParticleTextureRegion != null) {
			int preferenceFlaresCountNew = Integer.parseInt(sharedPreference.getString("particlesCount", getResources().getString(R.string.preferenceParticlesCountDefault)));
			
			// Flares are rebuilt only when the count changes, but their color is reapplied on
			// every call.
			if(preferenceFlaresCount != preferenceFlaresCountNew) {
				preferenceFlaresCount = preferenceFlaresCountNew;

				initFlares(preferenceFlaresCount);
			}
		
			preferenceCatSound = Integer.parseInt(sharedPreference.getString("purrSound", getResources().getString(R.string.preferencePurrSoundDefault)));
			preferenceUseParticlesColor = sharedPreference.getBoolean("useParticleColor", getResources().getBoolean(R.bool.preferenceUseParticlesColorDefault));

			
			Color color;
			
			if(preferenceUseParticlesColor) {
				
				int preferenceParticlesColor = sharedPreference.getInt("particlesColor", getResources().getInteger(R.integer.preferenceParticlesColor));
				

				// Pulls each channel from the packed ARGB int and scales 0–255 to 0–1, ignoring
				// the stored alpha; e.g. 0xFFFF8000 gives r = 1, g ≈ 0.502, b = 0.
				float r = android.graphics.Color.red(preferenceParticlesColor) / 255f;
				float g = android.graphics.Color.green(preferenceParticlesColor) / 255f;
				float b = android.graphics.Color.blue(preferenceParticlesColor) / 255f;
				
				color = new Color(r, g, b, 1);
			} else {
				// White leaves the flare texture untinted.
				color = new Color(1, 1, 1, 1); 
			}
			
			repaintFlares(color);
		}
		
	}
	
}
