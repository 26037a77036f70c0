// Stand-in for AndEngine GLES2 (not served): what entity modifiers change on an entity.
package org.andengine.entity;

public interface IEntity {
	void setPosition(float pX, float pY);

	void setAlpha(float pAlpha);

	void setScale(float pScale);
}
