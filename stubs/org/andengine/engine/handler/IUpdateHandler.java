// Stand-in for AndEngine GLES2 (not served): what the engine or an entity updates each tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
