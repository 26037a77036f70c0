// Stand-in for AndEngine's live-wallpaper extension (not served): builds the engine from
// onCreateEngineOptions and runs create-resources, create-scene, populate-scene through their
// callbacks; its wallpaper engine enables touches and hands visibility, touches and surface
// changes on. It draws nothing through the surface holder.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.audio.sound.SoundManager;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface,
		IGameInterface.OnCreateResourcesCallback, IGameInterface.OnCreateSceneCallback, IGameInterface.OnPopulateSceneCallback {

	// Named in full: WallpaperService.Engine would shadow an import.
	protected org.andengine.engine.Engine mEngine;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
		try {
			onCreateResources(this);
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onCreateResourcesFinished() {
		try {
			onCreateScene(this);
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onCreateSceneFinished(final Scene pScene) {
		mEngine.setScene(pScene);
		try {
			onPopulateScene(pScene, this);
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onPopulateSceneFinished() {
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	protected synchronized void onResume() {
		mEngine.onResume();
	}

	protected synchronized void onPause() {
		mEngine.onPause();
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
		mEngine.getCamera().setSurfaceSize(pWidth, pHeight);
	}

	@Override
	public Engine onCreateEngine() {
		return new BaseWallpaperGLEngine();
	}

	protected class BaseWallpaperGLEngine extends Engine {

		private final GLState mGLState = new GLState();

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible) {
				onResume();
			} else {
				onPause();
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			final Scene scene = mEngine.getScene();
			if (scene != null) {
				// Raw surface coordinates reach the scene unchanged, whereas AndEngine's engine
				// first converts a touch to scene coordinates through the camera.
				scene.onSceneTouchEvent(new org.andengine.input.touch.TouchEvent(pMotionEvent));
			}
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
		}
	}
}
